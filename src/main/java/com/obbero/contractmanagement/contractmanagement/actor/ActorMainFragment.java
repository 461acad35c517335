/*
 * Shows a list in fragment_actormain backed by ActorMainAdapter. The data is built once, when the
 * view is created, and is not fetched from anywhere.
 */
package com.obbero.contractmanagement.contractmanagement.actor;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.contractmanagement.adapter.ActorMainAdapter;
import com.obbero.contractmanagement.main.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * /Act 详情合同列表的界面
 */
public class ActorMainFragment extends BaseFragment {
    @Bind(R.id.lv_actor_main)
    ListView lvActorMain;
    private List<String> actorList;
    private ActorMainAdapter adapter;

    @Override
    public int getContentViewLayout() {
        return R.layout.fragment_actormain;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        actorList = new ArrayList<>();
        // Ten empty strings give the adapter ten entries. The entries carry no text of their own,
        // so the count is all the list gets from this data.
        for (int i = 0; i < 10; i++) {
            actorList.add("");
        }
        adapter = new ActorMainAdapter(ctx, actorList);
        lvActorMain.setAdapter(adapter);

    }
}
