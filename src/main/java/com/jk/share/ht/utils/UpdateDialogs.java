/*
 * Builds the app's custom update and network prompts from one shared layout. In that layout,
 * textView1 holds the message, textView3 is the action button and textView2 is the dismiss button.
 * Each show method gives the two buttons a different pair of listeners and shows a dialog that
 * cannot be cancelled. serviceIntent is shared static state, written by DownloadClickListener and
 * read by the stop and install listeners.
 */
package com.jk.share.ht.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jk.share.ht.R;

@SuppressLint({ "InlinedApi", "InflateParams" })
public final class UpdateDialogs {

	// 用于停止更新服务
	public static Intent serviceIntent;
	// These view fields are static and reassigned by every show call, so they always point at the
	// views of the most recently shown dialog.
	private static TextView tv1;
	private static TextView tv2;
	private static TextView tv3;

	// The cancel button gets BackClickListener, which does not take the dialog, so pressing it
	// restores WebView state or finishes the activity instead of dismissing the dialog.
	public static Dialog showWifiSettingsDialog(Context context, String message) {
		// The same light, no-action-bar device-default dialog theme is used for all four dialogs.
		Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		LayoutInflater mLayoutInflater = LayoutInflater.from(context);
		View dialogView = mLayoutInflater.inflate(R.layout.alert_dialog_theme, null);
		tv1 = (TextView) dialogView.findViewById(R.id.textView1);
		tv1.setText(message);
		tv3 = (TextView) dialogView.findViewById(R.id.textView3);
		tv3.setText("设置网络");
		tv3.setOnClickListener(new WifiSettingsClickListener(context));
		tv2 = (TextView) dialogView.findViewById(R.id.textView2);
		tv2.setText("取消");
		tv2.setOnClickListener(new BackClickListener(context));
		// With cancelling disabled, back presses and outside taps are ignored, so the dialog
		// closes only through its buttons.
		dialog.setCancelable(false);
		dialog.setContentView(dialogView);
		dialog.show();
		return dialog;
	}

	// The install prompt opens the package at uri on confirm, and on cancel stops the running
	// update service.
	public static Dialog showInstallDialog(Context context, String message,
			Uri uri) {
		Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		LayoutInflater mLayoutInflater = LayoutInflater.from(context);
		View dialogView = mLayoutInflater.inflate(R.layout.alert_dialog_theme,null);
		tv1 = (TextView) dialogView.findViewById(R.id.textView1);
		tv1.setText(message);
		tv3 = (TextView) dialogView.findViewById(R.id.textView3);
		tv3.setText("是");
		tv3.setOnClickListener(new InstallClickListener(context, uri, dialog));
		tv2 = (TextView) dialogView.findViewById(R.id.textView2);
		tv2.setText("取消");
		tv2.setOnClickListener(new StopServiceCancelListener(context, dialog));
		dialog.setCancelable(false);
		dialog.setContentView(dialogView);
		dialog.show();
		return dialog;
	}

	// Confirming starts the download of url through UpdateService; cancelling only closes the
	// dialog.
	public static Dialog showUpdateDialog(Context context, String message,
			String url) {
		Dialog dialog = new Dialog(context,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		LayoutInflater mLayoutInflater = LayoutInflater.from(context);
		View dialogView = mLayoutInflater.inflate(R.layout.alert_dialog_theme,null);
		tv1 = (TextView) dialogView.findViewById(R.id.textView1);
		tv1.setText(message);
		tv3 = (TextView) dialogView.findViewById(R.id.textView3);
		tv3.setText("更新");
		tv3.setOnClickListener(new DownloadClickListener(context, url, dialog));
		tv2 = (TextView) dialogView.findViewById(R.id.textView2);
		tv2.setText("取消");
		tv2.setOnClickListener(new CancelClickListener(dialog));
		dialog.setCancelable(false);
		dialog.setContentView(dialogView);
		dialog.show();
		return dialog;
	}

	// The "install now" button uses InstallNowClickListener, and "install later" only cancels the
	// dialog.
	public static Dialog showInstallPromptDialog(Context context, String message) {
		Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		LayoutInflater mLayoutInflater = LayoutInflater.from(context);
		View dialogView = mLayoutInflater.inflate(R.layout.alert_dialog_theme,null);
		tv1 = (TextView) dialogView.findViewById(R.id.textView1);
		tv1.setText(message);
		tv3 = (TextView) dialogView.findViewById(R.id.textView3);
		tv3.setText("立即安装");
		tv3.setOnClickListener(new InstallNowClickListener(context, dialog));
		tv2 = (TextView) dialogView.findViewById(R.id.textView2);
		tv2.setText("下次安装");
		tv2.setOnClickListener(new LaterClickListener(dialog));
		dialog.setCancelable(false);
		dialog.setContentView(dialogView);
		dialog.show();
		return dialog;
	}

}
