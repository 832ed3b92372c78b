/*
 * A response whose result is one plain string, read alongside the state and error fields it
 * inherits.
 */
package com.brasato.ebookcar.bean;

/**
 * result 为一段文字的返回（提示语或支付宝订单串）
 */
public class BaseOkResult extends BaseBean {

    private String result;

    public String getResult() {
        return result;
    }
}
