/*
 * Turns broadcasts from the GeTui push service into notifications shown through
 * NotificationHelper, or into a saved client id. A JSON payload becomes either a promotion
 * notification or a message notification. A client id is written to the "cid" preferences. Each
 * promotion notification replaces the one held in the static pushNotification field.
 */
package com.jk.share.ht;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.jk.share.ht.utils.NotificationHelper;

import java.util.Set;

/** 个推服务消息回传的接受器
 * @ClassName GeTuiPushReceiver
 * @package com.jk.share.ht
 */

public class GeTuiPushReceiver extends BroadcastReceiver {
	private final String tag = "GeTuiPushReceiver";
	private NotificationHelper notifier;
	public static Notification pushNotification;

	/**判断是否有key*/
	private static boolean hasKey(String key, JSONObject jsonObject) {
		// Scans the key set in order and returns true only on an exact, case-sensitive match.
		Set<String> mSet = jsonObject.keySet();
		for (String item : mSet) {
			if (item.equals(key)) { 
				return true;
			}
		}
		return false;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		notifier = NotificationHelper.getInstance(context);
		Bundle bundle = intent.getExtras();
		// An action code other than these two falls to default and does nothing.
		switch (bundle.getInt("action")) {
		case 10001:
			byte[] payload = bundle.getByteArray("payload");
			if (payload != null) {
				String data = new String(payload);
				Log.e(tag, data);
				JSONObject jsonObject = JSONObject.parseObject(data);
				// "type" must be a numeric string or parseInt throws. 1 builds a promotion, 2
				// builds a message notification, and any other value is ignored.
				int type= Integer.parseInt(jsonObject.getString("type"));
				switch (type) {
				case 1:
					String  articleUrl=jsonObject.getString("articleUrl");
					String  title=jsonObject.getString("title");
					String  content=jsonObject.getString("content");
					//判断是否有imgurl 该项
					if (hasKey("imgUrl", jsonObject)) {
						String	imgurl= jsonObject.getString("imgUrl");
						// When imgUrl is absent, the same call gets a null image.
						pushNotification = notifier.showPromoNotification(articleUrl,imgurl, title, content);
					}else {
						pushNotification = notifier.showPromoNotification(articleUrl,null, title, content);	
					}
					break;
				case   2 :
					String	 usrFrom = jsonObject.getString("usrFrom");
					String   sendcontent=jsonObject.getString("content");
					if (hasKey("imgUrl", jsonObject)) {
						String imgurl= jsonObject.getString("imgUrl");
						notifier.showMessageNotification(usrFrom, sendcontent, imgurl);
					}else {//无头像
						notifier.showMessageNotification(usrFrom, sendcontent, null);
					}	
					break;
				default:
					break;
				}
			}
			break;
		case 10002:
			String	cid =	bundle.getString("clientid");
			SharedPreferences clientID = context.getSharedPreferences("cid", 0);
			SharedPreferences.Editor editor = clientID.edit();
			editor.putString("cid", cid);
			// commit writes synchronously, so the id is stored before onReceive returns.
			editor.commit();
			Log.e(tag, cid);
			break;
		default:
			break;
		}
	}
}
