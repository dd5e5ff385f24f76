/*
 * Worker task used by UpdateUtil.checkUpdate that fetches version text and queues a
 * VersionInfoSetter with the body, or with null when the request throws.
 */
package com.jk.share.ht.utils;

import android.util.Log;

final class VersionInfoFetcher implements Runnable {

	final String url;

	VersionInfoFetcher(String url) {
		this.url = url;
	}


	@Override
	public final void run() {
		try {
			String s = HttpUtil.httpGet(url);
			Log.e("com.jk.Util", s);
			UpdateUtil.taskQueue.add(new VersionInfoSetter(this, s));
			return;
		} catch (Exception e) {
			e.printStackTrace();
			UpdateUtil.taskQueue.add(new VersionInfoSetter(this, null));
		}
	}
}
