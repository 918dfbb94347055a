/*
 * Holds the app's single Volley request queue and image loader in static fields. init must run
 * before addRequest, cancelAll or getImageLoader, because addRequest and cancelAll use
 * requestQueue directly and getImageLoader throws until the loader exists. The image loader caches
 * through a BitmapCache built in init.
 */
package com.example.baojia.util;

import android.app.ActivityManager;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.ImageLoader;

/**
 *  Volley网络请求的管理器类:管理请求队列和图片加载器
 */
public class VolleyManager {
	/**
	 * 请求队列
	 */
	private static RequestQueue requestQueue = null;
	
	/**
	 *  图片加载器
	 */
	private static ImageLoader imageLoader = null;
	
	private VolleyManager(){
		
	}
	
	/**
	 * 初始化Volley网络工具:有请求队列,图片加载器
	 * @param context
	 */
	public static void init(Context context){
		
		//获取请求队列
		if ( requestQueue == null ) {
			// The queue is created only once; later init calls keep the existing one.
			requestQueue = VolleyManager.getRequestQueue( context );
			}
		
		//设置图片加载器
		if ( imageLoader == null ) {
        	ActivityManager manager = ( ActivityManager ) context
                    .getSystemService( Context.ACTIVITY_SERVICE );
            // 应用程序占有的最大内存
            int maxMemory = 1024 * 1024 * manager.getMemoryClass();
            int imageCacheSize = maxMemory / 8;   // 图片缓存容量
            // The loader stores decoded bitmaps in a BitmapCache, whose memory tier is an eighth
            // of Runtime.maxMemory().
            imageLoader = new ImageLoader( requestQueue , new BitmapCache( context ));
        }
		
	}

	/**
	 * 获取请求队列
	 * @param context
	 * @return 请求队列
	 */
	public static RequestQueue getRequestQueue( Context context ) {
		if( requestQueue == null ){
		requestQueue = Volley.newRequestQueue( context );
		}
		return requestQueue;
	}
	
	
	/**
	 * 执行一个请求
	 * @param request
	 * @param tag  标记
	 */
	public static void addRequest( Request<?> request , Object tag ) {
		// A null tag leaves any tag already on the request unchanged.
		if ( tag != null ) {
			request.setTag( tag );
		}
		//请求超时时间配置
		request.setRetryPolicy( new com.android.volley.DefaultRetryPolicy( 8 * 1000 , 0 ,
				1.0f ) );
		// The policy above gives each request an 8000 ms timeout, 0 retries and a 1.0 backoff
		// multiplier, so a slow server fails after one 8-second attempt.
		requestQueue.add( request );
	}
	
	/**
	 * 取消网络请求:按照tag标记,取消网络请求
	 * @param tag  TAG 标记
	 */
	public static void cancelAll( Object tag ) {
		// Cancels every queued or running request whose tag equals tag; a cancelled request
		// delivers no response.
		requestQueue.cancelAll( tag );
	}
	
	/**
	 * 获取图片加载器
	 * @return
	 */
	public static ImageLoader getImageLoader(){
		if(imageLoader==null){
			throw new IllegalStateException("ImageLoader not initialized");
		}
		return imageLoader;
	}
}
