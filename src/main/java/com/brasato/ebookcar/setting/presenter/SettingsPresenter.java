/*
 * A presenter bound to one HomeActivity, kept in a field for the presenter's lifetime; its start
 * hook has an empty body.
 */
package com.brasato.ebookcar.setting.presenter;

import com.brasato.ebookcar.home.HomeActivity;

/**
 * 首页的设置项控制器, 在HomeActivity创建时启动
 */
public class SettingsPresenter {

    private HomeActivity activity;

    public SettingsPresenter(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * 首页创建时调用. 目前没有需要在首页启动时加载的设置, 所以什么也不做
     */
    public void start() {
    }
}
