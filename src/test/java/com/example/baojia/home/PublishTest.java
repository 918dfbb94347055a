/*
 * Tests the four publish screens against a stub quote server, with every case driven by the FORMS
 * table. Each Form names a screen, its list endpoint, its buttons and its success toast, plus its
 * fields as flat groups of four values. The first test fills every field, picks a cabin grade
 * where the form has one, sends the form, and reads the newest list entry and the newest home
 * entry back from the server. The second test blanks each required field in turn, and then leaves
 * out the grade, and expects a warning each time with the form still open.
 */
package com.example.baojia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.example.baojia.R;
import com.example.baojia.TestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.QuoteServer;

/** The four Publish screens: the checks of the form, and a complete form posted, listed and on the home list. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

	/** A form: its screen, kind, list path, send button, cabin grade button (0: none), toast, and its fields. */
	private static final class Form {
		final Class<? extends Activity> type;
		final int kind;
		final String list;
		final int send;
		/**
		 * A radio button id for the cabin grade; 0 marks a form with no grade, and both tests then
		 * skip the grade click.
		 */
		final int grade;
		final String toast;
		/** field id, the api key it is posted under, the value typed, and whether it is required */
		final Object[] fields;

		Form(Class<? extends Activity> type, int kind, String list, int send, int grade, String toast, Object... fields) {
			this.type = type;
			this.kind = kind;
			this.list = list;
			this.send = send;
			this.grade = grade;
			this.toast = toast;
			this.fields = fields;
		}
	}

	/**
	 * Each fields array is read in strides of four: the view id at i, the api key at i+1, the
	 * typed value at i+2 and the required flag at i+3. The kind numbers 1 to 4 are what the home
	 * list must report as attribute.
	 */
	private static final Form[] FORMS = {
		new Form(PublishAirNeedActivity.class, 1, "plane_need/list", R.id.ansendmsg, R.id.anrb_2, "机票需求发布成功！",
				R.id.edit_anlocal, "start", "北京", true, R.id.edit_anlocalto, "end", "上海", true,
				R.id.edit_antime, "need_time", "2026-12-20", true, R.id.edit_ancount, "need_num", "2", true,
				R.id.edit_anmoney, "need_price", "800", true, R.id.edit_anremark, "remark", "", false),
		new Form(PublishAirProjectActivity.class, 2, "plane_have/list", R.id.apsendmsg, R.id.aprb_3, "机票方案发布成功！",
				R.id.edit_aplocal, "start", "广州", true, R.id.edit_aplocalto, "end", "成都", true,
				R.id.edit_aptime, "offer_time", "2026-11-01", true, R.id.edit_apcount, "have_num", "5", true,
				R.id.edit_apmoney, "price", "650", true, R.id.edit_apremark, "remark", "靠窗", false),
		new Form(PublishRouteNeedActivity.class, 3, "itinerary_need/list", R.id.rnsendmsg, 0, "行程需求发布成功！",
				R.id.edit_rnmsg, "itinerary", "北京-三亚", true, R.id.edit_rntime, "timer", "5天", true,
				R.id.edit_rnmoney, "need_price", "3000", true, R.id.edit_rnremark, "remark", "亲子游", false),
		new Form(PublishRouteProjectActivity.class, 4, "itinerary_have/list", R.id.rpsendmsg, 0, "行程方案发布成功！",
				R.id.edit_rpmsg, "itinerary", "上海-东京", true, R.id.edit_rptime, "timer", "7天", true,
				R.id.edit_rptraffic, "flight", "东航", true, R.id.edit_rphotel, "hotel", "五星", true,
				R.id.edit_rpmoney, "price", "9000", true, R.id.edit_rpvisa, "visa", "", false,
				R.id.edit_rpremark, "reminder", "含早餐", false),
	};

	private QuoteServer server;

	@Before
	public void setUp() {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens the form and types every field's value, the one at index {@code blank} (if any) left blank. */
	private static Activity fill(Form f, int blank) {
		Activity a = Robolectric.buildActivity(f.type).setup().get();
		// The blanked field gets two spaces rather than empty text, so the form's check must treat
		// whitespace as blank; -1 matches no index and fills every field. For example, fill(f, 4)
		// blanks the second field.
		for (int i = 0; i < f.fields.length; i += 4) {
			((EditText) a.findViewById((Integer) f.fields[i])).setText(i == blank ? "  " : (String) f.fields[i + 2]);
		}
		return a;
	}

	private JSONArray list(String path) throws Exception {
		// Page 1 only; the tests read index 0 of content as the entry that was just posted, so
		// lists are expected newest first.
		return TestSupport.post(server, path, "page", "1").getJSONArray("content");
	}

	@Test
	public void aCompleteFormIsPostedUnderTheSignedInUserAndListed() throws Exception {
		int user = TestSupport.register(server, "openid-1", "张三");
		TestSupport.signIn(user);
		for (Form f : FORMS) {
			Activity a = fill(f, -1);
			if (f.grade != 0) {
				a.findViewById(f.grade).performClick();
			}
			a.findViewById(f.send).performClick();
			// Sending runs asynchronously, so the toast and the server lists are checked only once
			// the screen has finished itself.
			TestSupport.waitFor(a::isFinishing);
			assertEquals(f.toast, ShadowToast.getTextOfLatestToast());

			JSONObject entry = list(f.list).getJSONObject(0);
			assertEquals(user, entry.getInt("user_id"));
			for (int i = 0; i < f.fields.length; i += 4) {
				// The api key serves as the assertion message, so a failure names the field; an
				// optional field typed empty must come back as an empty string.
				assertEquals(f.fields[i + 1].toString(), f.fields[i + 2], entry.getString((String) f.fields[i + 1]));
			}
			if (f.grade != 0) {
				// The second-class button must post grade 2, and the third-class one grade 3.
				assertEquals(f.grade == R.id.anrb_2 ? 2 : 3, entry.getInt("grades"));
			}
			JSONObject home = list("homepage/list").getJSONObject(0);
			// The newest home row must be this same offer, matched by bj_id and tagged with the
			// form's kind.
			assertEquals(entry.getInt("bj_id"), home.getInt("bj_id"));
			assertEquals(f.kind, home.getInt("attribute"));
		}
		// One post per form, so after the loop the home list holds exactly four entries.
		assertEquals(4, list("homepage/list").length());
	}

	@Test
	public void aBlankRequiredFieldOrNoCabinGradeKeepsTheFormOpen() throws Exception {
		TestSupport.signIn(TestSupport.register(server, "openid-1", "张三"));
		for (Form f : FORMS) {
			for (int i = 0; i < f.fields.length; i += 4) {
				// Only required fields are blanked; optional ones such as the remarks may be sent
				// empty.
				if ((Boolean) f.fields[i + 3]) {
					Activity a = fill(f, i);
					if (f.grade != 0) {
						a.findViewById(f.grade).performClick();
					}
					// The reset ensures that the warning read next comes from this send.
					ShadowToast.reset();
					a.findViewById(f.send).performClick();
					assertEquals(f.fields[i + 1].toString(), "带*标记选项不能为空", ShadowToast.getTextOfLatestToast());
					assertFalse(a.isFinishing());
				}
			}
			// On graded forms, a send with every field filled but no grade clicked must still be
			// refused.
			if (f.grade != 0) {
				Activity a = fill(f, -1);
				ShadowToast.reset();
				a.findViewById(f.send).performClick();
				assertEquals("请选择舱位等级！", ShadowToast.getTextOfLatestToast());
				assertFalse(a.isFinishing());
			}
		}
	}
}
