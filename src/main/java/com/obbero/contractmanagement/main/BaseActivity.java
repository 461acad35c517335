/*
 * Gives every screen a common lifecycle: it registers with AppManager, inflates the subclass
 * layout, binds views with ButterKnife and unregisters on destroy. As the network callback, it
 * shows one lazily built progress dialog in onBefore and dismisses it on success or failure.
 * Failures show a toast with the message, and connection errors and conflicts both end in
 * onFailureHttp.
 */
package com.obbero.contractmanagement.main;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.http.ObserverCallBack;
import com.obbero.contractmanagement.utils.AppManager;
import com.obbero.contractmanagement.utils.ToastUtil;

/**
 * Activity 基类：布局、ButterKnife 绑定、网络回调和标题栏点击
 */
public abstract class BaseActivity extends FragmentActivity implements ObserverCallBack, TitleBar.TopBarClickListener {

    private ProgressDialog waitDialog;

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // The layout must be set before ButterKnife.bind, otherwise there are no views to bind.
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away, so it is not left attached to a
        // destroyed window.
        dismissWaitDialog();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onBefore(int what) {
        if (waitDialog == null) {
            waitDialog = new ProgressDialog(this);
            waitDialog.setMessage("加载中...");
        }
        // No dialog is shown once the activity is finishing, for example when a request starts
        // just after finish().
        if (!isFinishing()) {
            waitDialog.show();
        }
    }

    @Override
    public void onFailureHttp(String message) {
        dismissWaitDialog();
        ToastUtil.makeShortText(this, message);
    }

    @Override
    public void onConflict(String content) {
        onFailureHttp(content);
    }

    @Override
    public void onError(Exception e) {
        onFailureHttp("请检查网络!");
    }

    @Override
    public void onSuccessHttp(String result, int what) {
        dismissWaitDialog();
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {
    }
}
