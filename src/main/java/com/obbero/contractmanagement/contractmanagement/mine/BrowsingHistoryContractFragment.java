/*
 * Lists the contracts the user recently viewed, and works the same way as the actor tab. After the
 * view is created, the refresh header is set, an empty contract list is attached to the adapter,
 * and one request fetches the history. Each successful HTTP_ZJ_HT reply appends to that list. A
 * pull-down empties the list and asks again, and cleanData sends a delete request whose reply
 * empties the list.
 */
package com.obbero.contractmanagement.contractmanagement.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.contractmanagement.adapter.BrowsingHistoryContractAdapter;
import com.obbero.contractmanagement.http.HttpMethod;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.BaseFragment;
import com.obbero.contractmanagement.main.MyApplication;
import com.obbero.contractmanagement.model.MovieContractBean;
import com.obbero.contractmanagement.model.UserInfoBean;
import com.obbero.contractmanagement.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 浏览历史详细合同
 */

public class BrowsingHistoryContractFragment extends BaseFragment implements AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {


    @Bind(R.id.lv_browsinghistory_contract)
    ListView lv_contract;
    @Bind(R.id.bga_refresh)
    BGARefreshLayout bgaRefreshLayout;
    /**
     * The adapter's data. Every change to it here is followed by notifyDataSetChanged.
     */
    private List<MovieContractBean.HtlistBean> contractList;
    private BrowsingHistoryContractAdapter adapter;
    /**
     * The user singleton whose id and token are sent with each request.
     */
    private UserInfoBean userInfoBean;

    @Override
    public int getContentViewLayout() {
        return R.layout.fragment_browsinghistory_contract;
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
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), false));
        userInfoBean = UserInfoBean.getInstance();
        contractList = new ArrayList<>();
        adapter = new BrowsingHistoryContractAdapter(ctx, contractList);
        lv_contract.setAdapter(adapter);
        // Sent last in initData, after the adapter is attached, so the reply finds both the list
        // and the adapter ready.
        requestBrowsingHistoryContract();
    }

    private void requestBrowsingHistoryContract() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userInfoBean.getId());
        map.put("token", userInfoBean.getToken());
        HttpMethod.zjht(this, ctx, map, UrlConfig.HTTP_ZJ_HT);
    }

    private void setListener() {

        lv_contract.setOnItemClickListener(this);
        bgaRefreshLayout.setDelegate(this);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void onSuccessHttp(String info, int what) {
        super.onSuccessHttp(info, what);
        switch (what) {
            case UrlConfig.HTTP_ZJ_HT:
                // The spinner is stopped for every reply of this kind, even when the list stays
                // empty.
                bgaRefreshLayout.endRefreshing();
                MovieContractBean movieContractBean = GsonUtil.GsonToBean(info, MovieContractBean.class);
                // A reply that does not parse, or whose htlist is null or empty, changes nothing
                // and skips the notify.
                if (movieContractBean != null) {
                    List<MovieContractBean.HtlistBean> addList = movieContractBean.getHtlist();
                    if (addList != null && addList.size() > 0) {
                        contractList.addAll(addList);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            // HTTP_DEL_HTZJ answers cleanData. The local rows are cleared only when that response arrives.
            case UrlConfig.HTTP_DEL_HTZJ:
                contractList.clear();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Called from the activity's right() when the contract tab is current.
     */
    public void cleanData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userInfoBean.getId());
        map.put("token", userInfoBean.getToken());
        HttpMethod.delHtzj(this, ctx, map, UrlConfig.HTTP_DEL_HTZJ);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Emptied first because replies are appended. Refreshing 5 contracts without this would
        // leave 10 rows.
        contractList.clear();
        adapter.notifyDataSetChanged();
        requestBrowsingHistoryContract();
    }

    @Override
    public void onFailureHttp(String message) {
        super.onFailureHttp(message);
        // On failure only the spinner stops; rows already loaded stay on screen.
        bgaRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false refuses load-more. The single request has no page field and returns the
        // whole history.
        return false;
    }
}
