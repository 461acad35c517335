/*
 * Shows a layout holding two images and routes clicks on both to a single onClick, which tells
 * them apart by view id. onCreate runs the base class first, then init calls initData and
 * setListener in that order.
 */
package com.obbero.contractmanagement.contractmanagement.actor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.main.BaseActivity;

/**
 * 演职人员照片
 */
public class LookActorPictureActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_left_add)
    ImageView ivLeftAdd;
    @Bind(R.id.iv_right_add)
    ImageView ivRightAdd;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_look_actor_picture;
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

    private void setListener() {
        // Both images share this activity as their click listener.
        ivLeftAdd.setOnClickListener(this);
        ivRightAdd.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left_add:
                break;
        }
    }
}
