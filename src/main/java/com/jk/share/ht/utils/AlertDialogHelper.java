/*
 * Builds and shows a two-button alert dialog in one call, with the title, icon resource, message,
 * button labels and both click listeners supplied by the caller. The dialog cannot be cancelled,
 * so it closes only through one of its buttons.
 */
package com.jk.share.ht.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class AlertDialogHelper {

	@SuppressLint("InlinedApi")
	public static void showAlertDialog(Context context, String title,
			int iconId, String message, String positiveBtnLabel,
			DialogInterface.OnClickListener positiveClickListener, String negativeBtnLabel,
			DialogInterface.OnClickListener negativeClickListener) {
		new AlertDialog.Builder(context).setTitle(title).setIcon(iconId)
				.setMessage(message)
				.setPositiveButton(positiveBtnLabel, positiveClickListener)
				.setNegativeButton(negativeBtnLabel, negativeClickListener)
				.setCancelable(false).create().show();
	}
}
