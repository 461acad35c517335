/*
 * Lists the contracts under one sub-category. The starting intent supplies fl_id and type, type
 * decides which of three requests is sent, and each reply with a non-empty htlist is appended to
 * contractLists, the list its adapter shows. Tapping an entry opens ContractListActivity for that
 * entry's ht_id. The title bar's right button opens SearchResultActivity with fl_id parsed as an
 * integer. init uses titleBar and lv_contractlist, so it runs after super.onCreate.
 */
package com.obbero.contractmanagement.contractmanagement.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.contractmanagement.adapter.ChildrenContractClassifyAdapter;
import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.http.HttpMethod;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.BaseActivity;
import com.obbero.contractmanagement.model.ContractListBean;
import com.obbero.contractmanagement.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 子分类合同列表
 */
public class ChildrenContractClassifyActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.title_contractlist)
    TitleBar titleBar;
    @Bind(R.id.lv_contractlist)
    ListView lv_contractlist;
    private ChildrenContractClassifyAdapter adapter;
    private List<ContractListBean.HtlistBean> contractLists;
    private String fl_id = "";
    /**
     * When no type extra is sent, type stays 0, which selects the movie request.
     */
    private int type;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contractlist;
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
        titleBar.setTitle_text("子分类列表");
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when no fl_id was put, and that null replaces the
            // field's initial value.
            fl_id = getIntent().getStringExtra("fl_id");
            // BrokerFragment sends 1 here. A missing extra gives 0.
            type = getIntent().getIntExtra("type", 0);
        }
        contractLists = new ArrayList<>();
        adapter = new ChildrenContractClassifyAdapter(this, contractLists);
        lv_contractlist.setAdapter(adapter);
        requestChildrenContracts();
    }

    /**
     * The type picks both the request and its tag: 0 gives HTTP_YS_LIST1, 1 gives HTTP_JJ_LIST1,
     * 2 gives HTTP_MB_LIST1. Any other value sends nothing.
     */
    private void requestChildrenContracts() {
        HashMap<String, String> map = new HashMap<>();
        map.put("fl_id", fl_id);
        if (type == 0) {
            HttpMethod.getChildrenMovieContract(this, this, map, UrlConfig.HTTP_YS_LIST1);
        } else if (type == 1) {
            HttpMethod.getChildrenBrokerContract(this, this, map, UrlConfig.HTTP_JJ_LIST1);
        } else if (type == 2) {
            HttpMethod.getChildrenModelContract(this, this, map, UrlConfig.HTTP_MB_LIST1);
        }

    }

    private void setListener() {
        // The activity is the title bar's listener, so the right button reaches rightClick below.
        titleBar.setTopBarClickListener(this);
        lv_contractlist.setOnItemClickListener(this);
    }

    @Override
    public void rightClick() {
        super.rightClick();
        Intent intent = new Intent(this, SearchResultActivity.class);
        // Integer.valueOf requires fl_id to be decimal integer text. A null or non-numeric fl_id
        // throws NumberFormatException. The number goes under the key "type", the key that
        // ContractFragment fills with 0.
        intent.putExtra("type", Integer.valueOf(fl_id));
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ContractListActivity.class);
        // position indexes contractLists directly, since the adapter shows that same list.
        intent.putExtra("fl_id", contractLists.get(position).getHt_id());
        startActivity(intent);
    }

    @Override
    public void onSuccessHttp(String info, int tag) {
        super.onSuccessHttp(info, tag);
        // All three tags parse the reply the same way and append to the list. Nothing is cleared
        // first, so a second reply adds to the first. A null bean or an empty htlist changes
        // nothing, and any other tag is ignored.
        switch (tag) {
            case UrlConfig.HTTP_YS_LIST1:
                ContractListBean movieContractListBean = GsonUtil.GsonToBean(info, ContractListBean.class);
                if (movieContractListBean != null) {
                    List<ContractListBean.HtlistBean> addList = movieContractListBean.getHtlist();
                    if (addList != null && addList.size() > 0) {
                        contractLists.addAll(addList);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case UrlConfig.HTTP_JJ_LIST1:
                ContractListBean brokerContractListBean = GsonUtil.GsonToBean(info, ContractListBean.class);
                if (brokerContractListBean != null) {
                    List<ContractListBean.HtlistBean> addList = brokerContractListBean.getHtlist();
                    if (addList != null && addList.size() > 0) {
                        contractLists.addAll(addList);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case UrlConfig.HTTP_MB_LIST1:
                ContractListBean modelContractListBean = GsonUtil.GsonToBean(info, ContractListBean.class);
                if (modelContractListBean != null) {
                    List<ContractListBean.HtlistBean> addList = modelContractListBean.getHtlist();
                    if (addList != null && addList.size() > 0) {
                        contractLists.addAll(addList);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }
}
