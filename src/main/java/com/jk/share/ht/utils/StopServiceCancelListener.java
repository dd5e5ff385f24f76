/*
 * Click handler for cancel in the install dialog. It stops the update service started by
 * DownloadClickListener, if any, then cancels the dialog.
 */
package com.jk.share.ht.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

final class StopServiceCancelListener implements android.view.View.OnClickListener {
	final Context context;
	final Dialog dialog;

	StopServiceCancelListener(Context context, Dialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		if (UpdateDialogs.serviceIntent != null) {
			context.stopService(UpdateDialogs.serviceIntent);
		}
		dialog.cancel();
	}
}
