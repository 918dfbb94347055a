/*
 * Drives CustomerScrollView with touch events and reads the scroll offset of its single content
 * child. At the top, a downward drag shifts the content down by 0.4 of the drag. At the bottom
 * edge, an upward drag shifts it up. Away from both edges the content stays put. After release the
 * offset eases back to 0 over several main-looper steps. build must run before touch, since it
 * creates the view and lays it out at 400 x 800.
 */
package com.example.baojia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bouncing scroll view: a drag at an edge shifts its content, a release eases it back. */
@RunWith(RobolectricTestRunner.class)
public class CustomerScrollViewTest {

	private CustomerScrollView scrollView;
	private View content;

	/** A 400 x 800 scroll view holding content of the given height, as inflating it from a layout leaves it. */
	private void build(int contentHeight) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		scrollView = new CustomerScrollView(activity);
		content = new LinearLayout(activity);
		content.setMinimumHeight(contentHeight);
		scrollView.addView(content);
		// Called by hand after addView, since a view built in code gets no inflation callback.
		scrollView.onFinishInflate();
		activity.setContentView(scrollView, new ViewGroup.LayoutParams(400, 800));
		scrollView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		scrollView.layout(0, 0, 400, 800);
	}

	private void touch(int action, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 200, y, 0);
		// Events go through dispatchTouchEvent, so the view's own interception and handling both
		// run. Each event is recycled after use.
		scrollView.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void aDragAtTheTopShiftsTheContentAndAReleaseEasesItBack() {
		build(300);
		touch(MotionEvent.ACTION_DOWN, 100);
		touch(MotionEvent.ACTION_MOVE, 150);
		// The shift is 0.4 of the drag: 50 px gives 20. The 150 px drag below gives 60.
		assertEquals("a 50 px pull shifts the content 20 px", -20, content.getScrollY());
		touch(MotionEvent.ACTION_MOVE, 250);
		assertEquals(-60, content.getScrollY());
		touch(MotionEvent.ACTION_UP, 250);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		int easing = content.getScrollY();
		// After 20 ms the offset must be part of the way back, so the return is animated rather
		// than immediate.
		assertTrue("eases back step by step: " + easing, easing < 0 && easing > -60);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, content.getScrollY());
	}

	@Test
	public void theShiftStopsPast300WorksAtTheBottomAndAwayFromTheEdgesTheContentStays() {
		build(300);
		touch(MotionEvent.ACTION_DOWN, 0);
		// Ten moves of 100 px each. At 0.4 per px, the 700 px step gives 280 and the 800 px step
		// gives 320, the first shift past 300. The expected -320 shows the moves to 900 and 1000
		// add nothing.
		for (int y = 100; y <= 1000; y += 100) {
			touch(MotionEvent.ACTION_MOVE, y);
		}
		assertEquals(-320, content.getScrollY());

		build(3000);
		// With 3000 px of content in an 800 px view, 1000 is well away from either edge.
		scrollView.scrollTo(0, 1000);
		assertEquals(1000, scrollView.getScrollY());
		touch(MotionEvent.ACTION_DOWN, 400);
		touch(MotionEvent.ACTION_MOVE, 450);
		assertEquals(0, content.getScrollY());
		touch(MotionEvent.ACTION_UP, 450);

		// 2200 is 3000 minus 800, the largest scroll, so this is the bottom edge.
		scrollView.scrollTo(0, 2200);
		touch(MotionEvent.ACTION_DOWN, 450);
		touch(MotionEvent.ACTION_MOVE, 400);
		assertEquals("at the bottom edge a push up shifts it up", 20, content.getScrollY());
	}
}
