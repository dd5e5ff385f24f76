/*
 * Builds the parameter Bundle for a QQ or Qzone share and posts a task to the Tencent SDK's main
 * handler, and that task later runs the share and shows the result toast. Both methods return at
 * once; results arrive only through the listeners.
 */
package com.jk.share.ht.qq;

import android.content.Context;
import android.os.Bundle;

import com.tencent.open.utils.ThreadManager;

import java.util.ArrayList;

/**
 * 
    * ClassName: TencentShare 
    * 腾讯分享类
    * 分享到qq、空间
 */
public final class TencentShare {
	
	/**
	 * 
	* 方法描述：分享到qq空间
	* @param context
	* @param title		标题
	* @param summary	摘要
	* @param targetUrl	链接
	* @param imageUrl  图片地址
	
	* 方法名称：shareToQzone 
	 */
	public static void shareToQzone(Context context,String title,String summary,String targetUrl,String imageUrl){
		
		   final Bundle params = new Bundle();
           // Both share kinds send req_type 1 with the same title, summary and targetUrl keys.
           params.putInt("req_type", 1);//分享内容
           params.putString("title", title);
           params.putString("summary",summary);//摘要            
           params.putString("targetUrl",targetUrl);//内容地址
           // Qzone takes images as a list, so the single URL is wrapped in a one-element list; a
           // null URL still yields one null entry.
           ArrayList<String> imageUrls = new ArrayList<String>();
           imageUrls.add(imageUrl);
            
           params.putStringArrayList("imageUrl", imageUrls);
           // 发布
           ThreadManager.getMainHandler().post(new QzoneShareTask(context, params));
			
	}
	
	/**
	 * 
	* 方法描述：分享到qq
	* @param context
	* @param title	标题
	* @param summary 摘要
	* @param appName 应用名称
	* @param targetURL 地址
	* @param imageLocalUrl 分享图片的地址
	
	* 方法名称：shareToQq 
	 */
	public static void shareToQq(Context context,String title,String summary,String appName,String targetURL,String imageLocalUrl){
		   Bundle params = new Bundle();
		   params.putInt("req_type", 1);
           params.putString("title", title);//分享的标题
           params.putString("summary", summary);//分享的消息摘要
           params.putString("appName", appName);//应用名称
           params.putString("targetUrl", targetURL);//这条分享消息被好友点击后的跳转URL。
           // Unlike the Qzone share, the QQ share takes the image as a single string.
           params.putString("imageUrl", imageLocalUrl);//分享图片的地址
           // The context travels with the task and is cast to Activity only when the task runs.
           ThreadManager.getMainHandler().post(new QqShareTask(context, params));
	}

}
