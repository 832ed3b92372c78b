/*
 * Shows contact options on the help screen: an image loaded from a fixed address, a phone number
 * and a qq number, plus three tappable rows. A tap on the phone row dials through ImageLoader2,
 * the weixin row launches an installed app by package name, and the qq row opens a chat URI built
 * from qqNumber; each failure is caught and shown as a toast.
 */
package com.brasato.ebookcar.help.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseFragment;
import com.brasato.ebookcar.util.ImageLoader2;
import com.brasato.ebookcar.util.MessageUtil;

public class ConsultationFragment extends BaseFragment {


    @Bind(R.id.fg_consultaion_iv_advertisement)
    ImageView vIvAd;
    @Bind(R.id.fg_consultaion_tv_phone)
    TextView vTvPhone;
    @Bind(R.id.fg_consultaion_iv_phone)
    ImageView vIvPhone;
    @Bind(R.id.fg_consultaion_rl_phone)
    RelativeLayout vRlPhone;
    @Bind(R.id.fg_consultaion_tv_weixin)
    TextView vTvWeixin;
    @Bind(R.id.fg_consultaion_iv_weixin)
    ImageView vIvWeixin;
    @Bind(R.id.fg_consultaion_rl_weixin)
    RelativeLayout vRlWeixin;
    @Bind(R.id.fg_consultaion_tv_qq)
    TextView vTvQq;
    @Bind(R.id.fg_consultaion_iv_qq)
    ImageView vIvQq;
    @Bind(R.id.fg_consultaion_rl_qq)
    RelativeLayout vRlQq;
    /**
     * Both numbers are shown in initViews; qqNumber is also placed into the chat URI in openQq.
     */
    private String phoneNumber = "4000000000";
    private String qqNumber = "100000001";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consultation, null);
        // Binding comes before initViews, which writes into the bound fields and would hit null
        // fields otherwise.
        ButterKnife.bind(this,view);
        initViews();
        return view;
    }

    private void initViews() {

        ImageLoader2.loadImage(vIvAd,"http://ww2.sinaimg.cn/large/961b0597jw1eivz5he4e4j20oa0gujs2.jpg");
        vTvPhone.setText(phoneNumber);
        vTvQq.setText(qqNumber);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, matching the bind done in onCreateView.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.fg_consultaion_rl_phone, R.id.fg_consultaion_rl_weixin, R.id.fg_consultaion_rl_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fg_consultaion_rl_phone:
                callPhone();
                break;
            case R.id.fg_consultaion_rl_weixin:
                openWeixin();

                break;
            case R.id.fg_consultaion_rl_qq:
                openQq();
                break;
        }
    }

    private void openQq() {


        try {

            String url="mqqwpa://im/chat?chat_type=wpa&uin="+qqNumber+"&version=1";
            // With no app able to handle this scheme, startActivity throws
            // ActivityNotFoundException, which the catch turns into a toast.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

        } catch (Exception e) {
            MessageUtil.showToast("您未安装QQ");
        }

    }

    private void callPhone(){

        try{
            // Any exception from ImageLoader2.callPhone lands in the catch and becomes a toast.
            ImageLoader2.callPhone(getActivity(),phoneNumber);
        } catch (Exception e) {
            MessageUtil.showToast("您没有电话应用");
        }
    }


    private void openWeixin() {

        try{
            // getLaunchIntentForPackage returns null when the package is not installed;
            // startActivity then fails on the null intent and the catch shows the toast.
            startActivity(getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
        }catch (Exception e){
            MessageUtil.showToast("您未安装微信");
        }



    }
}
