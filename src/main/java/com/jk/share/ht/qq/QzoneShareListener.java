/*
 * SDK callback for a Qzone share started by QzoneShareTask: cancel, completion and error each show
 * a short toast through the task's context, and the result object and error details are ignored.
 */
package com.jk.share.ht.qq;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QzoneShareListener implements IUiListener {
	
	final QzoneShareTask task;

	
	
	QzoneShareListener(QzoneShareTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onCancel() {
		Toast.makeText(task.context, "分享取消！", Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onComplete(Object arg0) {
		Toast.makeText(task.context, "分享成功！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(UiError arg0) {
		Toast.makeText(task.context, "分享出错！", Toast.LENGTH_SHORT).show();
	}
	

}
