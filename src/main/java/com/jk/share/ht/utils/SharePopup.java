/*
 * Shows an article share sheet at the bottom of the screen in three variants that differ only in
 * layout and in which share buttons are wired. All three use one static PopupWindow: it is kept
 * while its content view belongs to the calling activity and rebuilt otherwise, and each call
 * inflates a fresh layout and installs it as the window's content. Every button gets its own
 * ShareClickListener bound to that window; the constructor chosen decides how much article data it
 * receives.
 */
package com.jk.share.ht.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jk.share.ht.R;
import com.jk.share.ht.listener.ShareClickListener;

public final class SharePopup {

	/**
	 * Shared by all three methods, so showing one variant replaces the content of whichever sheet
	 * was last shown from the same activity.
	 */
	private static PopupWindow popupWindow;

	public static PopupWindow showSharePopup(Activity activity, View parent, String title, String articleUrl, String imageUrl, String summary) {
		View popupView = activity.getLayoutInflater().inflate(R.layout.popup_window, null);
		// Compared by the content view's context: a window built for another activity is dropped
		// and rebuilt around this call's freshly inflated view.
		if (popupWindow == null || popupWindow.getContentView().getContext() != activity)
			popupWindow = new PopupWindow(popupView, 
					LayoutParams.MATCH_PARENT, 
					LayoutParams.WRAP_CONTENT);

		// Listeners are created after the window is settled, so each captures the instance that is
		// actually shown.
		ImageView weixin_imgbtn = (ImageView) popupView.findViewById(R.id.iv_wxfrend);
		// Image-share targets get the six-argument listener with title, article URL, image URL and
		// summary.
		weixin_imgbtn.setOnClickListener(new ShareClickListener(activity, popupWindow, title, articleUrl, imageUrl, summary));
		ImageView wxfrends_imgbtn = (ImageView) popupView.findViewById(R.id.iv_wxfrends);
		wxfrends_imgbtn.setOnClickListener(new ShareClickListener(activity, popupWindow, title, articleUrl, imageUrl, summary));
		ImageView qq_imgbtn = (ImageView) popupView.findViewById(R.id.iv_qq);
		qq_imgbtn.setOnClickListener(new ShareClickListener(activity, popupWindow, title, articleUrl, imageUrl, summary));
		ImageView qqzone_imgbtn = (ImageView) popupView.findViewById(R.id.iv_Qzone);
		qqzone_imgbtn.setOnClickListener(new ShareClickListener(activity, popupWindow, title, articleUrl, imageUrl, summary));
		ImageView copyfilter_imgbtn = (ImageView) popupView.findViewById(R.id.iv_Copy);
		// Copy and the other-apps button receive only title and article URL; the image URL and
		// summary are not passed.
		copyfilter_imgbtn.setOnClickListener(new ShareClickListener(activity, popupWindow, title, articleUrl));
		ImageView more_imgbtn = (ImageView) popupView.findViewById(R.id.iv_else);
		more_imgbtn.setOnClickListener(new ShareClickListener(activity, popupWindow, title, articleUrl));
		View cancle_view = popupView.findViewById(R.id.cancle);
		// Cancel and the outside area get a listener that holds only the window.
		cancle_view.setOnClickListener(new ShareClickListener(popupWindow));
		View outside_view = popupView.findViewById(R.id.outside);
		outside_view.setOnClickListener(new ShareClickListener(popupWindow));

		// Needed on reuse, where the window's content is still the view inflated by an earlier
		// call; on a new window it sets the same view again.
		popupWindow.setContentView(popupView);
		// FILL_PARENT is the older name of MATCH_PARENT, so the width stays full-screen.
		popupWindow.setWidth(LayoutParams.FILL_PARENT);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		// Makes touches outside the window's bounds reach the window as outside events.
		popupWindow.setOutsideTouchable(true);
		// With a null parent the window is configured but not shown; the caller can show it from
		// the returned object.
		if (parent != null)
			popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		return popupWindow;
	}

