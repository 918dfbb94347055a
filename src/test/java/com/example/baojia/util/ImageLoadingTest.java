/*
 * Network image loading against a test server started for each test.
 * ImageLoaderHelper.displayImage shows the placeholder at once, then replaces it with a download
 * scaled to a target size. That size is taken from the view's real size, its layout params, its
 * maximum size or 350, and a failure shows the error image instead. setUp also initialises
 * VolleyManager, whose image loader cache the size test inspects. The last test runs the other
 * loader, set up through ImageLoaderConfig, on a CircleImageView.
 */
package com.example.baojia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.baojia.R;
import com.example.baojia.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.QuoteServer;

/** Network images: through Volley sized from the view (the message list), through UIL (the "my" screen's head). */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {

	private QuoteServer server;
	private Activity activity;
	private LinearLayout root;

	@Before
	public void setUp() {
		server = TestSupport.startServer();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		root = new LinearLayout(activity);
		activity.setContentView(root);
		VolleyManager.init(activity);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private ImageView view(int width, int height) {
		ImageView image = new ImageView(activity);
		root.addView(image, new ViewGroup.LayoutParams(width, height));
		return image;
	}

	/**
	 * Gives 0 for no drawable, otherwise the resource id Robolectric recorded. A drawable built
	 * from a download therefore no longer matches the placeholder id.
	 */
	private static int resId(ImageView image) {
		Drawable drawable = image.getDrawable();
		return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
	}

	/** Shows the image, checks the placeholder, waits for the download and returns the bitmap shown. */
	private Bitmap show(ImageView image, String name) {
		ImageLoaderHelper.displayImage(activity, image, server.baseUrl() + "/img/" + name,
				R.drawable.icons_head200x200, R.drawable.image_failed);
		// The placeholder is set at once, before any download completes.
		assertEquals(R.drawable.icons_head200x200, resId(image));
		TestSupport.waitFor(() -> resId(image) != R.drawable.icons_head200x200);
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	@Test
	public void aHeadImageLoadsInTheViewSizeAndAFailureShowsTheErrorImage() {
		// The server's /img/ path answers a 64 x 64 PNG for any name, so every size seen here
		// comes from the target size the loader picks.
		Bitmap head = show(view(32, 16), "i6-head.png");
		assertEquals("64 x 64 fitted into 32 x 16", 16, head.getWidth());

		ImageView missing = view(32, 32);
		// The path is not under /img/, so the server treats it as an unknown API path and answers
		// 404, which must end in the error image.
		ImageLoaderHelper.displayImage(activity, missing, server.baseUrl() + "/api/none.png",
				R.drawable.icons_head200x200, R.drawable.image_failed);
		TestSupport.waitFor(() -> resId(missing) == R.drawable.image_failed);
	}

	@Test
	public void theTargetSizeComesFromTheRealSizeTheLayoutTheMaximumOr350() {
		ImageView laid = view(ViewGroup.LayoutParams.MATCH_PARENT, 100);
		// The layout params say full width by 100 high, but the view is laid out at 40 x 30. The
		// fitted 64 px square then comes out 30 high.
		laid.layout(0, 0, 40, 30);
		assertEquals("the real size before the layout's", 30, show(laid, "i6-laid.png").getHeight());

		ImageView max = view(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// With wrap content on both sides, the maximum width and height of 20 become the target.
		max.setMaxWidth(20);
		max.setMaxHeight(20);
		assertEquals(20, show(max, "i6-max.png").getWidth());

		// a name too long for a file: the disk tier stays empty and only the memory entry, keyed by size, answers
		String name = "i6-" + "x".repeat(300) + ".png";
		assertEquals(64, show(view(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT), name)
				.getWidth());
		String url = server.baseUrl() + "/img/" + name;
		// The memory entry is keyed by the 350 x 350 target, not by the 64 x 64 size of the
		// bitmap.
		assertTrue(VolleyManager.getImageLoader().isCached(url, 350, 350));
		assertFalse(VolleyManager.getImageLoader().isCached(url, 64, 64));
	}

	@Test
	public void theConfiguredLoaderShowsThePlaceholderThenTheDownloadedHead() {
		CircleImageView head = new CircleImageView(activity);
		// Added with no layout params and not yet laid out, so the loader finds no view size.
		root.addView(head);
		// Configures the loader that getImageLoader returns before displayImage uses it.
		ImageLoaderConfig.initImageLoader(activity);
		ImageLoaderConfig.getImageLoader().displayImage(server.baseUrl() + "/img/i6-uil.png", head,
				ImageLoaderConfig.createDisplayOptions(R.drawable.icons_head200x200));
		assertEquals(R.drawable.icons_head200x200, resId(head));
		TestSupport.waitFor(() -> resId(head) != R.drawable.icons_head200x200);
		assertEquals("the download, stretched to the 480 x 800 limit while the view has no size", 480,
				((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());
	}
}
