/*
 * Shows one system message in a list view. The message object arrives serialized in the launching
 * intent, is wrapped in a one-item list and handed to SystemMessageDetailsAdapter. onCreate runs
 * initData then setListener, both after super.onCreate because they use the bound title bar and
 * list view.
 */
package com.obbero.contractmanagement.contractmanagement.contract;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.contractmanagement.adapter.SystemMessageDetailsAdapter;
import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.main.BaseActivity;
import com.obbero.contractmanagement.model.SystemMessageBean;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageDetailsActivity extends BaseActivity {

    @Bind(R.id.title_system_message_details)
    TitleBar titleBar;
    @Bind(R.id.lv_system_message_details)
    ListView lv_details;
    private SystemMessageBean.XxlistBean xxlistBean;
    private List<SystemMessageBean.XxlistBean> detailsList;
    private SystemMessageDetailsAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_message_details;
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        init();
    }
    private void init() {
        initData();
        setListener();
    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);
    }

    private void initData() {
        Intent intent=getIntent();
        if (intent!=null){
            // The extra stored under "messageList" is cast to a single XxlistBean, not to a list;
            // any other stored type throws ClassCastException here.
            xxlistBean= (SystemMessageBean.XxlistBean) getIntent().getSerializableExtra("messageList");
        }
        detailsList=new ArrayList<>();
        // The list always gets exactly one element; when the intent carried no such extra, that
        // element is null.
        detailsList.add(xxlistBean);
        adapter=new SystemMessageDetailsAdapter(this,detailsList);
        lv_details.setAdapter(adapter);
    }

}
