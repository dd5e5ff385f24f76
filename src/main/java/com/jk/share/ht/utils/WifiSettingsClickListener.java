/*
 * Click handler for the Wi-Fi settings dialog. It opens the system Wi-Fi settings screen and
 * finishes the hosting activity.
 */
package com.jk.share.ht.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class WifiSettingsClickListener implements android.view.View.OnClickListener {
	final Context context;

	WifiSettingsClickListener(Context context) {
		this.context = context;
	}

	public final void onClick(View v) {
		Intent intent  = new Intent(Settings.ACTION_WIFI_SETTINGS);
		// The context must be an Activity, because the next step casts it in order to finish it
		// once the settings screen has been launched.
		context.startActivity(intent);
		((Activity) this.context).finish();
	}
}
