/*
 * Click handler for the cancel button of the Wi-Fi settings dialog. It restores the WebView state
 * kept in WXEntryActivity's static fields when one is saved, and otherwise finishes the hosting
 * activity.
 */
package com.jk.share.ht.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jk.share.ht.wxapi.WXEntryActivity;

final class BackClickListener implements android.view.View.OnClickListener {
	final Context context;
	BackClickListener(Context context) {
		this.context = context;
	}
	public final void onClick(View v) {
		// The dialog itself is never dismissed here, and the context must be an Activity for the
		// finish branch to work.
		if (WXEntryActivity.savedState != null) {
			WXEntryActivity.webView.restoreState(WXEntryActivity.savedState);
		} else {
			((Activity) context).finish();
		}
	}
}
