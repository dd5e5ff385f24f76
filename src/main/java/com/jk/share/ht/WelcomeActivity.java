/*
 * Shows the welcome screen and starts GetBaseUrlTask. It keeps any articleUrl extra, then starts
 * WelcomeDelayRunnable on a new thread. That runnable reads articleUrl and firstStartDefault to
 * choose the next screen.
 */
package com.jk.share.ht;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**启动界面，同时后台获取服务器地址
 * @ClassName WelcomeActivity
 * @package com.jk.share.ht*/
public class WelcomeActivity extends Activity {

	boolean firstStartDefault=true;
	String articleUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		new GetBaseUrlTask(this).execute();
		if (getIntent().hasExtra("articleUrl")) {
			Bundle bundle=this.getIntent().getExtras();
			articleUrl=bundle.getString("articleUrl");
			Log.e("articleUrl", articleUrl);
		}
		new Thread(new WelcomeDelayRunnable(this)).start();
	}
}
