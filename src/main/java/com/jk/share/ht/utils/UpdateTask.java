/*
 * Background task that downloads a file from a URL into saveDir/fileName. It writes the percentage
 * done to a static field as it goes. A result code is returned, and on code 1 the saved path is
 * posted to WXEntryActivity's update handler with what=3 so the UI can continue.
 */
package com.jk.share.ht.utils;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.jk.share.ht.wxapi.WXEntryActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class UpdateTask extends AsyncTask {

	private int contentLength;
	private String url;
	private String fileName;
	private String saveDir;
	/**
	 * Static, so it holds the percentage of the latest download from any instance and is written
	 * from the background thread.
	 */
	public static int progress;
	/**
	 * Checked once per chunk read, and the loop stops with code 2 when it is false.
	 */
	boolean running;
	public UpdateTask(String saveDir, String fileName) {
		this.saveDir = saveDir;
		this.fileName = fileName;
		running = true;
	}

	// 下载更新文件
	private Integer downloadFile(String... params) {
		FileOutputStream fos = null;
		InputStream is = null;
		int result = 3;
		try {
			url = params[0];
			if ("".equals(url)) {
				return 1;
			}
			URL requst = new URL(url);
			URLConnection connection = requst.openConnection();
			connection.connect();
			is = connection.getInputStream();
			contentLength = connection.getContentLength();
			// getContentLength gives -1 when the length is unknown, and the progress formula needs
			// a positive length.
			if (contentLength <= 0) {
				return -1;
			}
			// Any existing file at this path is replaced.
			fos = new FileOutputStream(saveDir + "/" + fileName);
			byte[] bt = new byte[1024];
			int currentLength = 0;
			int len = 0;
			while ((len = is.read(bt)) != -1) {
				if (!running) {
					return 2;
				}
				fos.write(bt, 0, len);
				currentLength+=len;
				
				// 设置进度
				progress = (int) ((currentLength*1.0/contentLength)*100);
				Log.i("=fileSize=",""+(currentLength*1.0/contentLength)*100);
			}
			result = 1;
		} catch (Exception e) {
			e.printStackTrace();
			result = 3;
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return downloadFile((String[]) params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onCancelled(Object result) {
		super.onCancelled(result);
	}

	@Override
	protected void onPostExecute(Object result) {
		// Only code 1 reaches the UI; codes -1, 2 and 3 are dropped without notice.
		int resultCode = (Integer) result;
		switch (resultCode) {
		case 1:
			if (WXEntryActivity.updateHandler != null) {
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putString("data", saveDir+"/"+fileName);
				msg.setData(data);
				// The bundle key "data" carries the saved file path, for the handler to use when
				// it installs or prompts.
				msg.what = 3;// 通知UI线程下载完成
				WXEntryActivity.updateHandler.sendMessage(msg);
			}
			break;
		default:
			break;
		}
		super.onPostExecute(resultCode);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		super.onProgressUpdate(values);
	}
}
