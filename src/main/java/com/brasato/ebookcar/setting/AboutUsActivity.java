package com.brasato.ebookcar.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.util.ImageLoader2;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    @Bind(R.id.version_name_tv)
    TextView mVersionNameTv;
    @Bind(R.id.version_code_tv)
    TextView mVersionCodeTv;
    @Bind(R.id.official_website_tv)
    TextView mOfficialWebsiteTv;
    @Bind(R.id.learn_more_tv)
    TextView mLearnMoreTv;
    @Bind(R.id.bottom_tv)
    TextView mBottomTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        setTitleBarWithButton("关于我们", 0, 0, null);
        // The version name gets a v prefix and the version code is wrapped in parentheses, e.g.
        // name 1.2 and code 12 show as v1.2 and (12).
        mVersionNameTv.setText("v" + ImageLoader2.getVersionName(this));
        mVersionCodeTv.setText("(" + ImageLoader2.getVersionCode(this) + ")");
        // The year is formatted from the device clock when the screen is created, so it follows
        // the phone's date rather than a fixed value.
        mBottomTv.setText("Copyright © " + new SimpleDateFormat("yyyy").format(new Date()) + "  All rights reserved.");
    }

    @OnClick({R.id.official_website_tv, R.id.learn_more_tv})
    public void onClick(View view) {
        // Each label passes its own title to openWebPage; the website row uses
        // AppConfig.OFFICIAL_WEBSITE_URL.
        switch (view.getId()) {
            case R.id.official_website_tv:
                openWebPage("官网", AppConfig.OFFICIAL_WEBSITE_URL);
                break;
            case R.id.learn_more_tv:
                openWebPage("关于我们", "");
                break;
        }
    }
}
