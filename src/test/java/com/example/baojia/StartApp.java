package com.example.baojia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.baojia.home.HomeActivity;
import com.example.baojia.home.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

import stubserver.QuoteServer;

/**
 * The README's start: launches the app in its host here, Robolectric, the way a phone does, against the
 * server stand-in, and prints each screen it reaches with the texts it shows. Not a test (no *Test name).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		QuoteServer server = TestSupport.startServer();
		System.out.println("server stand-in: " + server.baseUrl());
		// another user's offers on the server, as the home screen lists them
		String user = "" + TestSupport.register(server, "demo-openid", "演示用户");
		TestSupport.post(server, "releasePlaneNeed", "start", "北京", "end", "上海", "need_time", "2026-12-20",
				"need_num", "2", "grades", "1", "need_price", "800", "user_id", user, "remark", "");
		TestSupport.post(server, "releaseItineraryHave", "itinerary", "北京-三亚", "timer", "5天", "flight", "国航",
				"hotel", "四星", "price", "3000", "visa", "", "user_id", user, "reminder", "");

		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		print(splash);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
		print(screen);
		if (screen.findViewById(R.id.start_btn) == null && screen.findViewById(R.id.viewpager) != null) {
			// the guide: swipe to its last page and tap the start button
			((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(3);
			shadowOf(Looper.getMainLooper()).idle();
			screen.findViewById(R.id.start_btn).performClick();
			next = shadowOf(screen).getNextStartedActivity();
			screen = Robolectric.buildActivity(classOf(next), next).setup().get();
			print(screen);
		}
		// Robolectric keeps a TabActivity's tabs in its shadow, and their screens empty: print the tabs
		TabHost host = ((TabActivity) screen).getTabHost();
		for (int i = 0; i < 10 && setTab(host, i); i++) {
			ShadowTabHost.ShadowTabSpec tab = shadowOf(shadowOf(host).getCurrentTabSpec());
			System.out.println("  tab " + tab.getIndicatorLabel() + " → "
					+ tab.getContentAsIntent().getComponent().getShortClassName());
		}

		// the first tab's screen, with its data from the stand-in
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TestSupport.waitFor(() -> ((com.example.baojia.LoadMoreListView.PullToRefreshListView) home
				.findViewById(R.id.loadmore_lv)).getRefreshableView().getAdapter() != null);
		print(home);
		server.stop();
	}

	private static boolean setTab(TabHost host, int index) {
		try {
			host.setCurrentTab(index);
			return host.getCurrentTab() == index && shadowOf(host).getCurrentTabSpec() != null;
		} catch (IndexOutOfBoundsException e) {
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
		return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
	}

	private static void print(Activity activity) {
		List<String> texts = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("== " + activity.getClass().getSimpleName() + " ==");
		for (String text : texts) {
			System.out.println("  " + text);
		}
	}

	/** The texts a screen shows: its text views, and the rows of its lists. */
	private static void collect(View view, List<String> texts) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString().replace('\n', ' '));
		}
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				List<String> row = new ArrayList<>();
				collect(list.getAdapter().getView(i, null, list), row);
				texts.add("[" + String.join(" | ", row) + "]");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
