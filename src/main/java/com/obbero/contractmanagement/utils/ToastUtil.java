/*
 * Reuses one static Toast, built once on the application context, so each new message replaces the
 * shown text rather than queueing behind it.
 */
package com.obbero.contractmanagement.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Toast toast;

    /**
     * 同一个 Toast 只换文字，连续提示不会排队
     */
    public static void makeShortText(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
