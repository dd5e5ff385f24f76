package com.jk.share.ht.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jk.share.ht.UpdateService;
import com.jk.share.ht.listener.UpdateClickListener;

import java.io.File;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public final class UpdateUtil {

	static String versionInfo;
	static String homeUrl;
	public static boolean showUpdateDialog = true;
	private static boolean loaded = false;
	public static Intent updateIntent;
	// Worker threads post their results here; the caller blocks on take() and runs them
	public static LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
	public static Runnable currentTask;

	public static String getSdCardAppDir() {
		File localObject1 = null;
		if (Environment.getExternalStorageState().equals("mounted")) {
			localObject1 = Environment.getExternalStorageDirectory();
			Log.e("com.jk.Util", localObject1.toString());
		}
		if (localObject1 != null)
			return localObject1.toString() + "/HTReader/apps";
		return null;
	}

	public static void checkUpdate(Context paramContext, String url) {
		if (url == null) {
			return;
		}
		new Thread(new VersionInfoFetcher(url)).start();
		try {
			currentTask = taskQueue.take();
			currentTask.run();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if ((versionInfo == null) || ( ("").equals(versionInfo))) {
			return;
		}
		JSONObject jsonObject;
		try {
			jsonObject = JSONObject.parseObject(versionInfo);
		} catch (JSONException e) {
			return;
		}
		double localDouble1 = jsonObject.getDouble("versionNum");
		Log.i("com.jk.Util", "最新版本:" + localDouble1);
		String str3 = jsonObject.getString("versionUrl");
		PackageManager localPackageManager = paramContext.getPackageManager();
		try {
			PackageInfo packageInfo = localPackageManager.getPackageInfo( paramContext.getPackageName(), 0);
			String str1 = packageInfo.versionName;
			Log.i("com.jk.Util", "当前版本:" + str1);
			double localDouble2 = Double.parseDouble(str1);
			if (localDouble1 > localDouble2) {
				NetworkInfo activeInfo = ((ConnectivityManager) paramContext.getSystemService("connectivity")).getActiveNetworkInfo();
				if (activeInfo != null && activeInfo.getType() == 1) {
					updateIntent = new Intent(paramContext, UpdateService.class);
					updateIntent.putExtra("downloadUrl", str3);
					updateIntent.putExtra("data", 1);
					paramContext.startService(updateIntent);
				} else if (showUpdateDialog) {
					int localInt = Build.VERSION.SDK_INT;
					if (localInt >= 14) {
						UpdateDialogs.showUpdateDialog(paramContext,
								"惠推有新的版本\r\n当前版本: " + str1
										+ "\r\n最新版本: " + localDouble1
										+ "\r\n是否更新?", str3);
					} else {
						AlertDialogHelper.showAlertDialog(paramContext, "版本更新",
										android.R.drawable.ic_dialog_info,
										"惠推有新的版本\r\n当前版本: " + str1
												+ "\r\n最新版本: " + localDouble1
												+ "\r\n是否更新?",
										"更新",
										new UpdateClickListener(paramContext, str3),
										"取消", new UpdateClickListener(paramContext,showUpdateDialog));
					}
					showUpdateDialog = false;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static boolean isNetworkConnected(Activity paramContext) {
		boolean connected = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) paramContext.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
			if ((networkInfos != null) && (networkInfos.length > 0)) {
				for (int i = 0; i < networkInfos.length; i++) {
					System.out.println(i + "===状态===" + networkInfos[i].getState());
					System.out.println(i + "===类型===" + networkInfos[i].getTypeName());
					if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
						connected = true;
						return connected;
					}
				}
				return connected;
			}
		}
		return connected;
	}

	public static boolean hasNewVersion(Context paramContext) {
		PackageManager localPackageManager = paramContext.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = localPackageManager.getPackageInfo(  paramContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String oldVersion = packageInfo.versionName;
		SharedPreferences prefs = paramContext.getSharedPreferences("versionInfo", 0);
		prefs.edit().putString("oldVersion", oldVersion).commit();
		String newVersion = prefs.getString("newVersion", "1.0");
		double d1 = Double.parseDouble(newVersion);
		double d2 = Double.parseDouble(oldVersion);
		if (d1 > d2) {
			return true;
		}
		return false;
	}

	public static String fetchHomeUrl(Activity paramObject) {

		if (isNetworkConnected(paramObject)) {
			new Thread(new HomeUrlFetcher()).start();
			try {
				currentTask = taskQueue.take();
				currentTask.run();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if ((homeUrl != null) && ( !("").equals(homeUrl))) {
			return homeUrl;
		} else {
			return "http://www.homepage.example";
		}
	}

	public static void checkUpdateOnWifi(Context paramContext) {
		if (!hasNewVersion(paramContext))
			return;
		NetworkInfo localNetworkInfo = ((ConnectivityManager) paramContext.getSystemService("connectivity")).getActiveNetworkInfo();
		SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("versionInfo", 0);
		String str1 = localSharedPreferences.getString("updateUrl", "");
		PackageManager localPackageManager = paramContext.getPackageManager();
		
		PackageInfo localPackageInfo = null;
		try{
			localPackageInfo = localPackageManager.getPackageInfo(paramContext.getPackageName(), 0);
		}catch (PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
		
		String str2 = localPackageInfo.versionName;
		String str3 = localSharedPreferences.getString("newVersion", "1.0");
		if (localNetworkInfo != null && localNetworkInfo.getType() == 1) {
			updateIntent = new Intent(paramContext, UpdateService.class);
			updateIntent.putExtra("downloadUrl", str1);
			updateIntent.putExtra("data", 1);
			paramContext.startService(updateIntent);
			paramContext.getSharedPreferences("isOrNotWIFI", 0).edit().putBoolean("isOrNotWIFI", true).commit();
			return;
		}
		
		if (showUpdateDialog) {
			int i = Build.VERSION.SDK_INT;
			if (i >= 14) {
				UpdateDialogs.showUpdateDialog(paramContext, "惠推有新的版本\r\n当前版本: " + str2 + "\r\n最新版本: " + str3 + "\r\n是否更新?", str1);
			} else {
				AlertDialogHelper.showAlertDialog(paramContext, "版本更新", android.R.drawable.ic_dialog_info, "惠推有新的版本\r\n当前版本: " + str2 + "\r\n最新版本: " + str3 + "\r\n是否更新?", "更新", new UpdateClickListener(paramContext, str1), "取消", new UpdateClickListener(paramContext, showUpdateDialog));
			}
			showUpdateDialog = false;
		}
	}

	public static void fetchVersionInfo(Context paramContext, String url) {

		if (url == null) {
			return;
		}
		new Thread(new UpdateInfoFetcher(url)).start();
		try {
			currentTask = taskQueue.take();
			currentTask.run();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if ((versionInfo == null) || ( ("").equals(versionInfo))) {
			return;
		}
		JSONObject jsonObject;
		try {
			jsonObject = JSONObject.parseObject(versionInfo);
		} catch (JSONException e) {
			return;
		}
		double d = jsonObject.getDouble("versionNum");
		Log.i("com.jk.Util", "最新版本:" + d);
		String updateUrl = jsonObject.getString("versionUrl");
		String newVersion = String.valueOf(d);
		SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("versionInfo", 0);
		localSharedPreferences.edit().putString("newVersion", newVersion).putString("updateInfo", "").putString("updateUrl", updateUrl).commit();
	}

	public static int getAppForegroundState(Context paramContext, String paramString) {
		List<ActivityManager.RunningTaskInfo> localList = ((ActivityManager) paramContext
				.getSystemService("activity")).getRunningTasks(20);
		if (!((ActivityManager.RunningTaskInfo) localList.get(0)).topActivity
				.getPackageName().equals(paramString)) {
			for (ActivityManager.RunningTaskInfo localRunningTaskInfo : localList) {
				if (localRunningTaskInfo.topActivity.getPackageName().equals(
						paramString)) {
					return 2;
				}
			}
			return -1;
		}
		return 1;
	}

	public static SharedPreferences getSessionPrefs(Context paramContext) {
		if (paramContext != null)
			return ((Activity) paramContext).getSharedPreferences("sessionid", 0);
		return null;
	}

	public static boolean isSdCardMounted(Context paramContext) {
		boolean isMounted = Environment.getExternalStorageState().equals("mounted");
		if (!isMounted) {
			Toast.makeText(paramContext, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
		}
		return isMounted;
	}

	public static Boolean hasQqBrowser(Context context) {
		
		PackageManager localPackageManager = context.getPackageManager();
		
		for (PackageInfo packageInfo: localPackageManager.getInstalledPackages(0)){
			if (packageInfo.packageName.equals("com.tencent.mtt")){
				return true;
			}
		}
		
		return false;
	}

	public static Boolean hasUcBrowser(Context context) {
		PackageManager localPackageManager = context.getPackageManager();
		
		for (PackageInfo packageInfo: localPackageManager.getInstalledPackages(0)){
			if (packageInfo.packageName.equals("com.UCMobile")){
				return true;
			}
		}
		
		return false;
	}
}
