/*
 * JavaScript bridge for app actions: downloadApp starts UpdateService with the update URL stored
 * in the "versionInfo" preferences, and shareToArticle routes a share by the integer "shareCode"
 * preference. Codes 1 to 3 open a SharePopup popup, which needs an Activity context and receives
 * the shared WXEntryActivity.webView; the returned popup is kept in popupWindow.
 */
package com.jk.share.ht.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.PopupWindow;

import com.jk.share.ht.UpdateService;
import com.jk.share.ht.utils.SharePopup;
import com.jk.share.ht.wxapi.WXEntryActivity;

public final class DownloadServiceHolder {

	private Context context;
	private PopupWindow popupWindow;
	private final String action ="shareToArticle";
	public DownloadServiceHolder(Context context) {
		super();
		this.context = context;
	}
	
	
	/**
	 * 打开设置（空实现）
	 */
	@JavascriptInterface
	public void  openSettings(){
	}
	/**
	 * 下载最新版本
	 */
	public static Intent downloadIntent=null;
	@JavascriptInterface
	public  void  downloadApp(){
		// The intent is assigned to the static field before the URL check, so downloadIntent holds
		// it even when no service is started.
		downloadIntent=new Intent(context, UpdateService.class);
		String updateUrl=context.getSharedPreferences("versionInfo",0).getString("updateUrl", "");
		// With no stored update URL, nothing is started.
		if(!"".equals(updateUrl)){
			downloadIntent.putExtra("downloadUrl",updateUrl);
			context.startService(downloadIntent);
		}
	}


	/**
	 * 分享文章给其他好友
	 */
	@SuppressWarnings("deprecation")
	@JavascriptInterface
	public void shareToArticle(String title,String articleUrl,String imageUrl,String summary) {
		//判断分享码
		SharedPreferences shareNum=context.getSharedPreferences("shareCode", 0);
		// With no stored value the default 0 applies, so the system chooser is used.
		int shareCode=shareNum.getInt("shareCode",0);
		Log.e("shareToArticle", "shareToArticle:"+shareCode);
		if(shareCode==0){//分享到第三方APP
			Intent shareIntent=new Intent("android.intent.action.SEND");
			shareIntent.putExtra("android.intent.extra.TEXT", title+"\r\n"+articleUrl);
			shareIntent.setType("text/plain");
			context.startActivity(Intent.createChooser(shareIntent, "分享到"));
		}else
			switch (shareCode) {
			case 1://分享到微信好友\朋友圈
				// The cast requires the bridge to be built with an Activity, and each call
				// replaces the previously stored popup reference.
				popupWindow=SharePopup.showWxSharePopup((Activity)context,WXEntryActivity.webView, title, articleUrl, imageUrl,summary);
				break;
			case 2://分享到qq空间、群
				popupWindow=SharePopup.showQqSharePopup((Activity)context,WXEntryActivity.webView, title, articleUrl, imageUrl,summary);
				break;
			case 3://分享到第三方app
				popupWindow=SharePopup.showSharePopup((Activity)context,WXEntryActivity.webView, title, articleUrl, imageUrl,summary);
				break;
			// Any other code, negatives included, does nothing.
			default:
				break;
			}
	}

}
