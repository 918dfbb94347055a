/*
 * Robolectric tests of PullToRefreshListView set up the way the list screens set it up: pull-up
 * loading off, scroll-to-end loading on, and a listener that records "down" or "up" for each
 * refresh callback. The idle helper advances the main looper's clock, fill gives the list rows and
 * lays it out at 480 by 800, and touch sends synthetic touches at x 240. The tests check the
 * delayed start refresh, the pull-down threshold, and that scroll-end loading makes one request at
 * a time and stops after setHasMoreData(false).
 */
package com.example.baojia.LoadMoreListView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pull-to-refresh list every list screen rests on, set up the way those screens set it up. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

	private PullToRefreshListView pull;
	private ListView list;
	/**
	 * Records the callbacks in the order they fire, so the tests can assert both their count and
	 * their sequence.
	 */
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		pull = new PullToRefreshListView(activity);
		// A fixed 480 by 800 size makes the header height and the end-of-list position the same on
		// every run.
		activity.setContentView(pull, new ViewGroup.LayoutParams(480, 800));
		pull.setPullLoadEnabled(false);
		pull.setScrollLoadEnabled(true);
		list = pull.getRefreshableView();
		pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				calls.add("down");
			}

			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				calls.add("up");
			}
		});
	}

	private void idle(int ms) {
		// Advances the paused main looper's clock; delayed posts run only when that time passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void fill(int rows) {
		String[] items = new String[rows];
		Arrays.fill(items, "报价");
		// Replaces the adapter on each call, so fill(3) after fill(100) leaves 3 rows.
		list.setAdapter(new ArrayAdapter<String>(list.getContext(), android.R.layout.simple_list_item_1, items));
		pull.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		pull.layout(0, 0, 480, 800);
	}

	private void touch(int action, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 240, y, 0);
		pull.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void theStartRefreshAsksForPageOneAndItsCompletionHidesTheHeader() {
		pull.doPullRefreshing(true, 500);
		// With the 500 ms delay, nothing has fired after 400 ms, and the callback arrives by 800
		// ms.
		idle(400);
		assertEquals(List.of(), calls);
		idle(400);
		assertEquals(List.of("down"), calls);
		// While refreshing, the header stays shown, with the view scrolled to minus headerHeight.
		assertEquals(-pull.headerHeight, pull.getScrollY());
		pull.onPullDownRefreshComplete();
		idle(400);
		// After completion, the header scrolls back to 0 within 400 ms.
		assertEquals(0, pull.getScrollY());
	}

	@Test
	public void aPullDownPastTheHeaderRefreshesAndAShortOneDoesNot() {
		fill(3);
		touch(MotionEvent.ACTION_DOWN, 100);
		touch(MotionEvent.ACTION_MOVE, 150);
		touch(MotionEvent.ACTION_MOVE, 170);
		// A 70 px drag, from 100 to 170, does not trigger a refresh, and the view springs back to
		// 0.
		touch(MotionEvent.ACTION_UP, 170);
		idle(400);
		assertEquals(List.of(), calls);
		assertEquals(0, pull.getScrollY());

		touch(MotionEvent.ACTION_DOWN, 100);
		touch(MotionEvent.ACTION_MOVE, 150);
		// Drags three header heights past the first move; headerHeight is read directly because
		// the test shares the package.
		touch(MotionEvent.ACTION_MOVE, 150 + 3 * pull.headerHeight);
		touch(MotionEvent.ACTION_UP, 150 + 3 * pull.headerHeight);
		idle(400);
		assertEquals(List.of("down"), calls);
		assertEquals(-pull.headerHeight, pull.getScrollY());
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageOnlyWhileThereIsMore() {
		fill(100);
		// 100 rows overflow the 800 px height, so the end is not reached and no load starts.
		pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		idle(50);
		assertEquals("not at the end yet", List.of(), calls);

		fill(3);
		pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// A second idle notice while the first load is still running adds no second "up".
		pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		idle(50);
		assertEquals("one load at a time", List.of("up"), calls);
		// Completing the load re-arms scroll-end loading, so the next idle notice loads again.
		pull.onPullUpRefreshComplete();
		pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		idle(50);
		assertEquals(List.of("up", "up"), calls);
		pull.onPullUpRefreshComplete();

		// Once no more data is flagged, reaching the end starts no further load.
		pull.setHasMoreData(false);
		pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		idle(50);
		assertEquals(List.of("up", "up"), calls);
	}
}
