/*
 * Click handler for share popups: onClick switches on the tapped view's id, performs the matching
 * share (external browser, QQ, Qzone, system chooser or clipboard) with the title, URL, image and
 * summary given at construction, then dismisses the popup. A popup must be supplied, since every
 * handled id dismisses it. The browser path needs an Activity and an articleUrl carrying uid and
 * aid parameters.
 */
package com.jk.share.ht.listener;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.jk.share.ht.R;
import com.jk.share.ht.qq.TencentShare;
import com.jk.share.ht.utils.UpdateDialogs;
import com.jk.share.ht.utils.UpdateUtil;
import com.jk.share.ht.wxapi.WXEntryActivity;

/**
 * 
    * ClassName: ShareClickListener 
    * 分享弹窗 点击事件
 */
public final class ShareClickListener implements View.OnClickListener {
	private PopupWindow popupWindow;
	private String title,articleUrl,imageUrl,summary;
	private Activity activity;

	public ShareClickListener() {
		super();
	}
	
	/**
	 * 分享到第三方app
	 * @param activity
	 * @param popupWindow
	 * @param title
	 * @param articleUrl
	 */
	public ShareClickListener(Activity activity, PopupWindow popupWindow,
			String title, String articleUrl) {
		super();
		this.activity = activity;
		this.popupWindow = popupWindow;
		this.title = title;
		this.articleUrl = articleUrl;
	}

	
	/**
	 * 分享到qq群、空间
	 * @param activity
	 * @param popupWindow
	 * @param title
	 * @param articleUrl
	 * @param imageUrl
	 * @param summary
	 */
	public ShareClickListener(Activity activity, PopupWindow popupWindow,
			String title, String articleUrl, String imageUrl,
			String summary) {
		super();
		this.activity = activity;
		this.popupWindow = popupWindow;
		this.title = title;
		this.articleUrl = articleUrl;
		this.imageUrl = imageUrl;
		this.summary = summary;
	}
	
	/**
	 * Sets only the popup; activity and all share fields stay null.
	 */
	public ShareClickListener(PopupWindow popupWindow) {
		super();
		this.popupWindow = popupWindow;
	}



	/**打开浏览器
	 */
	private void openInBrowser(){
		Log.e("url", articleUrl);
		// Takes aid from just after "aid=" to the end and uid from after "uid=" up to "&aid", so
		// uid must come before aid; e.g. "…?uid=7&aid=42" gives aid "42" and uid "7", rebuilt as
		// baseUrl + "/share/article/42?uid=7".
		String aid=articleUrl.substring(articleUrl.indexOf("aid=")+4, articleUrl.length());
		String uid=articleUrl.substring(articleUrl.indexOf("uid=")+4, articleUrl.indexOf("&aid"));
		// The QQ browser is tried first, then UC; with neither present, the user gets an install
		// prompt naming the QQ browser.
		if(UpdateUtil.hasQqBrowser(activity)){
			Toast.makeText(activity, "正在启动QQ浏览器...", Toast.LENGTH_SHORT).show();
			Intent intent=new Intent();
			// An explicit component sends the VIEW intent straight to that browser's main activity
			// instead of letting the system pick a browser.
			intent.setClassName("com.tencent.mtt", "com.tencent.mtt.MainActivity");
			intent.setAction("android.intent.action.VIEW");
			intent.addCategory("android.intent.category.DEFAULT");
			intent.setData(Uri.parse(WXEntryActivity.baseUrl+"/share/article/"+aid+"?uid="+uid));
			activity.startActivity(intent);
		}else if(UpdateUtil.hasUcBrowser(activity)){
			Toast.makeText(activity, "正在启动UC浏览器...", Toast.LENGTH_SHORT).show();
			Intent intent=new Intent();
			intent.setClassName("com.UCMobile", "com.UCMobile.main.UCMobile");
			intent.setAction("android.intent.action.VIEW");
			intent.addCategory("android.intent.category.DEFAULT");
			intent.setData(Uri.parse(WXEntryActivity.baseUrl+"/share/article/"+aid+"?uid="+uid));
			activity.startActivity(intent);
		}else{
			UpdateDialogs.showInstallPromptDialog(activity, "系统检测到您未安装QQ浏览器！");
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public final void onClick(View v) {
		
		switch (v.getId()) {
			// iv_wxfrend and iv_wxfrends take the same path: the article opens in an external
			// browser.
			case R.id.iv_wxfrend:
			openInBrowser();
				
				// Each handled id dismisses the popup after its action; ids that reach default
				// leave it showing.
				popupWindow.dismiss();
				break;
			case R.id.iv_wxfrends:
				openInBrowser();
				
				popupWindow.dismiss();
				break;
			case R.id.iv_qq:
				// The QQ share uses imageUrl and summary, which only the six-argument constructor
				// sets, and passes a fixed app name.
				TencentShare.shareToQq(activity, title, summary, "惠推阅读", articleUrl, imageUrl);
				
				popupWindow.dismiss();
				break;
			case R.id.iv_Qzone:
				TencentShare.shareToQzone(activity, title, summary, articleUrl, imageUrl);
				
				popupWindow.dismiss();
				break;
			case R.id.iv_else:
				// This is the same plain-text chooser share that DownloadServiceHolder uses for
				// share code 0.
				Intent shareIntent=new Intent("android.intent.action.SEND");
				shareIntent.putExtra("android.intent.extra.TEXT", title+"\r\n"+articleUrl);
				shareIntent.setType("text/plain");
				activity.startActivity(Intent.createChooser(shareIntent, "分享到"));
				
				popupWindow.dismiss();
				break;
			case R.id.iv_Copy:
				// This uses the deprecated text setter of android.content.ClipboardManager, which
				// is why onClick suppresses deprecation warnings.
				ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        		// 将文本内容放到系统剪贴板里。
		        cmb.setText(title+"\r\n"+articleUrl);
		        Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
				
				popupWindow.dismiss();
				break;
			// Tapping outside or cancel only closes the popup.
			case R.id.outside://点击外侧
				popupWindow.dismiss();
				break;
			case R.id.cancle://点击取消
				popupWindow.dismiss();
				break;
			default:
				break;
		}
	}

}
