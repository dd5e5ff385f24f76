/*
 * Main screen. It reads the stored base URL, builds the HTML5WebView, registers three JavaScript
 * bridges and an UpdateHandler, and fixes the photo paths before any network work. With no
 * connection it only shows the settings dialog. Otherwise it starts the app-id and share-code
 * tasks and the version checks, then loads the intent's articleUrl or the base URL. It also saves
 * WebView state and returns the chooser's result to the page.
 */
package com.jk.share.ht.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jk.share.ht.handler.UpdateHandler;
import com.jk.share.ht.js.ClientIdBridge;
import com.jk.share.ht.js.DownloadServiceHolder;
import com.jk.share.ht.js.SendMessageBridge;
import com.jk.share.ht.utils.GetAppIDTask;
import com.jk.share.ht.utils.GetShareCodeTask;
import com.jk.share.ht.utils.PhotoHelper;
import com.jk.share.ht.utils.UpdateDialogs;
import com.jk.share.ht.utils.UpdateUtil;
import com.jk.share.ht.view.HTML5WebView;

import java.io.File;

/**主界面，显示服务网站，同时是微信回调的入口
 * @ClassName WXEntryActivity
 * @package com.jk.share.ht.wxapi*/
public class WXEntryActivity extends Activity {

	public static String baseUrl;
	public static HTML5WebView webView;
	public static Bundle savedState;
	public static UpdateHandler updateHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A value saved earlier by GetBaseUrlTask takes precedence over the built-in default.
		baseUrl = getSharedPreferences("baseUrl", 0).getString("baseUrl", "http://www.homepage.example");
		webView = new HTML5WebView(this);
		setContentView(webView);
		webView.addJavascriptInterface(new ClientIdBridge(this), "ClientIdBridge");
		webView.addJavascriptInterface(new DownloadServiceHolder(this), "DownloadServiceHolder");
		webView.addJavascriptInterface(new SendMessageBridge(this), "SendMessageBridge");
		updateHandler = new UpdateHandler(this);
		File dir = getExternalFilesDir(null);
		// These paths must be set before a page can open the chooser, because FileChooserClient
		// reads PhotoHelper.photoUri as the camera output.
		PhotoHelper.uploadPath = new File(dir, "upload.png").getPath();
		PhotoHelper.photoPath = new File(dir, "photo.jpg").getPath();
		PhotoHelper.photoUri = Uri.fromFile(new File(PhotoHelper.photoPath));
		if (!UpdateUtil.isNetworkConnected(this)) {
			UpdateDialogs.showWifiSettingsDialog(this, "网络连接不可用，是否进行设置？");
			// Returning early skips every fetch and leaves the WebView with no URL loaded, as
			// noNetworkOffersSettings checks.
			return;
		}
		new GetAppIDTask(this).execute(new String[]{baseUrl + "/client/appId"});
		new GetShareCodeTask(this).execute(new String[]{baseUrl + "/client/shareCode"});
		// 检查更新，同时保存版本信息供网页调用
		UpdateUtil.fetchVersionInfo(this, baseUrl + "/client/version");
		UpdateUtil.checkUpdateOnWifi(this);
		String articleUrl = getIntent().getStringExtra("articleUrl");
		webView.loadUrl(articleUrl != null ? articleUrl : baseUrl);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A new Bundle is made on each save, so the static field holds only the latest WebView
		// state.
		savedState = new Bundle();
		webView.saveState(savedState);
	}

	/**网页选择的图片：相册或拍照，压缩后交给网页*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes, or a result with no waiting callback, are ignored.
		if (requestCode != HTML5WebView.FILE_CHOOSER || HTML5WebView.fileCallback == null) {
			return;
		}
		Uri uri = null;
		if (resultCode == RESULT_OK) {
			PhotoHelper photoHelper = PhotoHelper.getInstance(this);
			// A data URI means a gallery pick. Otherwise the result is treated as a camera shot at
			// photoPath, which saveToGallery turns into a file or null.
			if (data != null && data.getData() != null) {
				uri = photoHelper.getPhotoUri(data);
			} else {
				File upload = photoHelper.saveToGallery();
				uri = upload == null ? null : Uri.fromFile(upload);
			}
		}
		// The callback is always answered, with null on cancel or failure, and then cleared so the
		// next chooser starts fresh.
		HTML5WebView.fileCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
		HTML5WebView.fileCallback = null;
	}
}
