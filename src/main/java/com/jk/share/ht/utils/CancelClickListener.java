/*
 * Click handler that only cancels the dialog it was built with; UpdateDialogs uses it for the
 * cancel button of the update prompt.
 */
package com.jk.share.ht.utils;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements android.view.View.OnClickListener {

	final Dialog dialog;

	CancelClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.cancel();
	}
}
