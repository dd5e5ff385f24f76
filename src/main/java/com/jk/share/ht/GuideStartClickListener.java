/*
 * Opens WXEntryActivity from the last guide page and finishes the guide, so Back does not return
 * to it.
 */
package com.jk.share.ht;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jk.share.ht.wxapi.WXEntryActivity;

final class GuideStartClickListener implements OnClickListener {

	final GuideActivity guideActivity;

	GuideStartClickListener(GuideActivity guideActivity) {
		this.guideActivity = guideActivity;
	}

	public final void onClick(View view) {
		Intent intent=new Intent(this.guideActivity,WXEntryActivity.class);
		this.guideActivity.startActivity(intent);
		this.guideActivity.finish();
	}

}
