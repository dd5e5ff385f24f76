/*
 * Tests the main screen against the local site from MainScreenCase. It covers the loaded URL and
 * the bridges, the offline dialog, the timeout and error toasts, the update prompt on mobile and
 * the direct download on WIFI, fetching appId and shareCode, tolerance of HTML error bodies, the
 * bridges' answers, and a download that ends in the install dialog.
 */
package com.jk.share.ht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebViewClient;

import com.jk.share.ht.js.ClientIdBridge;
import com.jk.share.ht.js.DownloadServiceHolder;
import com.jk.share.ht.js.SendMessageBridge;
import com.jk.share.ht.utils.UpdateUtil;
import com.jk.share.ht.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** 主界面：网站与JS接口，无网络，超时重连，检查更新，下载与安装 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest extends MainScreenCase {

	@Test
	public void showsSiteWithBridges() {
		launch(new Intent());
		assertEquals(base, shadowOf(webView()).getLastLoadedUrl());
		assertNotNull(bridge("ClientIdBridge"));
		assertNotNull(bridge("DownloadServiceHolder"));
		assertNotNull(bridge("SendMessageBridge"));
		// The second launch replaces the static webView, and the articleUrl extra overrides
		// baseUrl.
		launch(new Intent().putExtra("articleUrl", base + "/a/1"));
		assertEquals(base + "/a/1", shadowOf(webView()).getLastLoadedUrl());
	}

	@Test
	public void noNetworkOffersSettings() {
		// Going offline before launch makes onCreate show the settings dialog and return without
		// loading.
		TestSupport.goOffline(context);
		WXEntryActivity activity = launch(new Intent());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("网络连接不可用，是否进行设置？", text(dialog, R.id.textView1));
		assertNull(shadowOf(webView()).getLastLoadedUrl());
		// textView3 opens the WIFI settings and finishes the activity; textView2, pressed below,
		// only finishes it.
		dialog.findViewById(R.id.textView3).performClick();
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(activity.isFinishing());

		activity = launch(new Intent());
		ShadowDialog.getLatestDialog().findViewById(R.id.textView2).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void slowPageReconnectsAndErrorWarns() {
		launch(new Intent());
		WebViewClient client = shadowOf(webView()).getWebViewClient();
		// A page that finishes before the 20 s timeout cancels the timer, so idling 30 s shows no
		// toast.
		client.onPageStarted(webView(), base + "/fast", null);
		client.onPageFinished(webView(), base + "/fast");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertNull(ShadowToast.getTextOfLatestToast());

		client.onPageStarted(webView(), base + "/slow", null);
		// An unfinished page lets the timer fire: pendingLoads becomes 1, the toast shows it, and
		// the same URL is loaded again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals("链接超时,正在重连(1),请稍候...", ShadowToast.getTextOfLatestToast());
		assertEquals(base + "/slow", shadowOf(webView()).getLastLoadedUrl());

		// Any load error, whatever its code, sends the weak-network message.
		client.onReceivedError(webView(), -2, "offline", base);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("当前网络不佳", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newerVersionOffersUpdateOrDownloadsOnWifi() {
		// 切换网络时：有连着的网络，但还没有默认网络
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		launch(new Intent());
		// A connected mobile network with no active default still counts as online, and the update
		// dialog shows version 2.0.
		assertTrue(text(ShadowDialog.getLatestDialog(), R.id.textView1).contains("最新版本: 2.0"));

		// Set again before each further launch so the update dialog can show again.
		UpdateUtil.showUpdateDialog = true;
		TestSupport.connect(context, ConnectivityManager.TYPE_MOBILE);
		launch(new Intent());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(text(dialog, R.id.textView1).contains("最新版本: 2.0"));
		// Confirming starts UpdateService with the version's download URL.
		dialog.findViewById(R.id.textView3).performClick();
		Intent service = shadowOf(context).getNextStartedService();
		assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
		assertEquals(base + "/app.apk", service.getStringExtra("downloadUrl"));

		TestSupport.connect(context, ConnectivityManager.TYPE_WIFI);
		// On WIFI the download service starts without a click, and its int extra data is set to 1.
		launch(new Intent());
		service = shadowOf(context).getNextStartedService();
		assertEquals(base + "/app.apk", service.getStringExtra("downloadUrl"));
		assertEquals(1, service.getIntExtra("data", 0));
	}

	@Test
	public void appIdAndShareCodeAreFetched() throws Exception {
		launch(new Intent());
		// Polls because both fetch tasks run in the background and store their results in the
		// AppID and shareCode preferences.
		TestSupport.waitFor(() -> "wx-test".equals(context.getSharedPreferences("AppID", 0).getString("AppID", null))
				&& context.getSharedPreferences("shareCode", 0).getInt("shareCode", 0) == 3);
	}

	@Test
	public void errorPagesAreNotFatal() throws Exception {
		// HTML error bodies in place of the share code and version JSON must not break the launch,
		// and the share code is then stored as 0.
		routes.put("/client/shareCode", "<html>error</html>".getBytes());
		routes.put("/client/version", "<html>error</html>".getBytes());
		launch(new Intent());
		assertEquals(base, shadowOf(webView()).getLastLoadedUrl());
		TestSupport.waitFor(() -> context.getSharedPreferences("shareCode", 0).contains("shareCode"));
		assertEquals(0, context.getSharedPreferences("shareCode", 0).getInt("shareCode", -1));
	}

	@Test
	public void bridgesAnswerThePage() {
		context.getSharedPreferences("cid", 0).edit().putString("cid", "cid-1").commit();
		launch(new Intent());
		ClientIdBridge ids = (ClientIdBridge) bridge("ClientIdBridge");
		assertEquals("cid-1", ids.getClientID());
		assertEquals("1.0", ids.getAppVersion());

		// Another app is in front, the state in which sendMessageToUser is expected to post a
		// notification.
		TestSupport.setForegroundPackage(context, "com.other.app");
		SendMessageBridge messages = (SendMessageBridge) bridge("SendMessageBridge");
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		messages.sendMessageToUser("小王", "你好", null);
		assertEquals(1, shadowOf(manager).size());
		messages.cancleNotification();
		assertEquals(0, shadowOf(manager).size());
	}

	@Test
	public void downloadEndsInInstallDialog() throws Exception {
		launch(new Intent());
		((DownloadServiceHolder) bridge("DownloadServiceHolder")).downloadApp();
		Intent service = shadowOf(context).getNextStartedService();
		assertEquals(base + "/app.apk", service.getStringExtra("downloadUrl"));
		// Runs the download with the intent the bridge started.
		Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
		// 进程被杀后系统重启服务，intent为null
		Robolectric.buildService(UpdateService.class).create().get().onStartCommand(null, 0, 2);
		// Polls until the background download ends and the "download finished" install prompt
		// appears.
		TestSupport.waitFor(() -> "下载完成,是否安装?".equals(text(ShadowDialog.getLatestDialog(), R.id.textView1)));

		ShadowDialog.getLatestDialog().findViewById(R.id.textView3).performClick();
		Intent install = shadowOf(context).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installed file must hold exactly the bytes served at /app.apk.
		assertEquals("apk-bytes", new String(java.nio.file.Files.readAllBytes(new File(install.getData().getPath()).toPath())));
		// Choosing install also stops the service that was started earlier.
		assertEquals(service, shadowOf(context).getNextStoppedService());
	}
}
