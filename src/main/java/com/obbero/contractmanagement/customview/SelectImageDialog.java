/*
 * Shows a full-width dialog at the bottom of the window offering album, camera and cancel. Each
 * button dismisses the dialog, and album and camera then call the matching listener method.
 */
package com.obbero.contractmanagement.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.obbero.contractmanagement.R;

/**
 * 选择头像来源：相册或拍照
 */
public class SelectImageDialog extends Dialog implements View.OnClickListener {
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void album();

        void takePhoto();
    }

    public SelectImageDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_select_image);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.btn_album).setOnClickListener(this);
        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.btn_select_cancel).setOnClickListener(this);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // The listener is called without a null check, so it must be set before album or camera is
        // tapped. Cancel needs no listener, because it only dismisses.
        if (v.getId() == R.id.btn_album) {
            itemClickListener.album();
        } else if (v.getId() == R.id.btn_camera) {
            itemClickListener.takePhoto();
        }
    }
}
