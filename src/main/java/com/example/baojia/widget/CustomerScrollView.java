/*
 * Adds an elastic pull to a ScrollView: while the scroll view sits at its top or bottom edge,
 * drags move its first child by a damped amount. On release the child is eased back to offset
 * zero. Touch handling keeps the offset and step in package fields that ScrollHandler reads and
 * updates.
 */
package com.example.baojia.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class CustomerScrollView extends ScrollView {
	/**
	 * Drags move the child only while its offset is strictly between -300 and 300, by 0.4 times
	 * the finger's travel.
	 */
	private static final int SCROLL_THRESHOLD = 300;
	private static final float DRAG_FACTOR = 0.4f;

	View contentView;
	Context context;
	int savedScrollY = 0;
	boolean needsRebound = false;
	Handler reboundHandler = new ScrollHandler(this);
	int reboundStep = 0;

	private float lastTouchY;

	public CustomerScrollView(Context context) {
		super(context);
		this.context = context;
	}

	public CustomerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public CustomerScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastTouchY = ev.getY();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (null == contentView) {
			return super.onTouchEvent(ev);
		}
		handleTouch(ev);
		return super.onTouchEvent(ev);
	}

	private void handleTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (contentView.getScrollY() != 0) {
				needsRebound = true;
				startRebound();
			}
			break;

		case MotionEvent.ACTION_MOVE:
			final float currentY = event.getY();
			// A positive delta means the finger moved up; for example, 100 to 150 gives -50,
			// scrolling the child by -20 so the content looks pulled down.
			final int deltaY = (int) (lastTouchY - currentY);
			lastTouchY = currentY;
			if (isAtEdge()) {
				int scrollY = contentView.getScrollY();
				if (scrollY < SCROLL_THRESHOLD && scrollY > -SCROLL_THRESHOLD) {
					contentView.scrollBy(0, (int) (deltaY * DRAG_FACTOR));
					needsRebound = false;
				}
			}
			break;
		}
	}

	private boolean isAtEdge() {
		int offset = contentView.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		return (scrollY == 0 || scrollY == offset);
	}

	private void startRebound() {
		savedScrollY = contentView.getScrollY();
		// Each step is a tenth of the offset, for example -25 gives -2.
		reboundStep = savedScrollY / 10;
		// offsets below 10 would give a zero step and never settle
		if (reboundStep == 0) {
			reboundStep = savedScrollY > 0 ? 1 : -1;
		}
		reboundHandler.sendEmptyMessage(0);
	}
}
