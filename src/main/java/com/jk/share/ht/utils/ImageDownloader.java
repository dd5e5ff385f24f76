/*
 * Worker task that downloads and decodes an image from a URL, then queues a BitmapSetter with the
 * result for a consumer of UpdateUtil.taskQueue.
 */
package com.jk.share.ht.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

final class ImageDownloader implements Runnable {
	
	final String url;

	ImageDownloader(String url) {
		this.url = url;
	}


	@Override
	public final void run() {
		Bitmap bitmap = null;
		try (InputStream in = new URL(this.url).openStream()) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Still queued when the download or decoding throws, carrying a null bitmap, so a consumer
		// waiting on the queue is woken.
		UpdateUtil.taskQueue.add(new BitmapSetter(this, bitmap));
	}
}
