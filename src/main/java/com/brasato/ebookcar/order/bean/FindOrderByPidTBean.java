/*
 * One page of the passenger's orders. Each ResultBean row carries the order id as an int, plus
 * departTime, flowStr, departure and destination as strings.
 */
package com.brasato.ebookcar.order.bean;

import com.brasato.ebookcar.bean.BaseBean;

import java.util.List;

/**
 * 我的订单（分页），每行一个订单
 */
public class FindOrderByPidTBean extends BaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        /**
         * Kept as the server's string; no date parsing happens here.
         */
        private String departTime;
        private String flowStr;
        private String departure;
        private String destination;

        public int getId() {
            return id;
        }

        public String getDepartTime() {
            return departTime;
        }

        public String getFlowStr() {
            return flowStr;
        }

        public String getDeparture() {
            return departure;
        }

        public String getDestination() {
            return destination;
        }
    }
}
