/*
 * Fetches the home URL in the background through UpdateUtil.fetchHomeUrl and stores it under
 * "baseUrl" in the "baseUrl" preferences, the value WXEntryActivity reads at startup; any
 * exception is only printed.
 */
package com.jk.share.ht;

import android.os.AsyncTask;

import com.jk.share.ht.utils.UpdateUtil;

public class GetBaseUrlTask extends AsyncTask{

	final WelcomeActivity activity;

	public GetBaseUrlTask(WelcomeActivity welcomeactivity) {
		activity = welcomeactivity;
	}

	private Void fetchBaseUrl() {
		try {
			String url= UpdateUtil.fetchHomeUrl(activity);
			// A null or empty result leaves the stored value untouched.
			if(url!=null && !"".equals(url))
				activity.getSharedPreferences("baseUrl", 0).edit().putString("baseUrl", url).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	protected Object doInBackground(Object[] objects) {
		return fetchBaseUrl();
	} 
	protected void onPostExecute(Object obj) {
		super.onPostExecute(obj);
	}
	protected void onPreExecute() {} 
	protected void onProgressUpdate(Object[] obj) {
		super.onProgressUpdate(obj);
	}
}
