/*
 * Reacts to connectivity broadcasts with a toast naming the active network as mobile data, WiFi or
 * none. A toast appears only when UpdateUtil.getAppForegroundState returns 1 for this package.
 */
package com.jk.share.ht;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.jk.share.ht.utils.UpdateUtil;

/**网络状态广播
 * @ClassName NetworkChangeReceiver
 * @package com.jk.share.ht*/
public class NetworkChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is treated as having no connection.
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null) {
			// Only mobile and WiFi are checked. An active network of any other type shows no
			// toast.
			if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				if (UpdateUtil.getAppForegroundState(context, "com.jk.share.ht")==1) {
					Toast.makeText(context, "当前为移动数据连接!", Toast.LENGTH_SHORT).show();
				}
			} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				if (UpdateUtil.getAppForegroundState(context, "com.jk.share.ht")==1) {
					Toast.makeText(context, "当前为WIFI数据连接!", Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			if (UpdateUtil.getAppForegroundState(context, "com.jk.share.ht")==1) {
				Toast.makeText(context, "无网络连接!", Toast.LENGTH_SHORT).show();	
			}

		}
	} 
}
