/*
 * Signs in by clicking a login button on LoginActivity, then checks what PrefsHelper stored and
 * what the QuoteServer holds for the new user. The "umeng.account" system property names the
 * account file the sign-in reads. Each instance saves that property when it is built, and tearDown
 * puts the saved value back, or clears it if it was unset, so the failure test cannot leak its
 * value into later tests. signInWith polls for a nonzero stored id because sign-in completes
 * asynchronously.
 */
package com.example.baojia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.baojia.R;
import com.example.baojia.TestSupport;
import com.example.baojia.util.PrefsHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.QuoteServer;

/** Sign-in through the sign-in stand-in (stubs/umeng/account.properties) and findUser on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private QuoteServer server;
	/**
	 * Read when JUnit builds the instance, before any test in it changes the property; JUnit
	 * builds a fresh instance for each test.
	 */
	private final String account = System.getProperty("umeng.account");

	@Before
	public void setUp() {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		if (account == null) {
			System.clearProperty("umeng.account");
		} else {
			System.setProperty("umeng.account", account);
		}
		server.stop();
	}

	/** Taps the button, waits for the stored user id; returns the started intent. */
	private Intent signInWith(int button, PrefsHelper prefs) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(button).performClick();
		// 0 is the default when no id is stored, so any nonzero id means the sign-in reached the
		// preferences.
		TestSupport.waitFor(() -> prefs.getInt(PrefsHelper.KEY_ID, 0) != 0);
		assertTrue(login.isFinishing());
		return shadowOf(login).getNextStartedActivity();
	}

	@Test
	public void qqAndWeChatRegisterTheStandInAccountAndOpenMain() throws Exception {
		PrefsHelper prefs = new PrefsHelper(RuntimeEnvironment.getApplication());
		// Each row holds the expected KEY_TYPE, open id and username, matched by index to the
		// button in buttons.
		String[][] cases = { { "1", "QQ0123456789ABCDEF", "QQ测试用户" }, { "2", "oWX0123456789abcdef", "微信测试用户" } };
		int[] buttons = { R.id.qq_login, R.id.weixin_login };
		for (int i = 0; i < 2; i++) {
			// Clearing first keeps the first round's stored id from satisfying the second round's
			// wait at once.
			prefs.clear();
			Intent next = signInWith(buttons[i], prefs);
			assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
			assertTrue(prefs.isLoggedIn());
			assertEquals(cases[i][0], prefs.getString(PrefsHelper.KEY_TYPE, ""));
			assertEquals(cases[i][1], prefs.getString(PrefsHelper.KEY_OPEN_ID, ""));
			assertEquals(cases[i][2], prefs.getString(PrefsHelper.KEY_USERNAME, ""));
			// Looks the stored id up through findUser, so the server's record is checked as well
			// as the local preferences.
			JSONObject user = TestSupport.post(server, "findUser", "user_id", "" + prefs.getInt(PrefsHelper.KEY_ID, 0))
					.getJSONObject("content");
			assertEquals(cases[i][2], user.getString("username"));
			// the same account signs in as the same user
			assertEquals(user.getInt("user_id"), TestSupport.register(server, cases[i][1], "x"));
		}
	}

	@Test
	public void withoutAnAccountTheErrorShowsItsToastAndNothingIsStored() {
		// Points the sign-in at an account file that does not exist, so the click must fail.
		System.setProperty("umeng.account", "stubs/umeng/no-such-account.properties");
		PrefsHelper prefs = new PrefsHelper(RuntimeEnvironment.getApplication());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.qq_login).performClick();
		// The wait is on the error toast, not on the stored id, because a failed sign-in stores no
		// id.
		TestSupport.waitFor(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(prefs.isLoggedIn());
		assertEquals(0, prefs.getInt(PrefsHelper.KEY_ID, 0));
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
