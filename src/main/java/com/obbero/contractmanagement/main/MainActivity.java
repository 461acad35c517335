/*
 * Redirects to the login screen and closes itself when UserInfoBean reports no login; otherwise it
 * wires three tab views to three fragments. Each tab index i maps to tabIds[i], fragments[i] and
 * the tag "tab" + i. setSelection marks the chosen tab, hides every existing fragment, then adds
 * or shows the chosen one in a single transaction, starting at tab 0.
 */
package com.obbero.contractmanagement.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.contractmanagement.actor.ActorFragment;
import com.obbero.contractmanagement.contractmanagement.contract.ContractFragment;
import com.obbero.contractmanagement.contractmanagement.login.LoginActivity;
import com.obbero.contractmanagement.contractmanagement.mine.MineFragment;
import com.obbero.contractmanagement.model.UserInfoBean;

/**
 * 主界面：合同、艺人、我的三个标签；未登录时转到登录页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private final int[] tabIds = {R.id.tv_tab_contract, R.id.tv_tab_actor, R.id.tv_tab_mine};
    private final Fragment[] fragments = new Fragment[3];

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already set the layout and bound views, so the redirect happens after
        // inflation.
        if (!UserInfoBean.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            // The return skips tab setup, so no fragment transaction runs on a finishing activity.
            return;
        }
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setOnClickListener(this);
            // 重建时沿用已恢复的标签页，不再另加
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        setSelection(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabIds.length; i++) {
            if (v.getId() == tabIds[i]) {
                setSelection(i);
            }
        }
    }

    /**
     * 第一次选中时创建并添加，之后只显示和隐藏
     */
    private void setSelection(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
            if (fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        // The index picks the type: 0 is contract, 1 is actor and anything else is mine. For
        // example, the first tap on the third tab creates MineFragment with tag "tab2"; later taps
        // only show it.
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new ContractFragment() : index == 1 ? new ActorFragment() : new MineFragment();
            // The tag must match the "tab" + i lookup in onCreate, or a recreated activity would
            // add a second copy.
            transaction.add(R.id.fl_main_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
    }
}
