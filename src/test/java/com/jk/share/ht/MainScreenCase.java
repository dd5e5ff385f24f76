/*
 * Base class for main-screen tests. Before each test it clears singletons and the saved WebView
 * state, mounts external storage, starts a local HTTP server over the mutable routes map, and
 * stores the server address as baseUrl so WXEntryActivity talks to it. The server reads the map on
 * every request, so subclasses may change routes before launching.
 */
package com.jk.share.ht;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.jk.share.ht.view.HTML5WebView;
import com.jk.share.ht.wxapi.WXEntryActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.HashMap;
import java.util.Map;

/** 主界面测试的准备：本机的服务网站，其地址存为baseUrl */
public abstract class MainScreenCase {

	protected final Application context = RuntimeEnvironment.getApplication();
	protected final Map<String, byte[]> routes = new HashMap<String, byte[]>();
	protected HttpServer server;
	protected String base;

	@Before
	public void startSite() throws Exception {
		TestSupport.resetSingletons();
		WXEntryActivity.savedState = null;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server = TestSupport.serve(routes);
		base = TestSupport.url(server);
		routes.put("/client/appId", "wx-test".getBytes());
		routes.put("/client/shareCode", "3".getBytes());
		// Version 2.0 is the newer version the update tests expect, and its download URL points
		// back at this server's /app.apk route.
		routes.put("/client/version", ("{\"versionNum\":2.0,\"versionUrl\":\"" + base + "/app.apk\"}").getBytes());
		routes.put("/app.apk", "apk-bytes".getBytes());
		// This must be written before launch, because onCreate reads baseUrl only once.
		context.getSharedPreferences("baseUrl", 0).edit().putString("baseUrl", base).commit();
	}

	@After
	public void stopSite() {
		server.stop(0);
	}

	protected WXEntryActivity launch(Intent intent) {
		// Each call builds a new activity, which replaces the static WXEntryActivity.webView that
		// webView() returns.
		return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
	}

	protected HTML5WebView webView() {
		return WXEntryActivity.webView;
	}

	/**
	 * Returns the object registered under that JavaScript name on the current WebView.
	 */
	protected Object bridge(String name) {
		return shadowOf(webView()).getJavascriptInterface(name);
	}

	protected static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
