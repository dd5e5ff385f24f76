/*
 * Keeps the dots in step with the pager. When a page is selected, the previous page's dot goes
 * back to selected and the new page's dot becomes unselected. The new position is then stored as
 * currentPage.
 */
package com.jk.share.ht;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**启动引导界面，圆点随viewpager的页面切换而更新*/
final class GuidePageChangeListener implements OnPageChangeListener {

	final GuideActivity guideActivity;

	GuidePageChangeListener(GuideActivity guideActivity) {
		this.guideActivity = guideActivity;
	}

	public final void onPageScrollStateChanged(int state) {

	}

	public final void onPageScrolled(int position,
			float positionOffset, int positionOffsetPixels) {

	}

	public final void onPageSelected(int position) {
		// 原页面的圆点恢复为selected状态
		this.guideActivity.dots[guideActivity.currentPage].setSelected(true);
		// 当前页面的圆点取消selected状态
		this.guideActivity.dots[position].setSelected(false);
		this.guideActivity.currentPage = position;
	}
}
