package com.brasato.ebookcar.callback;

/**
 * @name:Controllable
 * @description:一个可控制的
 */
public interface Controllable {

    /*开始*/
    void start();

    /*停止*/
    void stop();
}
