/*
 * Waits three seconds, then opens GuideActivity on the first start and WXEntryActivity on later
 * starts. It finishes the welcome screen either way.
 */
package com.jk.share.ht;

import android.content.Intent;
import android.content.SharedPreferences;

import com.jk.share.ht.wxapi.WXEntryActivity;

/**启动界面显示三秒之后，进入下一界面
 * @ClassName WelcomeDelayRunnable
 * @package com.jk.share.ht*/
final class WelcomeDelayRunnable implements Runnable {

	final WelcomeActivity welcomeActivity;
	WelcomeDelayRunnable(WelcomeActivity welcomeactivity) {
		welcomeActivity = welcomeactivity;
	}

	public final void run() {
		try {
			Thread.sleep(3000);
			// 读取SharedPreferences中需要的数据
			SharedPreferences preferences = welcomeActivity.getSharedPreferences("isFirstStart", 0);
			// 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
			boolean isFirstStart = preferences.getBoolean("isFirstStart", welcomeActivity.firstStartDefault);
			// 判断程序与第几次运行，如果是第一次运行则跳转到引导界面，否则跳转到主界面
			if (isFirstStart) {
				// 使用Editor对象添加数据
				SharedPreferences.Editor editor = preferences.edit();
				// Stored as false before leaving, so later starts take the else branch.
				editor.putBoolean("isFirstStart", false);
				editor.commit();// 提交修改,使换成生效
				//跳入引导界面
				Intent intent = new Intent(welcomeActivity,GuideActivity.class);
				welcomeActivity.startActivity(intent);
				welcomeActivity.finish();
			}else {
				//跳入主界面
				Intent intent=new Intent(welcomeActivity,WXEntryActivity.class);

				// A null or empty articleUrl is not passed on.
				if (welcomeActivity.articleUrl!=null && !"".equals(welcomeActivity.articleUrl)) {
					intent.putExtra("articleUrl", welcomeActivity.articleUrl);
				}
				welcomeActivity.startActivity(intent);
				welcomeActivity.finish();
			}
		} catch (InterruptedException e) {
			// An interrupt during the sleep skips all navigation and leaves the welcome screen
			// open.
			e.printStackTrace();
		}
	}
}
