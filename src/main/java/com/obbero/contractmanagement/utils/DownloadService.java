/*
 * Started service that downloads an APK named by the "url" extra and hands it to the system
 * installer. onStartCommand checks the URL, calls createNotification and then starts
 * DownloadThread; that order matters because the handler's progress case uses builder and
 * notificationManager. The thread writes the file under DOWNLOAD_PATH and updates the shared
 * progress field. It reports each event as a message code to mHandler, which runs on the main
 * thread and updates notification 100, shows toasts, starts the install and stops the service.
 */
package com.obbero.contractmanagement.utils;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.obbero.contractmanagement.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {

    /**
     * Static, so it is computed once when the class loads; the thread writes and installApk reads
     * the same directory plus fileName.
     */
    public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory() + "/downloads/";
    /**
     * Message codes the download thread sends to mHandler's switch.
     */
    private static final int DOWN = 0;
    private static final int URL_ERROR = 1;
    private static final int NET_ERROR = 2;
    private static final int DOWNLOAD_SUCCESS = 3;
    // 文件名称
    private String fileName = "htgl.apk";
    // 下载进度
    private int progress;
    // 通知栏管理对象
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private String path;

    /**
     * Created without a Looper argument, so it binds to the thread that builds the service,
     * normally the main thread, where the toasts and notification updates run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // progress is written by the download thread; the bar's maximum of 100 matches its
                // percent scale.
                case DOWN:
                    /**下载时更新通知进度条*/
                    builder.setProgress(100, progress, false).setContentText(progress + "%");
                    notificationManager.notify(100, builder.build());
                    break;
                // Shows a toast only; unlike NET_ERROR it neither cancels a notification nor calls
                // stopSelf.
                case URL_ERROR:
                    ToastUtil.makeShortText(DownloadService.this, "下载地址错误");
                    break;
                case NET_ERROR:
                    ToastUtil.makeShortText(DownloadService.this, "请检查网络!");
                    //取消通知并销毁服务
                    notificationManager.cancel(100);
                    stopSelf();
                    break;
                // Reached once the read loop ends: removes the ongoing notification, opens the
                // installer on the saved file, then stops the service.
                case DOWNLOAD_SUCCESS:
                    //取消通知
                    notificationManager.cancel(100);
                    //安装APK
                    installApk(DownloadService.this, new File(DOWNLOAD_PATH, fileName));
                    //销毁服务
                    stopSelf();
                    break;
            }
        }
    };

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent does nothing and falls through to the return.
        if (intent != null) {
            path = intent.getStringExtra("url");
            if (!StringUtil.isEmpty(path)) {
                //判断URL是否为APK链接
                if (path.endsWith(".apk")) {
                    //创建通知
                    createNotification();
                    //开启下载子线程
                    new DownloadThread().start();
                } else {
                    // 如果URL为空或者非APK则发送URL错误提示
                    mHandler.sendEmptyMessage(URL_ERROR);
                }
            } else {
                // 如果URL为空或者非APK则发送URL错误提示
                mHandler.sendEmptyMessage(URL_ERROR);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 创建通知
     */
    public void createNotification() {
        //  使用NotificationCompat.Builder构造参数
        builder = new NotificationCompat.Builder(DownloadService.this);
        builder.setContentTitle("正在下载：HRCM");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setOngoing(true);
        // On first start progress is 0, so the bar is empty and the text reads "0%".
        builder.setProgress(100, progress, false).setContentText(progress + "%");
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 100 is shared with the handler's notify and cancel calls, so they update or remove
        // this same notification.
        notificationManager.notify(100, builder.build());
    }


    class DownloadThread extends Thread {
        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream input = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(path);
                conn = (HttpURLConnection) url.openConnection();
                // Only a 3-second connect timeout is set; reads have no timeout here.
                conn.setConnectTimeout(3 * 1000);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Charser", "GBK,utf-8;q=0.7,*;q=0.3");
                /**创建文件存放地址*/
                File reg = new File(DOWNLOAD_PATH);
                if (!reg.exists()) {
                    reg.mkdirs();
                }
                File file = new File(reg.getAbsolutePath(), fileName);
                long finished = 0;
                int responseCode = conn.getResponseCode();
                // Only HTTP 200 proceeds to write the file; any other code, such as 404, sends
                // NET_ERROR and logs the code.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    fos = new FileOutputStream(file);
                    // getContentLength returns -1 when the server sends no length; the check below
                    // then skips every progress update.
                    int length = conn.getContentLength();
                    input = conn.getInputStream();
                    byte[] buffer = new byte[1024];
                    int len;
                    long time = System.currentTimeMillis();
                    while ((len = input.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        finished += len;
                        // 没有长度时不算进度
                        if (length > 0 && System.currentTimeMillis() - time > 1000) {
                            time = System.currentTimeMillis();
                            // The float cast prevents integer division; for example, 2621440 of
                            // 10485760 bytes gives 0.25 × 100 = 25.
                            progress = (int) ((float) finished / length * 100);
                            mHandler.sendEmptyMessage(DOWN);
                        }
                    }
                    //安装
                    mHandler.sendEmptyMessage(DOWNLOAD_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(NET_ERROR);
                    Log.e("dyj", responseCode + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(NET_ERROR);
            } finally {
                try {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    if (input != null) {
                        input.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 安装apk
     *
     * @param context
     * @param file
     */
    public static void installApk(Context context, File file) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Service context
        // rather than an Activity.
        Intent intent = new Intent();
        //执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

}
