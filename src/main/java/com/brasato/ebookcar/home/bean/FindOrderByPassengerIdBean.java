/*
 * The response that holds the id of the passenger's ongoing order as a plain int in result.
 */
package com.brasato.ebookcar.home.bean;

import com.brasato.ebookcar.bean.BaseBean;

/**
 * 乘客进行中的订单，result 为订单 id
 */
public class FindOrderByPassengerIdBean extends BaseBean {

    private int result;

    public int getResult() {
        return result;
    }
}
