/*
 * Shows profile values read from the UserInfo preferences: name, sex, phone number and rating,
 * with no network call. onCreate inflates the layout, binds the views, sets the title bar and
 * fills the text views once. Values changed while the screen is open are not reloaded.
 */
package com.brasato.ebookcar.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.base.BaseApplication;

public class PersonalInformationActivity extends BaseActivity {

    @Bind(R.id.personal_img_headimg)
    ImageView mPersonalImgHeadimg;
    @Bind(R.id.personal_tv_name)
    TextView mPersonalTvName;
    @Bind(R.id.personal_tv_sex)
    TextView mPersonalTvSex;
    @Bind(R.id.personal_tv_phone_number)
    TextView mPersonalTvPhoneNumber;
    @Bind(R.id.personal_tv_evaluateStar)
    TextView mPersonalTvEvaluateStar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_infromation);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        setTitleBarWithButton("个人信息", 0, 0, null);
        showUserInfo();
    }

    private void showUserInfo() {
        SharedPreferences sharedPreferences = BaseApplication.instance.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);

        mPersonalTvName.setText(sharedPreferences.getString("name", "")+"");//姓名
        // A stored sex of "1", or a missing key that defaults to "1", shows the man label. Any
        // other value, such as "2", shows the woman label.
        mPersonalTvSex.setText(sharedPreferences.getString("sex", "1").equals("1")?"男":"女");//性别
        mPersonalTvPhoneNumber.setText(sharedPreferences.getString("mobile","")+"");//手机号码
        mPersonalTvEvaluateStar.setText(sharedPreferences.getString("evaluateStar","")+"");//好评星级
    }

}
