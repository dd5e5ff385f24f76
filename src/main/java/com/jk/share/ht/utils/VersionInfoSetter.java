package com.jk.share.ht.utils;

final class VersionInfoSetter implements Runnable {
	
	final VersionInfoFetcher parent;
	final String url;

	VersionInfoSetter(VersionInfoFetcher parent, String paramString) {
		this.parent = parent;
		this.url = paramString;
	}


	@Override
	public final void run() {
		UpdateUtil.versionInfo = this.url;
	}
}
