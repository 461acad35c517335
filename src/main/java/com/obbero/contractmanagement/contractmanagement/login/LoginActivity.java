/*
 * Signs the user in. After local checks the account and password go to the server, and a
 * successful reply is parsed into a LoginBean that fills the shared UserInfoBean before
 * MainActivity opens. The "userInfo" preferences keep the remember flag, account and password;
 * they prefill the form on start, and EditPassWordActivity also updates them. When the MD5 of
 * account plus password equals the returned pwd, a forced password change opens on top of the main
 * screen. Afterwards a JPush alias is set through mHandler and mAliasCallback, which retry failed
 * attempts every minute.
 */
package com.obbero.contractmanagement.contractmanagement.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.http.HttpMethod;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.BaseActivity;
import com.obbero.contractmanagement.main.MainActivity;
import com.obbero.contractmanagement.model.LoginBean;
import com.obbero.contractmanagement.model.UserInfoBean;
import com.obbero.contractmanagement.utils.GsonUtil;
import com.obbero.contractmanagement.utils.Md5Utils;
import com.obbero.contractmanagement.utils.ToastUtil;

import java.util.HashMap;
import java.util.Set;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_un)
    EditText etUn;
    @Bind(R.id.et_pw)
    EditText etPw;
    @Bind(R.id.cb_argment)
    CheckBox cbAgreement;
    @Bind(R.id.cb_remenber_pw)
    CheckBox cbRememberPw;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_user_agree)
    TextView tvUserAgreement;

    private String un = "";
    private String pw = "";
    private SharedPreferences sp;

    /**
     * Message code for mHandler, and the only what value it acts on.
     */
    private static final int MSG_SET_ALIAS = 1001;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        init();
        // sp must be assigned before setChecked below, because the checkbox listener installed in
        // init fires on that change and writes to sp.
        sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        if (sp.getBoolean("ISCHECK", false)) {
            // The form is prefilled only when the remember flag is set; missing keys fall back to
            // empty strings.
            cbRememberPw.setChecked(true);
            etUn.setText(sp.getString("USER_NAME", ""));
            etPw.setText(sp.getString("PASSWORD", ""));
        }
    }

    private void init() {
        initData();
        setListener();
    }

    private void initData() {

    }

    private void setListener() {
        btnLogin.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);
        cbRememberPw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is saved on every toggle, before any login. Unchecking clears only the
                // flag: stored USER_NAME and PASSWORD remain, but they are not prefilled while the
                // flag is false. The account and password themselves are written only after a
                // successful login.
                if (cbRememberPw.isChecked()) {
                    sp.edit().putBoolean("ISCHECK", true).commit();
                } else {
                    sp.edit().putBoolean("ISCHECK", false).commit();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_agree://用户协议
                Intent intent = new Intent(LoginActivity.this, UserAgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login://登录
                login();
                break;
            default:
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        un = etUn.getText().toString().trim();
        pw = etPw.getText().toString().trim();
        // Validation stops at the first problem, checking in order for an empty account, an empty
        // password, then an unchecked agreement. The request is sent only when all three pass, and
        // trimmed whitespace-only input counts as empty.
        if (TextUtils.isEmpty(un)) {
            ToastUtil.makeShortText(LoginActivity.this, getString(R.string.please_input_un));
        } else if (TextUtils.isEmpty(pw)) {
            ToastUtil.makeShortText(LoginActivity.this, getString(R.string.please_input_pw));
        } else if (!cbAgreement.isChecked()) {
            ToastUtil.makeShortText(LoginActivity.this, "请阅读并同意用户协议");
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("account", un);
            params.put("password", pw);
            // HTTP_DOLOGIN is the request code that onSuccessHttp switches on.
            HttpMethod.doLogin(LoginActivity.this, this, params, UrlConfig.HTTP_DOLOGIN);
        }
    }

    /**
     * 登录
     */
    @Override
    public void onSuccessHttp(String responseInfo, int what) {
        super.onSuccessHttp(responseInfo, what);
        switch (what) {
            case UrlConfig.HTTP_DOLOGIN://登录成功
                // If parsing yields null, the success reply is ignored entirely: no toast and no
                // navigation.
                LoginBean loginBean = GsonUtil.GsonToBean(responseInfo, LoginBean.class);
                if (loginBean != null) {
                    if (cbRememberPw.isChecked()) {
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("USER_NAME", un);
                        editor.putString("PASSWORD", pw);
                        editor.commit();
                    }
                    // The hash covers the account and password joined together; for example,
                    // account "user1" with password "123456" hashes "user1123456". The result is
                    // compared with the reply's pwd field below.
                    String accountPasswordMd5 = Md5Utils.string2MD5(un + pw);
                    UserInfoBean userInfoBean = UserInfoBean.getInstance();
                    userInfoBean.setAccess(loginBean);
                    ToastUtil.makeShortText(LoginActivity.this, "登录成功");
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    // finish() runs before the forced-change screen starts, so leaving that screen
                    // returns to MainActivity, not to this form.
                    finish();
                    if (accountPasswordMd5.equals(loginBean.getPwd())) {
                        intent = new Intent(LoginActivity.this, EditPassWordActivity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    }
                    // 为JPush设置标签 true：已经设置false：没有设置
                    if (userInfoBean.isSetAlias() == false) {
                        // The account id becomes the alias and is posted through mHandler, where
                        // msg.obj is cast to String.
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, loginBean.getId()));
                    }
                    // 如果关闭推送了就打开
                    if (JPushInterface.isPushStopped(LoginActivity.this)) {
                        JPushInterface.resumePush(LoginActivity.this);
                    }
                }
                break;
            default:
                break;
        }
    }

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 records success in UserInfoBean, so the isSetAlias check in onSuccessHttp
            // skips later attempts. Code 6002 re-posts the same alias after 1000*60 ms (60
            // seconds), and keeps doing so each time 6002 returns. Any other code ends the attempt
            // without a retry.
            switch (code) {
                case 0: // 成功
                    UserInfoBean.getInstance().setSetAlias(true);
                    break;
                case 6002: // 失败
                    mHandler.sendMessageDelayed(
                            mHandler.obtainMessage(MSG_SET_ALIAS,
                                    alias), 1000 * 60);
                    break;
            }
        }
    };
    // 为JPush设置标签 成功之后userInfoBean.setSetAlias(true)
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // msg.obj must be a String. Both senders pass the alias, taken either from
                // loginBean.getId() or from the callback's alias argument.
                case MSG_SET_ALIAS:
                    JPushInterface.setAlias(getApplicationContext(),
                            (String) msg.obj, mAliasCallback);
            }
        }
    };


}
