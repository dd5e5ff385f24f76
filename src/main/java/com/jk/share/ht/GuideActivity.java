/*
 * Shows three inflated guide pages in a ViewPager, with a dot under each page taken from the
 * children of linear1. GuidePagerAdapter and GuidePageChangeListener read the pages list, the dots
 * array and currentPage directly. Tapping a dot jumps to its page. The image on the third page
 * goes on through GuideStartClickListener.
 */
package com.jk.share.ht;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements  OnClickListener {
	List<View> pages;
	ViewPager viewPager;
	ImageView[] dots;
	int currentPage;

	/** 设置指示器 */
	private void setupDots() {
		// linear1 must hold at least as many ImageView children as there are pages, because dot i
		// is child i.
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linear1);
		dots = new ImageView[pages.size()];
		for (int i = 0; i < pages.size(); i++) {
			dots[i] = (ImageView) linearLayout.getChildAt(i);
			// Every dot starts selected. The dot for the current page is the one kept unselected.
			dots[i].setSelected(true);
			dots[i].setClickable(true);
			dots[i].setTag(i);
			dots[i].setOnClickListener(this);
		}
		currentPage = 0;
		dots[currentPage].setSelected(false);
	}// end init dots

	// 当按钮被点击时触发此方法
	public void onClick(View v) {
		// The tag is the page index that setupDots stored.
		int position = (Integer) v.getTag();
		viewPager.setCurrentItem(position);
	}

	@SuppressLint("InflateParams") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		pages = new ArrayList<View>();
		final LayoutInflater layoutInflater = LayoutInflater.from(this);
		View view1 = layoutInflater.inflate(R.layout.guide_pager1, null);
		View view2 = layoutInflater.inflate(R.layout.guide_pager2, null);
		View view3 = layoutInflater.inflate(R.layout.guide_pager3, null);
		pages.add(view1);
		pages.add(view2);
		pages.add(view3);
		GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
		// Must run after pages is filled and before any page change, because the listener indexes
		// dots by page.
		setupDots();
		ImageView imageView = (ImageView) view3.findViewById(R.id.imageView2);
		imageView.setOnClickListener(new GuideStartClickListener(this));
	}
}
