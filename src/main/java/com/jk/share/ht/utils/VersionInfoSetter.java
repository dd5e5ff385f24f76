/*
 * Result task from VersionInfoFetcher; running it writes the fetched text, or null after a failed
 * request, to UpdateUtil.versionInfo.
 */
package com.jk.share.ht.utils;

final class VersionInfoSetter implements Runnable {
	
	final VersionInfoFetcher parent;
	final String versionInfo;

	VersionInfoSetter(VersionInfoFetcher parent, String versionInfo) {
		this.parent = parent;
		this.versionInfo = versionInfo;
	}


	@Override
	public final void run() {
		UpdateUtil.versionInfo = this.versionInfo;
	}
}
