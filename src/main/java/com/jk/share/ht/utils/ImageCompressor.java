/*
 * Shrinks an image file, turns it upright according to its EXIF orientation, and writes it as PNG
 * to a destination path. The file is decoded twice: first for its bounds only, then with a sample
 * size. readExifRotation supplies the angle, and saveBytesToFile does the write.
 */
package com.jk.share.ht.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageCompressor {

	/**
	 * Maps the EXIF orientation tag to 0, 90, 180 or 270 degrees. Any other value, including
	 * mirrored orientations, a missing tag or an IO error, gives 0.
	 */
	private static int readExifRotation(String src) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(src);

			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}
	/**
	 * 压缩规定大小
	 * @param src 源图片路径
	 * @param dst 输出文件路径
	 */
	public static File compressImage(String src, String dst) {
		// Stays null unless saveBytesToFile succeeds, so callers must handle a null return.
		File file = null;
		float requestWidth = 200f;
		float requestHeight = 200f;
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
		// no pixels.
		newOpts.inJustDecodeBounds = true;
		newOpts.inDither = false;
		newOpts.inPurgeable = true;
		newOpts.inInputShareable = true;
		BitmapFactory.decodeFile(src, newOpts);
		int scale = 1;
		// For a 1000x600 source, heightScale is round(3.0)=3 and widthScale is round(5.0)=5, so
		// scale is the smaller value, 3. An image no larger than 200x200 keeps scale 1.
		if (newOpts.outHeight > requestHeight|| newOpts.outWidth > requestWidth) {
			int heightScale = Math.round((float) newOpts.outHeight/ requestHeight);
			int widthScale = Math.round((float) newOpts.outWidth/ requestWidth);
			// 取较小的缩放比例
			scale = heightScale >= widthScale ? widthScale : heightScale;
		}
		Log.i("scale", "scal =" + scale);
		// The flag must be cleared here, or the second decode would again return no bitmap.
		newOpts.inJustDecodeBounds = false;
		newOpts.inSampleSize = scale;
		Bitmap decoded = BitmapFactory.decodeFile(src, newOpts);
		// A null here means the file could not be decoded, and no output file is written.
		if (decoded == null) {
			return null;
		}
		// Makes an immutable ARGB_8888 copy, which is the bitmap that gets rotated and later
		// recycled.
		Bitmap bitMap = decoded.copy(Bitmap.Config.ARGB_8888, false);
		int degree = readExifRotation(src);
		Matrix matrix = new Matrix();
		// Rotating by the EXIF angle makes the saved pixels upright, because the PNG output
		// carries no orientation tag.
		matrix.postRotate(degree);
		System.out.println("angle2=" + degree);
		// Passing true filters the pixels while the matrix is applied.
		Bitmap newBitMap = Bitmap.createBitmap(bitMap, 0, 0,
				bitMap.getWidth(), bitMap.getHeight(), matrix, true);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 does not change the output.
		newBitMap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] imageBytes = baos.toByteArray();
		try {
			file = saveBytesToFile(imageBytes, dst);

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			// Both bitmaps are recycled even when the write fails.
			if (newBitMap != null && !newBitMap.isRecycled()) {
				newBitMap.recycle();
			}
			if (bitMap != null && !bitMap.isRecycled()) {
				bitMap.recycle();
			}
		}
		return file;
	}

	/**
	 * Writes the bytes to fileName, replacing any existing file, and returns the File. It returns
	 * null if opening or writing throws.
	 */
	private static File saveBytesToFile(byte[] bytes, String fileName) {
		File file = null;
		BufferedOutputStream bos = null;
		try {
			file = new File(fileName);
			FileOutputStream fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(bytes);
		} catch (Exception e) {
			e.printStackTrace();
			file = null;
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}
}
