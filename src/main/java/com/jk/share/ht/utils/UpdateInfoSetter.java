/*
 * Result task from UpdateInfoFetcher; running it on the consuming thread stores the fetched text,
 * possibly null, in UpdateUtil.versionInfo.
 */
package com.jk.share.ht.utils;

final class UpdateInfoSetter implements Runnable {

	final UpdateInfoFetcher parent;
	final String versionInfo;

	UpdateInfoSetter(UpdateInfoFetcher parent, String versionInfo) {
		this.parent = parent;
		this.versionInfo = versionInfo;
	}


	@Override
	public final void run() {
		UpdateUtil.versionInfo = this.versionInfo;
	}
}
