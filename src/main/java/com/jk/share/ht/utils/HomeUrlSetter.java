/*
 * Result task queued by HomeUrlFetcher; running it on the consuming thread stores the fetched URL
 * in UpdateUtil.homeUrl.
 */
package com.jk.share.ht.utils;

final class HomeUrlSetter implements Runnable {
	final HomeUrlFetcher parent;
	final String url;

	HomeUrlSetter(HomeUrlFetcher parent, String url) {
		this.parent = parent;
		this.url = url;
	}


	@Override
	public final void run() {
		UpdateUtil.homeUrl = this.url;
	}
}
