/*
 * Handles the update prompt's buttons: the positive button starts UpdateService with the download
 * URL given at construction, while the negative button only changes this listener's own skipUpdate
 * flag.
 */
package com.jk.share.ht.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.jk.share.ht.UpdateService;

/**
 * 
    * ClassName: UpdateClickListener 
    * 升级提示框  点击事件
 */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
	
	private Context context;
	private boolean skipUpdate;
	private String downloadUrl;
	
	public UpdateClickListener(Context context,boolean skipUpdate) {
		super();
		this.context = context;
		this.skipUpdate = skipUpdate;
	}

	/**
	 * Only this constructor sets downloadUrl, which the positive button forwards under the
	 * "downloadUrl" key, the same key downloadApp uses.
	 */
	public UpdateClickListener(Context context,String downloadUrl) {
		super();
		this.context = context;
		this.downloadUrl=downloadUrl;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			Intent msgIntent=new Intent(context, UpdateService.class);
			msgIntent.putExtra("downloadUrl",downloadUrl);
			context.startService(msgIntent);
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			skipUpdate=false;
			break;
		// Neutral or other button values are ignored.
		default:
			break;
		}
	}

}
