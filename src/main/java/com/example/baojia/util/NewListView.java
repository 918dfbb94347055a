/*
 * Makes a ListView report the full height of all its rows so it can sit inside a ScrollView.
 */
package com.example.baojia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 此ListView用于包含在ScrollView里面避免只显示一行
 */
public class NewListView extends ListView{
	
	public NewListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NewListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewListView(Context context){
		super(context);
	}

	/**
	 *  重写onMeasure,完成参数设置,使ListView全部显示完
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
	    //重新计算ListView的高度
	    int newHeigthMeasureSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
	    // AT_MOST with a huge limit lets ListView add up every row's height. Shifting right by 2
	    // keeps the value within the 30 bits a MeasureSpec uses for size.
	    super.onMeasure(widthMeasureSpec, newHeigthMeasureSpec); 
	} 


}
