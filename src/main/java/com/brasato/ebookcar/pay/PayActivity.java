/*
 * Shows an order-payment screen where the user picks one of three payment options and presses pay.
 * onCreate reads the launching Intent to learn whether it came from OrderInformationActivity, and
 * in that case shows the price in two labels. It then checks the radio button matching payType and
 * creates an OrderApi. Row clicks update payType and re-check the radio buttons through
 * selectPayType. The pay button disables itself and calls submitPayment, and onFinish makes it
 * clickable again.
 */
package com.brasato.ebookcar.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.order.api.OrderApi;
import com.brasato.ebookcar.util.FastClickUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付页面
 */
public class PayActivity extends BaseActivity {

    @Bind(R.id.pay_tv_total_price)
    TextView vTvTotalPrice;
    @Bind(R.id.pay_rl_content)
    RelativeLayout vRlContent;
    @Bind(R.id.pay_iv_balance)
    ImageView vIvBalance;
    @Bind(R.id.pay_tv_total_price_bottom)
    TextView vTvPriceBottom;
    @Bind(R.id.pay_btn_balance)
    RadioButton vBtnBalance;
    @Bind(R.id.pay_tv_balance)
    TextView vTvBalance;
    @Bind(R.id.pay_rl_balance)
    RelativeLayout vRlBalance;
    @Bind(R.id.pay_btn_zhifubao)
    RadioButton vBtnZhifubao;
    @Bind(R.id.pay_rl_zhifubao)
    RelativeLayout vRlZhifubao;
    @Bind(R.id.pay_btn_weixingzhifu)
    RadioButton vBtnWeixingzhifu;
    @Bind(R.id.pay_rl_weixingpay)
    RelativeLayout vRlWeixingpay;
    @Bind(R.id.pay_btn_2pay)
    Button vBtnPay;

    /**
     * Built last in onCreate, after the views are bound.
     */
    private OrderApi orderHelper;
    private boolean fromOrderInfo;// true表示由OrderInformationActivity打开
    /**
     * Shown with a 元 suffix, e.g. "35" becomes "35元", only when it is non-null and fromOrderInfo
     * is true.
     */
    private String price;

    /**
     * 支付方式; 1 余额支付 2 支付宝 3 微信支付
     */
    int payType = 1;

    /**
     * ButterKnife.bind must come before the calls below, which write to bound views.
     * readIntentExtras must run before showPrice because it sets fromOrderInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        setTitleBarWithButton("订单支付", 0, 0, null);
        readIntentExtras();
        showPrice();
        selectPayType(payType);
        orderHelper = new OrderApi(this);
    }

    private void showPrice() {
        if (!fromOrderInfo || price == null) return;
        vTvTotalPrice.setText(price + "元");
        vTvPriceBottom.setText(price + "元");
    }

    //读Intent内容
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // Expects the extras bundle to hold a String under "Activity", since equals is called on
        // it. Any other value, e.g. "MainActivity", leaves fromOrderInfo false.
        fromOrderInfo = bundle.getString("Activity").equals("OrderInformationActivity");

        if (bundle.getString("Activity").equals("OrderInformationActivity")) {


        }
    }

    @OnClick({R.id.pay_rl_zhifubao, R.id.pay_rl_balance, R.id.pay_rl_weixingpay, R.id.pay_btn_2pay})
    public void onClick(View view) {
        // A tap that FastClickUtil reports as too fast is dropped before any state changes.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // Each row click stores its code in payType and then redraws the radio buttons from it, so
        // the field and the checked state stay in step.
        switch (view.getId()) {
            case R.id.pay_rl_zhifubao:
                payType = 2;
                selectPayType(payType);
                break;
            case R.id.pay_rl_balance:
                payType = 1;
                selectPayType(payType);
                break;
            case R.id.pay_rl_weixingpay:
                payType = 3;
                selectPayType(payType);
                break;
            case R.id.pay_btn_2pay:
                // Disabled before submitting so repeated taps cannot start a second payment;
                // onFinish is the place shown that turns it back on.
                vBtnPay.setClickable(false);
                submitPayment();
                break;
        }
    }

    //提交支付
    private void submitPayment() {
        if (fromOrderInfo) {
            Map<String, Object> map = new HashMap<>();

        } else {
            Map<String, Object> map = new HashMap<>();
        }
    }

    /**
     * Checks exactly one of the three radio buttons for codes 1 to 3, e.g. 3 checks only
     * vBtnWeixingzhifu. Any other code leaves all three as they were.
     */
    private void selectPayType(int payType) {
        switch (payType) {
            case 1:
                vBtnBalance.setChecked(true);
                vBtnZhifubao.setChecked(false);
                vBtnWeixingzhifu.setChecked(false);
                break;
            case 2:
                vBtnBalance.setChecked(false);
                vBtnZhifubao.setChecked(true);
                vBtnWeixingzhifu.setChecked(false);
                break;
            case 3:
                vBtnBalance.setChecked(false);
                vBtnZhifubao.setChecked(false);
                vBtnWeixingzhifu.setChecked(true);
                break;
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        vBtnPay.setClickable(true);
    }
}
