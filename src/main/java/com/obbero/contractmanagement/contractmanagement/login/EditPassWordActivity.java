/*
 * Lets a logged-in user change the password: three entries are checked locally, then the old and
 * new passwords go to the server with the user's id, and the reply arrives in onSuccessHttp. The
 * intent extra "type" sets the mode. Mode 0, which is also the default, is the forced change after
 * login: the title bar's left background is cleared and Back is swallowed. Mode 1 sends the user
 * back to the login screen afterwards. The "userInfo" preferences are the same ones LoginActivity
 * reads, and a saved password there is replaced only when its remember flag is set.
 */
package com.obbero.contractmanagement.contractmanagement.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.http.HttpMethod;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.BaseActivity;
import com.obbero.contractmanagement.model.UserInfoBean;
import com.obbero.contractmanagement.utils.ToastUtil;

import java.util.HashMap;

/**
 * 修改密码
 */
public class EditPassWordActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.et_pw_old)
    EditText etPwOld;
    @Bind(R.id.et_pw_new)
    EditText etPwNew;
    @Bind(R.id.et_pw_again)
    EditText etPwAgain;
    @Bind(R.id.btn_finish)
    Button btnFinish;
    @Bind(R.id.title_edit_pw)
    TitleBar titleBar;

    /**
     * These hold the last trimmed inputs. onSuccessHttp reads pwNew again to store it, so it still
     * holds the value that was sent.
     */
    private String pwOld = "";
    private String pwNew = "";
    private String pwAgain = "";
    private SharedPreferences sp;
    private UserInfoBean userInfoBean;
    /**
     * Any value other than 0 or 1 keeps Back and the left button, but on success it neither
     * finishes nor navigates.
     */
    private int type = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_editpassword;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        init();
    }

    private void init() {
        initData();
        setListener();
    }

    private void initData() {
        sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        userInfoBean = UserInfoBean.getInstance();
        type = getIntent().getIntExtra("type", 0);
        // In forced mode the left background is set to null; onKeyDown blocks Back for the same
        // mode.
        if (type == 0) {
            titleBar.setLeft_background(null);
        }
    }

    private void setListener() {
        btnFinish.setOnClickListener(this);
        titleBar.setTopBarClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish://修改密码
                editPW();
                break;
            default:
                break;
        }
    }

    /**
     * 修改密码
     */
    private void editPW() {
        pwOld = etPwOld.getText().toString().trim();
        pwNew = etPwNew.getText().toString().trim();
        pwAgain = etPwAgain.getText().toString().trim();
        // Checks run in order and stop at the first failure, each showing one toast. For example,
        // old "a" with new "12345" fails the length check and shows the same please_input_pw_new
        // message as an empty field. Whitespace-only input counts as empty because of trim.
        if (TextUtils.isEmpty(pwOld)) {
            ToastUtil.makeShortText(EditPassWordActivity.this, getString(R.string.please_input_pw_old));
        } else if (TextUtils.isEmpty(pwNew)) {
            ToastUtil.makeShortText(EditPassWordActivity.this, getString(R.string.please_input_pw_new));
        } else if (pwNew.length() < 6) {
            ToastUtil.makeShortText(EditPassWordActivity.this, getString(R.string.please_input_pw_new));
        } else if (TextUtils.isEmpty(pwAgain)) {
            ToastUtil.makeShortText(EditPassWordActivity.this, getString(R.string.please_input_pw_again));
        } else if (pwAgain.equals("123456") || pwNew.equals("123456")) {
            ToastUtil.makeShortText(EditPassWordActivity.this, "新密码不能与初始密码相同");
        } else if (pwAgain.length() < 6) {
            ToastUtil.makeShortText(EditPassWordActivity.this, getString(R.string.please_input_pw_again));
        } else if (!pwNew.equals(pwAgain)) {
            ToastUtil.makeShortText(EditPassWordActivity.this, getString(R.string.check_pw_false_input_again));
        } else {
            // Only the old and new passwords are sent, since pwAgain has already been shown to
            // equal pwNew. HTTP_UPDPASSWORD is the request code that returns as what in
            // onSuccessHttp.
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", userInfoBean.getId());
            params.put("password", pwOld);
            params.put("newpassword", pwNew);
            HttpMethod.updPassword(EditPassWordActivity.this, this, params, UrlConfig.HTTP_UPDPASSWORD);
        }

    }


    @Override
    public void onSuccessHttp(String responseInfo, int what) {
        super.onSuccessHttp(responseInfo, what);
        switch (what) {
            case UrlConfig.HTTP_UPDPASSWORD://修改密码成功
                ToastUtil.makeShortText(EditPassWordActivity.this, "密码修改成功");
                // 只有勾选了记住密码才保存新密码
                if (sp.getBoolean("ISCHECK", false)) {
                    // ISCHECK is written by LoginActivity's remember checkbox, and updating
                    // PASSWORD keeps that screen's prefilled field current for the next login.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("PASSWORD", pwNew);
                    editor.commit();
                }

                // Mode 1 clears the shared user info and opens LoginActivity, so a fresh login is
                // required. Mode 0 only closes this screen, returning to the screen beneath it.
                if (type == 1) {
                    // 清除用户信息
                    userInfoBean.clearUserInfo();
                    // 跳转到登录页面
                    Intent intent = new Intent(EditPassWordActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else if (type == 0) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailureHttp(String error) {
        super.onFailureHttp(error);
        // The failure text from the request layer is shown as is, and the inputs stay in place so
        // the user can retry.
        ToastUtil.makeShortText(EditPassWordActivity.this, error);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 登录后强制修改初始密码时不能返回
        if (keyCode == KeyEvent.KEYCODE_BACK && type == 0) {
            // Consuming Back means that in mode 0 this screen closes only through a successful
            // change.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
