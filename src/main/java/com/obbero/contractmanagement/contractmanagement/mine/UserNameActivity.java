/*
 * Screen where the signed-in user changes their name. The trimmed input is sent with the stored
 * user id and token. On a success callback the shared user record takes the new name and the
 * screen closes. onCreate fetches the user record before it hooks up listeners, so save can read
 * the id and token. The name is kept in a field between the request and the reply, so the success
 * handler stores the value that was sent.
 */
package com.obbero.contractmanagement.contractmanagement.mine;

import android.os.Bundle;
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
import com.obbero.contractmanagement.utils.StringUtil;
import com.obbero.contractmanagement.utils.ToastUtil;

import java.util.HashMap;

public class UserNameActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.btn_save)
    Button   btnSave;
    private UserInfoBean userInfoBean;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_username;
    }

    /**
     * Empty until save runs. onSuccessHttp copies it into the shared record, so it holds the value
     * from the latest save attempt.
     */
    private String userName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    private void init() {
        userInfoBean = UserInfoBean.getInstance();
    }

    private void setListener() {
        // The title bar also reports to this class, but onClick acts only on the save button id;
        // any other id falls through the switch with no effect.
        titleBar.setTopBarClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                save();
                break;
        }
    }

    private void save() {
        userName = etUsername.getText().toString().trim();
        // Trimming runs first, so input of only spaces reaches this check as an empty string and
        // nothing is sent.
        if(StringUtil.isEmpty(userName)){
            ToastUtil.makeShortText(this,"请输入姓名");
        }else{
            HashMap<String, String> info = new HashMap<>();
            info.put("user_id", userInfoBean.getId());
            info.put("token", userInfoBean.getToken());
            info.put("name", userName);
            // The reply is matched by the HTTP_UPDATENAME flag in onSuccessHttp below.
            HttpMethod.updateName(this, this, info, UrlConfig.HTTP_UPDATENAME);

        }

    }

    @Override
    public void onSuccessHttp(String result, int flag) {
        // The base handler runs before the flag is checked; only the name-update flag is acted on
        // here.
        super.onSuccessHttp(result, flag);
        switch (flag) {
            case UrlConfig.HTTP_UPDATENAME:
                ToastUtil.makeShortText(this,"修改成功");
                // The stored name changes only in this success branch.
                userInfoBean.setName(userName);
                finish();
                break;
        }
    }
}
