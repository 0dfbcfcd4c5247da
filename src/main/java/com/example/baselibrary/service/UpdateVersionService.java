/*
 * Downloads the update APK named by the "apkDownloadurl" preference with xUtils and shows progress
 * in a custom notification. onCreate prepares the target file on external storage and the
 * notification. onStartCommand starts the download only when the URL is non-empty. The download
 * callbacks update the notification's text and progress bar. On success, they stop the service and
 * open the installer. The handler is static, so other code can reach the running download through
 * getHandler.
 */
package com.example.baselibrary.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.example.baselibrary.R;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.SystemUtils;
import com.example.baselibrary.util.UpdateVersionUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class UpdateVersionService extends Service {


	private NotificationManager nm;
	private Notification notification;
	private File updateFile;
	private HttpUtils httpUtils;
	private int titleId = 0;
	/**
	 * Replaced by each new download. getHandler returns null before the first download.
	 */
	private static HttpHandler<File> httpHandler;
	/**
	 * The first total reported by onLoading, kept as the base for the percentage.
	 */
	private long initTotal = 0L;
	/**
	 * Set on success so that onDestroy leaves the finished notification in place.
	 */
	private boolean downloadFinished = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		httpUtils = new HttpUtils();
		updateFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/updateVersion/demo-app.apk");
		nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = R.drawable.logo;
		notification.tickerText = "开始下载";
		notification.when = System.currentTimeMillis();
		notification.contentView = new RemoteViews(getPackageName(), R.layout.notifycation);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String url = PreferUtils.getString("apkDownloadurl", "");
		if (!TextUtils.isEmpty(url)){
			nm.notify(titleId, notification);
			downLoadFile(url);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	public void downLoadFile(String url){

		// The flags turn on resuming of an existing partial file and turn off automatic renaming,
		// so the same path is always written.
		httpHandler = httpUtils.download(url, updateFile.getAbsolutePath(), true, false, new RequestCallBack<File>() {

			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				notification.contentView.setTextViewText(R.id.msg, "下载完成!点击安装");
				// Uses id 0, the same value as titleId, so the same notification is updated.
				nm.notify(0, notification);
				downloadFinished = true;
				// The service stops before the installer opens. downloadFinished is already set,
				// so onDestroy keeps the notification.
				stopSelf();
				UpdateVersionUtil.collapseStatusBar(UpdateVersionService.this);
				Intent installIntent = SystemUtils.getInstallIntent(UpdateVersionService.this, updateFile);
				startActivity(installIntent);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Exception code 0 is shown as a network problem. Other codes keep the current
				// text and only re-post the notification.
				if (error.getExceptionCode() == 0){
					notification.contentView.setTextViewText(R.id.msg, "网络异常请检查网络设置");
				}else if (error.getExceptionCode() == 416){
					// file already fully downloaded: offer installation from the notification
					notification.contentView.setTextViewText(R.id.msg, "示例应用");
					notification.contentView.setTextViewText(R.id.bartext, "检测到新版本已经下载完成，点击即安装!");
					notification.contentView.setViewVisibility(R.id.progressBar1, View.GONE);
					Intent installIntent = SystemUtils.getInstallIntent(getApplicationContext(), updateFile);
					// Tapping the notification opens the installer for the file already on disk,
					// and FLAG_AUTO_CANCEL removes it.
					PendingIntent contentIntent = PendingIntent.getActivity(UpdateVersionService.this, 0, installIntent, 0);
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					notification.contentIntent = contentIntent;
				}
				nm.notify(0, notification);
			}


			@Override
			public void onLoading(long total, long current, boolean isUploading) {

				// After the first call, the percentage is always current * 100 / initTotal. For
				// example, initTotal 2000000 and current 500000 gives 25.
				if (initTotal == 0){
					initTotal = total;
				}
				long progress;
				if (initTotal != total){
					progress =current * 100L / initTotal;
				}else{
					progress =current * 100L / total;
				}
				notification.contentView.setTextViewText(R.id.msg, "正在下载：" + "示例应用");
				notification.contentView.setTextViewText(R.id.bartext, progress + "%");
				// Progress bar maximum is 100, and the percentage is cast to int.
				notification.contentView.setProgressBar(R.id.progressBar1, 100, (int)progress, false);
				nm.notify(0, notification);
			}

			@Override
			public void onStart() {
				notification.contentView.setTextViewText(R.id.msg, "开始下载：" + "示例应用");
				nm.notify(titleId, notification);
			}
		});
	}

	public static HttpHandler<File> getHandler(){
		return httpHandler;
	}

	@Override
	public void onDestroy() {
		// Removes the notification unless the download succeeded, so the "click to install"
		// message stays visible.
		if (!downloadFinished){
			nm.cancel(titleId);
		}
		super.onDestroy();
	}


}
