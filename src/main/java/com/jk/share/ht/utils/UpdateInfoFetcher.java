/*
 * Worker task that fetches version text from a URL and queues an UpdateInfoSetter either way: with
 * the response body, or with null when the request throws.
 */
package com.jk.share.ht.utils;

import android.util.Log;

final class UpdateInfoFetcher implements Runnable {
	final String url;

	UpdateInfoFetcher(String url) {
		this.url = url;
	}


	@Override
	public final void run() {
		try {
			String s = HttpUtil.httpGet(url);
			Log.e("com.jk.Util", s);
			UpdateUtil.taskQueue.add(new UpdateInfoSetter(this, s));
		} catch (Exception e) {
			e.printStackTrace();
			UpdateUtil.taskQueue.add(new UpdateInfoSetter(this, null));
		}
	}
}
