package com.jk.share.ht.utils;

import android.util.Log;

final class VersionInfoFetcher implements Runnable {

	final String url;

	VersionInfoFetcher(String paramString) {
		this.url = paramString;
	}


	@Override
	public final void run() {
		try {
			String s = HttpUtil.httpGet(url);
			Log.e("com.jk.Util", s);
			UpdateUtil.taskQueue.add(new VersionInfoSetter(this, s));
			return;
		} catch (Exception localException) {
			localException.printStackTrace();
			UpdateUtil.taskQueue.add(new VersionInfoSetter(this, null));
		}
	}
}
