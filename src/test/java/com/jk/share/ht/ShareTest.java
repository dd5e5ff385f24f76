/*
 * Tests the page's share call, where the share code stored in preferences decides the outcome.
 * Code 0 opens the system share chooser. The other codes open a popup whose buttons copy the text,
 * open the article in a given browser package or offer to install it, or start a share in another
 * app package. share() stores the code, calls shareToArticle through the registered bridge, and
 * reads the private popupWindow field by reflection.
 */
package com.jk.share.ht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.PopupWindow;

import com.jk.share.ht.js.DownloadServiceHolder;
import com.jk.share.ht.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 网页分享文章：按分享码选择系统分享或分享弹窗 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends MainScreenCase {

	private static final String ARTICLE = "http://site.test/article?uid=7&aid=42";

	/** 以分享码 code 分享，返回弹窗 */
	private PopupWindow share(int code) throws Exception {
		context.getSharedPreferences("shareCode", 0).edit().putInt("shareCode", code).commit();
		DownloadServiceHolder holder = (DownloadServiceHolder) bridge("DownloadServiceHolder");
		// The arguments are title, article URL, image URL and summary, as the assertions on the
		// shared text and intent extras show.
		holder.shareToArticle("好文", ARTICLE, "http://site.test/a.png", "摘要");
		// Reflection reaches the private popup, so renaming that field breaks this helper.
		java.lang.reflect.Field field = DownloadServiceHolder.class.getDeclaredField("popupWindow");
		field.setAccessible(true);
		return (PopupWindow) field.get(holder);
	}

	private void click(PopupWindow popup, int id) {
		popup.getContentView().findViewById(id).performClick();
		// Idles the main looper so that work posted by the click, such as toasts, has run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(context.getPackageManager()).installPackage(info);
	}

	@Test
	public void shareCodesChooseSystemShareOrPopup() throws Exception {
		WXEntryActivity first = launch(new Intent());
		share(0);
		Intent chooser = shadowOf(context).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The shared text is the title, then CRLF, then the article URL.
		assertEquals("好文\r\n" + ARTICLE, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		PopupWindow popup = share(3);
		click(popup, R.id.iv_Copy);
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("好文\r\n" + ARTICLE, clipboard.getText().toString());
		// Copying also dismisses the popup.
		assertFalse(popup.isShowing());

		// 弹窗开着时页面关闭，下一个页面的弹窗用自己的界面
		share(3);
		// The first activity finishes while its popup is open, and the next share must build its
		// popup on the new activity.
		first.finish();
		WXEntryActivity next = launch(new Intent());
		assertSame(next, share(3).getContentView().getContext());
	}

	@Test
	public void weChatOpensArticleInBrowserOrOffersIt() throws Exception {
		launch(new Intent());
		click(share(1), R.id.iv_wxfrend);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals("系统检测到您未安装QQ浏览器！", text(prompt, R.id.textView1));
		prompt.findViewById(R.id.textView3).performClick();
		// The dialog's textView3 opens the market page for the browser package.
		assertEquals("market://details?id=com.tencent.mtt", shadowOf(context).getNextStartedActivity().getDataString());

		install("com.tencent.mtt");
		click(share(3), R.id.iv_wxfrends);
		Intent browser = shadowOf(context).getNextStartedActivity();
		assertEquals("com.tencent.mtt", browser.getComponent().getPackageName());
		// Once the browser is installed, the URL is rewritten: aid 42 moves into the path after
		// baseUrl's /share/article/, and only uid stays in the query.
		assertEquals(base + "/share/article/42?uid=7", browser.getDataString());
	}

	@Test
	public void qqShareStartsQqOrReportsError() throws Exception {
		launch(new Intent());
		click(share(2), R.id.iv_qq);
		// Without the target package installed, the share reports an error toast.
		assertEquals("分享出错！", ShadowToast.getTextOfLatestToast());

		install("com.tencent.mobileqq");
		click(share(2), R.id.iv_qq);
		Intent qq = shadowOf(context).getNextStartedActivity();
		assertEquals("com.tencent.mobileqq", qq.getPackage());
		assertEquals("好文", qq.getStringExtra("title"));
		assertEquals("摘要", qq.getStringExtra("summary"));
		assertEquals(ARTICLE, qq.getStringExtra("targetUrl"));
		assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
	}
}
