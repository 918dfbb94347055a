/*
 * Checks MainActivity's tab specs and the double-back exit on each root screen. Each root activity
 * keeps a static "pressed once" flag, so that state outlives the activity instance and carries
 * over between tests. ALL_RESET is polled before the back test and again in tearDown, so no flag
 * is still set when a new first press happens. In each round a SettingActivity is opened before
 * the root, to check that the second press finishes that other activity as well.
 */
package com.example.baojia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.example.baojia.TestSupport;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import stubserver.QuoteServer;

/** MainActivity's tabs, and back pressed twice within 2 s leaving the app on every root screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Five screens: MainActivity and the four screens its tabs open.
	 */
	private static final List<Class<? extends Activity>> ROOTS = List.of(MainActivity.class, HomeActivity.class,
			Offer_Activity.class, MessageActivity.class, MyActivity.class);

	/** Every root screen's "pressed once" flag is down (each clears 2 s after its press). */
	private static final BooleanSupplier ALL_RESET = () -> !MainActivity.exitPressed && !HomeActivity.exitPending
			&& !Offer_Activity.exitPressed && !MessageActivity.exitPressed && !MyActivity.exitPressed;

	private QuoteServer server;

	@Before
	public void setUp() {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		// Without this wait, a flag left set by this test would turn the next test's first press
		// into an exit.
		TestSupport.waitFor(ALL_RESET);
		server.stop();
	}

	@Test
	public void itsFourTabsNameTheirScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost tabHost = main.getTabHost();
		String[][] tabs = { { "home", "首页", HomeActivity.class.getName() },
				{ "offer", "报价", Offer_Activity.class.getName() },
				{ "message", "消息", MessageActivity.class.getName() }, { "my", "我的", MyActivity.class.getName() } };
		ShadowTabHost shadowHost = Shadow.extract(tabHost);
		for (String[] tab : tabs) {
			// getSpecByTag returns the real TabSpec; its shadow exposes the indicator label and
			// the content intent.
			ShadowTabHost.ShadowTabSpec spec = Shadow.extract(shadowHost.getSpecByTag(tab[0]));
			assertEquals(tab[1], spec.getIndicatorLabel());
			assertEquals(tab[2], spec.getContentAsIntent().getComponent().getClassName());
		}
		// The tab that is current right after setup must be "home".
		assertEquals("home", tabHost.getCurrentTabTag());
	}

	private static void pressBack(Activity activity) {
		// A full press is sent, down then up, as a real key press delivers it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backTwiceWithinTwoSecondsLeavesTheAppFromEveryRootScreenOnceOnlyWarns() {
		TestSupport.waitFor(ALL_RESET);
		for (Class<? extends Activity> type : ROOTS) {
			// Opened before the root, so it is already running when the root exits.
			Activity other = Robolectric.buildActivity(SettingActivity.class).setup().get();
			Activity root = Robolectric.buildActivity(type).setup().get();
			// Clears earlier toasts so the next read sees only this press's warning.
			ShadowToast.reset();
			pressBack(root);
			assertEquals(type.getName(), "再按一次退出程序", ShadowToast.getTextOfLatestToast());
			assertFalse(type.getName(), root.isFinishing());
			pressBack(root);
			assertTrue(type.getName(), root.isFinishing());
			// The second press finishes the other activity too, not only the screen that got the
			// key.
			assertTrue(type.getName(), other.isFinishing());
		}
		// 2 s after the first press, one press warns again
		TestSupport.waitFor(ALL_RESET);
		// Fresh instances after the reset: a single press must warn and leave the screen open.
		for (Class<? extends Activity> type : ROOTS) {
			Activity root = Robolectric.buildActivity(type).setup().get();
			ShadowToast.reset();
			pressBack(root);
			assertEquals(type.getName(), "再按一次退出程序", ShadowToast.getTextOfLatestToast());
			assertFalse(type.getName(), root.isFinishing());
		}
	}
}
