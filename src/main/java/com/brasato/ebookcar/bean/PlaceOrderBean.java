/*
 * The response to placing an order. The new order's id sits one level down, in result.orderId, not
 * in result itself, so callers go through getResult() first.
 */
package com.brasato.ebookcar.bean;

/**
 * 下单返回，result 中为新订单的 id
 */
public class PlaceOrderBean extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int orderId;

        public int getOrderId() {
            return orderId;
        }
    }
}
