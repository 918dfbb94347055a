/*
 * Tests the app's launch flow under Robolectric, with a QuoteServer started before each test and
 * stopped after it. SplashActivity is driven by advancing the main looper's clock rather than by
 * real waiting. splashNext builds a splash, checks that it is still open at 1900 ms and finishing
 * by 2100 ms, and returns the intent it started. The flow test runs the splash twice in one test,
 * so the second run sees whatever state the pass through GuideActivity and MainActivity left
 * behind.
 */
package com.example.baojia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.example.baojia.R;
import com.example.baojia.TestSupport;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.QuoteServer;

/** The launch: Splash → Guide on a first run, its start button → Main; on later runs Splash → Main. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private QuoteServer server;

	@Before
	public void setUp() {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Launches SplashActivity, waits out its delay and returns the intent it started. */
	private Intent splashNext() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The two idles bracket the delay: the splash must still be open after 1900 ms and
		// finishing after 2100 ms in total, so a delay outside (1900, 2100] fails one of the
		// asserts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertFalse("the splash waits its delay", splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void backDuringTheSplashDelayOpensNothing() {
		// setup() runs create, start and resume, so the splash's delay is already pending when
		// back is pressed.
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		splash.get().onBackPressed();
		// The splash is destroyed before the clock moves, so the test also covers a pending delay
		// that fires after back and destroy.
		splash.pause().stop().destroy();
		// 2100 ms is past the largest delay splashNext accepts, so anything the splash had
		// scheduled has had its chance to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void firstRunShowsTheGuideThenMainAndLaterRunsGoStraightToMain() {
		Intent next = splashNext();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

		Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		guide.findViewById(R.id.start_btn).performClick();
		assertTrue(guide.isFinishing());
		Intent main = shadowOf(guide).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		Robolectric.buildActivity(MainActivity.class, main).setup();

		// The second splash run shares app state written by the first pass, so a finished guide
		// must send later launches straight to MainActivity.
		assertEquals(MainActivity.class.getName(), splashNext().getComponent().getClassName());
	}
}
