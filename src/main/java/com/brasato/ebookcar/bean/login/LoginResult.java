/*
 * The login response. result carries the token string, and the passenger's sex, name, mobile and
 * star rating arrive as separate top-level string fields beside state and error.
 */
package com.brasato.ebookcar.bean.login;

import com.brasato.ebookcar.bean.BaseBean;

/**
 * 登录返回：result 为 token，乘客资料在顶层字段中（sex "1" 男 "2" 女）
 */
public class LoginResult extends BaseBean {

    private String result;
    private String sex;
    private String name;
    private String mobile;
    /**
     * Kept as a string like every field here, so nothing is parsed when it is read.
     */
    private String evaluateStar;

    public String getResult() {
        return result;
    }

    public String getSex() {
        return sex;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEvaluateStar() {
        return evaluateStar;
    }
}
