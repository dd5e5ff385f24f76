/*
 * Turns every message, whatever its what, into a WeakNetworkToast posted to the main thread.
 * HTML5WebView sends one for each page load error.
 */
package com.jk.share.ht.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tencent.open.utils.ThreadManager;

public final class WeakNetworkHandler extends Handler {
	Context context ;
	
	public WeakNetworkHandler(Context context){
		this.context=context;
	}
	@Override
	public void handleMessage(Message msg) {
		ThreadManager.getMainHandler().post(new WeakNetworkToast(this));
		super.handleMessage(msg);
	}

}
