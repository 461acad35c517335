/*
 * Lists the artists the user has collected and lets the user refresh the list, open an artist or
 * go to an edit screen. collectionList backs the adapter and is shared by all the handlers.
 * onResume and pull-to-refresh empty it and request it again, onSuccessHttp appends the reply,
 * onItemClick reads from it by position, and rightClick checks its size. The refresh indicator is
 * stopped on both success and failure.
 */
package com.obbero.contractmanagement.contractmanagement.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.contractmanagement.actor.ActorDetailsActivity;
import com.obbero.contractmanagement.contractmanagement.adapter.MyCollectionActorAdapter;
import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.http.HttpMethod;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.BaseActivity;
import com.obbero.contractmanagement.main.MyApplication;
import com.obbero.contractmanagement.model.ActorBean;
import com.obbero.contractmanagement.model.UserInfoBean;
import com.obbero.contractmanagement.utils.GsonUtil;
import com.obbero.contractmanagement.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的收藏
 *
 */
public class MyCollectionActivity extends BaseActivity implements AdapterView.OnItemClickListener,BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.title_collection)
    TitleBar titleBar;
    @Bind(R.id.lv_collection)
    ListView lv_collection;
    @Bind(R.id.bga_refresh)
    BGARefreshLayout bgaRefreshLayout;

    /**
     * Created once in initData and handed to the adapter, then only cleared and refilled and never
     * replaced; a new list would no longer be the one the adapter shows.
     */
    private List<ActorBean.YrlistBean> collectionList;
    private MyCollectionActorAdapter adapter;
    private UserInfoBean userInfoBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mycollection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        initData();
        setListener();
    }

    private void setListener() {
        bgaRefreshLayout.setDelegate(this);
        titleBar.setTopBarClickListener(this);
        lv_collection.setOnItemClickListener(this);
    }


    private void initData() {
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(),false));
        userInfoBean = UserInfoBean.getInstance();
        collectionList = new ArrayList<>();
        adapter = new MyCollectionActorAdapter(this,collectionList);
        lv_collection.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before the request makes the reply replace the old entries instead of adding to
        // them. This also runs on first start, right after initData.
        collectionList.clear();
        adapter.notifyDataSetChanged();
        yrCollectionList();
    }

    private void yrCollectionList() {
        HashMap<String,String> map = new HashMap<>();
        map.put("user_id",userInfoBean.getId());
        map.put("token",userInfoBean.getToken());
        HttpMethod.yrCollection(this,this,map,UrlConfig.HTTP_YRCOLLECTION);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this,ActorDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("YrList",collectionList.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void rightClick() {
        super.rightClick();
        // An empty list, including while a reload is pending after a clear, only shows a toast
        // instead of opening the edit screen.
        if(collectionList.size() == 0){
            ToastUtil.makeShortText(MyCollectionActivity.this,"您没有收藏的艺人");
        }else{
            Intent intent = new Intent(MyCollectionActivity.this,EditMyCollectionActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void onSuccessHttp(String json, int requestId) {
        super.onSuccessHttp(json, requestId);
        switch (requestId) {
            case UrlConfig.HTTP_YRCOLLECTION:
                // Stops the refresh animation before parsing, so it ends even when the reply
                // yields no items.
                bgaRefreshLayout.endRefreshing();
                ActorBean actorBean = GsonUtil.GsonToBean(json, ActorBean.class);
                // If parsing gives null, nothing is refreshed. A null or empty yrlist still
                // triggers the notify, so the list is shown as empty.
                if(actorBean !=null){
                    List<ActorBean.YrlistBean> yrlist = actorBean.getYrlist();
                    if(yrlist !=null && yrlist.size()>0){
                        collectionList.addAll(yrlist);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        collectionList.clear();
        adapter.notifyDataSetChanged();
        yrCollectionList();
    }

    @Override
    public void onFailureHttp(String message) {
        super.onFailureHttp(message);
        bgaRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }
}
