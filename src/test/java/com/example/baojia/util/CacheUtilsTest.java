/*
 * Tests CacheUtils on real folders built by tree, which holds 1000 bytes at the top and 536 bytes
 * in a subfolder, 1536 bytes in all. The tests measure and format a folder's size and delete a
 * folder's contents with and without the folder itself. They also delete whole trees, clear the
 * internal and external caches, and check the unit steps of formatSize.
 */
package com.example.baojia.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Cache size and clearing as the settings screen uses them, the other deletes, and the size units. */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** A folder with 1000 bytes at its top and 536 bytes one level down. */
	private static File tree(File dir) throws Exception {
		new File(dir, "sub").mkdirs();
		Files.write(new File(dir, "a.png").toPath(), new byte[1000]);
		Files.write(new File(dir, "sub/b.png").toPath(), new byte[536]);
		return dir;
	}

	@Test
	public void theSettingsScreenMeasuresAndClearsTheCacheFolder() throws Exception {
		File cache = tree(context.getExternalCacheDir());
		assertEquals(1536, CacheUtils.getFolderSize(cache));
		// 1536 / 1024 = 1.5, shown in KB with two decimals.
		assertEquals("1.50KB", CacheUtils.getFormattedFolderSize(cache));
		CacheUtils.deleteFolderContents(cache.toString(), true);
		assertFalse(cache.exists());
		// A folder that no longer exists measures 0, and values in bytes are shown with one
		// decimal.
		assertEquals("0.0Byte", CacheUtils.getFormattedFolderSize(cache));
	}

	@Test
	public void deletesKeepTheFolderOnlyWhenAskedAndGoDownEveryLevel() throws Exception {
		File kept = tree(new File(context.getFilesDir(), "kept"));
		// Passing false keeps the folder itself but empties it at both levels.
		CacheUtils.deleteFolderContents(kept.toString(), false);
		assertTrue(kept.isDirectory());
		assertArrayEquals(new String[0], kept.list());

		File gone = tree(new File(context.getFilesDir(), "gone"));
		CacheUtils.deleteFile(gone.toString());
		assertFalse(gone.exists());

		File appCache = tree(context.getCacheDir());
		CacheUtils.clearAppCache(context);
		assertFalse(appCache.exists());

		// mounted, but the system gives no external cache folder: nothing to clear
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With the external folder null, this call must return without throwing.
		CacheUtils.clearExternalCache(new ContextWrapper(context) {
			@Override
			public File getExternalCacheDir() {
				return null;
			}
		});
	}

	@Test
	public void sizesAreFormattedInByteKbMbGbAndTb() {
		// Below 1024 the value stays in bytes with one decimal; from KB upward it is shown with
		// two decimals.
		assertEquals("512.0Byte", CacheUtils.formatSize(512));
		assertEquals("1.00KB", CacheUtils.formatSize(1024));
		assertEquals("1.50MB", CacheUtils.formatSize(1.5 * 1024 * 1024));
		assertEquals("2.25GB", CacheUtils.formatSize(2.25 * 1024 * 1024 * 1024));
		assertEquals("3.00TB", CacheUtils.formatSize(3.0 * 1024 * 1024 * 1024 * 1024));
		// TB is the largest unit, so 2048 TB stays in TB rather than moving to a larger unit.
		assertEquals("2048.00TB", CacheUtils.formatSize(2048.0 * 1024 * 1024 * 1024 * 1024));
	}
}
