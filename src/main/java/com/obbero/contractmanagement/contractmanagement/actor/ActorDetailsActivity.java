/*
 * Shows one actor's header photo, a horizontal strip of pictures, a favourite toggle and a web
 * view that switches between three detail pages. onCreate reads the actor bean from the "YrList"
 * intent extra, builds the picture list and sends the picture and footprint requests. It then
 * wires the click listeners and loads the first page. Replies arrive in onSuccessHttp, keyed by
 * request code, which fills picUrlList or flips the favourite state. The bean's sc flag ("1"
 * favourited, "0" not) and its sc_id are shared by the collect and delete paths, which read them
 * and update them in place.
 */
package com.obbero.contractmanagement.contractmanagement.actor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.contractmanagement.adapter.ActorPhotoAdapter;
import com.obbero.contractmanagement.customview.RoundImageView;
import com.obbero.contractmanagement.customview.photoview.ViewPagerActivity;
import com.obbero.contractmanagement.http.HttpMethod;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.BaseActivity;
import com.obbero.contractmanagement.model.ActorBean;
import com.obbero.contractmanagement.model.SCZJBean;
import com.obbero.contractmanagement.model.UserInfoBean;
import com.obbero.contractmanagement.model.YrPicBean;
import com.obbero.contractmanagement.utils.GsonUtil;
import com.obbero.contractmanagement.utils.ImageLoaderUtil;
import com.obbero.contractmanagement.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 演员详情
 *
 */
