/*
 * Inflates the dialog_my_qq layout and tests its DeletableEditText. The right compound drawable,
 * the clear icon, must be present only while the field is both focused and holding text. An
 * ACTION_UP whose x falls inside the icon's area clears the text. setUp measures and lays out the
 * field at 400 x 80, so the icon's left edge can be worked out from the width and the right
 * padding.
 */
package com.example.baojia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.baojia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The input field with a clear icon, as the QQ dialog of the "my" screen inflates it. */
@RunWith(RobolectricTestRunner.class)
public class DeletableEditTextTest {

	private Activity activity;
	private DeletableEditText edit;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(R.layout.dialog_my_qq);
		edit = (DeletableEditText) activity.findViewById(R.id.my_qq_edit);
		edit.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
		edit.layout(0, 0, 400, 80);
	}

	private void tap(float x) {
		long now = SystemClock.uptimeMillis();
		// Only an ACTION_UP is sent, with no DOWN before it, so the clear decision rests on the UP
		// event alone.
		edit.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 40, 0));
	}

	@Test
	public void clearIconShowsOnlyWithTextAndFocus() {
		assertFalse(edit.isFocused());
		edit.setText("12345");
		assertNull("text without focus", edit.getCompoundDrawables()[2]);
		edit.requestFocus();
		assertNotNull(edit.getCompoundDrawables()[2]);
		edit.setText("");
		assertNull("focus without text", edit.getCompoundDrawables()[2]);
		edit.setText("1");
		assertNotNull(edit.getCompoundDrawables()[2]);
		// Moving focus to the OK button must take the icon away even though text remains.
		activity.findViewById(R.id.my_qq_ok).requestFocus();
		assertNull(edit.getCompoundDrawables()[2]);
	}

	@Test
	public void aTapOnTheIconClearsTheTextAndElsewhereNot() {
		edit.requestFocus();
		edit.setText("12345");
		// The total right padding includes the drawable and its padding. On the 400 px wide field,
		// the icon's area starts at the width minus that padding.
		int iconLeft = edit.getWidth() - edit.getTotalPaddingRight();
		tap(iconLeft - 5);
		assertEquals("12345", edit.getText().toString());
		// Inside the icon area the text is cleared. With no text left, the icon goes too.
		tap(iconLeft + 5);
		assertEquals("", edit.getText().toString());
		assertNull(edit.getCompoundDrawables()[2]);
	}
}
