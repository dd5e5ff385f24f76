/*
 * JavaScript bridge that exposes two values saved in SharedPreferences to page scripts: the client
 * id from the "cid" file and the stored version from the "oldVersion" key of "versionInfo".
 */
package com.jk.share.ht.js;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.JavascriptInterface;

public final class ClientIdBridge {
	
	private Context context;
	public ClientIdBridge(Context context) {
		super();
		this.context=context;
	}
	
	/**
	 * 查询clientId
	 * @return clientId
	 */
	@JavascriptInterface
	public String getClientID(){
		SharedPreferences mPreferences =context.getSharedPreferences("cid", 0);
		String cid=mPreferences.getString("cid", "");
		// A missing or empty entry reaches JavaScript as null rather than as an empty string.
		return "".equals(cid)?null:cid;
	}
	
	/**
	 * 获取软件版本
	 * @return　app当前版本
	 */
	@JavascriptInterface
	public String getAppVersion(){
		// Mode 0 is MODE_PRIVATE, and getAppVersion returns whatever was last written under
		// "oldVersion".
		SharedPreferences myPrefs =context.getSharedPreferences("versionInfo", 0);
		String oldVersion=myPrefs.getString("oldVersion", "");
		Log.e("getAppVersion: ", oldVersion);
		return "".equals(oldVersion)?null:oldVersion;
	}

}
