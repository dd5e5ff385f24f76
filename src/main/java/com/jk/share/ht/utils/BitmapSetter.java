/*
 * Result task for an image download: when run, it stores the decoded bitmap, possibly null, in
 * HttpUtil.lastBitmap.
 */
package com.jk.share.ht.utils;

import android.graphics.Bitmap;

final class BitmapSetter implements Runnable {
	
	final ImageDownloader loader;
	final Bitmap bitmap;

	BitmapSetter(ImageDownloader loader, Bitmap bitmap) {
		this.loader = loader;
		this.bitmap = bitmap;
	}


	@Override
	public final void run() {
		HttpUtil.lastBitmap = this.bitmap;
	}
}
