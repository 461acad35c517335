/*
 * Hosts three tabs, for movie, broker and model contracts, in one container, together with a
 * search row and a title bar button. Each tab click calls setSelection. In one transaction it
 * hides every tab fragment already created, marks the clicked row selected with only its indicator
 * visible, and then shows the chosen fragment, or adds it under its tag the first time. The three
 * fragment fields are the shared state: null means the tab has not been added yet. init fills
 * these fields from the child manager by tag, so a restored fragment is shown again rather than
 * duplicated.
 */
package com.obbero.contractmanagement.contractmanagement.contract;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.customview.TitleBar;
import com.obbero.contractmanagement.main.BaseFragment;

/**
 * 合同模块Fragment
 */
public class ContractFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.rl_contract_movie)
    RelativeLayout rlMovie;
    @Bind(R.id.rl_contract_broker)
    RelativeLayout rlBroker;
    @Bind(R.id.rl_contract_model)
    RelativeLayout rlModel;

    @Bind(R.id.iv_movie)
    ImageView ivMovie;
    @Bind(R.id.iv_jingjiren)
    ImageView ivBroker;
    @Bind(R.id.iv_contract_model)
    ImageView ivModel;

    @Bind(R.id.title_contract)
    TitleBar titleBar;
    @Bind(R.id.rl_search)
    RelativeLayout rl_search;
    /**
     * Each field stays null until its tab is first chosen or restored by tag. hideFragment and
     * setSelection test for null to choose between adding a fragment and hiding or showing one.
     */
    private MovieFragment movieFragment;
    private BrokerFragment brokerFragment;
    private ContractModelFragment contractModelFragment;

    @Override
    public int getContentViewLayout() {
        return R.layout.fragment_contract;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * The listeners are set first, then the first tab (index 0) is shown by default. A recreated
     * fragment takes the tabs that its child manager restored instead of adding new ones.
     */
    private void init() {
        setListener();
        FragmentManager fragmentManager = getChildFragmentManager();
        movieFragment = (MovieFragment) fragmentManager.findFragmentByTag("movie");
        brokerFragment = (BrokerFragment) fragmentManager.findFragmentByTag("broker");
        contractModelFragment = (ContractModelFragment) fragmentManager.findFragmentByTag("model");
        setSelection(0);
    }

    private void setListener() {
        titleBar.setTopBarClickListener(this);
        rlMovie.setOnClickListener(this);
        rlBroker.setOnClickListener(this);
        rlModel.setOnClickListener(this);
        rl_search.setOnClickListener(this);
    }

    private void setSelected(View view) {
        // All three rows are cleared before the clicked one is selected, so only one row is ever
        // left selected. An id other than the three rows changes no indicator.
        rlMovie.setSelected(false);
        rlBroker.setSelected(false);
        rlModel.setSelected(false);

        view.setSelected(true);

        if (view.getId() == R.id.rl_contract_movie) {
            ivMovie.setVisibility(View.VISIBLE);
            ivBroker.setVisibility(View.INVISIBLE);
            ivModel.setVisibility(View.INVISIBLE);
        } else if (view.getId() == R.id.rl_contract_broker) {
            // Example: a broker click shows ivBroker and makes the other two INVISIBLE, which
            // keeps their layout space so the rows do not shift.
            ivMovie.setVisibility(View.INVISIBLE);
            ivBroker.setVisibility(View.VISIBLE);
            ivModel.setVisibility(View.INVISIBLE);
        } else if (view.getId() == R.id.rl_contract_model) {
            ivBroker.setVisibility(View.INVISIBLE);
            ivMovie.setVisibility(View.INVISIBLE);
            ivModel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Tab indices are 0 for movie, 1 for broker and 2 for model. The title bar's button does
        // not come here; it reaches rightClick. Ids not listed are ignored.
        switch (v.getId()) {
            case R.id.rl_search:
                Intent intent = new Intent(ctx, SearchResultActivity.class);
                // The type is 0 here. ChildrenContractClassifyActivity instead sends its fl_id as
                // the type.
                intent.putExtra("type",0);
                startActivity(intent);
                break;
            case R.id.rl_contract_movie:
                setSelection(0);
                break;
            case R.id.rl_contract_broker:
                setSelection(1);
                break;
            case R.id.rl_contract_model:
                setSelection(2);
                break;
        }
    }

    private void setSelection(int type) {
        // This fragment's child manager is used, so the tab fragments live, and are restored, with
        // the view that holds their container.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding first leaves only the chosen fragment visible once the commit runs. For a type
        // outside 0 to 2, the hides are queued but never committed, so nothing changes.
        hideFragment(fragmentTransaction);
        switch (type) {
            case 0:
                setSelected(rlMovie);
                if (movieFragment == null) {
                    movieFragment = new MovieFragment();
                    // The tag must match the string used with findFragmentByTag in init. Otherwise
                    // a restored fragment is not found and a second one is added into the same
                    // container.
                    fragmentTransaction.add(R.id.fl_contract_content, movieFragment, "movie");
                } else {
                    fragmentTransaction.show(movieFragment);
                }
                fragmentTransaction.commit();
                break;
            case 1:
                setSelected(rlBroker);
                if (brokerFragment == null) {
                    brokerFragment = new BrokerFragment();
                    fragmentTransaction.add(R.id.fl_contract_content, brokerFragment, "broker");
                } else {
                    fragmentTransaction.show(brokerFragment);
                }
                fragmentTransaction.commit();
                break;
            case 2:
                setSelected(rlModel);
                if (contractModelFragment == null) {
                    contractModelFragment = new ContractModelFragment();
                    fragmentTransaction.add(R.id.fl_contract_content, contractModelFragment, "model");
                } else {
                    fragmentTransaction.show(contractModelFragment);
                }
                // Unlike the commit calls above, commitAllowingStateLoss does not throw after the
                // state is saved, but this change may be lost if the activity is restored.
                fragmentTransaction.commitAllowingStateLoss();
                break;
        }
    }

    private void hideFragment(FragmentTransaction fragmentTransaction) {
        // Only fragments that already exist are hidden, and null fields are skipped.
        if (movieFragment != null) {
            fragmentTransaction.hide(movieFragment);
        }
        if (brokerFragment != null) {
            fragmentTransaction.hide(brokerFragment);
        }
        if (contractModelFragment != null) {
            fragmentTransaction.hide(contractModelFragment);
        }
    }

    @Override
    public void rightClick() {
        super.rightClick();
        // The title bar's right button opens the system message screen and passes no extras.
        Intent intent = new Intent(ctx, SystemMessageActivity.class);
        startActivity(intent);
    }
}
