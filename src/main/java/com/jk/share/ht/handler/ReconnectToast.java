/*
 * Runnable that shows a short toast saying the connection timed out and a reconnect is underway,
 * including HTML5WebView.pendingLoads, then reloads HTML5WebView.currentUrl in the shared
 * WXEntryActivity.webView.
 */
package com.jk.share.ht.handler;

import android.widget.Toast;

import com.jk.share.ht.view.HTML5WebView;
import com.jk.share.ht.wxapi.WXEntryActivity;

final class ReconnectToast implements Runnable {
	
	final ReconnectHandler handler;
	
	
	ReconnectToast(ReconnectHandler handler) {
		super();
		this.handler = handler;
	}


	@Override
	public void run() {
		Toast.makeText(handler.context, "链接超时"+",正在重连(" + HTML5WebView.pendingLoads
						+ ")"+",请稍候...", Toast.LENGTH_SHORT).show();
		WXEntryActivity.webView.loadUrl(HTML5WebView.currentUrl);
	}

}
