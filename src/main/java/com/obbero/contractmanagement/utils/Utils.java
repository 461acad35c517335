/*
 * Static helpers for the app's storage directory, its version name, the current network state and
 * a square image crop started for a result.
 */
package com.obbero.contractmanagement.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.obbero.contractmanagement.http.Constant;

public class Utils {

    /**
     * 应用在存储卡上的目录
     */
    public static String getAppDir(Context context) {
        return Constant.SDCARD_PATH;
    }

    public static String getVersionName(Context context) {
        try {
            // Reads versionName for this app's own package; a failed lookup yields an empty string
            // instead of an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network getActiveNetworkInfo gives null, which the check below turns into
        // false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 裁剪图片，结果以 Constant.PHOTORESULT 返回，图片在 data 的 "data" 中
     */
    public static void startPhotoZoom(Activity activity, Uri uri) {
        // Asks a crop activity for a 1:1 region scaled to 200 by 200 pixels and, through
        // return-data, for the bitmap itself in the result Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, Constant.PHOTORESULT);
    }
}
