/*
 * Holds the nearby-cars reply: a record count, the passenger's current trip in result, and the
 * drivers' shared-route orders in result1. ShunFengCheFragment treats a null result as "no current
 * trip".
 */
package com.brasato.ebookcar.home.bean;

import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.shunfeng.bean.HisOrderByPassengerIdResultBean;
import com.brasato.ebookcar.shunfeng.bean.ShareRouteOrderResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * 顺风车
 */
public class ShunFengCheBean extends BaseBean implements Serializable{

    private int recordCount;

    private HisOrderByPassengerIdResultBean result;
    /**
     * The rows of NearbyDriverAdapter. The fragment passes this list on unchecked.
     */
    private List<ShareRouteOrderResultBean> result1;

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public HisOrderByPassengerIdResultBean getResult() {
        return result;
    }

    public void setResult(HisOrderByPassengerIdResultBean result) {
        this.result = result;
    }

    public List<ShareRouteOrderResultBean> getResult1() {
        return result1;
    }

    public void setResult1(List<ShareRouteOrderResultBean> result1) {
        this.result1 = result1;
    }


}
