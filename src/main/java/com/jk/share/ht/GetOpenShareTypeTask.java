/*
 * Background task whose doInBackground returns null and does nothing else.
 */
package com.jk.share.ht;

import android.os.AsyncTask;

public class GetOpenShareTypeTask extends AsyncTask{

	@Override
	protected Object doInBackground(Object[] params) {
		return null;
	}
}
