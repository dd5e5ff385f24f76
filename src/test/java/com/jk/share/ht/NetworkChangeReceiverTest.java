/*
 * Checks that a connectivity broadcast shows a toast naming the connection type, and only while
 * this app's package is in front.
 */
package com.jk.share.ht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 网络变化：应用在前台时提示连接类型 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private String toastFor(int type) {
		// Toasts are reset first, so a null result proves that this broadcast showed none.
		ShadowToast.reset();
		TestSupport.connect(context, type);
		// The broadcast is limited to this package, and the main looper is then idled so the
		// receiver runs before the toast is read.
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage("com.jk.share.ht"));
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void toastsConnectionKindOnlyInFront() {
		TestSupport.setForegroundPackage(context, "com.jk.share.ht");
		assertEquals("当前为WIFI数据连接!", toastFor(ConnectivityManager.TYPE_WIFI));
		assertEquals("当前为移动数据连接!", toastFor(ConnectivityManager.TYPE_MOBILE));
		TestSupport.setForegroundPackage(context, "com.other.app");
		// With another app in front, the same WIFI change yields no toast.
		assertNull(toastFor(ConnectivityManager.TYPE_WIFI));
	}
}
