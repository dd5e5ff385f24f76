/*
 * Drives the page's image upload end to end. A fake media provider answers every query with a
 * chosen file path and records inserted paths. choose() plays the page's file input and returns
 * what WXEntryActivity handed back. The test walks through a good JPEG, a GIF, a missing file, a
 * camera shot and a missing camera shot.
 */
package com.jk.share.ht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import com.jk.share.ht.utils.PhotoHelper;
import com.jk.share.ht.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** 网页选择图片：相册（只收png、jpg）或拍照，压缩后交给网页 */
@RunWith(RobolectricTestRunner.class)
public class PhotoUploadTest extends MainScreenCase {

	/** 媒体库：查询得到 path，插入的路径记在 saved */
	public static class Gallery extends ContentProvider {
		/**
		 * This path is returned for every query, whatever the URI or selection, so tests set it
		 * before each pick.
		 */
		static String path;
		/**
		 * Holds the _data value of the last insert, which lets the test see that a camera shot was
		 * added to the gallery.
		 */
		static String saved;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// One row in the _data column, so any lookup of the picked URI resolves to path.
			MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
			cursor.addRow(new Object[]{path});
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			saved = values.getAsString("_data");
			return uri;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			return new Bundle();
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private final List<Uri[]> received = new ArrayList<Uri[]>();

	/** 网页点击文件输入框，选择器返回结果 */
	private Uri[] choose(WXEntryActivity activity, Intent result) {
		// received::add collects each answer the activity gives, and null params pass because
		// FileChooserClient never reads them.
		shadowOf(webView()).getWebChromeClient().onShowFileChooser(webView(), received::add, null);
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Delivering the result for the chooser intent routes it to onActivityResult with the
		// FILE_CHOOSER request code.
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, result);
		// Returns the latest answer, which is null when the upload was refused.
		return received.get(received.size() - 1);
	}

	private static String photo(String path) throws Exception {
		// A blank 640x480 JPEG gives the helper a real image to decode and compress.
		ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", new File(path));
		return path;
	}

	@Test
	public void photoGoesToPageCompressed() throws Exception {
		Robolectric.setupContentProvider(Gallery.class, "media");
		WXEntryActivity activity = launch(new Intent());
		Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/1"));

		Gallery.path = photo(new File(activity.getCacheDir(), "p.jpg").getPath());
		Uri[] uris = choose(activity, picked);
		// The page receives the compressed copy at uploadPath, not the original file.
		assertEquals(PhotoHelper.uploadPath, uris[0].getPath());
		assertTrue(new File(PhotoHelper.uploadPath).length() > 0);

		Gallery.path = new File(activity.getCacheDir(), "p.gif").getPath();
		assertNull(choose(activity, picked));
		assertEquals("上传的图片仅支持png或jpg格式", ShadowToast.getTextOfLatestToast());
		// Stops Robolectric from treating unreadable files as images, so a missing file yields a
		// null answer.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		Gallery.path = new File(activity.getCacheDir(), "gone.jpg").getPath();
		assertNull(choose(activity, picked));

		new File(PhotoHelper.uploadPath).delete();
		// An intent without a data URI takes the camera branch: photoPath is saved to the gallery
		// and compressed into uploadPath.
		photo(PhotoHelper.photoPath);
		assertEquals(PhotoHelper.uploadPath, choose(activity, new Intent())[0].getPath());
		assertEquals(PhotoHelper.photoPath, Gallery.saved);
		assertTrue(new File(PhotoHelper.uploadPath).length() > 0);
		// With the camera file gone, the page receives null.
		new File(PhotoHelper.photoPath).delete();
		assertNull(choose(activity, new Intent()));
	}
}
