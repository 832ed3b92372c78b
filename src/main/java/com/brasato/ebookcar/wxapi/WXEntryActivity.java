package com.brasato.ebookcar.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * Description:微信回调Activity
 */

public class WXEntryActivity extends WXCallbackActivity{
}
