/*
 * Registers the app with the WeChat SDK each time this receiver gets a broadcast. It uses the
 * AppID saved in the "AppID" preferences, or the built-in default when none is saved.
 */
package com.jk.share.ht;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**微信SDK注册类
 * @ClassName AppRegister
 * @package com.jk.share.ht*/
public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String AppID=context.getSharedPreferences("AppID", 0).getString("AppID", "YOUR_WECHAT_APP_ID");
		IWXAPI api = WXAPIFactory.createWXAPI(context,AppID);
		api.registerApp(AppID);
	}
}
