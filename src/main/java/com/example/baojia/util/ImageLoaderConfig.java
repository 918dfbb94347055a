package com.example.baojia.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.b.a.b.c_2;
import com.b.a.b.d_2;
import com.b.a.b.e_2;

public class ImageLoaderConfig {

	private static d_2 imageLoader;
	
	public static d_2 getImageLoader(){
		
		// Created on the first call. Later calls return the same instance.
		if( imageLoader == null ){
			imageLoader = d_2.a();
		}
		return imageLoader;
		
	}
	
	public static c_2 createDisplayOptions( int drawableId ) {
		// The same drawableId serves both as the loading placeholder and the error placeholder set
		// below.
		return new c_2.a()
		// 设置图片在下载期间显示的图片
		.b( drawableId )
		// 设置图片Uri为空或是错误的时候显示的图片
		.d( drawableId )
		// 设置下载的图片是否缓存在内存中
		.b( true )
		// 设置下载的图片是否缓存在SD卡中
		.c( true )
		.d( true )
		// 设置图片的解码类型
		.a( Bitmap.Config.RGB_565 )
		.e( true )
		// 设置图片的拉伸方式,EXACTLY会把图片拉伸铺满到ImageView的大小
		.a( com.b.a.b.a.d.EXACTLY_STRETCHED )
		.a( Bitmap.Config.RGB_565 )
		.a( true )
		.a( new com.b.a.b.c.d( 20 ))
		.a( new com.b.a.b.c.c( 100 ))
		.d();
	}
	
	public static void initImageLoader( Context context ) {
		e_2.a config = new e_2.a( context );

		// 2097152 equals 2 * 1024 * 1024, the same value passed two calls later. 50 * 1024 * 1024
		// is 52428800.
		config
			.a( 480, 800 )
			// 内存缓存文件的最大长宽
			.b( 480, 800, null )
			// 线程池内加载的数量
			.a( 3 )
			.b( 3 )
			// 设置图片下载和显示的工作队列排序
			.a( com.b.a.b.a.g.FIFO )
			.a()
			.a( new com.b.a.a.b.a.f( 2097152 ))
			.c( 2 * 1024 * 1024 )
			.d( 13 )
			.f( 50 * 1024 * 1024 )   //50M
			.h(100)
			.b( new com.b.a.a.a.b.b() )
			.a( new com.b.a.b.b.a( true ))
			.a( c_2.t() )
			.b();

		d_2.a().a( config.c() );

	}
	


}
