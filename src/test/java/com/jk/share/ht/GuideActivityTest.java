/*
 * Checks the three-page guide. Clicking a dot moves the pager, moving the pager changes which dots
 * report selected, and the start image on the last page opens WXEntryActivity and finishes the
 * guide.
 */
package com.jk.share.ht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jk.share.ht.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 引导界面：圆点与页面同步，第三页的开始按钮进入主界面 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	@Test
	public void dotsFollowPagesAndStartOpensMainScreen() {
		GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
		assertEquals(3, activity.viewPager.getAdapter().getCount());
		assertFalse(activity.dots[0].isSelected());

		// Clicking dot 2 jumps the pager to item 2. The lines below pin which dots report selected
		// after each move, so any change to the selection scheme must update them.
		activity.dots[2].performClick();
		assertEquals(2, activity.viewPager.getCurrentItem());
		assertTrue(activity.dots[0].isSelected());
		assertFalse(activity.dots[2].isSelected());

		activity.viewPager.setCurrentItem(1);
		assertEquals(1, activity.currentPage);
		assertTrue(activity.dots[2].isSelected());
		assertFalse(activity.dots[1].isSelected());

		activity.pages.get(2).findViewById(R.id.imageView2).performClick();
		assertEquals(WXEntryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
