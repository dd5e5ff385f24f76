/*
 * Dispatches update messages. A what of 0 starts an update check against baseUrl plus
 * "/client/version". A what of 3 offers to install the file whose path arrives as the "data"
 * string in the message bundle. Other codes are ignored.
 */
package com.jk.share.ht.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.jk.share.ht.utils.UpdateDialogs;
import com.jk.share.ht.utils.UpdateUtil;
import com.jk.share.ht.wxapi.WXEntryActivity;

import java.io.File;

/**
 * 
 * ClassName: UpdateHandler 处理版本检查与安装提示
 */
public final class UpdateHandler extends Handler {
	private Context context;

	public UpdateHandler(Context context) {
		super();
		this.context = context;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// WXEntryActivity.onCreate must set baseUrl before this message arrives, or string
			// concatenation builds a URL that starts with "null".
			UpdateUtil.checkUpdate(context, WXEntryActivity.baseUrl+ "/client/version");
			break;
		case 3:
			//根据是否为WIFI下载选择提示文字
			SharedPreferences  preferences=context.getSharedPreferences("isOrNotWIFI",0);
			// The flag defaults to false when it was never stored, which selects the "download
			// finished" wording.
			boolean isWifi=preferences.getBoolean("isOrNotWIFI", false);
			if(isWifi){
				// A null "data" path makes the File constructor throw.
				UpdateDialogs.showInstallDialog(context, "检测到新版本,是否更新?", Uri.fromFile(new File(msg.getData().getString("data"))));
			}else{
				UpdateDialogs.showInstallDialog(context, "下载完成,是否安装?", Uri.fromFile(new File(msg.getData().getString("data"))));
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
