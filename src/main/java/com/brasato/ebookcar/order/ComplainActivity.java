/*
 * Lets the user write and send a complaint about one order. The order id and type come from the
 * launching intent's extras, and the typed text is trimmed and checked before OrderApi sends it.
 * OrderApi is built with this activity, whose onSuccess override shows a toast and closes the
 * screen.
 */
package com.brasato.ebookcar.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.order.api.OrderApi;
import com.brasato.ebookcar.util.MessageUtil;

public class ComplainActivity extends BaseActivity {


    @Bind(R.id.content_edit)
    EditText mContentEdit;

    @Bind(R.id.submit_btn)
    Button mSubmitBtn;

    private OrderApi orderApi;
    private int orderId, orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        ButterKnife.bind(this);
        // If the extras are missing, orderId and orderType stay at 0, and those zeros are still
        // sent with the complaint.
        readOrderExtras();
        initTitleBarAndApi();
    }

    // 读取订单id和订单类型
    private void readOrderExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getInt("id");
            orderType = bundle.getInt("orderType");
        }
    }

    private void initTitleBarAndApi() {
        setTitleBarText(R.string.complain_activity);
        orderApi = new OrderApi(this);
    }

    @Override
    public void onBackPressed() {
        finishWithAnim();
    }

    @OnClick({R.id.submit_btn})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.submit_btn:
                //提交
                submitComplaint();
                break;
        }
    }

    private void submitComplaint() {

        String content = mContentEdit.getText().toString().trim(); //内容
        // Trimming comes first, so input made only of spaces counts as empty and is rejected with
        // a toast, and no request is sent.
        if (TextUtils.isEmpty(content)) {
            MessageUtil.showToast("投诉内容不能为空");
            return;
        }

        // The trimmed text is sent, so leading and trailing whitespace never reaches the server.
        orderApi.submitComplaint(orderId, orderType, content);

    }

    @Override
    public void onSuccess(BaseBean response) {
        super.onSuccess(response);
        MessageUtil.showToast("提交成功");
        // This closes with a plain finish, unlike the back press, which uses finishWithAnim.
        finish();
    }
}
