/*
 * Carries a list of HisOrderByPassengerIdResultBean entries under BaseBean; setResult stores the
 * given list reference, and getResult returns that same reference.
 */
package com.brasato.ebookcar.shunfeng.bean;

import com.brasato.ebookcar.bean.BaseBean;

import java.util.List;

public class HisOrderByPassengerIdBean extends BaseBean {
    private List<HisOrderByPassengerIdResultBean> result;

    public List<HisOrderByPassengerIdResultBean> getResult() {
        return result;
    }

    public void setResult(List<HisOrderByPassengerIdResultBean> result) {
        this.result = result;
    }
}
