/*
 * Helpers shared by the Robolectric tests: a loopback HTTP server over a route map, a polling wait
 * that keeps the main looper running, fakes for the foreground task and the network state, and a
 * reset of static state that would otherwise carry over between tests.
 */
package com.jk.share.ht;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

/** 测试辅助：本机HTTP服务，等待后台任务，清除上一个测试留下的单例 */
public final class TestSupport {

	/** 本机HTTP服务：路径到应答内容 */
	public static HttpServer serve(final Map<String, byte[]> routes) throws Exception {
		// Port 0 lets the system pick a free port, and url() reads it back.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The map is read on every request, so routes added after start are still served, and
			// unknown paths get a 404 with no body.
			byte[] body = routes.get(exchange.getRequestURI().getPath());
			// A length of -1 tells HttpServer that no response body follows.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static String url(HttpServer server) {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** 处理主线程消息，直到条件成立 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls up to 500 times with 20 ms sleeps, about 10 s, before failing. Each round first
		// drains the main looper so that results posted by background tasks are applied.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** 前台任务所属的应用 */
	public static void setForegroundPackage(Context context, String packageName) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(packageName, packageName + ".Main");
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	private static ShadowConnectivityManager connectivity(Context context) {
		return shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
	}

	/** 当前网络改为 type 类型的连接 */
	public static void connect(Context context, int type) {
		connectivity(context).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** 断开网络 */
	public static void goOffline(Context context) {
		// Clears both the default-network flag and the active network info, so a connectivity
		// check finds no network.
		connectivity(context).setDefaultNetworkActive(false);
		connectivity(context).setActiveNetworkInfo(null);
	}

	/** 单例保存着上一个测试的Context */
	public static void resetSingletons() throws Exception {
		for (String name : new String[]{"utils.NotificationHelper", "utils.PhotoHelper"}) {
			// Each helper's private static instance field is cleared by reflection, so both
			// classes must keep a field with that name.
			java.lang.reflect.Field field = Class.forName("com.jk.share.ht." + name).getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, null);
		}
		// Restored to true, as WXEntryActivityTest also does between launches, so the update
		// dialog can appear again.
		com.jk.share.ht.utils.UpdateUtil.showUpdateDialog = true;
	}
}
