/*
 * Shows a four-page swipeable intro with a row of indicator dots. initViews inflates the pages,
 * hands them to the pager adapter and installs this activity as both page transformer and
 * page-change listener. initDots must run after initViews, because it sizes the dot array from the
 * pages list. When a page is selected, setCurrentDot moves the highlighted dot, while
 * transformPage fades, shifts and scales each page by its offset from the centre.
 */
package com.example.baojia.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.baojia.R;
import com.example.baojia.adapter.GuidePagerAdapter;
import com.example.baojia.base.BJApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 * 
 */
@SuppressLint("InflateParams")
public class GuideActivity extends Activity implements ViewPager.PageTransformer,
		ViewPager.OnPageChangeListener {

	/** ViewPagerAdapter */
	private GuidePagerAdapter pagerAdapter;

	/** ViewPager */
	private ViewPager viewPager;

	/** List集合 */
	private List<View> pages;

	/** 圆点 */
	private ImageView[] dots;

	/** 当前索引 */
	private int currentIndex;

	/**
	 * Smallest scale a page shrinks to as it moves off to the right. It is used only in the (0,1]
	 * branch of transformPage.
	 */
	private static final float MIN_SCALE = 0.75f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		BJApplication.getInstance().addActivity(this);

		setContentView(R.layout.guide);

		initViews();
		initDots();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(this);
		pages = new ArrayList<View>();
		pages.add(inflater.inflate(R.layout.what_new_one, null));
		pages.add(inflater.inflate(R.layout.what_new_two, null));
		pages.add(inflater.inflate(R.layout.what_new_three, null));
		pages.add(inflater.inflate(R.layout.what_new_four, null));

		pagerAdapter = new GuidePagerAdapter(pages, this);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setPageTransformer(true,this);
		viewPager.setOnPageChangeListener(this);
	}

	/*
	 * 切换动画
	 * */
	@SuppressLint("NewApi")
	@Override
	public void transformPage(View page, float position) {
		 int pageWidth = page.getWidth();
	        // Position is the page's offset in page widths: 0 is centred, -1 is one full page to
	        // the left and 1 is one full page to the right.
	        if (position < -1) { // [-Infinity,-1)
	            // This page is way off-screen to the left.
	            page.setAlpha(0);

	        } else if (position <= 0) { // [-1,0]
	            page.setAlpha(1);
	            page.setTranslationX(0);
	            page.setScaleX(1);
	            page.setScaleY(1);

	        } else if (position <= 1) { // (0,1]
	            // Fade the page out.
	            page.setAlpha(1 - position);

	            // Moving the page left by the same fraction it has scrolled right keeps it in
	            // place, so the page fades and shrinks behind the page sliding over it. At
	            // position 0.5, for example, alpha is 0.5, translationX is minus half the width
	            // and the scale is 0.75 + 0.25 * 0.5 = 0.875.
	            page.setTranslationX(pageWidth * -position);
	            // Scale the page down (between MIN_SCALE and 1)
	            float scaleFactor = MIN_SCALE
	                    + (1 - MIN_SCALE) * (1 - Math.abs(position));
	            page.setScaleX(scaleFactor);
	            page.setScaleY(scaleFactor);

	        } else { // (1,+Infinity]
	            // This page is way off-screen to the right.
	            page.setAlpha(0);
	        }		
	}

	/**
	 * 初始化圆点
	 */
	private void initDots() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll);

		// There is one dot per page, so the array length follows the pages list, which holds four
		// entries.
		dots = new ImageView[pages.size()];
		for (int page = 0; page < pages.size(); page++) {
			dots[page] = (ImageView) ll.getChildAt(page);
			// An enabled dot means "not current", and only the dot at currentIndex is disabled.
			// This needs the layout ll to have at least four ImageView children in page order.
			dots[page].setEnabled(true);// 都设为未选中状态
		}

		currentIndex = 0;
		dots[currentIndex].setEnabled(false);
	}

	/**
	 * 设置当前页面的位置
	 */
	private void setCurrentDot(int positon) {
		// Out-of-range positions and reselecting the current page are ignored. As a result,
		// exactly one dot stays disabled at any time.
		if (positon < 0 || positon > pages.size() - 1
				|| currentIndex == positon) {
			return;
		}

		dots[positon].setEnabled(false);
		dots[currentIndex].setEnabled(true);

		currentIndex = positon;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentDot(position);
	}
}
