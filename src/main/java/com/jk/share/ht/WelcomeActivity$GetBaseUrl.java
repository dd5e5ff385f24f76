package com.jk.share.ht;

import android.os.AsyncTask;

import com.jk.share.ht.utils.UpdateUtil;

public class WelcomeActivity$GetBaseUrl extends AsyncTask{

	final WelcomeActivity activity;

	public WelcomeActivity$GetBaseUrl(WelcomeActivity welcomeactivity) {
		activity = welcomeactivity;
	}

	private Void fetchBaseUrl() {
		try {
			String url= UpdateUtil.fetchHomeUrl(activity);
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
		super.onPostExecute((Void)obj);
	}
	protected void onPreExecute() {} 
	protected void onProgressUpdate(Object[] obj) {
		super.onProgressUpdate((Integer[])obj);
	}
}
