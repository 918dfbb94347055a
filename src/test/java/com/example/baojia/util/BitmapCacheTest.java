/*
 * Tests BitmapCache and BitmapLruCache with 100 by 100 ARGB_8888 bitmaps of a single colour. The
 * first test puts bitmaps and reads them back, first from memory and then through a new cache from
 * their files. It does this in the internal cache folder with no card mounted, in the external
 * folder once mounted, and with a context that has no external folder. The second test gives
 * BitmapLruCache a 50000-byte limit, so a second bitmap pushes the first into the owner's
 * softCache, while an explicit remove puts nothing there.
 */
package com.example.baojia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Volley's image cache: memory, soft references to what memory evicted, and files on disk. */
@RunWith(RobolectricTestRunner.class)
public class BitmapCacheTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private static Bitmap bitmap(int color) {
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	@Test
	public void aPutBitmapComesBackFromMemoryAndFromItsFileInANewCache() {
		BitmapCache cache = new BitmapCache(context);
		Bitmap red = bitmap(0xffff0000);
		// The key carries a size prefix before the URL, yet the file is expected under the URL's
		// last segment, red.png.
		cache.putBitmap("#W350#H350http://127.0.0.1/img/red.png", red);
		assertSame(red, cache.getBitmap("#W350#H350http://127.0.0.1/img/red.png"));
		assertTrue("no SD card: the app's cache", new File(context.getCacheDir(), "red.png").length() > 0);

		// A new cache starts with nothing in memory, so this bitmap must be decoded from the file.
		Bitmap fromDisk = new BitmapCache(context).getBitmap("#W350#H350http://127.0.0.1/img/red.png");
		assertEquals(100, fromDisk.getWidth());
		// The file format is lossy and may shift the colour, so only a colour close to red is
		// required.
		assertTrue("red, as JPEG keeps it", Color.red(fromDisk.getPixel(50, 50)) > 240
				&& Color.green(fromDisk.getPixel(50, 50)) < 16);
		assertNull(cache.getBitmap("http://127.0.0.1/img/other.png"));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		cache.putBitmap("http://127.0.0.1/img/blue.png", bitmap(0xff0000ff));
		assertTrue(new File(context.getExternalCacheDir(), "blue.png").length() > 0);

		// mounted, but the system gives no external cache folder: kept in memory alone
		BitmapCache noFolder = new BitmapCache(new ContextWrapper(context) {
			@Override
			public File getExternalCacheDir() {
				return null;
			}
		});
		Bitmap green = bitmap(0xff00ff00);
		noFolder.putBitmap("http://127.0.0.1/img/green.png", green);
		assertSame(green, noFolder.getBitmap("http://127.0.0.1/img/green.png"));
	}

	@Test
	public void evictedBitmapsMoveToSoftReferencesAndRemovedOnesDoNot() {
		BitmapCache owner = new BitmapCache(context);
		// Each bitmap takes 100 × 100 × 4 = 40000 bytes, so one fits under 50000 but two do not.
		BitmapLruCache lru = new BitmapLruCache(owner, 50000);
		Bitmap a = bitmap(0xff00ff00);
		lru.put("a", a);
		lru.put("b", bitmap(0xff0000ff));
		assertNull("40000 + 40000 bytes exceed 50000", lru.get("a"));
		assertSame(a, owner.softCache.get("a").get());
		assertSame(a, owner.getBitmap("a"));
		lru.remove("b");
		// A remove is not an eviction, so b must not be kept as a soft reference.
		assertFalse(owner.softCache.containsKey("b"));
	}
}
