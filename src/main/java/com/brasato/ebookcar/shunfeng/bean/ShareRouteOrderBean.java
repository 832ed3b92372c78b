/*
 * One page of drivers' carpool routes, returned as a list of ShareRouteOrderResultBean rows in
 * result.
 */
package com.brasato.ebookcar.shunfeng.bean;

import com.brasato.ebookcar.bean.BaseBean;

import java.util.List;

/**
 * 附近司机的拼车路线（分页）
 */
public class ShareRouteOrderBean extends BaseBean {

    private List<ShareRouteOrderResultBean> result;

    public List<ShareRouteOrderResultBean> getResult() {
        return result;
    }
}
