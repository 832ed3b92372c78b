/*
 * Lets the user recommend the app. onCreate builds one share text from the app name and the
 * official site address, and each of three buttons sends it through the Umeng share SDK. WeChat
 * and SMS get the text alone, while QQ gets a web card that points at the site, titled with the
 * app name and described by the same text.
 */
package com.brasato.ebookcar.recommend;

import android.os.Bundle;
import android.view.View;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.config.AppConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 推荐给好友: 通过微信、QQ或短信发送应用介绍和下载地址
 */
public class RecommendActivity extends BaseActivity implements View.OnClickListener {

    private String shareText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        setTitleBarWithButton("推荐", 0, 0, null);
        // Built once, after the layout is set, so all three buttons share the same wording.
        shareText = "我在用" + getString(R.string.app_name) + "打车,推荐你也试试,下载地址:" + AppConfig.OFFICIAL_WEBSITE_URL;
        findViewById(R.id.recommend_tv_weixin).setOnClickListener(this);
        findViewById(R.id.recommend_tv_qq).setOnClickListener(this);
        findViewById(R.id.recommend_tv_sms).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recommend_tv_weixin:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withText(shareText).share();
                break;
            case R.id.recommend_tv_qq:
                // QQ分享网页链接, 同订单详情的行程分享
                UMWeb web = new UMWeb(AppConfig.OFFICIAL_WEBSITE_URL);
                web.setTitle("推荐" + getString(R.string.app_name));
                web.setDescription(shareText);
                // withMedia is used here instead of withText, so for QQ the text appears only as
                // the card description.
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withMedia(web).share();
                break;
            case R.id.recommend_tv_sms:
                new ShareAction(this).setPlatform(SHARE_MEDIA.SMS).withText(shareText).share();
                break;
        }
    }
}
