/*
 * A pull-to-refresh container: a vertical LinearLayout with a header label above a content view
 * that the subclass builds, and a negative top padding that hides the header.
 * onInterceptTouchEvent claims a downward drag once the content is at its top. onTouchEvent then
 * moves scrollY by half the finger distance. On release the view either starts refreshing and
 * rests at -headerHeight, or springs back to 0. Listener calls and animation frames all run as
 * messages on one main-thread Handler.
 */
package com.example.baojia.LoadMoreListView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新控件：头部在顶部之上（负的上内边距），下拉或刷新时整体向下滚动露出头部。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** 刷新回调 */
	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	OnRefreshListener<T> refreshListener;
	/**
	 * Pixel height of the header, and also the pull distance at or beyond which a release starts a
	 * refresh.
	 */
	int headerHeight;
	final Handler handler = new Handler(Looper.getMainLooper());
	private final TextView headerView;
	private final T refreshableView;
	private final int touchSlop;
	private boolean refreshing;
	private boolean pullLoadEnabled;
	private boolean dragging;
	private float lastY;
	/**
	 * The animation that is pending or running, kept so that a new smoothScrollTo can cancel it.
	 */
	private ScrollStep scrollStep;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 50 dp rounded to the nearest pixel: density 1.5 gives 75.5, which truncates to 75. It
		// must be set before makeLabel runs, because makeLabel uses it as the minimum label
		// height.
		headerHeight = (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
		headerView = makeLabel("下拉刷新");
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		// This runs inside the base constructor, so any field a subclass assigns in its own
		// constructor is still unset when its createRefreshableView runs.
		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Moves the header above the visible top; a scrollY of -headerHeight brings it fully into
		// view.
		setPadding(0, -headerHeight, 0, 0);
	}

	abstract T createRefreshableView(Context context);

	/** 内容已在顶部，可以下拉 */
	abstract boolean isReadyForPullDown();

	/** 内容已到底部，可以上拉加载 */
	abstract boolean isReadyForPullUp();

	/** 开始加载下一页 */
	abstract void startLoading();

	TextView makeLabel(String text) {
		TextView label = new TextView(getContext());
		label.setText(text);
		label.setGravity(Gravity.CENTER);
		label.setMinHeight(headerHeight);
		return label;
	}

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	boolean isPullRefreshing() {
		return refreshing;
	}

	/** 延时后进入刷新状态并露出头部 */
	public void doPullRefreshing(boolean smooth, long delay) {
		handler.postDelayed(new SmoothScrollRunnable(this, smooth), delay);
	}

	/** 进入刷新状态，并通知监听器下拉刷新 */
	void prepareRefreshing() {
		// Repeat calls during a refresh do nothing, so this path notifies the listener once per
		// refresh.
		if (refreshing) {
			return;
		}
		refreshing = true;
		headerView.setText("正在刷新...");
		if (refreshListener != null) {
			// Posted rather than called, so the listener runs after the current touch event has
			// been handled.
			handler.post(new OnRefreshRunnable(this));
		}
	}

	/** 下拉刷新结束，收起头部 */
	public void onPullDownRefreshComplete() {
		refreshing = false;
		headerView.setText("下拉刷新");
		smoothScrollTo(0, 150, 0L);
	}

	/** 在 duration 毫秒内把纵向滚动位置移到 y，delay 毫秒后开始 */
	void smoothScrollTo(int y, int duration, long delay) {
		// Cancelling the pending step before queuing a new one keeps at most one animation moving
		// scrollY.
		if (scrollStep != null) {
			handler.removeCallbacks(scrollStep);
		}
		scrollStep = new ScrollStep(y, duration);
		handler.postDelayed(scrollStep, delay);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - lastY;
			// A downward move past the slop while at the top starts a drag. From here on,
			// returning true routes later events to onTouchEvent, and resetting lastY measures the
			// pull from this point.
			if (dy > touchSlop && isReadyForPullDown()) {
				dragging = true;
				lastY = ev.getY();
			} else if (dy < -touchSlop && pullLoadEnabled && isReadyForPullUp()) {
				// An upward move past the slop at the bottom requests a load without taking the
				// gesture. lastY is not moved, so every further move repeats the call, and
				// startLoading must ignore the repeats.
				startLoading();
			}
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			return isReadyForPullDown();
		case MotionEvent.ACTION_MOVE:
			// 阻尼：手指移动距离的一半
			int y = Math.min(0, getScrollY() - (int) ((ev.getY() - lastY) / 2));
			lastY = ev.getY();
			scrollTo(0, y);
			if (!refreshing) {
				headerView.setText(-y >= headerHeight ? "松开刷新" : "下拉刷新");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			// With headerHeight 100, a release at -120 refreshes and settles at -100, while a
			// release at -80 springs back to 0.
			if (refreshing || -getScrollY() >= headerHeight) {
				prepareRefreshing();
				smoothScrollTo(-headerHeight, 150, 0L);
			} else {
				smoothScrollTo(0, 150, 0L);
			}
			return true;
		}
		return false;
	}

	/** 逐帧滚动，直到到达目标位置 */
	private class ScrollStep implements Runnable {
		private final int toY;
		private final int duration;
		private int fromY;
		/**
		 * -1 means not started yet. fromY and the start time are captured on the first run, so the
		 * posting delay is not counted in the duration.
		 */
		private long startTime = -1;

		ScrollStep(int toY, int duration) {
			this.toY = toY;
			this.duration = duration;
		}

		public void run() {
			if (startTime < 0) {
				startTime = SystemClock.uptimeMillis();
				fromY = getScrollY();
			}
			// Linear progress clamped to 1; a duration of 0 or less jumps straight to the target.
			// Example: going from -100 to 0 over 150 ms, at 75 ms t is 0.5 and scrollY is -50.
			float t = duration <= 0 ? 1f : Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
			scrollTo(0, fromY + (int) ((toY - fromY) * t));
			if (t < 1f) {
				handler.postDelayed(this, 16);
			}
		}
	}
}
