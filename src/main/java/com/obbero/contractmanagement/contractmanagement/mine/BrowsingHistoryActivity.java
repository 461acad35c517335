/*
 * Shows the user's browsing history in two tabs, contracts and actors, inside one container.
 * Tapping a tab row calls setSelection, which hides any fragment that exists and then adds or
 * shows the chosen one, while setSelected moves the highlight and the marker image. The index
 * field records the current tab. The title bar's right action opens a confirmation dialog, and the
 * dialog's right choice asks the current tab's fragment to clear its history on the server.
 */
package com.obbero.contractmanagement.contractmanagement.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.MyDialog;
import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.main.BaseActivity;

public class BrowsingHistoryActivity extends BaseActivity implements View.OnClickListener, MyDialog.ItemClickListener {

    @Bind(R.id.title_browinghistory)
    TitleBar titleBar;
    @Bind(R.id.rl_browsinghistory_contract)
    RelativeLayout rl_contract;
    @Bind(R.id.rl_browsinghistory_actor)
    RelativeLayout rl_actor;
    @Bind(R.id.iv_browsing_history_contract)
    ImageView iv_contract;
    @Bind(R.id.iv_browsing_history_actor)
    ImageView iv_actor;
    private BrowsingHistoryContractFragment contractFragment;
    private BrowsingHistoryActorFragment actorFragment;
    private MyDialog myDialog;
    /**
     * 0 means the contract tab and 1 the actor tab. onCreate opens tab 0, and right() reads this
     * field to pick which fragment to clear.
     */
    private int index = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_browsinghistory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        initData();
        setListener();
        // Must run after initData, so that a fragment found by its tag is shown again rather than
        // added a second time.
        setSelection(index);
    }

    private void initData() {
        // A recreated screen takes the tabs its fragment manager restored instead of adding new ones.
        contractFragment = (BrowsingHistoryContractFragment) getSupportFragmentManager().findFragmentByTag("contract");
        actorFragment = (BrowsingHistoryActorFragment) getSupportFragmentManager().findFragmentByTag("actor");
    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);
        rl_actor.setOnClickListener(this);
        rl_contract.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_browsinghistory_contract:
                index = 0;
                setSelection(index);
                break;
            case R.id.rl_browsinghistory_actor:
                index = 1;
                setSelection(index);
                break;
        }
    }

    /**
     * Each tab switch goes into a single transaction: every existing fragment is hidden, then the
     * chosen one is added under its tag the first time or shown again later. For example, from the
     * contract tab, a first tap on the actor row hides the contract fragment and adds a new actor
     * fragment. A later tap on the contract row hides both and shows the kept contract fragment,
     * whose list is still loaded.
     */
    private void setSelection(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideFragment(fragmentTransaction);
        switch (position) {
            case 0:
                setSelected(rl_contract);
                if (contractFragment == null) {
                    contractFragment = new BrowsingHistoryContractFragment();
                    fragmentTransaction.add(R.id.fl_browsing_history, contractFragment, "contract");
                } else {
                    fragmentTransaction.show(contractFragment);
                }
                fragmentTransaction.commit();
                break;

            case 1:
                setSelected(rl_actor);
                if (actorFragment == null) {
                    actorFragment = new BrowsingHistoryActorFragment();
                    fragmentTransaction.add(R.id.fl_browsing_history, actorFragment, "actor");
                } else {
                    fragmentTransaction.show(actorFragment);
                }
                fragmentTransaction.commit();
                break;
        }
    }

    /**
     * A tab that has never been opened has no fragment yet, so each hide is guarded by a null
     * check.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (contractFragment != null)
            fragmentTransaction.hide(contractFragment);
        if (actorFragment != null)
            fragmentTransaction.hide(actorFragment);
    }

    /**
     * Only the passed row stays selected. INVISIBLE, rather than GONE, keeps the hidden marker's
     * space, so the rows do not shift when the tab changes.
     */
    private void setSelected(View view) {
        rl_contract.setSelected(false);
        rl_actor.setSelected(false);
        view.setSelected(true);
        if (view.getId() == R.id.rl_browsinghistory_contract) {
            iv_contract.setVisibility(View.VISIBLE);
            iv_actor.setVisibility(View.INVISIBLE);
        } else if (view.getId() == R.id.rl_browsinghistory_actor) {
            iv_contract.setVisibility(View.INVISIBLE);
            iv_actor.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void left() {

    }

    /**
     * The dialog is built on the first tap and kept in myDialog, so later taps show the same
     * instance again. This activity is set as its item listener.
     */
    @Override
    public void rightClick() {
        super.rightClick();
        if (myDialog == null) {
            myDialog = new MyDialog(this, "需要删除所有的浏览记录吗", R.style.MyDialogStyle1);
            myDialog.setLeftText("取消");
            myDialog.setRightText("删除");
            myDialog.setItemClickListener(this);
        }
        myDialog.show();
    }

    /**
     * Clears only the tab that is shown. Each time index is set, setSelection has already created
     * or found the matching fragment, starting with tab 0 in onCreate. cleanData only sends the
     * request; the rows disappear when the fragment receives the server's reply.
     */
    @Override
    public void right() {
        if (index == 0)
            contractFragment.cleanData();
        else if (index == 1)
            actorFragment.cleanData();
    }


}