public class ActorDetailsActivity extends BaseActivity implements View.OnClickListener,ActorPhotoAdapter.OnItemClickListener{
    @Bind(R.id.iv_back_left)
    ImageView ivBack;
    @Bind(R.id.riv_actor_details_headphoto)
    RoundImageView riv_actor_head;
    @Bind(R.id.iv_right_collection)
    ImageView ivCollect;
    @Bind(R.id.webview_actor_details)
    WebView webView;
    @Bind(R.id.rlv_pic)
    RecyclerView mRecyclerView;//图片
    @Bind(R.id.rl_actor_info)
    RelativeLayout rlInfo;
    @Bind(R.id.iv_actor_info)
    ImageView iv_actor_info;
    @Bind(R.id.rl_actor_main)
    RelativeLayout rlMain;
    @Bind(R.id.iv_actor_main)
    ImageView iv_actor_main;
    @Bind(R.id.rl_actor_expence)
    RelativeLayout rlExpence;
    @Bind(R.id.iv_actor_expence)
    ImageView  iv_actor_expence;
    private ArrayList<String>picUrlList;//图片集合
    private ActorPhotoAdapter picAdapter;//图片适配器
    /**
     * The shared user record that supplies the id and token sent with each request.
     */
    private UserInfoBean userInfoBean;
    private boolean isCollect=false;//是否收藏
    /**
     * The actor from the intent; the request methods and onClick read its yr_id without a null
     * check, so the activity expects the "YrList" extra to be set.
     */
    private ActorBean.YrlistBean yrlistBean;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_actordetails;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
    private void init() {
        // initDatas must run before initWebview, because the web view URL is built from
        // yrlistBean, which initDatas sets.
        initDatas();
        setListener();
        initWebview();
    }
    private void initWebview() {
        WebSettings setting =  webView.getSettings();
        /* 启用javascript*/
        setting.setJavaScriptEnabled(true);

        /*允许访问文件*/
        setting.setAllowFileAccess(true);

        /*不使用概览模式*/
        setting.setLoadWithOverviewMode(false);

        /*使用宽视图端口*/
        setting.setUseWideViewPort(true);

        // Of the two setLoadWithOverviewMode calls, this later one decides the setting the page
        // loads with.
        setting.setLoadWithOverviewMode(true);
        //设置可以支持缩放
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(false);
        // The id is appended with "&", so YR_DETAIL must already carry a query string; for example
        // a base of page?x=1 with id 7 becomes page?x=1&yr_id=7.
        webView.loadUrl(UrlConfig.YR_DETAIL + "&yr_id="+yrlistBean.getYr_id());
        // Marks the info tab so the highlighted tab matches the page just loaded.
        setSelected(rlInfo);
    }
    private void setListener() {
        // All five clickable views share this activity as listener, and onClick tells them apart
        // by view id.
        ivCollect.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        rlExpence.setOnClickListener(this);
        rlInfo.setOnClickListener(this);
        rlMain.setOnClickListener(this);
        // Setting a WebViewClient keeps link navigation inside this WebView; each override here
        // only calls super.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
        });

    }
    private void initDatas() {
        userInfoBean = UserInfoBean.getInstance();
        Intent intent=getIntent();
        if(intent!=null){
            yrlistBean = (ActorBean.YrlistBean) getIntent().getSerializableExtra("YrList");
            if(yrlistBean!=null){
                ImageLoaderUtil.displayHeaderImage(yrlistBean.getLogo(), riv_actor_head);
                // The icon changes only for "0" or "1"; an empty or other value leaves the
                // layout's default image.
                if(!TextUtils.isEmpty(yrlistBean.getSc())){
                    if(yrlistBean.getSc().equals("1")){
                        ivCollect.setImageResource(R.drawable.icon_del_collect);
                    }else if(yrlistBean.getSc().equals("0")){
                        ivCollect.setImageResource(R.drawable.icon_collect);
                    }
                }
            }
        }
        // Starts empty and is filled only when the HTTP_YR_PIC reply arrives, after which the
        // adapter is told to refresh.
        picUrlList=new ArrayList<>();
        // 设置管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 设置为横向滑动
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // 设置适配器
        picAdapter = new ActorPhotoAdapter(this, picUrlList);
        mRecyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(this);
        // Both requests are sent after the adapter is attached, so the picture reply always finds
        // a list and adapter ready.
        requestYrPic();
        requestAddYrZj();
    }

    /**
       * @Description 请求添加演员足迹
       */
    private void requestAddYrZj() {
        HashMap<String, String> map=new HashMap<>();
        map.put("user_id",userInfoBean.getId());
        map.put("yr_id",yrlistBean.getYr_id());
        // No case in onSuccessHttp handles HTTP_YR_ZJ, so only the base class sees its response.
        HttpMethod.yrZj(this,this,map,UrlConfig.HTTP_YR_ZJ);
    }
    /**
       * @Description 请求演员图片集
       */
    private void requestYrPic() {
        HashMap<String, String> map=new HashMap<>();
        map.put("yr_id",yrlistBean.getYr_id());
        HttpMethod.yrPic(this,this,map,UrlConfig.HTTP_YR_PIC);
    }

    /**
       * @Description 事件监听
       */
    @Override
    public void onClick(View v) {
        // Ids other than the five registered views fall through and do nothing.
        switch (v.getId()){
            case R.id.iv_back_left:
                finish();
                break;
            case R.id.iv_right_collection:
                // With sc set to anything but "1" or "0", such as null, a tap on the favourite
                // icon sends no request.
                if("1".equals(yrlistBean.getSc())){
                    delCollect();
                }else if("0".equals(yrlistBean.getSc())){
                    collect();
                }
                break;
            case R.id.rl_actor_info:
                setSelected(rlInfo);
                // Each tab reloads its page on every tap; the three tabs differ only in base URL
                // and in which indicator setSelected shows.
                webView.loadUrl(UrlConfig.YR_DETAIL + "&yr_id="+yrlistBean.getYr_id());
                break;
            case R.id.rl_actor_main:
                setSelected(rlMain);
                webView.loadUrl(UrlConfig.YR_DETAIL1 + "&yr_id="+yrlistBean.getYr_id());

                break;
            case R.id.rl_actor_expence:
                setSelected(rlExpence);
                webView.loadUrl(UrlConfig.YR_DETAIL2 + "&yr_id="+yrlistBean.getYr_id());
                break;
        }

    }

    /**
     * @Description 请求取消演员收藏
     * */
    private void delCollect() {
        HashMap<String, String> map=new HashMap<>();
        map.put("user_id",userInfoBean.getId());
        map.put("token",userInfoBean.getToken());
        // sc_id comes from the intent bean or, after a favourite made on this screen, from the
        // HTTP_SC_ZJ reply, so removing it uses the latest id.
        map.put("sc_id",yrlistBean.getSc_id());
        HttpMethod.delCollection(this,this,map,UrlConfig.HTTP_DELCOLLECTION);
    }
    /**
     * @Description 请求收藏
     * */
    private void collect() {
        HashMap<String, String> map=new HashMap<>();
        map.put("user_id",userInfoBean.getId());
        map.put("yr_id",yrlistBean.getYr_id());
        HttpMethod.scZj(this,this,map,UrlConfig.HTTP_SC_ZJ);
    }
    private void setSelected(View view){
        // Clearing all three first keeps exactly one tab selected after the call.
        rlInfo.setSelected(false);
        rlMain.setSelected(false);
        rlExpence.setSelected(false);
        view.setSelected(true);
        // Only the three tab ids move the indicator images; any other view would be marked
        // selected with the indicators left as they were.
        if(view.getId()==R.id.rl_actor_info){
            iv_actor_info.setVisibility(View.VISIBLE);
            iv_actor_main.setVisibility(View.INVISIBLE);
            iv_actor_expence.setVisibility(View.INVISIBLE);
        }else if(view.getId()==R.id.rl_actor_main){
            iv_actor_main.setVisibility(View.VISIBLE);
            iv_actor_info.setVisibility(View.INVISIBLE);
            iv_actor_expence.setVisibility(View.INVISIBLE);
        }else if(view.getId()==R.id.rl_actor_expence){
            iv_actor_expence.setVisibility(View.VISIBLE);
            iv_actor_info.setVisibility(View.INVISIBLE);
            iv_actor_main.setVisibility(View.INVISIBLE);
        }
    }

    /**
       * @Description 图片点击浏览
       */
    @Override
    public void onItemClick(View view, int picPosition) {
        Intent intent=new Intent(this, ViewPagerActivity.class);
        // The pager receives the whole list plus the tapped index, so it can open at that picture
        // and still page through the rest.
        intent.putExtra("image_list",picUrlList);
        intent.putExtra("position",picPosition);
        startActivity(intent);
    }

    /**
       * @Description 请求成功
     */
    @Override
    public void onSuccessHttp(String responseInfo,int what) {
        // The base class runs first for every reply, including codes this switch does not handle.
        super.onSuccessHttp(responseInfo, what);
        switch (what){
            case UrlConfig.HTTP_YR_PIC:
                YrPicBean yrPicBean = GsonUtil.GsonToBean(responseInfo, YrPicBean.class);
                // Pictures are added only when the reply parses and its state is 1; any other
                // reply leaves the strip unchanged.
                if(yrPicBean!=null&&yrPicBean.getState()==1){
                    // addAll appends, so a repeated HTTP_YR_PIC response would list the pictures twice.
                    picUrlList.addAll(yrPicBean.getPiclist());
                    picAdapter.notifyDataSetChanged();
                }
                break;
            case UrlConfig.HTTP_SC_ZJ://收藏
                SCZJBean sczjBean = GsonUtil.GsonToBean(responseInfo, SCZJBean.class);
                // Only a parsed reply counts here; no state field is checked before the bean is
                // marked as a favourite and its new sc_id is stored.
                if(sczjBean!=null){
                    ToastUtil.makeShortText(this,"收藏成功");
                    yrlistBean.setSc("1");
                    ivCollect.setImageResource(R.drawable.icon_del_collect);
                    yrlistBean.setSc_id(sczjBean.getSc_id());
                }
                break;
            case UrlConfig.HTTP_DELCOLLECTION://取消收藏
                // The reply body is not parsed, so any success callback for this code resets the
                // flag to "0" and restores the collect icon.
                ToastUtil.makeShortText(this,"取消收藏成功");
                yrlistBean.setSc("0");
                ivCollect.setImageResource(R.drawable.icon_collect);
                break;
        }
    }
}
