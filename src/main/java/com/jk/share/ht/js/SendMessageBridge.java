/*
 * JavaScript bridge for the notification bar: sendMessageToUser passes its arguments to the
 * NotificationHelper instance obtained at construction, and cancleNotification clears
 * notifications through the NotificationManager fetched once in the constructor. The two
 * sendMessageToNotification overloads do nothing.
 */
package com.jk.share.ht.js;

import android.app.NotificationManager;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.jk.share.ht.utils.NotificationHelper;

public final class SendMessageBridge {

	private Context context;
	private NotificationManager notificationManager;
	private NotificationHelper messageNotifier;

	public SendMessageBridge(Context context) {
		super();
		this.context = context;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The helper is fetched once with this bridge's context and reused for every message.
		messageNotifier = NotificationHelper.getInstance(context);
	}

	/**
	 * 向通知栏发送信息
	 */
	@JavascriptInterface
	public void sendMessageToUser(String title, String userName,
			String avatarUrl) {
		messageNotifier.showMessageNotification(title, userName, avatarUrl);
	}

	/**
	 * 向通知栏发送信息（空实现）
	 */
	@JavascriptInterface
	public void sendMessageToNotification(String message) {

	}

	/**
	 * 向通知栏发送信息（空实现）
	 */
	@JavascriptInterface
	public void sendMessageToNotification() {

	}

	/**
	 * 取消通知
	 */
	@JavascriptInterface
	public void cancleNotification() {
		// cancelAll removes every notification this app has posted, not only those from
		// sendMessageToUser.
		notificationManager.cancelAll();
	}

}
