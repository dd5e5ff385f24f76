/*
 * Background task that fetches an app ID string with an HTTP POST and stores it in the private
 * "AppID" preferences. The network call runs in doInBackground and the preference write runs in
 * onPostExecute.
 */
package com.jk.share.ht.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

public class GetAppIDTask extends AsyncTask {
	private Context context;

	public GetAppIDTask(Context context) {
		this.context = context;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The first execute argument is the URL; any other arguments are ignored.
		String content = HttpUtil.httpPost(((String[])params)[0]);
		// httpPost returns null on a null URL or any connection or read failure, and in that case
		// a fixed fallback string is stored instead.
		if (content == null) {
			return "YOUR_WECHAT_APP_ID";
		} else {
			return content;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		String appID = (String) result;
		
		SharedPreferences sp = context.getSharedPreferences("AppID", Context.MODE_PRIVATE);
		sp.edit().putString("AppID", appID).commit();
		super.onPostExecute(appID);
	}

}
