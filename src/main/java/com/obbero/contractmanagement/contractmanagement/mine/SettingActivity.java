/*
 * Settings screen that sends the user to password change or feedback, checks for a newer app
 * version, and asks for confirmation before calling support, clearing the image cache or logging
 * out. On creation it starts an HTTP_ABOUTME request whose reply supplies the support phone
 * number, then wires every row and the title bar to this activity. Three actions share one
 * MyDialog flow: onClick records which one was opened in dialogType, and right(), the dialog's
 * confirm callback, branches on that value. HTTP replies arrive in onSuccessHttp, keyed by the
 * request code passed to HttpMethod.
 */
package com.obbero.contractmanagement.contractmanagement.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.contractmanagement.login.EditPassWordActivity;
import com.obbero.contractmanagement.contractmanagement.login.LoginActivity;
import com.obbero.contractmanagement.customview.MyDialog;
import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.http.HttpMethod;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.BaseActivity;
import com.obbero.contractmanagement.model.AboutMeBean;
import com.obbero.contractmanagement.model.UpdateBean;
import com.obbero.contractmanagement.model.UserInfoBean;
import com.obbero.contractmanagement.utils.AppManager;
import com.obbero.contractmanagement.utils.DownloadService;
import com.obbero.contractmanagement.utils.GsonUtil;
import com.obbero.contractmanagement.utils.ToastUtil;
import com.obbero.contractmanagement.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, MyDialog.ItemClickListener{
    @Bind(R.id.rl_edit_password)
    RelativeLayout rlEditpw;
    @Bind(R.id.rl_kefu)
    RelativeLayout rlKefu;
    @Bind(R.id.rl_version_update)
    RelativeLayout rlVersionUp;
    @Bind(R.id.rl_feed_back)
    RelativeLayout rlFeedBack;
    @Bind(R.id.rl_delete_cache)
    RelativeLayout rlDeleteCache;
    @Bind(R.id.btn_logout)
    Button btnLogout;
    @Bind(R.id.title_setting)
    TitleBar titleBar;
    @Bind(R.id.tv_version_number)
    TextView tv_version_number;

    /**
     * Selects the confirm action in right(): 1 calls support, 2 clears the cache, 3 logs out, and
     * 0 means no dialog has been opened yet, so right() does nothing.
     */
    private int dialogType = 0;
    /**
     * Stays null until the HTTP_ABOUTME reply is parsed with a non-null bean, and keeps its last
     * value afterwards.
     */
    private String phoneNumber;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        //获取电话
        HttpMethod.aboutMe(this, this, null, UrlConfig.HTTP_ABOUTME);
        // The listeners are attached right after the request starts, so the support row can be
        // tapped before phoneNumber is known.
        setListener();
        // The label gets a leading V, so a version name of 2.1.0 shows as V2.1.0.
        tv_version_number.setText("V"+ Utils.getVersionName(this));
    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);
        rlEditpw.setOnClickListener(this);
        rlKefu.setOnClickListener(this);
        rlVersionUp.setOnClickListener(this);
        rlFeedBack.setOnClickListener(this);
        rlDeleteCache.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_edit_password:
                Intent intent = new Intent(this, EditPassWordActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.rl_kefu:
                // Must be set before the dialog is shown, because right() reads it only when the
                // user confirms.
                dialogType=1;
                MyDialog myDialog = new MyDialog(this,phoneNumber,R.style.MyDialogStyle1);
                myDialog.setItemClickListener(this);
                myDialog.setRightText("呼叫");
                myDialog.setLeftText("取消");
                myDialog.show();
                break;
            case R.id.rl_version_update:
                versionUpdate();
                break;
            case R.id.rl_feed_back:
                Intent feedBack = new Intent(this,FeedBackActivity.class);
                startActivity(feedBack);
                break;
            case R.id.rl_delete_cache:
                dialogType = 2;
                MyDialog delcacheDialog = new MyDialog(this,"确定清除缓存吗",R.style.MyDialogStyle1);
                delcacheDialog.setItemClickListener(this);
                delcacheDialog.setRightText("确定");
                delcacheDialog.setLeftText("取消");
                delcacheDialog.show();
                break;
            case R.id.btn_logout:
                // Each dialog case overwrites dialogType, so the most recently opened dialog
                // decides what right() does.
                dialogType = 3;
                MyDialog logoutDialog = new MyDialog(this,"确定要退出吗",R.style.MyDialogStyle1);
                logoutDialog.setItemClickListener(this);
                logoutDialog.setRightText("确定");
                logoutDialog.setLeftText("取消");
                logoutDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 检查版本更新
     */
    private void versionUpdate() {
        // The installed version name is sent as the version parameter; the reply is handled under
        // HTTP_VERSION in onSuccessHttp.
        String version = Utils.getVersionName(this);
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("version",version);
        HttpMethod.version(this,this,map, UrlConfig.HTTP_VERSION);
    }

    @Override
    public void onSuccessHttp(String responseInfo, int what) {
        super.onSuccessHttp(responseInfo, what);
        // The superclass handler runs first, then only the two request codes started by this
        // screen are handled here; any other code is ignored.
        switch (what){
            case UrlConfig.HTTP_ABOUTME:
                AboutMeBean aboutMeBean = GsonUtil.GsonToBean(responseInfo,AboutMeBean.class);
                if(aboutMeBean!=null){
                    phoneNumber = aboutMeBean.getPhone();
                }
                break;
            case UrlConfig.HTTP_VERSION:
                UpdateBean updateBean = GsonUtil.GsonToBean(responseInfo,UpdateBean.class);
                // A null bean or a state other than 1 shows nothing at all, neither the dialog nor
                // the toast.
                if(updateBean!=null && updateBean.getState()==1){
                    String version = Utils.getVersionName(this);
                    // Only exact string equality counts as current. With 1.0.2 installed and a
                    // title of 1.0.3 the dialog appears; a title that differs in any way, even an
                    // older one, also triggers it. The content field is passed on as the download
                    // URL.
                    if(!version.equals(updateBean.getTitle())){
                        //有新版本，可以更新
                        showUpdateDialog(updateBean.getContent(),"有新版本，请下载更新");
                    }else{
                        ToastUtil.makeShortText(this,"已是最新版本");
                    }
                }
                break;
        }
    }

    private void showUpdateDialog(final String url,String message){
        // The positive button hands the URL to DownloadService in the intent extra url, and the
        // negative button does nothing beyond closing the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("发现新版本")
                .setMessage(message).setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(SettingActivity.this, DownloadService.class);
                        intent.putExtra("url",url);
                        //启动后台下载服务
                        startService(intent);
                    }
                }).setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                }).create();
        // Tapping outside does not close the dialog, so the user has to pick one of the two
        // buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Cancel needs no work here for any dialogType.
     */
    @Override
    public void left() {

    }

    @Override
    public void right() {
        if(dialogType==1){
            Intent intent = new Intent();
            //设置动作
            intent.setAction(Intent.ACTION_CALL);
            //设置电话号码
            intent.setData(Uri.parse("tel:"+phoneNumber));
            //启动
            startActivity(intent);
        }else if(dialogType == 2){
            // Both the disk and the memory cache of the shared ImageLoader are cleared, so images
            // are fetched again on next display.
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            ToastUtil.makeShortText(this,"清除缓存成功");
        }else if(dialogType==3){
            // Logout clears the stored user data and finishes all tracked activities before it
            // opens LoginActivity, so the login screen starts with nothing behind it and the user
            // cannot go back.
            UserInfoBean.getInstance().clearUserInfo();
            AppManager.getAppManager().finishAllActivityAndExit();
            JPushInterface.setAlias(this,"",null);
            // 退出到登陆界面
            Intent i = new Intent(SettingActivity.this, LoginActivity.class);
            startActivity(i);
            SettingActivity.this.finish();
        }
    }
}
