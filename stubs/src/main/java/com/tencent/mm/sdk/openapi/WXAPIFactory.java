/* Stand-in for the WeChat SDK's WXAPIFactory: registering broadcasts the app id to WeChat's package. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class WXAPIFactory implements IWXAPI {

	private static final String WECHAT_PACKAGE = "com.tencent.mm";
	private static final String ACTION_REGISTER = "com.tencent.mm.sdk.openapi.REGISTER_APP";
	private final Context context;

	private WXAPIFactory(Context context) {
		this.context = context;
	}

	/**
	 * This stub ignores the appId argument, unlike the WeChat SDK, whose returned API keeps it;
	 * here only registerApp's argument reaches WeChat.
	 */
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXAPIFactory(context);
	}

	@Override
	public boolean registerApp(String appId) {
		try {
			context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		Intent intent = new Intent(ACTION_REGISTER);
		intent.setPackage(WECHAT_PACKAGE);
		intent.putExtra("appId", appId);
		intent.putExtra("appPackage", context.getPackageName());
		context.sendBroadcast(intent);
		return true;
	}
}
