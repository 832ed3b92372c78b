package com.brasato.ebookcar.bean.login;

import com.brasato.ebookcar.bean.BaseBean;

/**
 * 注册返回，只看 state 和 error
 */
public class RegisterResult extends BaseBean {
}
