/*
 * Lists the actors the user recently viewed. Once the view exists, an empty list is attached to
 * the adapter and a request for the history is sent; each successful reply is appended and the
 * adapter is notified. Pulling down empties the list and requests it again. cleanData asks the
 * server to delete the history, and the list is emptied when that reply arrives. Tapping a row
 * opens that actor's details.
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
import com.obbero.contractmanagement.contractmanagement.adapter.BrowsingHistoryActorAdapter;
import com.obbero.contractmanagement.http.HttpMethod;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.BaseFragment;
import com.obbero.contractmanagement.main.MyApplication;
import com.obbero.contractmanagement.model.ActorBean;
import com.obbero.contractmanagement.model.UserInfoBean;
import com.obbero.contractmanagement.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 浏览历史艺人
 */

public class BrowsingHistoryActorFragment extends BaseFragment implements AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.lv_browsinghistory_actor)
    ListView lv_actor;
    @Bind(R.id.bga_refresh)
    BGARefreshLayout mRefreshLayout;
    /**
     * The list given to the adapter. Each change to it here is followed by notifyDataSetChanged so
     * that the rows match.
     */
    private List<ActorBean.YrlistBean> actorList;
    private BrowsingHistoryActorAdapter adapter;
    /**
     * The user singleton whose id and token are sent with every request from this fragment.
     */
    private UserInfoBean userInfoBean;

    @Override
    public int getContentViewLayout() {
        return R.layout.fragment_browsinghistory_actor;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        initData();
        setListener();
    }

    private void initData() {
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), true));
        userInfoBean = UserInfoBean.getInstance();
        actorList = new ArrayList<>();
        adapter = new BrowsingHistoryActorAdapter(ctx, actorList);
        lv_actor.setAdapter(adapter);
        // The request is sent only after the adapter is attached, so the reply has both a list and
        // an adapter to fill.
        requestBrowsingHistoryActor();
    }

    private void requestBrowsingHistoryActor() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userInfoBean.getId());
        map.put("token", userInfoBean.getToken());
        HttpMethod.zjyr(this, ctx, map, UrlConfig.HTTP_ZJ_YR);
    }

    private void setListener() {
        lv_actor.setOnItemClickListener(this);
        mRefreshLayout.setDelegate(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(ctx, ActorDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The position indexes actorList directly, so the list and the adapter rows must stay in the
        // same order.
        bundle.putSerializable("YrList", actorList.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onSuccessHttp(String info, int what) {
        super.onSuccessHttp(info, what);
        switch (what) {
            case UrlConfig.HTTP_ZJ_YR:
                // Ends the refresh spinner on every reply of this kind, including a reply that
                // adds nothing.
                mRefreshLayout.endRefreshing();
                ActorBean actorBean = GsonUtil.GsonToBean(info, ActorBean.class);
                // A reply that does not parse, or whose yrlist is null or empty, leaves the list
                // and the adapter as they were.
                if (actorBean != null) {
                    List<ActorBean.YrlistBean> addList = actorBean.getYrlist();
                    if (addList != null && addList.size() > 0) {
                        actorList.addAll(addList);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            // HTTP_DEL_YRZJ answers cleanData. The local list is emptied only when that response arrives.
            case UrlConfig.HTTP_DEL_YRZJ:
                actorList.clear();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Called from the activity's right() when the actor tab is current. It sends the same user id
     * and token as the list request.
     */
    public void cleanData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userInfoBean.getId());
        map.put("token", userInfoBean.getToken());
        HttpMethod.delYrzj(this, ctx, map, UrlConfig.HTTP_DEL_YRZJ);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clearing first matters because replies are appended. Without it, refreshing a history of
        // 3 actors would show 6 rows.
        actorList.clear();
        adapter.notifyDataSetChanged();
        requestBrowsingHistoryActor();
    }

    @Override
    public void onFailureHttp(String message) {
        super.onFailureHttp(message);
        // A failed request stops the spinner and keeps the rows already shown.
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false turns down load-more, so there is no paging: the request carries no page
        // number, and one reply holds the whole list.
        return false;
    }
}
