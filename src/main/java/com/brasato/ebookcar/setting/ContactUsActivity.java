/*
 * Shows a contact screen with three tappable rows. Two of them pass a fixed number to
 * ImageLoader2.callPhone, and one opens a QQ chat with a fixed account through a view Intent. The
 * click handler chooses the action by view id. The views must be bound in onCreate before any tap
 * arrives.
 */
package com.brasato.ebookcar.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.util.ImageLoader2;
import com.brasato.ebookcar.util.MessageUtil;

public class ContactUsActivity extends BaseActivity {
    private static final String NATIONAL_SERVICE_PHONE = "4000000000"; //全国服务热线
    /**
     * Inserted as the uin query parameter of the chat URI in openQqChat.
     */
    private static final String ENTERPRISE_QQ = "4000000000"; //企业QQ
    private static final String CONTACT_PHONE = "000000000000"; // 联系电话

    @Bind(R.id.ll_national_service_phone_number)
    LinearLayout mLlNationalServicePhoneNumber;
    @Bind(R.id.ll_enterprise_qq)
    LinearLayout mLlEnterpriseQq;
    @Bind(R.id.ll_contact_number)
    LinearLayout mLlContactNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ButterKnife.bind(this);

        setupTitleBar();
    }

    private void setupTitleBar() {
        setTitleBarWithButton("联系我们", 0, 0, null);
    }

    @OnClick({R.id.ll_national_service_phone_number, R.id.ll_enterprise_qq, R.id.ll_contact_number})
    public void onClick(View view) {
        // The national line and contact number rows share callPhone, each with its own constant.
        switch (view.getId()) {
            case R.id.ll_national_service_phone_number:
                callPhone(NATIONAL_SERVICE_PHONE);
                break;
            case R.id.ll_enterprise_qq:
                openQqChat();
                break;
            case R.id.ll_contact_number:
                callPhone(CONTACT_PHONE);
                break;//联系电话
        }
    }

    //拨打电话
    private void callPhone(String phone) {
        ImageLoader2.callPhone(this, phone);
    }

    //打开QQ聊天界面
    private void openQqChat() {
        try {
            // The mqqwpa scheme needs an installed app that registers it. When none does,
            // startActivity throws ActivityNotFoundException, which the catch below turns into a
            // toast.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + ENTERPRISE_QQ + "&version=1")));//uin是要聊天的qq号码
        } catch (Exception e) {
            // Any exception from building or starting the Intent lands here, not just a missing
            // app, and the user sees the same message.
            MessageUtil.showToast("您未安装QQ");
        }
    }
}
