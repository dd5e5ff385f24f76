/*
 * Two tests of the WeChat glue. The first pretends WeChat is installed, stores an app id under the
 * "AppID" preferences and sends WeChat's refresh broadcast to this app's package. It then expects
 * a broadcast addressed to WeChat's package to carry that stored id as its appId extra. The second
 * checks that MStorage tells its listeners in the order events are sent, and that a removed change
 * listener hears nothing more.
 */
package com.jk.share.ht;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.tencent.mm.sdk.storage.MStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** 微信：注册AppID，存储事件 */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

	@Test
	public void refreshRegistersStoredAppId() {
		Context context = RuntimeEnvironment.getApplication();
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// The registerApp stub returns false without broadcasting unless com.tencent.mm is
		// installed, so without this install nothing is sent.
		shadowOf(context.getPackageManager()).installPackage(weChat);
		context.getSharedPreferences("AppID", 0).edit().putString("AppID", "wx-stored").commit();
		context.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP").setPackage("com.jk.share.ht"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent register = null;
		// The loop keeps the last broadcast sent to WeChat's package, skipping the refresh
		// broadcast itself.
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.tencent.mm".equals(sent.getPackage())) {
				register = sent;
			}
		}
		assertEquals("wx-stored", register.getStringExtra("appId"));
	}

	@Test
	public void storageTellsItsListeners() {
		final List<String> told = new ArrayList<String>();
		MStorage storage = new MStorage();
		MStorage.IOnStorageChange change = told::add;
		storage.add(change);
		storage.addLoadedListener(() -> told.add("loaded"));
		storage.doNotify("user:1");
		storage.doNotifyLoaded();
		storage.remove(change);
		storage.doNotify("user:2");
		// "user:2" is missing because the change listener was removed first. Change comes before
		// "loaded" because each notify runs synchronously.
		assertEquals("[user:1, loaded]", told.toString());
	}
}
