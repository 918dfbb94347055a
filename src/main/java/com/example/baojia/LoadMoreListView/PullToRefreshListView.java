/*
 * A pull-to-refresh ListView with an optional footer label. It starts loading the next page when a
 * scroll settles or flings at the last data row, or when the base class sees an upward drag there,
 * and shows loading or no-more-data text in the footer.
 */
package com.example.baojia.LoadMoreListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新的列表；开启滚动加载后，列表滚到底部且还有数据时由底部的加载项加载下一页。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

	private final TextView footerView;
	private boolean scrollLoadEnabled;
	private boolean hasMoreData = true;
	private boolean loading;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Assigned after super returns, so createRefreshableView, which is called from the base
		// constructor, cannot use it.
		footerView = makeLabel("上拉加载更多");
	}

	@Override
	ListView createRefreshableView(Context context) {
		ListView listView = new ListView(context);
		listView.setOnScrollListener(this);
		return listView;
	}

	public void setScrollLoadEnabled(boolean enabled) {
		// The footer is added or removed only when the flag actually changes, so repeated calls
		// never attach it twice.
		if (enabled && !scrollLoadEnabled) {
			getRefreshableView().addFooterView(footerView, null, false);
		} else if (!enabled && scrollLoadEnabled) {
			getRefreshableView().removeFooterView(footerView);
		}
		scrollLoadEnabled = enabled;
	}

	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
		// While a load is running, the footer keeps its loading text; onPullUpRefreshComplete
		// later shows the new state.
		if (!loading) {
			showFooterState();
		}
	}

	/** 上拉加载结束 */
	public void onPullUpRefreshComplete() {
		loading = false;
		showFooterState();
	}

	private void showFooterState() {
		footerView.setText(hasMoreData ? "上拉加载更多" : "没有更多数据了");
	}

	@Override
	void startLoading() {
		// Returns early during a page load or a pull-down refresh, so repeated triggers start only
		// one load.
		if (loading || isPullRefreshing()) {
			return;
		}
		loading = true;
		footerView.setText("正在加载...");
		handler.post(new PullEventRunnable(this));
	}

	@Override
	boolean isReadyForPullDown() {
		ListView listView = getRefreshableView();
		// True when row 0 is first and its top is not above the list's top. An empty list counts
		// as ready.
		return listView.getFirstVisiblePosition() == 0
				&& (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
	}

	@Override
	boolean isReadyForPullUp() {
		ListView listView = getRefreshableView();
		int dataCount = listView.getCount() - listView.getFooterViewsCount();
		// Footers are subtracted from the count: 10 rows plus the footer give a count of 11 and a
		// dataCount of 10, so the list is ready once position 9 is visible. An empty list is never
		// ready.
		return dataCount > 0 && listView.getLastVisiblePosition() >= dataCount - 1;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollLoadEnabled && hasMoreData
				&& (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
				&& isReadyForPullUp()) {
			startLoading();
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
