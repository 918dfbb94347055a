/*
 * Bounds BitmapCache's memory tier by bitmap bytes and moves each bitmap evicted for space into
 * the owner's softCache, where it can still be found until the garbage collector clears it.
 */
package com.example.baojia.util;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

/**
 * 继承LruCache
 *
 */
class BitmapLruCache extends android.support.v4.util.LruCache {

	/**
	 * 该cache所有者
	 */
	final BitmapCache owner;

	BitmapLruCache( BitmapCache owner , int maxSize ) {

		super( maxSize );
		this.owner = owner;
	}

	@Override
	protected void entryRemoved( boolean evicted , Object key , Object oldValue , Object newValue ) {

		onEntryRemoved( evicted , ( String ) key , ( Bitmap ) oldValue , ( Bitmap ) newValue );

	}

	@Override
	protected int sizeOf( Object key , Object value ) {

		return bitmapSize( ( String ) key , ( Bitmap ) value );
	}

	protected int bitmapSize( String key , Bitmap bitmap ) {

		// Bytes per row times rows, in the same unit as the byte budget BitmapCache passes in: a
		// 1000x500 ARGB_8888 bitmap has 4000-byte rows and counts as 2,000,000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	protected void onEntryRemoved( boolean evicted , String key , Bitmap oldValue , Bitmap newValue ) {
		super.entryRemoved( evicted , key , oldValue , newValue );

		// 被挤出的图片转入软引用缓存
		if ( evicted ) {

			// evicted is true only for removals made to fit the size limit; replacing or removing
			// a key does not move the old bitmap to softCache.
			SoftReference<Bitmap> sr = new SoftReference<Bitmap>( oldValue );
			owner.softCache.put( key , sr );

		}

	}

}
