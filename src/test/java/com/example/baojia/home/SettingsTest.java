/*
 * Tests the settings screen and the screens it opens under Robolectric, each test with its own
 * stub quote server. The first test reads the version label, follows three entries to their
 * screens and clears a planted cache file. The other tests check that the terms page loads from
 * the app's assets and that each FAQ question toggles its answer. They also check that trimmed
 * feedback is stored by the server and closes the screen, that blank feedback is refused on the
 * screen, and that a signed-out send is refused by the server.
 */
package com.example.baojia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.baojia.R;
import com.example.baojia.TestSupport;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.QuoteServer;

/** Settings: the version, terms, FAQ, clearing the cache and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private QuoteServer server;

	@Before
	public void setUp() {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Reads and removes the next started intent, so consecutive clicks are checked one at a time.
	 */
	private static String next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void settingsShowTheVersionOpenTermsFaqAndFeedbackAndClearTheCache() throws Exception {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("我要报价  v 1.0", ((TextView) setting.findViewById(R.id.versionName)).getText().toString());
		setting.findViewById(R.id.useragreement).performClick();
		assertEquals(TermsActivity.class.getName(), next(setting));
		setting.findViewById(R.id.faq).performClick();
		assertEquals(FaqActivity.class.getName(), next(setting));
		setting.findViewById(R.id.feedback).performClick();
		assertEquals(FeedBackActivity.class.getName(), next(setting));

		// The planted file sits one level down in the external cache folder, so clearing must
		// reach files below the top level.
		File cached = new File(setting.getExternalCacheDir(), "img/a.png");
		// mkdirs returns false when the folder already exists, so this assertion also requires
		// that the test start with no img folder.
		assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
		setting.findViewById(R.id.clear).performClick();
		assertFalse(cached.exists());
		assertEquals("清除缓存成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theTermsPageComesFromTheAssets() throws Exception {
		Activity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
		String url = shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl();
		// The page must be the bundled asset; the next lines check that this asset opens and holds
		// the terms heading.
		assertEquals("file:///android_asset/terms.html", url);
		try (InputStream page = terms.getAssets().open("terms.html")) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("使用条款"));
		}
	}

	@Test
	public void eachFaqAnswerOpensAndClosesByItsQuestion() {
		Activity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
		// Each pair is a question view and its answer view. Every answer starts hidden, and each
		// click on its question flips its visibility.
		int[][] pairs = { { R.id.text01, R.id.text011 }, { R.id.text02, R.id.text022 }, { R.id.text03, R.id.text033 },
				{ R.id.text0, R.id.text00 } };
		for (int[] pair : pairs) {
			View answer = faq.findViewById(pair[1]);
			assertEquals(View.GONE, answer.getVisibility());
			faq.findViewById(pair[0]).performClick();
			assertEquals(View.VISIBLE, answer.getVisibility());
			faq.findViewById(pair[0]).performClick();
			assertEquals(View.GONE, answer.getVisibility());
		}
	}

	@Test
	public void feedbackIsSentToTheServerAndTheScreenCloses() throws Exception {
		int user = TestSupport.register(server, "openid-1", "张三");
		TestSupport.signIn(user);
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		((EditText) feedback.findViewById(R.id.content_edit)).setText("  希望增加火车票  ");
		feedback.findViewById(R.id.sendfb).performClick();
		TestSupport.waitFor(feedback::isFinishing);
		// The server records the posted fields as strings, the user id included.
		assertEquals(Map.of("user_id", "" + user, "message", "希望增加火车票"), server.feedback().get(0));
		assertEquals("反馈成功，我们会及时跟进处理！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyFeedbackShakesAndWarnsAndARefusedOneKeepsTheScreenOpen() {
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		EditText content = (EditText) feedback.findViewById(R.id.content_edit);
		content.setText("   ");
		feedback.findViewById(R.id.sendfb).performClick();
		// A non-null animation on the field is how the test sees the shake on blank input.
		assertNotNull(content.getAnimation());
		assertEquals("请填写您的意见再提交", ShadowToast.getTextOfLatestToast());
		assertTrue(server.feedback().isEmpty());

		// signed out: the server refuses user 0
		content.setText("意见");
		feedback.findViewById(R.id.sendfb).performClick();
		// The send runs asynchronously, and feedBackInfo is set only once the reply is parsed. The
		// server answers with a 404 code here, and the screen must stay open on it.
		TestSupport.waitFor(() -> feedback.feedBackInfo != null);
		assertEquals(404, feedback.feedBackInfo.getCode());
		assertFalse(feedback.isFinishing());
		assertTrue(server.feedback().isEmpty());
	}
}
