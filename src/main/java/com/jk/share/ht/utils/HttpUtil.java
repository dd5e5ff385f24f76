/*
 * Blocking HTTP helpers that return a whole response body as one string, or null on any failure.
 * loadBitmap instead starts an ImageDownloader thread, then blocks the caller on UpdateUtil's task
 * queue and runs the next queued task before returning the static lastBitmap.
 */
package com.jk.share.ht.utils;

import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * http请求工具类
 */
public class HttpUtil {

	/**
	 * Blocks the calling thread until a task can be taken from UpdateUtil.taskQueue, and runs that
	 * task on this thread rather than on the downloader thread. If the wait is interrupted, the
	 * method returns whatever lastBitmap already held.
	 */
	public static Bitmap loadBitmap(String url) {
		new Thread(new ImageDownloader(url)).start();
		try {
			UpdateUtil.currentTask = UpdateUtil.taskQueue.take();
			UpdateUtil.currentTask.run();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return lastBitmap;
	}

	/**
	 * Static result slot that loadBitmap returns; it is shared by all callers.
	 */
	public static Bitmap lastBitmap;

	/**
	 * Reads the body line by line and joins the lines with no separators, so a body of "a\nb"
	 * comes back as "ab". A null URL, a bad URL, a connection error or a read error all return
	 * null.
	 */
	public static String httpGet(String url) {
		// 总的返回结果
		String result = null;
		String inputLine = "";
		if (url != null) {
			try {
				URL urlGet = new URL(url);
				HttpURLConnection myURLConnection = (HttpURLConnection) urlGet
						.openConnection();
				myURLConnection.setRequestMethod("GET");
				if (myURLConnection != null) {
					// 取得输入流，并使用Reader读取
					BufferedReader in = null;
					InputStreamReader isr = null;
					try {
						isr = new InputStreamReader(
								myURLConnection.getInputStream());
						in = new BufferedReader(isr);
						StringBuffer content = new StringBuffer();
						while ((inputLine = in.readLine()) != null) {
							content.append(inputLine);
						}
						result = content.toString();
					} catch (Exception e) {
						System.out.println("read error for > 174 Line in "
								+ HttpUtil.class.getClass().getName());
					} finally {
						// The streams are closed only when both were created. A failure in
						// getInputStream leaves both null, so nothing is closed.
						if (in != null && isr != null) {
							try {
								in.close();
								isr.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			} catch (Exception e) {
			}

		}
		return result;
	}

	/**
	 * Works like httpGet but sends a POST with a fixed User-Agent header. Output is enabled, yet
	 * no request body is written before the response is read.
	 */
	public static String httpPost(String url) {
		// 总的返回结果
		String result = null;
		String inputLine = "";
		if (url != null) {
			try {
				URL urlGet = new URL(url);
				HttpURLConnection myURLConnection = (HttpURLConnection) urlGet
						.openConnection();
				myURLConnection.setRequestMethod("POST");
				// This header value is sent on every POST made through this method.
				myURLConnection
						.setRequestProperty(
								"User-Agent",
								"Mozilla/5.0 (Linux; Android 4.4.4; Coolpad Y75 Build/KTU84P) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/33.0.0.0 Mobile Safari/537.36;com_jk_wechart_ht_android ht-version/1.0");
				myURLConnection.setDoOutput(true);
				myURLConnection.setDoInput(true);
				if (myURLConnection != null) {
					// 取得输入流，并使用Reader读取
					BufferedReader in = null;
					InputStreamReader isr = null;
					try {
						isr = new InputStreamReader(
								myURLConnection.getInputStream());
						in = new BufferedReader(isr);
						StringBuffer content = new StringBuffer();
						while ((inputLine = in.readLine()) != null) {
							content.append(inputLine);
						}
						result = content.toString();
					} catch (Exception e) {
						System.out.println("read error for > 174 Line in "
								+ HttpUtil.class.getClass().getName());
					} finally {
						if (in != null && isr != null) {
							try {
								in.close();
								isr.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			} catch (Exception e) {
			}

		}
		return result;
	}

}
