package com.jk.share.ht.utils;

final class UpdateInfoSetter implements Runnable {

	final UpdateInfoFetcher parent;
	final String url;

	UpdateInfoSetter(UpdateInfoFetcher parent, String paramString) {
		this.parent = parent;
		this.url = paramString;
	}


	@Override
	public final void run() {
		UpdateUtil.versionInfo = this.url;
	}
}
