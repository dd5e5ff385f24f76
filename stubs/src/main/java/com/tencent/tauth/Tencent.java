/* Stand-in for the QQ open SDK's Tencent: a share starts QQ with the share bundle, or fails when QQ is not installed. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {

	private static final String QQ_PACKAGE = "com.tencent.mobileqq";
	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share(activity, params, listener, "qq");
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share(activity, params, listener, "qzone");
	}

	private void share(Activity activity, Bundle params, IUiListener listener, String target) {
		try {
			activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			listener.onError(new UiError(-1, "QQ未安装", QQ_PACKAGE));
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage(QQ_PACKAGE);
		intent.putExtras(params);
		intent.putExtra("appId", appId);
		intent.putExtra("target", target);
		activity.startActivity(intent);
		// This stub reports success at once with a null response. The QQ SDK instead reports the
		// outcome only after QQ returns, through the activity result.
		listener.onComplete(null);
	}
}
