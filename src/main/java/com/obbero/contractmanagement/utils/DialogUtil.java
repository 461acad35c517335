/*
 * Builds a dialog around the given view using the ActionSheetDialogStyle theme. It pins the window
 * to the bottom edge at full width and content height, then shows the dialog and returns it so the
 * caller can dismiss it later.
 */
package com.obbero.contractmanagement.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obbero.contractmanagement.R;

public class DialogUtil {

    /**
     * 底部弹出、全宽的对话框
     */
    public static Dialog showDialogBottom(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }
}
