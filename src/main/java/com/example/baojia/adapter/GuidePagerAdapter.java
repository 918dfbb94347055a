/*
 * A ViewPager adapter over a fixed list of page views. The start_btn on the last page stores the
 * seen flag, opens MainActivity and finishes the guide.
 */
package com.example.baojia.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.example.baojia.R;
import com.example.baojia.home.GuideActivity;
import com.example.baojia.home.MainActivity;

import java.util.List;

/**
 * 引导页的适配器；最后一页的“立即体验”按钮记下已看过引导，进入主界面。
 */
public class GuidePagerAdapter extends PagerAdapter {

	private List<View> pages;
	private GuideActivity activity;

	public GuidePagerAdapter(List<View> pages, GuideActivity activity) {
		this.pages = pages;
		this.activity = activity;
		// The last page must contain start_btn; an empty list or a page without the button makes
		// this line throw.
		pages.get(pages.size() - 1).findViewById(R.id.start_btn)
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						goMain();
					}
				});
	}

	/**
	 * 记下不再是首次进入（SplashActivity 读 first_pref 的 isFirstIn），打开主界面并关闭引导页
	 */
	private void goMain() {
		SharedPreferences.Editor editor = activity.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit();
		editor.putBoolean("isFirstIn", false);
		// commit writes synchronously, so the flag is stored before MainActivity starts.
		editor.commit();
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		// The page view itself serves as the key object, which is why isViewFromObject compares by
		// identity.
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes by position, so the list must not change while pages are shown.
		container.removeView(pages.get(position));
	}
}
