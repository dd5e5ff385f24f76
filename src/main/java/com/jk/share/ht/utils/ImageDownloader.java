package com.jk.share.ht.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.net.URL;

final class ImageDownloader implements Runnable {
	
	final String url;

	ImageDownloader(String paramString) {
		this.url = paramString;
	}


	@Override
	public final void run() {
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(new URL(this.url).openStream());
			UpdateUtil.taskQueue.add(new BitmapSetter(this, bitmap));
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
