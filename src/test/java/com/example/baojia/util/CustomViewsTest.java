/*
 * Robolectric checks for CircleImageView and NewListView. The head view is measured as a square,
 * and it draws nothing until it has a drawable. After that it draws one circle whose paint carries
 * a BitmapShader, even for a plain colour or for a bitmap swapped in with no new measure. The
 * list, placed in a column inside a ScrollView, must come out tall enough for all 20 rows. Drawing
 * is checked through the circles the shadow canvas records, so each test measures the view before
 * it draws.
 */
package com.example.baojia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.example.baojia.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.util.ReflectionHelpers;

/** The round head image of the "my" and user screens, and the list that shows all its rows in a scroll view. */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

	/**
	 * JUnit 4 makes a new instance for each test, so each test gets a freshly set-up activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Width is always EXACTLY. Only the height mode varies, so the list test can measure a row
	 * with an unspecified height.
	 */
	private static void measure(View view, int width, int height, int heightMode) {
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, heightMode));
	}

	@Test
	public void theHeadIsASquareDrawnAsACircleOnlyOnceItHasABitmap() {
		CircleImageView head = new CircleImageView(activity);
		// An exact 100 x 60 spec gives a 60 x 60 view, so the square takes the 60 px side here.
		measure(head, 100, 60, View.MeasureSpec.EXACTLY);
		assertEquals(60, head.getMeasuredWidth());
		assertEquals(60, head.getMeasuredHeight());
		Canvas empty = new Canvas();
		head.draw(empty);
		// With no drawable set, draw records no circle at all.
		assertFalse(shadowOf(empty).hasDrawnCircle());

		// The 200 x 100 bitmap is neither square nor the view's size. The view is measured again
		// before drawing.
		head.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
		measure(head, 100, 60, View.MeasureSpec.EXACTLY);
		Canvas canvas = new Canvas();
		head.draw(canvas);
		ShadowCanvas.CirclePaintHistoryEvent circle = shadowOf(canvas).getDrawnCircle(0);
		// Centre and radius are 30, half of the measured 60 px side, so the bitmap's own size
		// plays no part in the circle.
		assertEquals(30f, circle.centerX, 0f);
		assertEquals(30f, circle.centerY, 0f);
		assertEquals(30f, circle.radius, 0f);
		assertTrue(circle.paint.getShader() instanceof BitmapShader);
	}

	@Test
	public void aColourIsDrawnAsACircleToo() {
		CircleImageView head = new CircleImageView(activity);
		// A ColorDrawable holds no bitmap, yet the next assertion still expects a BitmapShader, so
		// any drawable is turned into a bitmap first.
		head.setImageDrawable(new ColorDrawable(0xff3366cc));
		measure(head, 60, 60, View.MeasureSpec.EXACTLY);
		Canvas canvas = new Canvas();
		head.draw(canvas);
		assertTrue(shadowOf(canvas).getDrawnCircle(0).paint.getShader() instanceof BitmapShader);
	}

	@Test
	public void aNewBitmapOfThePlaceholdersSizeIsDrawnThoughNoMeasureFollows() {
		CircleImageView head = new CircleImageView(activity);
		head.setImageResource(R.drawable.icons_head200x200);
		// Setting the content view and idling the main looper runs a real layout with the 60 x 60
		// placeholder in place.
		activity.setContentView(head, new ViewGroup.LayoutParams(60, 60));
		shadowOf(Looper.getMainLooper()).idle();
		// the 64 px placeholder, then a 64 px download: ImageView asks for no new layout
		Bitmap downloaded = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		head.setImageBitmap(downloaded);
		shadowOf(Looper.getMainLooper()).idle();
		Canvas canvas = new Canvas();
		head.draw(canvas);
		Shader shader = shadowOf(canvas).getDrawnCircle(0).paint.getShader();
		// Compares by identity: the shader must wrap the downloaded bitmap, not the placeholder's.
		// The view rebuilds it on a new drawable even though the size stays the same.
		assertSame(downloaded, ReflectionHelpers.getField(shader, "mBitmap"));
	}

	@Test
	public void theListInsideAScrollViewMeasuresEveryRow() {
		ScrollView scroll = new ScrollView(activity);
		LinearLayout column = new LinearLayout(activity);
		NewListView list = new NewListView(activity);
		column.addView(list);
		scroll.addView(column);
		String[] rows = new String[20];
		Arrays.fill(rows, "留言");
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
		// A ScrollView measures its child with an unspecified height, and that is the case
		// NewListView is meant to handle.
		measure(scroll, 480, 800, View.MeasureSpec.EXACTLY);
		View row = list.getAdapter().getView(0, null, list);
		// One row measured alone with no height limit gives its natural height. The list must be
		// at least 20 times that.
		measure(row, 480, 0, View.MeasureSpec.UNSPECIFIED);
		assertTrue(list.getMeasuredHeight() >= 20 * row.getMeasuredHeight());
	}
}