	/**
	 * Same flow as showSharePopup with the share_to_wx_popup layout, wiring only iv_wxfrend,
	 * iv_wxfrends, copy and other; the layout must define every id looked up here, since
	 * findViewById returns null for a missing one.
	 */
	public static PopupWindow showWxSharePopup(Activity activity, View parent, String title, String articleUrl, String imageUrl, String summary) {
		View popupView = activity.getLayoutInflater().inflate(R.layout.share_to_wx_popup, null);
		// Same reuse rule as above; because the window is shared, this replaces another variant's
		// sheet shown from the same activity.
		if (popupWindow == null || popupWindow.getContentView().getContext() != activity)
			popupWindow = new PopupWindow(popupView, 
					LayoutParams.MATCH_PARENT, 
					LayoutParams.WRAP_CONTENT);

		ImageView weixin_imgbtn = (ImageView) popupView.findViewById(R.id.iv_wxfrend);
		weixin_imgbtn.setOnClickListener(new ShareClickListener(activity, popupWindow, title, articleUrl, imageUrl, summary));
		ImageView wxfrends_imgbtn = (ImageView) popupView.findViewById(R.id.iv_wxfrends);
		wxfrends_imgbtn.setOnClickListener(new ShareClickListener(activity, popupWindow, title, articleUrl, imageUrl, summary));
		ImageView copyfilter_imgbtn = (ImageView) popupView.findViewById(R.id.iv_Copy);
		copyfilter_imgbtn.setOnClickListener(new ShareClickListener(activity, popupWindow, title, articleUrl));
		ImageView more_imgbtn = (ImageView) popupView.findViewById(R.id.iv_else);
		more_imgbtn.setOnClickListener(new ShareClickListener(activity, popupWindow, title, articleUrl));
		View cancle_view = popupView.findViewById(R.id.cancle);
		cancle_view.setOnClickListener(new ShareClickListener(popupWindow));
		View outside_view = popupView.findViewById(R.id.outside);
		outside_view.setOnClickListener(new ShareClickListener(popupWindow));

		popupWindow.setContentView(popupView);
		popupWindow.setWidth(LayoutParams.FILL_PARENT);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.setOutsideTouchable(true);
		if (parent != null)
			popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		return popupWindow;
	}

	/**
	 * Same flow with the share_to_qq_popup layout, wiring iv_qq and iv_Qzone in place of the iv_wx
	 * pair.
	 */
	public static PopupWindow showQqSharePopup(Activity activity, View parent, String title, String articleUrl, String imageUrl, String summary) {
		View popupView = activity.getLayoutInflater().inflate(R.layout.share_to_qq_popup, null);
		if (popupWindow == null || popupWindow.getContentView().getContext() != activity)
			popupWindow = new PopupWindow(popupView, 
					LayoutParams.MATCH_PARENT, 
					LayoutParams.WRAP_CONTENT);

		ImageView qq_imgbtn = (ImageView) popupView.findViewById(R.id.iv_qq);
		qq_imgbtn.setOnClickListener(new ShareClickListener(activity, popupWindow, title, articleUrl, imageUrl, summary));
		ImageView qqzone_imgbtn = (ImageView) popupView.findViewById(R.id.iv_Qzone);
		qqzone_imgbtn.setOnClickListener(new ShareClickListener(activity, popupWindow, title, articleUrl, imageUrl, summary));
		ImageView copyfilter_imgbtn = (ImageView) popupView.findViewById(R.id.iv_Copy);
		copyfilter_imgbtn.setOnClickListener(new ShareClickListener(activity, popupWindow, title, articleUrl));
		ImageView more_imgbtn = (ImageView) popupView.findViewById(R.id.iv_else);
		more_imgbtn.setOnClickListener(new ShareClickListener(activity, popupWindow, title, articleUrl));
		View cancle_view = popupView.findViewById(R.id.cancle);
		cancle_view.setOnClickListener(new ShareClickListener(popupWindow));
		View outside_view = popupView.findViewById(R.id.outside);
		outside_view.setOnClickListener(new ShareClickListener(popupWindow));

		popupWindow.setContentView(popupView);
		popupWindow.setWidth(LayoutParams.FILL_PARENT);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.setOutsideTouchable(true);
		if (parent != null)
			popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		return popupWindow;
	}
}
