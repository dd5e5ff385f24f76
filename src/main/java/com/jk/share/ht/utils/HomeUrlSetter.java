package com.jk.share.ht.utils;

final class HomeUrlSetter implements Runnable {
	final HomeUrlFetcher parent;
	final String url;

	HomeUrlSetter(HomeUrlFetcher parent, String paramString) {
		this.parent = parent;
		this.url = paramString;
	}


	@Override
	public final void run() {
		UpdateUtil.homeUrl = this.url;
	}
}
