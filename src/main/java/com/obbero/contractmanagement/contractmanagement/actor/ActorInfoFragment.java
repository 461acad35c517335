/*
 * Shows a fixed actor profile in the one text view of fragment_actorinfo. Nothing is fetched or
 * passed in, so every instance shows the same text, set once when the view is created.
 */
package com.obbero.contractmanagement.contractmanagement.actor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.main.BaseFragment;

/**
 * /Act 详情介绍界面
 */
public class ActorInfoFragment extends BaseFragment {
    @Bind(R.id.tv_info_details)
    TextView tvInfoDetails;

    @Override
    public int getContentViewLayout() {
        return R.layout.fragment_actorinfo;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // The \n breaks put each field, or each pair of fields, on its own line.
        tvInfoDetails.setText("中文名：范冰冰 \n国籍：中国     民族：汉族 \n星座：天蝎座   血型：AB型\n身高：168cm   体重：52kg\n出生地：中国山东青岛\n出生日期： 1981年9月16日");

    }
}
