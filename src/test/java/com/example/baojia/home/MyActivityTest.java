/*
 * Tests the MyActivity profile screen for a user registered on the QuoteServer. signInWithQq
 * registers an open id, marks that user signed in and writes the preference keys a sign-in writes;
 * openShowingUser waits until userInfoContent is set, which happens once the user's data has
 * loaded. Dialog tests reach the activity's dialog field directly and read the server's answer
 * through userOfferInfo. serverUser reads the record back through findUser by open id, so each
 * change is checked on the server as well as on screen.
 */
package com.example.baojia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.QuoteServer;

/** The "我的" screen: the signed-in user from findUser, its dialogs and toggle, its entries, and logout. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

	private QuoteServer server;
	private PrefsHelper prefs;
	/**
	 * Set by signInWithQq from the id register returns; later posts and lookups use it.
	 */
	private int userId;

	@Before
	public void setUp() {
		server = TestSupport.startServer();
		prefs = new PrefsHelper(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Leaves the preferences as a QQ sign-in of the stand-in's account leaves them. */
	private void signInWithQq() throws Exception {
		userId = TestSupport.register(server, "QQ0123456789ABCDEF", "QQ测试用户");
		TestSupport.signIn(userId);
		prefs.putString(PrefsHelper.KEY_TYPE, "1");
		// putStrings takes key/value pairs, so the name and an empty head URL are written
		// together.
		prefs.putStrings(PrefsHelper.KEY_USERNAME, "QQ测试用户", PrefsHelper.KEY_HEAD_URL, "");
		prefs.putString(PrefsHelper.KEY_OPEN_ID, "QQ0123456789ABCDEF");
	}

	private MyActivity openShowingUser() {
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		// userInfoContent stays null until the user's data has been shown, so later reads see
		// loaded fields.
		TestSupport.waitFor(() -> my.userInfoContent != null);
		return my;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String next(Activity activity) {
		// getNextStartedActivity hands out each started intent once, so consecutive calls return
		// successive screens.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private JSONObject serverUser() throws Exception {
		return TestSupport.post(server, "findUser", "openid", "QQ0123456789ABCDEF").getJSONObject("content");
	}

	@Test
	public void signedOutItLeadsToTheLoginScreen() {
		// No sign-in, so the signed-out layout must be the one shown.
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		assertTrue(my.findViewById(R.id.my_unlogin).isShown());
		assertFalse(my.findViewById(R.id.my_user).isShown());
		my.findViewById(R.id.my_login).performClick();
		assertEquals(LoginActivity.class.getName(), next(my));
	}

	@Test
	public void signedInItShowsTheUserOfFindUserAndTheCachedOneWhenTheServerIsDown() throws Exception {
		signInWithQq();
		// The qq is set on the server before the screen opens, so the screen can only show it if
		// it loaded the server's record.
		TestSupport.post(server, "updateQq", "user_id", "" + userId, "qq", "10001");
		MyActivity my = openShowingUser();
		assertTrue(my.findViewById(R.id.my_user).isShown());
		assertEquals("QQ测试用户", text(my, R.id.my_name));
		assertEquals("10001", text(my, R.id.my_qq));

		// With the server stopped, the second screen can only show the user from what the first
		// load cached.
		server.stop();
		MyActivity offline = Robolectric.buildActivity(MyActivity.class).setup().get();
		TestSupport.waitFor(() -> offline.userInfoContent != null);
		assertEquals("QQ测试用户", text(offline, R.id.my_name));
		assertEquals("10001", text(offline, R.id.my_qq));
	}

	@Test
	public void theQqDialogUpdatesTheQq() throws Exception {
		signInWithQq();
		MyActivity my = openShowingUser();
		my.findViewById(R.id.my_qqlayout).performClick();
		Dialog dialog = my.dialog;
		((EditText) dialog.findViewById(R.id.my_qq_edit)).setText(" 123456 ");
		dialog.findViewById(R.id.my_qq_ok).performClick();
		TestSupport.waitFor(() -> "123456".equals(text(my, R.id.my_qq)));
		// The dialog closes once the update succeeds.
		assertFalse(dialog.isShowing());
		assertEquals("123456", serverUser().getString("qq"));
	}

	@Test
	public void aBlankQqIsRefusedAndTheDialogStaysOpenUntilCancelled() throws Exception {
		signInWithQq();
		MyActivity my = openShowingUser();
		my.findViewById(R.id.my_qqlayout).performClick();
		Dialog dialog = my.dialog;
		((EditText) dialog.findViewById(R.id.my_qq_edit)).setText("  ");
		dialog.findViewById(R.id.my_qq_ok).performClick();
		// userOfferInfo is set when the server answers; a 400 code is the refusal, and the dialog
		// must stay open.
		TestSupport.waitFor(() -> my.userOfferInfo != null);
		assertEquals(400, my.userOfferInfo.getCode());
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.my_qq_cancel).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void theQqVisibleToggleStoresItsState() throws Exception {
		signInWithQq();
		MyActivity my = openShowingUser();
		ToggleButton toggle = (ToggleButton) my.findViewById(R.id.my_qqshow);
		// The toggle is checked when qq_show is 0, so its checked state is the inverse of the
		// stored flag.
		assertTrue(toggle.isChecked()); // a new user has qq_show 0
		toggle.performClick();
		// Each click flips qq_show on the server; the test waits for the screen's copy, then
		// confirms on the server.
		TestSupport.waitFor(() -> my.userInfoContent.getQq_show() == 1);
		assertEquals(1, serverUser().getInt("qq_show"));
		assertFalse(toggle.isChecked());
		toggle.performClick();
		TestSupport.waitFor(() -> my.userInfoContent.getQq_show() == 0);
		assertEquals(0, serverUser().getInt("qq_show"));
		assertTrue(toggle.isChecked());
	}

	@Test
	public void theUserIdDialogClosesForAKnownIdAndStaysOpenForAnUnknownOne() throws Exception {
		signInWithQq();
		MyActivity my = openShowingUser();
		// Only one user is registered here, so 999 is expected to be unknown, while userId is
		// known.
		for (String id : new String[] { "999", "" + userId }) {
			// Cleared so the wait below sees this round's reply, not the previous one.
			my.userOfferInfo = null;
			my.findViewById(R.id.my_search).performClick();
			Dialog dialog = my.dialog;
			((EditText) dialog.findViewById(R.id.my_userid_edit)).setText(id);
			dialog.findViewById(R.id.my_userid_ok).performClick();
			TestSupport.waitFor(() -> my.userOfferInfo != null);
			// The assert message is the id; the dialog must still be showing exactly when the id
			// is 999.
			assertEquals(id, id.equals("999"), dialog.isShowing());
			// Cancel leaves the dialog closed in both rounds, even when the lookup already closed
			// it.
			dialog.findViewById(R.id.my_userid_cancel).performClick();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void itsEntriesOpenQuotationsCollectionsAndSettings() throws Exception {
		signInWithQq();
		MyActivity my = openShowingUser();
		my.findViewById(R.id.my_quotation).performClick();
		assertEquals(MyquotationActivity.class.getName(), next(my));
		my.findViewById(R.id.my_collect).performClick();
		assertEquals(CollectActivity.class.getName(), next(my));
		my.findViewById(R.id.my_setting).performClick();
		assertEquals(SettingActivity.class.getName(), next(my));
	}

	@Test
	public void logoutAsksFirstThenRemovesTheAuthorizationClearsTheUserAndOpensLogin() throws Exception {
		signInWithQq();
		MyActivity my = openShowingUser();
		my.findViewById(R.id.my_logout).performClick();
		// The latest dialog is the logout confirmation just opened.
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		assertTrue(prefs.isLoggedIn());
		// The negative button only dismisses; the user is still signed in.
		confirm.findViewById(R.id.custom_dialog_negativeButton).performClick();
		assertFalse(confirm.isShowing());
		assertTrue(prefs.isLoggedIn());

		my.findViewById(R.id.my_logout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positiveButton).performClick();
		TestSupport.waitFor(() -> "退出成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(prefs.isLoggedIn());
		assertEquals(0, prefs.getInt(PrefsHelper.KEY_ID, 0));
		// hasUserInfo false shows the cached user record was cleared too, not only the signed-in
		// flag and id.
		assertFalse(prefs.hasUserInfo());
		assertTrue(my.isFinishing());
		Intent login = shadowOf(my).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
	}
}
