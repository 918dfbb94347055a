/*
 * Sets up Universal Image Loader. initImageLoader must run once, before any image is displayed, to
 * configure the shared ImageLoader singleton. createDisplayOptions builds per-call options around
 * a single placeholder drawable, and getImageLoader returns the singleton and keeps it in a static
 * field.
 */
package com.example.baojia.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderConfig {

	private static ImageLoader imageLoader;
	
	public static ImageLoader getImageLoader(){
		
		if( imageLoader == null ){
			imageLoader = ImageLoader.getInstance();
		}
		return imageLoader;
		
	}
	
	/**
	 * The same drawableId shows while loading and on failure. Images are kept in memory and on
	 * disk and decoded as RGB_565, which uses two bytes per pixel instead of four for ARGB_8888.
	 * They are also rotated by their EXIF data and stretched to the view, and the view is cleared
	 * before each new load.
	 */
	public static DisplayImageOptions createDisplayOptions( int drawableId ) {
		return new DisplayImageOptions.Builder()
		// 设置图片在下载期间显示的图片
		.showImageOnLoading( drawableId )
		// 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail( drawableId )
		// 设置下载的图片是否缓存在内存中
		.cacheInMemory( true )
		// 设置下载的图片是否缓存在SD卡中
		.cacheOnDisc( true )
		.cacheOnDisk( true )
		// 设置图片的解码类型
		.bitmapConfig( Bitmap.Config.RGB_565 )
		.considerExifParams( true )
		// 设置图片的拉伸方式,EXACTLY会把图片拉伸铺满到ImageView的大小
		.imageScaleType( com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED )
		.bitmapConfig( Bitmap.Config.RGB_565 )
		.resetViewBeforeLoading( true )
		.displayer( new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer( 20 ))
		.displayer( new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer( 100 ))
		.build();
	}
	
	public static void initImageLoader( Context context ) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder( context );

		// Cached images are limited to 480x800 in memory and on disk, loaded by three threads in
		// first-in, first-out order, with one size per image kept in memory. 2097152 bytes is 2
		// MB, and the disk cache holds at most 50 MB and 100 files, named by URL hash codes.
		config
			.memoryCacheExtraOptions( 480, 800 )
			// 内存缓存文件的最大长宽
			.diskCacheExtraOptions( 480, 800, null )
			// 线程池内加载的数量
			.threadPoolSize( 3 )
			.threadPriority( 3 )
			// 设置图片下载和显示的工作队列排序
			.tasksProcessingOrder( com.nostra13.universalimageloader.core.assist.QueueProcessingType.FIFO )
			.denyCacheImageMultipleSizesInMemory()
			.memoryCache( new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache( 2097152 ))
			.memoryCacheSize( 2 * 1024 * 1024 )
			.memoryCacheSizePercentage( 13 )
			.diskCacheSize( 50 * 1024 * 1024 )   //50M
			.diskCacheFileCount(100)
			.diskCacheFileNameGenerator( new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator() )
			.imageDecoder( new com.nostra13.universalimageloader.core.decode.BaseImageDecoder( true ))
			.defaultDisplayImageOptions( DisplayImageOptions.createSimple() )
			.writeDebugLogs();

		ImageLoader.getInstance().init( config.build() );

	}
	


}
