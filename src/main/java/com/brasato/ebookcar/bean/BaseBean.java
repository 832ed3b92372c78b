package com.brasato.ebookcar.bean;

/**
 * 所有接口返回的基类：state 为 "success" 时成功，否则 error 为错误信息。
 * result 由各子类按自己的类型声明。
 */
public class BaseBean {

    private String state;
    /**
     * Only meaningful when state is not "success".
     */
    private String error;

    public String getState() {
        return state;
    }

    public String getError() {
        return error;
    }
}
