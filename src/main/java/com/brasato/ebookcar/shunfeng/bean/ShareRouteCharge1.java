package com.brasato.ebookcar.shunfeng.bean;

import com.brasato.ebookcar.bean.BaseBean;

/**
 * 拼车结算的费用：原价、优惠和实付
 */
public class ShareRouteCharge1 extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String tempPrice;
        private String benfitPrice;
        private String realPrice;

        public String getTempPrice() {
            return tempPrice;
        }

        public String getBenfitPrice() {
            return benfitPrice;
        }

        public String getRealPrice() {
            return realPrice;
        }
    }
}
