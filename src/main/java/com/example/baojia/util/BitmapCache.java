/*
 * Serves Volley's ImageLoader as a three-tier bitmap cache. The tiers are a byte-bounded LRU in
 * memory, a map of soft references that BitmapLruCache fills with bitmaps evicted from that LRU,
 * and JPEG files in the app's cache directory. getBitmap searches the tiers in that order and
 * copies a soft-reference hit back into the LRU, while putBitmap writes to the LRU and to disk.
 * The disk directory comes from the static appContext, which every construction overwrites, and
 * each file is named by the key's text after its last '/'.
 */
package com.example.baojia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache implements com.android.volley.toolbox.ImageLoader.ImageCache {

	/**
	 * Set only through getInstance; a BitmapCache made with new is not stored here.
	 */
	private static BitmapCache instance;

	/**
	 * 内存图片缓存，超过指定的大小则自动回收，节约内存
	 */
	private android.support.v4.util.LruCache<String , Bitmap> memoryCache;
	/**
	 * Filled by BitmapLruCache when the LRU evicts an entry. Entries are only read here, never
	 * removed, and a hit stays in the map after it is copied back to memoryCache.
	 */
	HashMap<String , SoftReference<Bitmap>> softCache;

	/**
	 * 用来获取缓存目录的context
	 */
	private static Context appContext;

	public BitmapCache( Context context ) {

		appContext = context;
		softCache = new HashMap<String , SoftReference<Bitmap>>();

		// 允许空间是虚拟机可用内存的 1/8
		final int maxSize = ( int ) ( Runtime.getRuntime().maxMemory() / 8 );

		// 创建内存图片缓存
		memoryCache = new BitmapLruCache( this , maxSize );

	}

	/**
	 * 获取单例的对象
	 * 
	 * @param context
	 *            传入的context
	 * @return
	 */
	public static BitmapCache getInstance( Context context ) {

		if ( instance == null ) {
			instance = new BitmapCache( context );
		}

		return instance;
	}

	@Override
	public Bitmap getBitmap( String imageurl ) {

		Bitmap temp = null;

		// 获取内存缓存的图片
		temp = memoryCache.get( imageurl );

		// Only a miss in memoryCache reaches the soft and disk tiers.
		if ( temp == null ) {

			// 从软引用缓存中获取
			SoftReference<Bitmap> softReference = softCache.get( imageurl );

			if ( softReference != null ) {
				temp = softReference.get();

				// The garbage collector may already have cleared the soft reference, which leaves
				// temp null and falls through to the disk lookup.
				if ( temp != null ) {
					// 加入到内存缓存中
					memoryCache.put( imageurl , temp );
				}

			}

			// 没发现，到SD卡寻找
			if ( temp == null ) {
				File cacheDir = getDiskCacheDir( appContext );
				if ( cacheDir == null ) {
					// No cache directory means no disk tier, so the miss is final.
					return null;
				}

				// A disk hit is returned without being put into memoryCache, so the next lookup
				// for the same key reads the file again.
				temp = loadFromDisk( imageurl , cacheDir );
			}
		}

		return temp;
	}

	@Override
	public void putBitmap( String imageurl , Bitmap bitmap ) {

		// 加入到内存缓存中
		memoryCache.put( imageurl , bitmap );

		// 加入到SD缓存
		File cacheDir = getDiskCacheDir( appContext );
		if ( cacheDir != null ) {
			// saveToDisk writes only when no file of that name exists yet, so an existing file is
			// kept rather than replaced.
			saveToDisk( bitmap , cacheDir , imageurl );
		}

	}

	/**
	 * 图片存入sd卡中，
	 * 
	 * @param bitmap
	 *            图片
	 * @param dir
	 *            sd卡储存路径的文件夹
	 * @param imageurl
	 *            图片的url
	 */
	private void saveToDisk( Bitmap bitmap , File dir , String imageurl ) {

		// Only the last '/'-separated segment names the file: key a/b/c.png becomes c.png, and
		// because split drops trailing empty strings, a/b/ becomes b. Keys ending in the same
		// segment share one file.
		String[] strs = imageurl.split( "/" );
		try {
			File file = new File( dir.getAbsolutePath() + File.separator + strs[strs.length - 1] );
			if ( !file.exists() ) {
			dir.mkdirs();
			FileOutputStream fos = new FileOutputStream( dir.getAbsolutePath() + File.separator + strs[strs.length - 1] );
				bitmap.compress( Bitmap.CompressFormat.JPEG , 100 , fos );
			fos.close();
			}
			
		} catch ( FileNotFoundException e ) {
			e.printStackTrace();
		} catch ( IOException e ) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载图片
	 * 
	 * @param imageurl
	 *            图片的url
	 * @param dir
	 *            图片存储路径的文件夹
	 * @return
	 */
	private Bitmap loadFromDisk( String imageurl , File dir ) {
		FileInputStream fis = null;

		String[] strs = imageurl.split( "/" );
		try {
			File file = new File( dir.getAbsolutePath() + File.separator + strs[strs.length - 1] );
			if ( !file.exists() ) {
				return null;
			}
			fis = new FileInputStream( dir.getAbsolutePath() + File.separator + strs[strs.length - 1] );
			// decodeStream returns null for a file it cannot decode, so a damaged file reads as a
			// miss.
			return BitmapFactory.decodeStream( fis );
		} catch ( FileNotFoundException e ) {
			e.printStackTrace();
		} finally {
			if ( fis != null ) {
				try {
					fis.close();
				} catch ( IOException e ) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}




	/**
	 * 获取用来本地储存图片的目录
	 * 
	 * @param context
	 *            传入的上下文
	 * @return 图片储存的目录
	 */
	private File getDiskCacheDir( Context context ) {

		// getExternalCacheDir can still return null; getBitmap and putBitmap then skip the disk
		// tier.
		if ( Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED ) ) {
			// 获取外部存储设备的缓存目录
			return context.getExternalCacheDir();
		} else {
			// 使用内部存储空间的缓存目录
			return context.getCacheDir();
		}
	}


}
