/*
 * Click handler for the install prompt. It opens the market details page for package
 * com.tencent.mtt, then cancels the dialog it was given. ShareTest clicks this button and expects
 * exactly that market URI.
 */
package com.jk.share.ht.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class InstallNowClickListener implements android.view.View.OnClickListener {
	final Context context;
	final Dialog dialog;

	InstallNowClickListener(Context context, Dialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tencent.mtt"));
		context.startActivity(intent);
		dialog.cancel();
	}
}
