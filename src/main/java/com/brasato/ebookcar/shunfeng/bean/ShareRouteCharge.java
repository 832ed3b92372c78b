/*
 * Wraps a single static nested ResultBean under BaseBean. The result holds an int flow, its text
 * flowStr and an int orderId, each set on its own with no check that flow and flowStr agree.
 */
package com.brasato.ebookcar.shunfeng.bean;

import com.brasato.ebookcar.bean.BaseBean;

/**
 * 共享线路的费用
 */
public class ShareRouteCharge extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private int flow;
        private String flowStr;
        /**
         * Starts at 0 until setOrderId is called.
         */
        private int orderId;

        public String getFlowStr() {
            return flowStr;
        }

        public void setFlowStr(String flowStr) {
            this.flowStr = flowStr;
        }

        public int getFlow() {
            return flow;
        }

        public void setFlow(int flow) {
            this.flow = flow;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }
    }
}
