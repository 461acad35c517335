/*
 * Shows a themed dialog with a message and two buttons from dialog_my. A click on either button
 * dismisses the dialog and then calls left() or right() on the listener, if one is set. The button
 * labels stay as the layout defines them until setLeftText or setRightText replaces them.
 */
package com.obbero.contractmanagement.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obbero.contractmanagement.R;

/**
 * 提示对话框：一段文字，左右两个按钮，点击后关闭并回调
 */
public class MyDialog extends Dialog implements View.OnClickListener {
    private final Button btnLeft;
    private final Button btnRight;
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void left();

        void right();
    }

    public MyDialog(Context context, String message, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_my);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        btnLeft = (Button) findViewById(R.id.btn_dialog_left);
        btnRight = (Button) findViewById(R.id.btn_dialog_right);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLeftText(String text) {
        btnLeft.setText(text);
    }

    public void setRightText(String text) {
        btnRight.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the null check closes the dialog even when no listener is set.
        dismiss();
        if (itemClickListener == null) {
            return;
        }
        if (v == btnLeft) {
            itemClickListener.left();
        } else {
            itemClickListener.right();
        }
    }
}
