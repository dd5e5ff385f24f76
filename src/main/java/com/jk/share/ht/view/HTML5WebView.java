/*
 * A JavaScript-enabled WebView that watches page loads and lets pages pick images.
 * TimeoutWebViewClient records each started URL in currentUrl and arms a LOAD_TIMEOUT timer. A
 * finished page cancels the timer and resets pendingLoads; a timeout increments pendingLoads and
 * messages ReconnectHandler; any load error messages WeakNetworkHandler. FileChooserClient parks
 * the page's callback in fileCallback and launches a gallery-or-camera chooser, and
 * WXEntryActivity.onActivityResult must answer that callback and clear it. All of this state is
 * static and shared by every instance.
 */
package com.jk.share.ht.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jk.share.ht.handler.ReconnectHandler;
import com.jk.share.ht.handler.WeakNetworkHandler;
import com.jk.share.ht.utils.PhotoHelper;

/**显示服务网站的WebView：加载超时重连，加载出错提示，网页选择图片
 * @ClassName HTML5WebView
 * @package com.jk.share.ht.view*/
public class HTML5WebView extends WebView {

	public static String currentUrl;
	/**
	 * Counts timeouts since the last finished page. WXEntryActivityTest expects 1 in the reconnect
	 * toast after the first timeout.
	 */
	public static int pendingLoads;
	public static ValueCallback<Uri[]> fileCallback;
	public static final int FILE_CHOOSER = 1;
	/**
	 * In milliseconds, so a page has 20 s to finish before run() fires.
	 */
	static final long LOAD_TIMEOUT = 20000;

	@SuppressLint("SetJavaScriptEnabled")
	public HTML5WebView(Activity activity) {
		super(activity);
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new TimeoutWebViewClient(activity));
		setWebChromeClient(new FileChooserClient(activity));
	}

	static final class TimeoutWebViewClient extends WebViewClient implements Runnable {
		final ReconnectHandler timeoutHandler;
		final WeakNetworkHandler errorHandler;

		TimeoutWebViewClient(Context context) {
			timeoutHandler = new ReconnectHandler(context);
			errorHandler = new WeakNetworkHandler(context);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			currentUrl = url;
			// Removing the timer first keeps at most one pending, so a new page or redirect
			// restarts the 20 s window instead of queuing a second timeout.
			timeoutHandler.removeCallbacks(this);
			timeoutHandler.postDelayed(this, LOAD_TIMEOUT);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			timeoutHandler.removeCallbacks(this);
			pendingLoads = 0;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			errorHandler.sendEmptyMessage(0);
		}

		/**加载超时：计数并重连*/
		@Override
		public void run() {
			pendingLoads++;
			timeoutHandler.sendEmptyMessage(0);
		}
	}

	static final class FileChooserClient extends WebChromeClient {
		final Activity activity;

		FileChooserClient(Activity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
			fileCallback = callback;
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			camera.putExtra(MediaStore.EXTRA_OUTPUT, PhotoHelper.photoUri);
			Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "选择图片");
			chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
			activity.startActivityForResult(chooser, FILE_CHOOSER);
			return true;
		}
	}
}
