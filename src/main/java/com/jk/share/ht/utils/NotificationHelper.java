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
	public static NotificationManager notificationManager;
	private static NotificationHelper instance;

	private NotificationHelper(Context paramContext) {
		this.context = paramContext;
		notificationManager = (NotificationManager) paramContext
				.getSystemService("notification");
	}

	public static NotificationHelper getInstance(Context paramContext) {
		if (instance == null) {
			instance = new NotificationHelper(paramContext);
		}
		return instance;
	}

	public final Notification showMessageNotification(String paramString1,
			String paramString2, String paramString3) {
		Notification notification = new Notification();
		notification.icon = R.drawable.ht_logo;
		notification.tickerText = "来自" + paramString1 + "的新消息";
		notification.when = System.currentTimeMillis();
		notification.flags = 16;
		notification.flags |= 2;
		notification.flags |= 8;

		RemoteViews localRemoteViews = new RemoteViews(this.context.getPackageName(), R.layout.gt_notification);
		if (paramString3 == null) {
			localRemoteViews.setImageViewResource(R.id.notification_icon_img,
					R.drawable.ht_logo);
		} else {
			Bitmap localBitmap = HttpUtil.loadBitmap(paramString3);
			localRemoteViews.setImageViewBitmap(R.id.notification_icon_img,
					localBitmap);
		}
		localRemoteViews.setTextViewText(R.id.notification_title, paramString1);
		localRemoteViews.setTextViewText(R.id.notification_content,
				paramString2);
		notification.contentView = localRemoteViews;

		if (-1 == UpdateUtil.getAppForegroundState(this.context,
				"com.jk.share.ht")) {
			Intent localIntent = this.context.getPackageManager()
					.getLaunchIntentForPackage("com.jk.share.ht");

			notification.contentIntent = PendingIntent.getActivity(this.context, 1, localIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			notificationManager.notify(2, notification);
		}
		return notification;
	}

	public final Notification showPromoNotification(String articleUrl, String paramString3, String paramString4, String paramString5) {
		Notification notification = new Notification();
		notification.icon = R.drawable.ht_logo;
		notification.tickerText = "您有惠推新消息";
		notification.when = System.currentTimeMillis();
		notification.flags = 16;
		notification.flags |= 2;
		notification.flags |= 8;

		RemoteViews localRemoteViews = new RemoteViews(this.context.getPackageName(), R.layout.gt_notification);
		if (paramString3 == null) {
			localRemoteViews.setImageViewResource(R.id.notification_icon_img, R.drawable.ht_logo);
		} else {
			Bitmap localBitmap = HttpUtil.loadBitmap(paramString3);
			localRemoteViews.setImageViewBitmap(R.id.notification_icon_img, localBitmap);
		}
		localRemoteViews.setTextViewText(R.id.notification_title,paramString4);
		localRemoteViews.setTextViewText(R.id.notification_content,paramString5);
		notification.contentView = localRemoteViews;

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
