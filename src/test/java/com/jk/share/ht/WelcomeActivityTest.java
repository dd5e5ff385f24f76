/*
 * Starts WelcomeActivity from the app's launch intent, as the launcher would, and waits until it
 * has started another screen. A first start is served "/getUrl2.ci" by a local HTTP server acting
 * as proxy. That start must open GuideActivity, clear isFirstStart and save the response body as
 * baseUrl. A later start happens offline and must open WXEntryActivity, passing the articleUrl
 * extra through unchanged.
 */
package com.jk.share.ht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.jk.share.ht.wxapi.WXEntryActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/** 启动界面：像桌面那样启动应用，三秒后进入下一界面 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The given extras are merged into the launch intent so WelcomeActivity reads them from
	 * getIntent(). setup() takes the activity through create and resume. peekNextStartedActivity
	 * leaves the started intent in place, so callers can still take it with
	 * getNextStartedActivity.
	 */
	private ShadowActivity launch(Intent extras) throws Exception {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.jk.share.ht").putExtras(extras);
		final ShadowActivity activity = shadowOf(Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get());
		TestSupport.waitFor(() -> activity.peekNextStartedActivity() != null);
		return activity;
	}

	@Test
	public void firstStartFetchesBaseUrlAndOpensGuide() throws Exception {
		HttpServer server = TestSupport.serve(Collections.singletonMap("/getUrl2.ci", "http://site.test".getBytes()));
		// 服务地址经本机代理取得
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		try {
			ShadowActivity activity = launch(new Intent());
			assertEquals(GuideActivity.class.getName(), activity.getNextStartedActivity().getComponent().getClassName());
			assertFalse(context.getSharedPreferences("isFirstStart", 0).getBoolean("isFirstStart", true));
			// baseUrl is awaited on its own, since launch only waited for the next screen to start
			// and the fetched address may be saved later.
			TestSupport.waitFor(() -> "http://site.test".equals(context.getSharedPreferences("baseUrl", 0).getString("baseUrl", null)));
		} finally {
			// The proxy settings are cleared even on failure, or later tests would send HTTP to a
			// server that has been stopped.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop(0);
		}
	}

	@Test
	public void laterStartOpensMainScreenWithArticle() throws Exception {
		// commit writes synchronously, so the flag is already false when WelcomeActivity reads it.
		context.getSharedPreferences("isFirstStart", 0).edit().putBoolean("isFirstStart", false).commit();
		TestSupport.goOffline(context);
		Intent next = launch(new Intent().putExtra("articleUrl", "http://site.test/a/1")).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://site.test/a/1", next.getStringExtra("articleUrl"));
	}
}
