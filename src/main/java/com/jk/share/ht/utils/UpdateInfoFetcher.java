package com.jk.share.ht.utils;

import android.util.Log;

final class UpdateInfoFetcher implements Runnable {
	final String url;

	UpdateInfoFetcher(String paramString) {
		this.url = paramString;
	}


	@Override
	public final void run() {
		try {
			String s = HttpUtil.httpGet(url);
			Log.e("com.jk.Util", s);
			UpdateUtil.taskQueue.add(new UpdateInfoSetter(this, s));
		} catch (Exception localException) {
			localException.printStackTrace();
			UpdateUtil.taskQueue.add(new UpdateInfoSetter(this, null));
		}
	}
}
