/*
 * Gives the ViewPager the views the activity already inflated. instantiateItem attaches the view
 * at a position and returns that view as its key. destroyItem detaches it again.
 */
package com.jk.share.ht;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class GuidePagerAdapter extends PagerAdapter{

	final GuideActivity guideActivity;

	GuidePagerAdapter( GuideActivity guideActivity) {
		this.guideActivity = guideActivity;
	}

	public final void destroyItem(ViewGroup container, int position,
			Object object) {
		// Removes the view by its list position, which is the same view that was passed in as
		// object.
		container.removeView(this.guideActivity.pages.get(position));
	}

	/**获取引导页面总数*/
	public final int getCount() {
		return this.guideActivity.pages.size();
	}

	public final int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	public final Object instantiateItem(ViewGroup container, int position) {
		container.addView(this.guideActivity.pages.get(position));
		return this.guideActivity.pages.get(position);
	}

	public final boolean isViewFromObject(View view, Object object) {
		// Holds because instantiateItem returns the page view itself as the key.
		return view == object;
	}

	public final void setPrimaryItem(ViewGroup container, int position, Object contentView) {
		super.setPrimaryItem(container, position, contentView);
	}
}
