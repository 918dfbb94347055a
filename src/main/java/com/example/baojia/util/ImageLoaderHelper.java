/*
 * Starts Volley image loads into an ImageView through VolleyManager's loader, passing a maximum
 * decode size taken from the view. computeTargetSize tries each axis in turn: the laid-out size
 * (skipped for wrap_content), then the layout parameter, then the ImageView max field read by
 * reflection, then 350. displayImageWithSize replaces that size when both explicit dimensions are
 * nonzero.
 */
package com.example.baojia.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;

/**
 * 针对Volley的ImageLoader的进一步封装.
 * 
 * 根据ImageView的设置计算加载网络图片的大小:
 * 
 * <ul>
 * <li>wrap_content时不取实际大小,依次取layout参数的大小、mMaxWidth/mMaxHeight.
 * <li>其他情况依次取实际大小、layout参数的大小、mMaxWidth/mMaxHeight.
 * <li>如果都没设置,默认按照350加载.
 * </ul>
 * 
 */
public class ImageLoaderHelper {

	/**
	 * 获取网络drawable,使用默认的失败drawable.
	 * 
	 * @param context
	 * @param image
	 * @param imageUrl
	 * @param defaultImage
	 * @param errorImage
	 */
	public static void displayImage(Context context, ImageView image, String imageUrl,
			int defaultImage, int errorImage) {

		// 0 and 0 mean no override, so the computed size is used.
		displayImageWithSize( context , image , imageUrl , defaultImage , errorImage, 0 , 0);
	}

	/**
	 * 获取指定大小的网络drawable,使用默认的失败drawable.
	 * 占位符的drawable不受限制,但网络drawable根据ImageView设置的尺寸进行限制.
	 * 
	 * @param context
	 * @param image
	 * @param imageUrl
	 * @param defaultImage	占位符drawable
	 * @param errorImage	失败占位符drawable
	 * @param defWidth		与defHeight都不为0时,代替计算出的宽度
	 * @param defHeight		与defWidth都不为0时,代替计算出的高度
	 */
	public static void displayImageWithSize(Context context, ImageView image, String imageUrl,
			int defaultImage, int errorImage, int defWidth, int defHeight) {
		try {
			com.android.volley.toolbox.ImageLoader imageLoader = VolleyManager.getImageLoader();
			com.android.volley.toolbox.ImageLoader.ImageListener listener = com.android.volley.toolbox.ImageLoader.getImageListener(image, defaultImage,
							errorImage);
			ViewSize size = computeTargetSize(image);
			// Both must be nonzero: 300 with 0 is ignored and the computed size stays.
			if (defWidth != 0 && defHeight != 0) {
				size.width = defWidth;
				size.height = defHeight;
			}
			// The listener shows defaultImage until a bitmap arrives and errorImage if the load
			// fails; Volley decodes the bitmap within size.width by size.height.
			imageLoader.get(
					imageUrl,
					listener,
					size.width, size.height);
		} catch (Exception e) {
			// Any exception ends the call quietly. That includes IllegalStateException from an
			// uninitialised VolleyManager and a failure from a view without layout parameters.
			return;
		}
	}

	/**
	 * 根据图片显示控件的属性,计算后续网络drawable的显示大小
	 * 
	 * @param image
	 * @return
	 */
	private static ViewSize computeTargetSize(ImageView image) {

		ViewSize result = new ViewSize();
		image.getContext()
				.getResources().getDisplayMetrics();

		int targetWidth = 0;
		int targetHeight = 0;

		// layout参数的宽高,一般就是-1(fill_parent)或者-2(wrap_content)
		ViewGroup.LayoutParams vlp = image
				.getLayoutParams();

		// 算目标宽度:wrap_content时不取实际宽度;依次取实际宽度、layout_width、mMaxWidth;都没有就默认350
		if(vlp.width == ViewGroup.LayoutParams.WRAP_CONTENT){
			targetWidth = 0;
		}
		else{
			targetWidth = image.getWidth();
		}
		// Before layout getWidth is 0: an exact 200-pixel layout_width then gives 200, while
		// match_parent gives -1 and falls through.
		if (targetWidth <= 0 ){
			targetWidth = vlp.width;
		}
		if (targetWidth <= 0) {
			// readMaxField turns any unusable maximum into 0, so the default below still applies.
			targetWidth = readMaxField(image, "mMaxWidth");

		}
		if (targetWidth <= 0) {
			// match_parent before layout with no usable maximum ends up here, at 350.
			targetWidth = 350;
		}
		// 算目标高度:wrap_content时不取实际高度;依次取实际高度、layout_height、mMaxHeight;都没有就默认350
		if(vlp.height == ViewGroup.LayoutParams.WRAP_CONTENT){
			targetHeight = 0;
		}
		else{
			targetHeight = image.getHeight();
		}
		if (targetHeight <= 0 ){
			targetHeight = vlp.height;
		}
		if (targetHeight <= 0) {
			targetHeight = readMaxField(image, "mMaxHeight");
		}
		if (targetHeight <= 0) {
			targetHeight = 350;
		}

		// 封装返回值
		result.width = targetWidth;
		result.height = targetHeight;
		return result;
	}

	/**
	 * 通过反射读取ImageView的字段值
	 */
	private static int readMaxField(Object object, String fieldName) {
		try {
			Field field = ImageView.class
					.getDeclaredField(fieldName);
			field.setAccessible(true);

			int fieldValue = (Integer) field.get(object);
			// Only values strictly between 0 and Integer.MAX_VALUE count. Anything else, or a
			// reflection failure, returns 0 so the caller moves to its next fallback.
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				return fieldValue;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 私有的辅助类,方便打包返回显示尺寸.
	 */
	private static class ViewSize {
		int width;
		int height;
	}


}
