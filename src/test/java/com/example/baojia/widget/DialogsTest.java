/*
 * Robolectric tests of the app's dialogs. They cover CustomAlertDialog built through its Builder,
 * and StatusProgressDialog's loading, success and failure states and its shared instance. They
 * also cover LoadingDialog's animation and back key, and the cancelable flag of
 * DialogUtils.showDialog. StatusProgressDialog's message view, icon views and spinner animation
 * are read directly as fields. The timed dismissals are awaited on the main looper.
 */
package com.example.baojia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.baojia.R;
import com.example.baojia.TestSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's dialogs: the logout confirmation, the status and loading dialogs, the "my" screen's input dialogs. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void theConfirmationShowsItsTextsAndEachButtonCallsItsListenerWithTheDialog() {
		List<Object> calls = new ArrayList<Object>();
		// Records both the dialog passed in and the button code, so the list shows the order of
		// calls and which dialog each received.
		DialogInterface.OnClickListener recorder = (d, which) -> {
			calls.add(d);
			calls.add(which);
		};
		CustomAlertDialog dialog = new CustomAlertDialog.Builder(activity).setTitle("提示")
				.setMessage("确定退出登录吗？").setPositiveButton("确定", recorder).setNegativeButton("取消", recorder)
				.create();
		dialog.show();
		assertEquals("提示", text(dialog, R.id.custom_dialog_title));
		assertEquals("确定退出登录吗？", text(dialog, R.id.custom_dialog_message));
		assertEquals("确定", text(dialog, R.id.custom_dialog_positiveButton));
		assertEquals("取消", text(dialog, R.id.custom_dialog_negativeButton));
		dialog.findViewById(R.id.custom_dialog_positiveButton).performClick();
		dialog.findViewById(R.id.custom_dialog_negativeButton).performClick();
		// The positive button must report the dialog itself with BUTTON_POSITIVE, and the negative
		// button the dialog with BUTTON_NEGATIVE.
		assertEquals(List.of(dialog, DialogInterface.BUTTON_POSITIVE, dialog, DialogInterface.BUTTON_NEGATIVE), calls);
	}

	@Test
	public void aButtonShowsOnlyWithItsTextAndAContentViewOnlyWithoutAMessage() {
		View custom = new TextView(activity);
		CustomAlertDialog dialog = new CustomAlertDialog.Builder(activity).setContentView(custom)
				.setPositiveButton("好", null).create();
		dialog.show();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.custom_dialog_positiveButton).getVisibility());
		// No negative text was set, so that button is hidden.
		assertEquals(View.GONE, dialog.findViewById(R.id.custom_dialog_negativeButton).getVisibility());
		dialog.findViewById(R.id.custom_dialog_positiveButton).performClick();
		assertTrue("a button without a listener does nothing", dialog.isShowing());
		LinearLayout content = (LinearLayout) dialog.findViewById(R.id.custom_dialog_content);
		// The custom view becomes the content layout's only child when no message is set.
		assertEquals(1, content.getChildCount());
		assertSame(custom, content.getChildAt(0));

		// With a message set, the message is shown and the content layout still holds a single
		// child.
		CustomAlertDialog withMessage = new CustomAlertDialog.Builder(activity).setMessage("内容")
				.setContentView(new TextView(activity)).create();
		assertEquals("内容", text(withMessage, R.id.custom_dialog_message));
		assertEquals(1, ((LinearLayout) withMessage.findViewById(R.id.custom_dialog_content)).getChildCount());
	}

	@Test
	public void aSuccessShowsItsIconThenCloses500MsLaterCallsBackAndIsBackToLoading() {
		StatusProgressDialog dialog = new StatusProgressDialog(activity);
		AtomicInteger completed = new AtomicInteger();
		dialog.setCallback(completed::incrementAndGet);
		dialog.show();
		assertEquals("Loading ...", dialog.messageView.getText().toString());
		// Called by hand to start the spinner, as the window gaining focus would on a device.
		dialog.onWindowFocusChanged(true);
		TestSupport.waitFor(() -> dialog.spinnerAnimation.isRunning());

		long start = SystemClock.uptimeMillis();
		// showSuccess switches the text and icons at once. The dialog closes no sooner than 500 ms
		// later, then calls the callback once and returns to its loading state, so a later show
		// starts clean.
		dialog.showSuccess();
		assertEquals("Success", dialog.messageView.getText().toString());
		assertEquals(View.VISIBLE, dialog.successView.getVisibility());
		assertEquals(View.GONE, dialog.progressView.getVisibility());
		TestSupport.waitFor(() -> !dialog.isShowing());
		assertTrue(SystemClock.uptimeMillis() - start >= 500);
		assertEquals(1, completed.get());
		assertEquals("Loading ...", dialog.messageView.getText().toString());
		assertEquals(View.VISIBLE, dialog.progressView.getVisibility());
		assertEquals(View.GONE, dialog.successView.getVisibility());

		dialog.setCallback(null); // reused without a callback, it closes again
		dialog.show();
		// A plain dismiss with no callback set must not call the earlier callback again.
		dialog.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, completed.get());
	}

	@Test
	public void theSharedDialogIsMadeAnewForTheNextActivityOnceItsOwnHasFinished() {
		// The first shared dialog belongs to an activity that is then finished. getInstance for
		// the next activity must give a dialog that can be shown there.
		StatusProgressDialog.getInstance(activity);
		activity.finish();
		Activity next = Robolectric.buildActivity(Activity.class).setup().get();
		StatusProgressDialog dialog = StatusProgressDialog.getInstance(next);
		dialog.show();
		assertTrue(dialog.isShowing());
	}

	@Test
	public void aFailureShowsItsIconAndMessage() {
		StatusProgressDialog dialog = new StatusProgressDialog(activity);
		dialog.show();
		// The failure text replaces the message, and the failure icon replaces the spinner. The
		// dialog then closes by itself and hides the failure icon again.
		dialog.showFailure("网络错误");
		assertEquals("网络错误", dialog.messageView.getText().toString());
		assertEquals(View.VISIBLE, dialog.failureView.getVisibility());
		assertEquals(View.GONE, dialog.progressView.getVisibility());
		TestSupport.waitFor(() -> !dialog.isShowing());
		assertEquals(View.GONE, dialog.failureView.getVisibility());
	}

	@Test
	public void theLoadingDialogAnimatesShowsItsMessageAndTheBackKeyClosesIt() {
		LoadingDialog dialog = LoadingDialog.create(activity);
		dialog.show();
		// Window focus starts the frame animation set as the image's background.
		dialog.onWindowFocusChanged(true);
		assertTrue(((AnimationDrawable) dialog.findViewById(R.id.loadingImageView).getBackground()).isRunning());
		dialog.setMessage("正在刷新");
		assertEquals("正在刷新", text(dialog, R.id.id_tv_loadingmsg));
		dialog.onBackPressed();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void dialogUtilsShowsTheLayoutAndTheBackKeyCancelsOnlyWhenAllowed() {
		// With cancelable true the back key dismisses the dialog. The fixed one below, shown with
		// false, stays open.
		Dialog dialog = DialogUtils.showDialog(activity, R.layout.dialog_my_qq, true);
		assertNotNull(dialog.findViewById(R.id.my_qq_edit));
		dialog.onBackPressed();
		assertFalse(dialog.isShowing());

		Dialog fixed = DialogUtils.showDialog(activity, R.layout.dialog_my_userid, false);
		assertNotNull(fixed.findViewById(R.id.my_userid_edit));
		fixed.onBackPressed();
		assertTrue(fixed.isShowing());
	}
}
