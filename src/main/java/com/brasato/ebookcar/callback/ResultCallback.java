package com.brasato.ebookcar.callback;

import com.brasato.ebookcar.bean.BaseBean;

/**
 * @name:ResultCallback
 * @description:result的基础接口
 */
public interface ResultCallback {

    /*处理数据的成功*/
    void onSuccess(BaseBean bean);
    /*处理子项数据的成功*/
    void onItemSuccess(BaseBean item, int position);
    /*最后都要执行的操作*/
    void onFinish();

}
