/*
 * Turns a picked or captured photo into a compressed file for upload. Both methods depend on the
 * static uploadPath, and saveToGallery also on photoPath, being set before the call; the result is
 * whatever ImageCompressor.compressImage returns for uploadPath.
 */
package com.jk.share.ht.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

public final class PhotoHelper {

	private static PhotoHelper instance;
	private Context context;
	public static String uploadPath;
	public static Uri photoUri;
	public static String photoPath;

	private PhotoHelper(Context paramContext) {
		this.context = paramContext;
	}

	public static PhotoHelper getInstance(Context paramContext) {
		// A new instance is made whenever a different context is passed, so the cached context
		// always matches the latest caller.
		if (instance == null || instance.context != paramContext) {
			instance = new PhotoHelper(paramContext);
		}
		return instance;
	}

	public final Uri getPhotoUri(Intent paramIntent) {
		Uri uri = null;

		String[] strPro = {"_data"};
		String path = null;

		// The context must be an Activity for this cast; the picked Uri's "_data" column gives the
		// file path.
		Cursor cursor = ((Activity) context).managedQuery(paramIntent.getData(), strPro, null, null, null);
		if (cursor == null) {
			Toast.makeText(this.context, "上传的图片仅支持png或jpg格式",	Toast.LENGTH_SHORT).show();
		} else {
			int i = cursor.getColumnIndexOrThrow("_data");
			cursor.moveToFirst();
			path = cursor.getString(i);
			// Only these four exact suffixes pass, so photo.jpeg or photo.Png is rejected with the
			// toast and null is returned.
			if ((path != null)
					&& ((path.endsWith(".png")) || (path.endsWith(".PNG")) || (path.endsWith(".jpg")) || (path.endsWith(".JPG")))) {
				File destination = ImageCompressor.compressImage(path,uploadPath);
				uri = destination == null ? null : Uri.fromFile(destination);
			} else {
				Toast.makeText(this.context, "上传的图片仅支持png或jpg格式",Toast.LENGTH_SHORT).show();
			}
		}
		return uri;
	}

	public final File saveToGallery() {
		File file = new File(photoPath);
		ContentValues values = new ContentValues();
		// Registers the photo file with the media store as a JPEG, then compresses that same file.
		values.put("_data", file.getAbsolutePath());
		values.put("mime_type", "image/jpeg");
		context.getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		return ImageCompressor.compressImage(file.getPath(),uploadPath);
	}
}
