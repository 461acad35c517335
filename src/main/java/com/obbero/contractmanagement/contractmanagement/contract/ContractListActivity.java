/*
 * Shows the contracts of one category in a list and opens a contract's file details when the user
 * has permission. The category id arrives as the intent extra fl_id. initData binds an empty list
 * to the adapter and sends one list request, and onSuccessHttp later appends the parsed contracts
 * and notifies the adapter, so list and adapter share one List instance. The title bar's right
 * button opens a search screen for the same category.
 */
package com.obbero.contractmanagement.contractmanagement.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.contractmanagement.adapter.ContractListAdapter;
import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.http.HttpMethod;
import com.obbero.contractmanagement.http.UrlConfig;
import com.obbero.contractmanagement.main.BaseActivity;
import com.obbero.contractmanagement.model.ContractListBean;
import com.obbero.contractmanagement.model.UserInfoBean;
import com.obbero.contractmanagement.utils.GsonUtil;
import com.obbero.contractmanagement.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 合同列表
 */

public class ContractListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.title_contractlist)
    TitleBar titleBar;
    @Bind(R.id.lv_contractlist)
    ListView lv_contractlist;

    /**
     * Category id sent as fl_id in the list request and passed on to the search screen. initData
     * replaces it with the intent extra, which is null if the extra is absent.
     */
    private String fl_id = "";
    private ContractListAdapter adapter;
    /**
     * Backing list handed to the adapter. It must stay the same instance, because results are
     * appended to it and the adapter is only notified, never replaced.
     */
    private List<ContractListBean.HtlistBean> contractLists;
    private UserInfoBean userInfoBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contractlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        initData();
        setListener();
    }

    private void initData() {
        userInfoBean = UserInfoBean.getInstance();
        Intent intent = getIntent();
        if (intent != null) {
            fl_id = getIntent().getStringExtra("fl_id");
        }
        contractLists = new ArrayList<ContractListBean.HtlistBean>();
        adapter = new ContractListAdapter(this, contractLists);
        // The adapter is attached while the list is still empty, and the request sent next fills
        // it later through onSuccessHttp.
        lv_contractlist.setAdapter(adapter);
        requestXqList();
    }

    private void requestXqList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("fl_id", fl_id);
        map.put("user_id", userInfoBean.getId());
        map.put("token", userInfoBean.getToken());
        // The request id HTTP_XQ_LIST is the value onSuccessHttp switches on to recognise this
        // reply.
        HttpMethod.xqList(this, this, map, UrlConfig.HTTP_XQ_LIST);
    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);
        lv_contractlist.setOnItemClickListener(this);
    }

    @Override
    public void rightClick() {
        super.rightClick();
        Intent intent = new Intent(this, SearchResultActivity.class);
        // fl_id is turned into an Integer for the search screen's type extra, e.g. "7" becomes 7.
        intent.putExtra("type", Integer.valueOf(fl_id));
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Details open only when both power flags equal 1, and any other combination shows a
        // toast. The tapped row's contract goes out as the Serializable extra contractDetails,
        // which FileDetailsActivity reads back.
        if (userInfoBean.getPower1() == 1 && userInfoBean.getPower2() == 1) {
            Intent intent = new Intent(ContractListActivity.this, FileDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("contractDetails", contractLists.get(position));
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ToastUtil.makeShortText(ContractListActivity.this, "您没有相关权限，请联系管理员");
        }
    }

    @Override
    public void onSuccessHttp(String responseInfo, int what) {
        super.onSuccessHttp(responseInfo, what);
        switch (what) {
            case UrlConfig.HTTP_XQ_LIST:
                ContractListBean contractListBean = GsonUtil.GsonToBean(responseInfo, ContractListBean.class);
                if (contractListBean != null) {
                    List<ContractListBean.HtlistBean> addList = contractListBean.getHtlist();
                    // A missing or empty contract list leaves the current rows unchanged. New
                    // results are appended and never replace earlier rows.
                    if (addList != null && addList.size() > 0) {
                        contractLists.addAll(addList);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }
}
