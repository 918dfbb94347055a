/*
 * Draws its image as a circle filling a square view whose side is the smaller measured dimension.
 * onMeasure sets size and radius. Every onDraw then rebuilds a BitmapShader from the current
 * drawable, scaled so the shorter image side fills the square and centred along the longer side,
 * and paints one circle with it.
 */
package com.example.baojia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 自定义圆形ImageView，可以直接当做普通的ImageView使用
 */
public class CircleImageView extends ImageView
{

	/**
	 * Built in setupShader on each draw and stays null while there is no drawable; onDraw skips
	 * drawing then.
	 */
	private Paint paint;
	/**
	 * Half of size, set in onMeasure; it is also the circle's centre on both axes.
	 */
	private int radius;
	private int size;

	public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public CircleImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CircleImageView(Context context)
	{
		super(context);
	}

	/**
	 * 创建绘制图片的Shader
	 */
	private void setupShader()
	{
		Drawable drawable = getDrawable();
		if (drawable == null)
		{
			return;
		}

		Bitmap bmp;
		if (drawable instanceof BitmapDrawable)
		{
			bmp = ((BitmapDrawable) drawable).getBitmap();
		} else
		{
			// 颜色、矢量图等先画到一张控件大小的位图上
			bmp = Bitmap.createBitmap(Math.max(size, 1), Math.max(size, 1), Bitmap.Config.ARGB_8888);
			// The max with 1 above keeps createBitmap from getting 0 before the first measure; the
			// drawable is stretched over the whole square.
			drawable.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
			drawable.draw(new Canvas(bmp));
		}

		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

		Matrix matrix = new Matrix(); // 图片变换的matrix
		// Wide images scale by height and all others by width, so the shorter side equals size and
		// the longer side overflows the square.
		if (bmp.getWidth() > bmp.getHeight())
		{
			float scale = size * 1.0f / bmp.getHeight();
			matrix.setScale(scale, scale);
			// Shifts left by half the overflow: a 400x200 bitmap at size 100 scales by 0.5 to
			// 200x100, and -(0.5*400/2 - 50) = -50 centres its middle 100 pixels.
			matrix.postTranslate(-(scale * bmp.getWidth() / 2 - radius), 0);
		} else
		{
			float scale = size * 1.0f / bmp.getWidth();
			matrix.setScale(scale, scale);
			matrix.postTranslate(0, -(scale * bmp.getHeight() / 2 - radius));
		}

		// CLAMP repeats edge pixels wherever the scaled image falls short of the square.
		BitmapShader shader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);

		paint.setShader(shader);
	}

	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// 设置宽高，取最小值
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();

		// Square side is the smaller measured side. setupShader reads size and radius, so
		// both must be set before it runs.
		size = Math.min(w, h);
		// Replaces what super measured, so a 300x200 view becomes 200x200 with radius 100.
		setMeasuredDimension(size, size);

		// 圆形的半径
		radius = size / 2;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// 设置shader，图片换了也用新图
		setupShader();
		// 没有图片时不绘制
		if (paint == null)
		{
			return;
		}
		// 绘制圆形
		canvas.drawCircle(radius, radius, radius, paint);
	}

}
