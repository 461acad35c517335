/*
 * Feedback form: the user picks a category from three radio buttons, types up to 150 characters of
 * content and a phone number, then submits. The listeners keep their state in fields. The radio
 * listener updates type, and afterTextChanged refreshes the remaining-characters label and copies
 * the text into content. When the commit button is clicked, feedBack reads those fields plus the
 * phone box. A valid form is posted with the id and token from the UserInfoBean singleton, and the
 * screen closes when onSuccessHttp reports that request.
 */
package com.obbero.contractmanagement.contractmanagement.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.http.HttpMethod;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.BaseActivity;
import com.obbero.contractmanagement.model.UserInfoBean;
import com.obbero.contractmanagement.utils.StringUtil;
import com.obbero.contractmanagement.utils.ToastUtil;

import java.util.HashMap;

/**
 * 意见反馈Activity
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    @Bind(R.id.title_feedback)
    TitleBar titleBar;

    @Bind(R.id.rg_gradle)
    RadioGroup radioGroup;
    @Bind(R.id.rb_type1)
    RadioButton rb_type1;
    @Bind(R.id.rb_type2)
    RadioButton rb_type2;
    @Bind(R.id.rb_type3)
    RadioButton rb_type3;
    @Bind(R.id.et_feedback_content)
    EditText et_content;
    @Bind(R.id.et_phonenumber)
    EditText et_phonenumber;
    @Bind(R.id.tv_input_font_number)
    TextView tv_fontnumber;
    @Bind(R.id.btn_commit)
    Button btn_commit;

    /**
     * Sent as the type parameter; it stays 1 until the radio group reports another checked button,
     * so an untouched form submits category 1.
     */
    private int type = 1;
    /**
     * Written only in afterTextChanged, so it stays null until the user edits the content box;
     * feedBack then treats it as empty.
     */
    private String content;
    private String phone;
    private UserInfoBean userInfoBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        userInfoBean = UserInfoBean.getInstance();
        initView();
        setListener();
    }

    private void initView() {
        String txt = "还可输入150字";
        // The prefix before the number is four characters, so span 4 to 7 covers exactly the three
        // digits of 150.
        SpannableStringBuilder ss = new SpannableStringBuilder(txt);
        // 高亮剩余字数
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_login_ok)), 4, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_fontnumber.setText(ss);
    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);
        btn_commit.setOnClickListener(this);
        et_content.addTextChangedListener(this);
        // Maps the checked button id to a numeric category; any other id leaves type unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_type1) {
                    type = 1;
                } else if (checkedId == R.id.rb_type2) {
                    type = 2;
                } else if (checkedId == R.id.rb_type3) {
                    type = 3;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                feedBack();
                break;
        }
    }

    private void feedBack() {
        // The checks run in order and stop at the first failure with a toast: missing content,
        // then missing phone, then a phone rejected by StringUtil.isPhoneNumber. The phone is
        // trimmed first, so a box holding only spaces counts as empty.
        phone = et_phonenumber.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            ToastUtil.makeShortText(FeedBackActivity.this,"请输入反馈内容");
        }else if(TextUtils.isEmpty(phone)){
            ToastUtil.makeShortText(FeedBackActivity.this,"请输入反馈电话");
        }else if(!StringUtil.isPhoneNumber(phone)){
            ToastUtil.makeShortText(FeedBackActivity.this,"请输入正确的电话号码");
        }else{
            HashMap<String, String> map = new HashMap<>();
            map.put("phone",phone);
            map.put("type",type+"");
            map.put("user_id",userInfoBean.getId());
            map.put("token",userInfoBean.getToken());
            map.put("content",content);
            // The request-id constant passed here is the one onSuccessHttp switches on to
            // recognise this reply.
            HttpMethod.feedback(this,this,map,UrlConfig.HTTP_FEEDBACK);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The digits of the count start at index 4, after the four-character prefix, so the span
        // end depends on how many digits there are. Example: 108 typed characters give remaining
        // 42, the text 还可输入42字 and span 4 to 6. Past 150 characters remaining is negative, no
        // branch runs and the label keeps its last text.
        int remaining = 150 - s.length();
        if(remaining > 0 && remaining <10){
            String txt = "还可输入"+remaining+"字";
            SpannableStringBuilder ss = new SpannableStringBuilder(txt);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_login_ok)), 4, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_fontnumber.setText(ss);
        }else if(remaining > 0 && remaining<100){
            String txt = "还可输入"+remaining+"字";
            SpannableStringBuilder ss = new SpannableStringBuilder(txt);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_login_ok)), 4, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_fontnumber.setText(ss);
        }else if(remaining >=100){
            String txt = "还可输入"+remaining+"字";
            SpannableStringBuilder ss = new SpannableStringBuilder(txt);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_login_ok)), 4, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_fontnumber.setText(ss);
        }else if(remaining ==0){
            String txt = "还可输入"+0+"字";
            SpannableStringBuilder ss = new SpannableStringBuilder(txt);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_login_ok)), 4, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_fontnumber.setText(ss);
        }
        // Stored on every change, including when the label is left as it is, so feedBack sees the
        // latest text.
        content = s.toString();

    }

    @Override
    public void onSuccessHttp(String json, int requestId) {
        super.onSuccessHttp(json, requestId);
        switch (requestId) {
            case UrlConfig.HTTP_FEEDBACK:
                ToastUtil.makeShortText(FeedBackActivity.this,"提交成功");
                // The form closes only once request HTTP_FEEDBACK succeeds.
                finish();
                break;
        }
    }
}
