/*
 * Personal-centre tab: six rows open other screens, and a header shows the current user's avatar
 * and name. onViewCreated attaches the click listener to the rows. onResume reloads the header
 * from the UserInfoBean singleton each time the fragment resumes, so the header shows whatever the
 * singleton holds at that moment, including after returning from an opened screen. onClick maps
 * each row id to the activity it starts.
 */
package com.obbero.contractmanagement.contractmanagement.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.contractmanagement.contract.FileListActivity;
import com.obbero.contractmanagement.contractmanagement.contract.SystemMessageActivity;
import com.obbero.contractmanagement.customview.RoundImageView;
import com.obbero.contractmanagement.main.BaseFragment;
import com.obbero.contractmanagement.model.UserInfoBean;
import com.obbero.contractmanagement.utils.ImageLoaderUtil;

/**
 * 个人中心
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.rl_head)
    RelativeLayout rl_head;
    @Bind(R.id.rl_message)
    RelativeLayout rl_message;
    @Bind(R.id.rl_browsinghistory)
    RelativeLayout rl_browsinghistory;
    @Bind(R.id.rl_collection)
    RelativeLayout rl_collection;
    @Bind(R.id.rl_setting)
    RelativeLayout rl_setting;
    @Bind(R.id.rl_my_down)
    RelativeLayout rlMyDown;
    @Bind(R.id.riv_head)
    RoundImageView riv_head;
    @Bind(R.id.tv_mine_name)
    TextView tv_username;

    private UserInfoBean userInfoBean;

    @Override
    public int getContentViewLayout() {
        return R.layout.fragment_mine;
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

    /**
     * riv_head and tv_username get no listener; only these six rows react to taps.
     */
    private void setListener() {
        rl_head.setOnClickListener(this);
        rl_message.setOnClickListener(this);
        rl_browsinghistory.setOnClickListener(this);
        rl_collection.setOnClickListener(this);
        rl_setting.setOnClickListener(this);
        rlMyDown.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The singleton is fetched again on each resume rather than once at creation, so the
        // current logo and name are displayed.
        userInfoBean = UserInfoBean.getInstance();
        ImageLoaderUtil.displayHeaderImage(userInfoBean.getLogo(),riv_head);
        tv_username.setText(userInfoBean.getName());
    }

    @Override
    public void onClick(View v) {
        // Each case starts its screen with an intent that carries no extras.
        switch (v.getId()) {
            case R.id.rl_head:
                Intent headIntent = new Intent(ctx, UserInfoActivity.class);
                startActivity(headIntent);
                break;
            case R.id.rl_message:
                Intent messageIntent = new Intent(ctx, SystemMessageActivity.class);
                startActivity(messageIntent);
                break;
            case R.id.rl_browsinghistory:
                Intent browsingHistoryIntent = new Intent(ctx, BrowsingHistoryActivity.class);
                startActivity(browsingHistoryIntent);
                break;
            case R.id.rl_collection:
                Intent collectionIntent = new Intent(ctx, MyCollectionActivity.class);
                startActivity(collectionIntent);
                break;
            // The download row opens FileListActivity from the contract package.
            case R.id.rl_my_down:
                Intent download = new Intent(ctx, FileListActivity.class);
                startActivity(download);
                break;
            case R.id.rl_setting:
                Intent settingIntent = new Intent(ctx, SettingActivity.class);
                startActivity(settingIntent);
                break;
        }
    }
}
