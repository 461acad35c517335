/*
 * Shows the user agreement by loading UrlConfig.USERAGREEMENT into a WebView under a TitleBar. The
 * activity itself is passed as the title bar's listener, which compiles only because it inherits
 * TitleBar.TopBarClickListener through BaseActivity, so title bar clicks are handled there.
 */
package com.obbero.contractmanagement.contractmanagement.login;

import android.os.Bundle;
import android.webkit.WebView;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.BaseActivity;

/**
 * 用户协议
 */
public class UserAgreementActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.title_user_agreement)).setTopBarClickListener(this);
        ((WebView) findViewById(R.id.webview_user_agreement)).loadUrl(UrlConfig.USERAGREEMENT);
    }
}
