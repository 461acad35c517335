/*
 * Lists system messages and opens one in a detail screen when it is tapped. initData sends the
 * message request at once with null parameters. Each reply under HTTP_MESSAGE stops the refresh
 * view and appends the received items to messageList. Pulling down clears the list and asks again,
 * and the load-more callback always returns false.
 */
package com.obbero.contractmanagement.contractmanagement.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.contractmanagement.adapter.SystemMessageAdapter;
import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.http.HttpMethod;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.BaseActivity;
import com.obbero.contractmanagement.main.MyApplication;
import com.obbero.contractmanagement.model.SystemMessageBean;
import com.obbero.contractmanagement.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表
 */
public class SystemMessageActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {


    @Bind(R.id.title_system_message)
    TitleBar titleBar;
    @Bind(R.id.bga_refresh)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.lv_system_message)
    ListView lv_system_message;
    private SystemMessageAdapter adapter;
    /**
     * This is the list given to the adapter. onItemClick indexes it by position, and only a
     * pull-down refresh empties it.
     */
    private List<SystemMessageBean.XxlistBean> messageList;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_message;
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

    private void initData() {
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), true));
        messageList = new ArrayList<>();
        adapter = new SystemMessageAdapter(this, messageList);
        lv_system_message.setAdapter(adapter);
        // Parameters are null here and in the refresh call, so this screen adds no fields to the
        // request.
        HttpMethod.message(this, this, null, UrlConfig.HTTP_MESSAGE);
    }

    private void setListener() {
        mRefreshLayout.setDelegate(this);
        titleBar.setTopBarClickListener(this);
        lv_system_message.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, SystemMessageDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The message goes under the key "messageList" with putSerializable, so XxlistBean must
        // stay Serializable.
        bundle.putSerializable("messageList", messageList.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void onSuccessHttp(String responseInfo, int what) {
        super.onSuccessHttp(responseInfo, what);
        switch (what) {
            case UrlConfig.HTTP_MESSAGE:
                // Refreshing stops before parsing, so the refresh view also ends for a reply that
                // cannot be parsed or is empty.
                mRefreshLayout.endRefreshing();
                SystemMessageBean systemMessageBean = GsonUtil.GsonToBean(responseInfo, SystemMessageBean.class);
                if (systemMessageBean != null) {
                    List<SystemMessageBean.XxlistBean> addlist = systemMessageBean.getXxlist();
                    // A missing or empty list leaves the shown messages unchanged.
                    if (addlist != null && addlist.size() > 0) {
                        messageList.addAll(addlist);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The list is cleared before the new request so that the appended reply replaces the
        // entries rather than doubling them.
        messageList.clear();
        adapter.notifyDataSetChanged();
        HttpMethod.message(this, this, null, UrlConfig.HTTP_MESSAGE);
    }

    @Override
    public void onFailureHttp(String message) {
        super.onFailureHttp(message);
        // After a failed refresh the list stays empty, because it was cleared when the refresh
        // began.
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false means this list has no further pages to load.
        return false;
    }
}
