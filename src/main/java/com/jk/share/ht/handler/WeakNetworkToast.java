/*
 * Runnable that shows a short toast saying the network is poor, using the context held by its
 * WeakNetworkHandler.
 */
package com.jk.share.ht.handler;

import android.widget.Toast;

final class WeakNetworkToast implements Runnable {
	
	final WeakNetworkHandler handler ;
	
	WeakNetworkToast(WeakNetworkHandler handler){
		this.handler=handler;
	}

	@Override
	public void run() {
		Toast.makeText(handler.context, "当前网络不佳", Toast.LENGTH_SHORT).show();
	}

}
