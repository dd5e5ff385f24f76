/*
 * Worker task that fetches the home URL over HTTP and queues a HomeUrlSetter carrying the
 * response.
 */
package com.jk.share.ht.utils;

final class HomeUrlFetcher implements Runnable {

	@Override
	public final void run() {
		try {
			String url = HttpUtil.httpGet("http://service.example/getUrl2.ci");
			UpdateUtil.taskQueue.add(new HomeUrlSetter(this, url));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
