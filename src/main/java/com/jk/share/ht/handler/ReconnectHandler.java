/*
 * Handles the load-timeout message from HTML5WebView's client: once a page URL has been recorded,
 * it posts a ReconnectToast built with this handler onto the main thread.
 */
package com.jk.share.ht.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jk.share.ht.view.HTML5WebView;
import com.tencent.open.utils.ThreadManager;

/**
 * 链接超时时提示并重新加载当前页面
 */
public final class ReconnectHandler extends Handler {
	
	Context context ;
	
	public ReconnectHandler(Context context){
		this.context=context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (HTML5WebView.currentUrl != null) {
			ThreadManager.getMainHandler().post(new ReconnectToast(this));
		}
		super.handleMessage(msg);
	}

}
