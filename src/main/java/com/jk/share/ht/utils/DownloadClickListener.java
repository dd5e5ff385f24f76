/*
 * Click handler for the update button. It starts UpdateService with the download URL, records a
 * preference flag and closes the prompt.
 */
package com.jk.share.ht.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.jk.share.ht.UpdateService;

final class DownloadClickListener implements android.view.View.OnClickListener {
	final Context context;
	final String url;
	final Dialog dialog;

	DownloadClickListener(Context context, String url, Dialog dialog) {
		this.context = context;
		this.url = url;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		// The intent is kept in a static field of UpdateDialogs so that StopServiceCancelListener
		// and InstallClickListener can later stop this same service.
		UpdateDialogs.serviceIntent = new Intent(context, UpdateService.class);
		UpdateDialogs.serviceIntent.putExtra("downloadUrl", url);
		context.startService(UpdateDialogs.serviceIntent);
		// Writes false under the key "isOrNotWIFI" in the private preferences file of the same
		// name, before the dialog is cancelled.
		SharedPreferences sPreferences =context.getSharedPreferences("isOrNotWIFI",Context.MODE_PRIVATE);
		sPreferences.edit().putBoolean("isOrNotWIFI",false).commit();
		dialog.cancel();
	}
}
