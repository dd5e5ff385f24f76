/*
 * Runnable that performs a Qzone share with a prepared Bundle, creating the Tencent instance when
 * run and reporting results through QzoneShareListener.
 */
package com.jk.share.ht.qq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.Tencent;

final class QzoneShareTask implements Runnable {
	final Context context;
	final Bundle bundle;
	
	QzoneShareTask(Context context, Bundle bundle){
		this.context=context;
		this.bundle=bundle;
	}
	@Override
	public void run() {
		// The context must be an Activity, because it is cast for shareToQzone.
		Tencent.createInstance("YOUR_QQ_APP_ID", context)
		.shareToQzone((Activity) context, bundle, new QzoneShareListener(this));
	}


}
