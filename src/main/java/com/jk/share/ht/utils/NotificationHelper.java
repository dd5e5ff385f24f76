/*
 * Builds and posts the app's custom notifications through a process-wide singleton. Both methods
 * fill one custom layout with an icon, a title and a text, and take the icon from
 * HttpUtil.loadBitmap when a URL is given. They then ask UpdateUtil.getAppForegroundState whether
 * the app is in front (1), in a background task (2) or absent (-1), and use the answer to decide
 * whether and how to post. Message notifications use ID 2 and promotional ones ID 1, so each kind
 * replaces its own previous notification.
 */
package com.jk.share.ht.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.jk.share.ht.R;
import com.jk.share.ht.wxapi.WXEntryActivity;

public final class NotificationHelper {
	
	private Context context;
	/**
	 * Assigned in the constructor, so it stays null until getInstance has been called once.
	 */
	public static NotificationManager notificationManager;
	private static NotificationHelper instance;

	private NotificationHelper(Context paramContext) {
		this.context = paramContext;
		notificationManager = (NotificationManager) paramContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Creates the instance on the first call only; later calls ignore their context and keep the
	 * first one for the life of the process.
	 */
	public static NotificationHelper getInstance(Context paramContext) {
		if (instance == null) {
			instance = new NotificationHelper(paramContext);
		}
		return instance;
	}

	public final Notification showMessageNotification(String sender,
			String content, String avatarUrl) {
		Notification notification = new Notification();
		notification.icon = R.drawable.ht_logo;
		notification.tickerText = "来自" + sender + "的新消息";
		notification.when = System.currentTimeMillis();
		// Auto-cancel clears it on tap, the ongoing flag stops it being swiped away, and
		// alert-once keeps a reposted notification with the same ID from sounding again.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;

		RemoteViews localRemoteViews = new RemoteViews(this.context.getPackageName(), R.layout.gt_notification);
		if (avatarUrl == null) {
			localRemoteViews.setImageViewResource(R.id.notification_icon_img,
					R.drawable.ht_logo);
		} else {
			Bitmap localBitmap = HttpUtil.loadBitmap(avatarUrl);
			localRemoteViews.setImageViewBitmap(R.id.notification_icon_img,
					localBitmap);
		}
		localRemoteViews.setTextViewText(R.id.notification_title, sender);
		localRemoteViews.setTextViewText(R.id.notification_content,
				content);
		notification.contentView = localRemoteViews;

		// Posted only when the app has no running task (state -1); in states 1 and 2 the
		// notification is built and returned but not posted.
		if (-1 == UpdateUtil.getAppForegroundState(this.context,
				"com.jk.share.ht")) {
			Intent localIntent = this.context.getPackageManager()
					.getLaunchIntentForPackage("com.jk.share.ht");

			// Request code 1 with FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent
			// and replaces its extras with this intent's.
			notification.contentIntent = PendingIntent.getActivity(this.context, 1, localIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			notificationManager.notify(2, notification);
		}
		return notification;
	}

	public final Notification showPromoNotification(String articleUrl, String imageUrl, String title, String content) {
		Notification notification = new Notification();
		notification.icon = R.drawable.ht_logo;
		notification.tickerText = "您有惠推新消息";
		notification.when = System.currentTimeMillis();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;

		RemoteViews localRemoteViews = new RemoteViews(this.context.getPackageName(), R.layout.gt_notification);
		if (imageUrl == null) {
			localRemoteViews.setImageViewResource(R.id.notification_icon_img, R.drawable.ht_logo);
		} else {
			Bitmap localBitmap = HttpUtil.loadBitmap(imageUrl);
			localRemoteViews.setImageViewBitmap(R.id.notification_icon_img, localBitmap);
		}
		localRemoteViews.setTextViewText(R.id.notification_title,title);
		localRemoteViews.setTextViewText(R.id.notification_content,content);
		notification.contentView = localRemoteViews;

		// In state 2 (app in a background task) neither branch runs, so contentIntent stays unset,
		// yet the notification is still posted below.
		if (-1 == UpdateUtil.getAppForegroundState(this.context, "com.jk.share.ht")) {
			Intent localIntent = this.context.getPackageManager().getLaunchIntentForPackage("com.jk.share.ht");
			localIntent.putExtra("articleUrl", articleUrl);

			notification.contentIntent = PendingIntent.getActivity(this.context, 1, localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		} else if (1 == UpdateUtil.getAppForegroundState(this.context, "com.jk.share.ht")){
			Intent localIntent = new Intent(this.context, WXEntryActivity.class);
			localIntent.putExtra("articleUrl", articleUrl);

			notification.contentIntent = PendingIntent.getActivity(this.context,1, localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		}
		notificationManager.notify(1, notification);
		return notification;
	}
}
