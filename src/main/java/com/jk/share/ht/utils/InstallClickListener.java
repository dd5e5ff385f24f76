/*
 * Click handler for the install button. It stops any update or download services whose intents are
 * held in static fields, then hands the downloaded package URI to the system installer and closes
 * the dialog.
 */
package com.jk.share.ht.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jk.share.ht.js.DownloadServiceHolder;

final class InstallClickListener implements android.view.View.OnClickListener {
	final Context context;
	final Uri uri;
	final Dialog dialog;

	InstallClickListener(Context context, Uri uri, Dialog dialog) {
		this.context = context;
		this.uri = uri;
		this.dialog = dialog;
	}
	
	public final void onClick(View v) {
		// Each service is stopped only if its intent was ever set. These static intents are set by
		// DownloadClickListener and by DownloadServiceHolder and UpdateUtil.
		if (UpdateDialogs.serviceIntent != null) {
			context.stopService(UpdateDialogs.serviceIntent);
		}
		if (DownloadServiceHolder.downloadIntent != null) {
			context.stopService(DownloadServiceHolder.downloadIntent);
		}
		if (UpdateUtil.updateIntent != null) {
			context.stopService(UpdateUtil.updateIntent);
		}

		// ACTION_VIEW with the APK MIME type asks the system to open the file in the package
		// installer.
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		installIntent.setDataAndType(uri,
				"application/vnd.android.package-archive");
		context.startActivity(installIntent);
		dialog.cancel();
	}
}
