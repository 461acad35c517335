/*
 * Shares a webpage link to WeChat or QQ through ShareSDK, sending a title, text, link and image.
 * The result comes back through MyPlatformActionListener, which shows a short toast for success,
 * failure or cancel. initImagePath should run first: on a background thread it saves the launcher
 * icon as a JPEG and stores the file's path in TEST_IMAGE. The share methods use that file when no
 * image URL is given. Until that thread finishes, or if it fails, TEST_IMAGE is null.
 */
package com.obbero.contractmanagement.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.obbero.contractmanagement.R;
import com.obbero.contractmanagement.main.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * 分享模块
 */
public class ShareUtil {
    /**
     * Each callback posts its toast through MyApplication.handler rather than showing it directly,
     * so the toast appears on that handler's thread no matter which thread ShareSDK calls back on.
     */
    static class MyPlatformActionListener implements PlatformActionListener {

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // i is the platform action code and is logged with the throwable for diagnosis.
            LogUtil.e("分享错误" + i + "===" + throwable.toString());
            MyApplication.handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.makeShortText(MyApplication.getInstance(), "分享失败");
                }
            });

        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
            MyApplication.handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.makeShortText(MyApplication.getInstance(), "分享成功");
                }
            });
        }

        @Override
        public void onCancel(Platform platform, int i) {
            MyApplication.handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.makeShortText(MyApplication.getInstance(), "取消分享");
                }
            });

        }
    }

    public static void shareWeiXin(String title, String content, String url, String imageUrl) {
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(content);
        // The link is set as both the title URL and the URL, so whichever field the platform reads
        // opens the same page.
        sp.setTitleUrl(url);
        sp.setUrl(url);
        // A null or empty imageUrl falls back to the local icon file. If initImagePath has not
        // finished, that path is still null.
        if (TextUtils.isEmpty(imageUrl))
            sp.setImagePath(TEST_IMAGE);
        else sp.setImageUrl(imageUrl);
        // 执行图文分享
        plat.setPlatformActionListener(new MyPlatformActionListener()); // 设置分享事件回调
        // Sharing is asynchronous: this returns at once, and the outcome arrives only through the
        // listener set on the line above.
        plat.share(sp);
    }

    /**
     * Same parameter setup as shareWeiXin, but sent to the QQ platform.
     */
    public static void shareQQ(String title, String content, String url,String imageUrl) {
        Platform plat = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(content);
        sp.setTitleUrl(url);
        sp.setUrl(url);
        if (TextUtils.isEmpty(imageUrl))
            sp.setImagePath(TEST_IMAGE);
        else sp.setImageUrl(imageUrl);
        // 执行图文分享
        plat.setPlatformActionListener(new MyPlatformActionListener()); // 设置分享事件回调
        plat.share(sp);
    }

    /**
     * Written by the initImagePath thread and read by the share methods. It is null before that
     * thread sets it and after it fails.
     */
    public static String TEST_IMAGE;
    private static final String FILE_NAME = "/share_hrcm_pic.jpg";

    /**
     * Uses the external storage root when storage is mounted and the directory exists, otherwise
     * the app's private files directory. For example, "/storage/emulated/0" + FILE_NAME gives
     * "/storage/emulated/0/share_hrcm_pic.jpg".
     */
    public static void initImagePath(final Context context) {
        new Thread() {
            @Override
            public void run() {
                try {
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                            && Environment.getExternalStorageDirectory().exists()) {
                        TEST_IMAGE = Environment.getExternalStorageDirectory().getAbsolutePath()
                                + FILE_NAME;
                    } else {
                        TEST_IMAGE = context.getFilesDir().getAbsolutePath() + FILE_NAME;
                    }
                    File file = new File(TEST_IMAGE);
                    // An existing file is reused, so the icon is decoded and written only on the
                    // first run. JPEG quality 100 is the highest setting.
                    if (!file.exists()) {
                        file.createNewFile();
                        Bitmap pic = BitmapFactory.decodeResource(
                                context.getResources(), R.mipmap.ic_launcher);
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    // Any failure clears the path, so the share methods pass no local image.
                    TEST_IMAGE = null;
                }
            }
        }.start();
    }

}
