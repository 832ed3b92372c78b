/*
 * Collects user feedback through three inputs: eight tappable rows that toggle fixed reason
 * labels, a free-text field with a live character counter, and a contact field. onCreateView
 * inflates and binds the views, fills the reasons list in row order 1 to 8, and attaches the
 * counter. onClick sends row taps to toggleReason, which keeps each checkbox and selectedReasons
 * in step. It sends the commit tap to submitOpinion, which joins the selection, validates it,
 * posts the form and closes the host activity once the server reports success.
 */
package com.brasato.ebookcar.help.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseFragment;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.bean.BaseOkResult;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.net.ApiClient;
import com.brasato.ebookcar.net.FragmentResultHandler;
import com.brasato.ebookcar.util.MessageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// 意见反馈
public class OpinionFragment extends BaseFragment {

    @Bind(R.id.fg_opinion_check_1)
    CheckBox mCheck1;
    @Bind(R.id.fg_opinion_check_2)
    CheckBox mCheck2;
    @Bind(R.id.fg_opinion_check_3)
    CheckBox mCheck3;
    @Bind(R.id.fg_opinion_check_4)
    CheckBox mCheck4;
    @Bind(R.id.fg_opinion_check_5)
    CheckBox mCheck5;
    @Bind(R.id.fg_opinion_check_6)
    CheckBox mCheck6;
    @Bind(R.id.fg_opinion_check_7)
    CheckBox mCheck7;
    @Bind(R.id.fg_opinion_check_8)
    CheckBox mCheck8;

    @Bind(R.id.comment_tv_content)
    TextView mTvContent;
    @Bind(R.id.fg_opinion_edt_connection)
    TextView mTvContact;
    @Bind(R.id.comment_tv_index)
    TextView tvContentLength;

    /**
     * reasons is indexed by the position passed from onClick, so its order must stay aligned with
     * the rows. selectedReasons holds the chosen labels in the order they were ticked.
     */
    private List<String> reasons;
    private List<String> selectedReasons;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opinion, null);
        ButterKnife.bind(this, view);

        // Both lists are rebuilt on every view creation, so selections do not carry over to a
        // recreated view.
        this.reasons = new ArrayList<>();
        this.selectedReasons = new ArrayList<>();

        reasons.add("页面闪退");
        reasons.add("无法支付");
        reasons.add("无法修改资料");
        reasons.add("按钮点击没反应");
        reasons.add("地图无法显示");
        reasons.add("显示支付金额错误");
        reasons.add("信息显示错误");
        reasons.add("其他");

        mTvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is taken after trimming, so leading and trailing spaces are ignored:
                // the text "  ab " shows "2/200". The 200 is only part of the label.
                tvContentLength.setText(mTvContent.getText().toString().trim().length() + "" + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is gone, so none of them may be used past
        // this point.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.fg_opinion_rl_1, R.id.fg_opinion_rl_2, R.id.fg_opinion_rl_3,
            R.id.fg_opinion_rl_4, R.id.fg_opinion_rl_5, R.id.fg_opinion_rl_6,
            R.id.fg_opinion_rl_7, R.id.fg_opinion_rl_8, R.id.fg_opinion_btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fg_opinion_rl_1:
                toggleReason(mCheck1, 0);
                break;
            case R.id.fg_opinion_rl_2:
                toggleReason(mCheck2, 1);
                break;
            case R.id.fg_opinion_rl_3:
                toggleReason(mCheck3, 2);
                break;
            case R.id.fg_opinion_rl_4:
                toggleReason(mCheck4, 3);
                break;
            case R.id.fg_opinion_rl_5:
                toggleReason(mCheck5, 4);
                break;
            case R.id.fg_opinion_rl_6:
                toggleReason(mCheck6, 5);
                break;
            case R.id.fg_opinion_rl_7:
                toggleReason(mCheck7, 6);
                break;
            case R.id.fg_opinion_rl_8:
                toggleReason(mCheck8, 7);
                break;
            case R.id.fg_opinion_btn_commit:
                submitOpinion();
                break;
        }
    }

    /**
     * Flips the box and mirrors the change in selectedReasons, returning the new checked state. A
     * label is added only when the box was unchecked and removed only when it was checked, so
     * toggling alone never stores a label twice.
     */
    private boolean toggleReason(CheckBox checkBox, int position) {
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
            selectedReasons.remove(reasons.get(position));
            return false;
        } else {
            checkBox.setChecked(true);
            selectedReasons.add(reasons.get(position));
            return true;
        }
    }

    public void submitOpinion(){

        // Each selected label is prefixed with "_^". Ticking row 3 then row 1 yields "_^" + label
        // 3 + "_^" + label 1, so the order follows ticking, not row order. With no selection the
        // result is an empty string.
        String question = "";
        Iterator<String> iterator = selectedReasons.iterator();
        while (iterator.hasNext()){
            question += ("_^" + iterator.next());
        }
        String content = "" + mTvContent.getText().toString().trim();
        String contact = "" + mTvContact.getText().toString().trim();

        // Submission needs at least one reason or non-blank content; contact alone does not count.
        // Any selected reason passes this check because of its separator prefix.
        if ((question + content).trim().length() == 0){
            showToast("请输入反馈问题");
        }else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("question", question);
            params.put("content", content);
            params.put("contactWay", contact);

            // The response is parsed as BaseOkResult. Only onSuccess is overridden, so every other
            // outcome is left to FragmentResultHandler.
            ApiClient.getInstance().post(AppConfig.UPLOAD_CHECK_PATH, BaseOkResult.class, params, new FragmentResultHandler(this){
                @Override
                public void onSuccess(BaseBean result) {
                    super.onSuccess(result);
                    // The cast relies on the BaseOkResult class passed to post. The server's
                    // result text appears in a centred toast, and the runnable then finishes the
                    // host activity, closing the feedback screen.
                    MessageUtil.showCenterToast("" + ((BaseOkResult)result).getResult(), new Runnable() {
                        @Override
                        public void run() {
                            getActivity().finish();
                        }
                    });
                }
            });
        }
    }



}
