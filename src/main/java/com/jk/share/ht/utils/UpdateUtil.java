/*
 * Checks for app updates, resolves the home page URL and answers small device-state questions.
 * Network work runs on a worker thread that posts a result Runnable onto taskQueue; the calling
 * method blocks on take() and runs it itself, so versionInfo or homeUrl is written on the caller's
 * thread before the method reads it. fetchVersionInfo caches the latest version and download URL
 * in the "versionInfo" preferences, which hasNewVersion and checkUpdateOnWifi read later without
 * network access. Versions are compared as decimals parsed from strings.
 */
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

	/**
	 * Written by the setter tasks run from taskQueue; it keeps its value between calls, and a
	 * failed fetch resets it to null.
	 */
	static String versionInfo;
	/**
	 * Keeps the last fetched home URL for the process, so fetchHomeUrl can still return it later
	 * while offline.
	 */
	static String homeUrl;
	/**
	 * Cleared after the first update prompt, so at most one dialog appears per process unless the
	 * field is set back to true.
	 */
	public static boolean showUpdateDialog = true;
	private static boolean loaded = false;
	public static Intent updateIntent;
	// Worker threads post their results here; the caller blocks on take() and runs them
	public static LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
	public static Runnable currentTask;

	/**
	 * Returns the external storage root plus "/HTReader/apps", or null when storage is not
	 * mounted; the folder is not created here.
	 */
	public static String getSdCardAppDir() {
		File sdCard = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			sdCard = Environment.getExternalStorageDirectory();
			Log.e("com.jk.Util", sdCard.toString());
		}
		if (sdCard != null)
			return sdCard.toString() + "/HTReader/apps";
		return null;
	}

	/**
	 * Prompts or downloads when the fetched versionNum exceeds the installed versionName; a null,
	 * empty or unparsable reply ends the check silently.
	 */
	public static void checkUpdate(Context paramContext, String url) {
		if (url == null) {
			return;
		}
		new Thread(new VersionInfoFetcher(url)).start();
		// Blocks until a worker posts a task and takes whichever task is first in the shared queue
		// as this fetch's result.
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
		double latestVersion = jsonObject.getDouble("versionNum");
		Log.i("com.jk.Util", "最新版本:" + latestVersion);
		String downloadUrl = jsonObject.getString("versionUrl");
		PackageManager localPackageManager = paramContext.getPackageManager();
		try {
			PackageInfo packageInfo = localPackageManager.getPackageInfo( paramContext.getPackageName(), 0);
			String currentVersion = packageInfo.versionName;
			Log.i("com.jk.Util", "当前版本:" + currentVersion);
			// Example: versionNum 1.3 against versionName "1.2" gives 1.3 > 1.2 and an update;
			// "1.10" parses as 1.1, so it counts as older than "1.9".
			double currentVersionNum = Double.parseDouble(currentVersion);
			if (latestVersion > currentVersionNum) {
				NetworkInfo activeInfo = ((ConnectivityManager) paramContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				// On Wi-Fi the download starts without asking, and showUpdateDialog is left
				// unchanged.
				if (activeInfo != null && activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					updateIntent = new Intent(paramContext, UpdateService.class);
					updateIntent.putExtra("downloadUrl", downloadUrl);
					updateIntent.putExtra("data", 1);
					paramContext.startService(updateIntent);
				} else if (showUpdateDialog) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						UpdateDialogs.showUpdateDialog(paramContext,
								"惠推有新的版本\r\n当前版本: " + currentVersion
										+ "\r\n最新版本: " + latestVersion
										+ "\r\n是否更新?", downloadUrl);
					} else {
						// The cancel listener receives showUpdateDialog's current value, true,
						// because the flag is cleared only after this call.
						AlertDialogHelper.showAlertDialog(paramContext, "版本更新",
										android.R.drawable.ic_dialog_info,
										"惠推有新的版本\r\n当前版本: " + currentVersion
												+ "\r\n最新版本: " + latestVersion
												+ "\r\n是否更新?",
										"更新",
										new UpdateClickListener(paramContext, downloadUrl),
										"取消", new UpdateClickListener(paramContext,showUpdateDialog));
					}
					showUpdateDialog = false;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * True as soon as any network from getAllNetworkInfo is CONNECTED, not only the active one;
	 * false with no networks or no manager.
	 */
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

	/**
	 * Records the installed versionName as oldVersion, then compares the cached newVersion as
	 * doubles. Example: cached "1.5" against installed "1.4" returns true; with nothing cached,
	 * the default "1.0" against "1.4" returns false.
	 */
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

	/**
	 * Returns the fetched home URL, or the built-in default when it is null or empty; with no
	 * connected network the fetch is skipped.
	 */
	public static String fetchHomeUrl(Activity activity) {

		if (isNetworkConnected(activity)) {
			new Thread(new HomeUrlFetcher()).start();
			// take() returns only once a task is queued, and HomeUrlFetcher queues one only when
			// its request succeeds.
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

	/**
	 * Uses the values cached by fetchVersionInfo rather than the network: returns at once unless
	 * hasNewVersion is true, then downloads on Wi-Fi or prompts once.
	 */
	public static void checkUpdateOnWifi(Context paramContext) {
		if (!hasNewVersion(paramContext))
			return;
		NetworkInfo localNetworkInfo = ((ConnectivityManager) paramContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("versionInfo", 0);
		String updateUrl = localSharedPreferences.getString("updateUrl", "");
		PackageManager localPackageManager = paramContext.getPackageManager();
		
		PackageInfo localPackageInfo = null;
		try{
			localPackageInfo = localPackageManager.getPackageInfo(paramContext.getPackageName(), 0);
		}catch (PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
		
		String currentVersion = localPackageInfo.versionName;
		String newVersion = localSharedPreferences.getString("newVersion", "1.0");
		if (localNetworkInfo != null && localNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			updateIntent = new Intent(paramContext, UpdateService.class);
			updateIntent.putExtra("downloadUrl", updateUrl);
			updateIntent.putExtra("data", 1);
			paramContext.startService(updateIntent);
			paramContext.getSharedPreferences("isOrNotWIFI", 0).edit().putBoolean("isOrNotWIFI", true).commit();
			return;
		}
		
		if (showUpdateDialog) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				UpdateDialogs.showUpdateDialog(paramContext, "惠推有新的版本\r\n当前版本: " + currentVersion + "\r\n最新版本: " + newVersion + "\r\n是否更新?", updateUrl);
			} else {
				AlertDialogHelper.showAlertDialog(paramContext, "版本更新", android.R.drawable.ic_dialog_info, "惠推有新的版本\r\n当前版本: " + currentVersion + "\r\n最新版本: " + newVersion + "\r\n是否更新?", "更新", new UpdateClickListener(paramContext, updateUrl), "取消", new UpdateClickListener(paramContext, showUpdateDialog));
			}
			showUpdateDialog = false;
		}
	}

	/**
	 * Caches the fetched version and download URL in preferences without prompting; hasNewVersion
	 * and checkUpdateOnWifi rely on this having run.
	 */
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
		// The double is turned back into text, so versionNum 2 is stored as "2.0", which
		// hasNewVersion parses again as 2.0.
		String newVersion = String.valueOf(d);
		SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("versionInfo", 0);
		localSharedPreferences.edit().putString("newVersion", newVersion).putString("updateInfo", "").putString("updateUrl", updateUrl).commit();
	}

	/**
	 * Returns 1 when the most recent task's top activity belongs to packageName, 2 when a later
	 * one of up to 20 tasks does, and -1 otherwise; with tasks [launcher, app] it returns 2.
	 */
	public static int getAppForegroundState(Context paramContext, String packageName) {
		List<ActivityManager.RunningTaskInfo> localList = ((ActivityManager) paramContext
				.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(20);
		if (!localList.get(0).topActivity
				.getPackageName().equals(packageName)) {
			for (ActivityManager.RunningTaskInfo localRunningTaskInfo : localList) {
				if (localRunningTaskInfo.topActivity.getPackageName().equals(
						packageName)) {
					return 2;
				}
			}
			return -1;
		}
		return 1;
	}

	/**
	 * Mode 0 opens the private "sessionid" preferences; a null context yields null.
	 */
	public static SharedPreferences getSessionPrefs(Context paramContext) {
		if (paramContext != null)
			return paramContext.getSharedPreferences("sessionid", 0);
		return null;
	}

	public static boolean isSdCardMounted(Context paramContext) {
		boolean isMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (!isMounted) {
			Toast.makeText(paramContext, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
		}
		return isMounted;
	}

	/**
	 * Scans every installed package for one exact name, so the cost grows with the number of
	 * installed apps.
	 */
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
