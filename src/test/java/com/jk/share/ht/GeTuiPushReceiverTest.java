/*
 * Robolectric tests for the push receiver. Each test sends the push action to this package with
 * extras and drains the main looper. Action 10001 carries a JSON payload: type 1 becomes
 * notification 1, whose custom view shows the title and content and whose tap intent carries
 * articleUrl; type 2 becomes notification 2 with a "message from" ticker naming usrFrom. Action
 * 10002 stores the clientid in the "cid" preferences.
 */
package com.jk.share.ht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jk.share.ht.utils.HttpUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

/** 推送：10001 推广或消息通知，10002 保存clientid */
@RunWith(RobolectricTestRunner.class)
public class GeTuiPushReceiverTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		TestSupport.resetSingletons();
		// Before each test another app is put in front, which is the state in which these
		// notifications are expected.
		TestSupport.setForegroundPackage(context, "com.other.app");
	}

	private void push(Intent extras) {
		context.sendBroadcast(new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID").setPackage("com.jk.share.ht").putExtras(extras));
		// Idling the main looper runs the receiver before the assertions read its effects.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void payloadPostsNotifications() throws Exception {
		// Serves the app logo as the notification image, so the download receives real PNG bytes.
		HttpServer server = TestSupport.serve(Collections.singletonMap("/a.png", Files.readAllBytes(Paths.get("src/main/res/drawable/ht_logo.png"))));
		String image = TestSupport.url(server) + "/a.png";
		try {
			String payload = "{\"type\":\"1\",\"articleUrl\":\"http://site.test/a/9\",\"title\":\"今日推荐\",\"content\":\"好文\",\"imgUrl\":\"" + image + "\"}";
			push(new Intent().putExtra("action", 10001).putExtra("payload", payload.getBytes()));
		} finally {
			// Stopping the server here makes the later direct loadBitmap call fail.
			server.stop(0);
		}
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification promo = shadowOf(manager).getNotification(1);
		View view = promo.contentView.apply(context, new FrameLayout(context));
		assertEquals("今日推荐", text(view, R.id.notification_title));
		assertEquals("好文", text(view, R.id.notification_content));
		assertEquals("http://site.test/a/9", shadowOf(promo.contentIntent).getSavedIntent().getStringExtra("articleUrl"));

		push(new Intent().putExtra("action", 10001).putExtra("payload", "{\"type\":\"2\",\"usrFrom\":\"小王\",\"content\":\"你好\"}".getBytes()));
		assertEquals("来自小王的新消息", shadowOf(manager).getNotification(2).tickerText.toString());

		// 服务已停，图片下载失败：不挂起，也不返回上一张图
		Thread load = new Thread(() -> HttpUtil.loadBitmap(image));
		load.start();
		load.join(10000);
		load.interrupt();
		assertNull(HttpUtil.lastBitmap);
	}

	@Test
	public void clientIdIsStored() {
		push(new Intent().putExtra("action", 10002).putExtra("clientid", "cid-7"));
		assertEquals("cid-7", context.getSharedPreferences("cid", 0).getString("cid", null));
	}
}
