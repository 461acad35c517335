/*
 * Downloads an APK from the URL given to the constructor and shows progress in a notification with
 * id 1000. The constructor calls createNotification, which posts an ongoing notification and
 * starts downloadApkThread. That thread streams the file into Utils.getAppDir and reports through
 * handler messages: DOWN, DOWN_FINISH or DOWN_ERROR. The handler updates the progress bar or shows
 * a failure notice, or, once the file exists, removes the notification and opens the package
 * installer. The progress field is shared: the download thread writes it and the handler reads it.
 */
package com.obbero.contractmanagement.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.obbero.contractmanagement.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 通知栏版本更新管理类
 */
public class UpdateVersionService
{

	// 通知栏
	private NotificationCompat.Builder builder;

	private NotificationManager notificationManager;

	private Notification notification;

	// 上下文
	private Context context;

	// APK下载地址
	private String urlapk;

	// 文件存储
	private String fileSavePath;

	private int progress;

	public static boolean cancelUpdate = false;

	private final static int DOWN_FINISH = 0;// 下载完毕

	private final static int DOWN = 1;// 下载中

	private final static int DOWN_ERROR = 2;// 下载出错

	private String apkName = "daijia_user.apk";

	/**
	 * handler类对象
	 */
	private Handler handler = new Handler()
	{

		@SuppressLint("NewApi")
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			switch (msg.what)
			{
			case DOWN_FINISH:
				File apkfile = new File(fileSavePath, apkName);
				if (apkfile.exists())
				{
					// The ongoing progress notification is removed before the installer opens,
					// because the user cannot swipe it away.
					notificationManager.cancel(1000);
					installAPK(apkfile);
				}
				break;

			case DOWN:
				// Messages carry no value, so this reads whatever progress is now. Only multiples
				// of 5 redraw the bar, which limits notification updates to about 21 even though a
				// message is sent for every 1024-byte read.
				if (progress % 5 == 0)
				{
					builder.setProgress(100, progress, false).setContentText( progress + "%");
					notificationManager.notify(1000, builder.build());
				}
				break;

			case DOWN_ERROR:
				// 下载出错，通知下载失败
				notification = builder.setContentTitle("示例出行").setContentText( "下载失败").build();
				// Unlike the ongoing progress notice, the failure notice disappears when tapped.
				notification.flags = Notification.FLAG_AUTO_CANCEL;// 在通知栏上点击此通知后自动清除此通知
				notificationManager.notify(1000, notification);

			default:
				break;

			}
		}
	};

	/**
	 * 启动更新service
	 * 
	 * @param context
	 *            上下文
	 * @param url
	 *            apk下载地址
	 */
	public UpdateVersionService(Context context, String url)
	{
		// The handler field is created with the no-argument Handler constructor, which binds it to
		// the Looper of the current thread. Construct this class on a thread that has a Looper,
		// such as the main thread.
		this.context = context;
		urlapk = url;
		createNotification();

	}

	private void installAPK(File apkfile)
	{
		Intent i = new Intent(Intent.ACTION_VIEW);
		// FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a context that is
		// not an Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		context.startActivity(i);
	}

	public void createNotification()
	{
		builder = new NotificationCompat.Builder(context);
		builder.setContentTitle( "正在下载：示例出行");
		builder.setSmallIcon(R.mipmap.ic_launcher);
		// Ongoing and not auto-cancelling, so the user cannot dismiss the notification while the
		// download runs.
		builder.setAutoCancel(false).setOngoing(true);
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(1000, builder.build());
		new downloadApkThread().start();
	}

	/**
	 * 子线程下载更新apk文件
	 */
	public class downloadApkThread extends Thread
	{

		public void run()
		{
			super.run();
			try
			{
				// Downloading only starts if external storage is mounted. Otherwise the handler
				// gets DOWN_ERROR at once.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED))
				{
					fileSavePath = Utils.getAppDir(context);
					URL url = new URL(urlapk);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setReadTimeout(5 * 1000);
					conn.setRequestMethod("GET");
					conn.setRequestProperty("Charser", "GBK,utf-8;q=0.7,*;q=0.3");
					// getContentLength returns -1 when the server sends no length, in which case
					// the progress below stays 0.
					int length = conn.getContentLength();
					InputStream is = conn.getInputStream();

					File file = new File(fileSavePath);
					if (!file.exists())
					{
						file.mkdirs();
					}
					File apkFile = new File(fileSavePath, apkName);
					FileOutputStream fos = new FileOutputStream(apkFile);

					int count = 0;
					byte[] buf = new byte[1024];

					while (true)
					{
						int len = is.read(buf);
						if (len == -1)
						{
							break;

						}
						fos.write(buf, 0, len);
						// Dividing as floats before multiplying avoids overflowing count*100 on
						// large files. For example, 500000 of 2000000 bytes gives 0.25*100 = 25.
						count += len;

						// 没有长度时不算进度
						progress = length > 0 ? (int) (((float) count / length) * 100) : 0;

						Message message = handler.obtainMessage(DOWN);

						handler.sendMessage(message);

					}
					fos.close();
					is.close();
					// DOWN_FINISH is sent only after both streams are closed, so the installer
					// opens a complete file.
					Message message = handler.obtainMessage(DOWN_FINISH);
					handler.sendMessage(message);
				}
				else
				{
					// 存储卡不可用，通知下载失败
					handler.sendMessage(handler.obtainMessage(DOWN_ERROR));
				}
			}
			catch (MalformedURLException e)
			{
				// A malformed URL and an I/O failure are both reported to the handler as the same
				// DOWN_ERROR.
				Message message = handler.obtainMessage(DOWN_ERROR);
				handler.sendMessage(message);
				e.printStackTrace();

			}
			catch (IOException e)
			{
				Message message = handler.obtainMessage(DOWN_ERROR);
				handler.sendMessage(message);
				e.printStackTrace();
			}
		}
	}
}
