/*
 * Background task that fetches an integer share code with an HTTP GET and saves it under
 * "shareCode" in private preferences. Any failure is stored as 0.
 */
package com.jk.share.ht.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

public class GetShareCodeTask extends AsyncTask {
	private Context context;

	public GetShareCodeTask(Context context) {
		this.context = context;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String content = HttpUtil.httpGet(((String[])params)[0]);
		// The response body is parsed as a whole, so "42" gives 42. A body of "abc", an empty body
		// or a null result all fall through to 0.
		if (content != null) {
			try {
				return Integer.parseInt(content);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	@Override
	protected void onPostExecute(Object result) {
		int shareCode = (Integer) result;
		
		// This runs on the UI thread after doInBackground, so the write happens only once the
		// request has finished.
		SharedPreferences sp = context.getSharedPreferences("shareCode", Context.MODE_PRIVATE);
		sp.edit().putInt("shareCode", shareCode).commit();
		
		super.onPostExecute(shareCode);
	}

}
