/*
 * Reads only flag beyond state and error. Because flag is a primitive int, it is 0 if never set.
 */
package com.brasato.ebookcar.shunfeng.bean;

import com.brasato.ebookcar.bean.BaseBean;

/**
 * 乘客拼单返回：flag 为 0 时乘客还没有发布行程
 */
public class PassengerShareRouteOrder2Bean extends BaseBean {

    private int flag;

    public int getFlag() {
        return flag;
    }
}
