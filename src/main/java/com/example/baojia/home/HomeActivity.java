/*
 * Builds the home screen: five entry views that each open another screen, a scroll-to-load offer
 * list, and an auto-rotating ad carousel. onCreate initializes Volley and the image loader, then
 * initViews and requestCarousel, in that order. requestPage and requestCarousel only queue JSON
 * requests; the replies go to listener objects that are given this activity. CarouselController
 * builds the carousel from a JSON array, with one page and one dot per element, and starts a
 * repeating Timer. That timer is also stored in carouselTimer so that onDestroy can cancel it. The
 * back key needs two presses within two seconds to exit the app.
 */
package com.example.baojia.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.example.baojia.LoadMoreListView.PullToRefreshListView;
import com.example.baojia.R;
import com.example.baojia.adapter.HomeOfferAdapter;
import com.example.baojia.base.BJApplication;
import com.example.baojia.entity.AdInfo;
import com.example.baojia.entity.HomeOfferInfo;
import com.example.baojia.util.ImageLoaderConfig;
import com.example.baojia.util.JsonRequest;
import com.example.baojia.util.PrefsHelper;
import com.example.baojia.util.ToastUtils;
import com.example.baojia.util.VolleyManager;
import com.example.baojia.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

/**
 * 首页
 * 
 */
public class HomeActivity extends Activity implements View.OnClickListener {

	// 机票需求入口
	private TextView airNeedButton;
	// 机票项目入口
	private TextView airProjectButton;
	// 线路需求入口
	private TextView routeNeedButton;
	// 线路项目入口
	private TextView routeProjectButton;
	// 搜索按钮
	private TextView searchButton;

	// 广告轮播面板
	LinearLayout viewPagerBoard;
	// 广告列表
	List<AdInfo> adList;
	LayoutInflater inflater;

	// 加载更多ListView
	PullToRefreshListView refreshList;
	ListView listView;
	HomeOfferInfo offerInfo;
	HomeOfferAdapter offerAdapter;

	// 悬赏信息缓存
	PrefsHelper offerCache;

	private JsonRequest listRequest = null;
	private JsonRequest carouselRequest = null;

	static final int FIRST_PAGE_WHAT = 0;
	static final int NEXT_PAGE_WHAT = 9;
	int currentPage = 2;

	LoadingDialog loadingDialog = null;

	/**
	 * Static, so every HomeActivity instance shares this flag; the == false test unboxes the
	 * Boolean.
	 */
	static Boolean exitPending = false;

	/**
	 * Built with this activity so that it can reach the activity's fields.
	 */
	Handler handler = new HomeHandler(this);

	// 轮播的定时器，界面销毁时取消
	Timer carouselTimer;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// Volley and the image loader are set up before initViews and requestCarousel, which are
		// the calls here that queue requests or load images.
		BJApplication.getInstance().addActivity(this);
		VolleyManager.init(this);
		inflater = LayoutInflater.from(this);
		ImageLoaderConfig.initImageLoader(this);
		initViews();
		requestCarousel();
	}

	/**
	 * 
	 * 初始化控件
	 */
	public void initViews() {
		// The dialog is created once and reused; initViews only shows it and never dismisses it.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
		offerCache = new PrefsHelper(getApplicationContext());
		viewPagerBoard = (LinearLayout) findViewById(R.id.lb_viewpage);
		refreshList = (PullToRefreshListView) findViewById(R.id.loadmore_lv);
		airNeedButton = (TextView) findViewById(R.id.air_nt);
		airProjectButton = (TextView) findViewById(R.id.air_pt);
		routeNeedButton = (TextView) findViewById(R.id.route_nt);
		routeProjectButton = (TextView) findViewById(R.id.route_pt);
		searchButton = (TextView) findViewById(R.id.search);
		airNeedButton.setOnClickListener(this);
		airProjectButton.setOnClickListener(this);
		routeNeedButton.setOnClickListener(this);
		routeProjectButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		// Pull-up loading is off and scroll loading is on, so the next page is requested when the
		// list is scrolled to its end rather than by a pull gesture.
		refreshList.setPullLoadEnabled(false);
		refreshList.setScrollLoadEnabled(true);
		listView = refreshList.getRefreshableView();
		listView.setDivider(getResources().getDrawable(R.color.linecolor));
		listView.setDividerHeight(1);
		// Starts a refresh programmatically with a 500 ms delay; the refresh listener is attached
		// on the next line.
		refreshList.doPullRefreshing(true, 500l);
		refreshList.setOnRefreshListener(new HomeRefreshListener(this));
		listView.setOnItemClickListener(new HomeOfferItemClickListener(this));
	}

	/**
	 * 显示缓存后的悬赏信息
	 */
	public void showCachedOffers() {
		// Each call builds a new adapter from the cached offer info and replaces the one on the
		// list.
		offerInfo = offerCache.getHomeOfferInfo();
		offerAdapter = new HomeOfferAdapter(getApplicationContext(),
				offerInfo.getContent());
		listView.setAdapter(offerAdapter);
	}

	/**
	 * 加载首页列表
	 */
	final void requestPage(int page) {
		Map<String, String> params = new HashMap<String, String>();
		// The page number is sent as a decimal string, e.g. 3 becomes "3".
		params.put("page", page + "");
		RequestQueue queue = VolleyManager.getRequestQueue(getApplicationContext());
		// The success listener receives the page number so that the reply can be handled for that
		// page; listRequest only holds the most recent request.
		listRequest = new JsonRequest("http://203.0.113.10:8080/api/homepage/list",
				new HomeOfferSuccessListener(this, page),
				new HomeErrorListener(this), params);
		queue.add(listRequest);

	}

	/**
	 * 请求轮播信息
	 */
	private void requestCarousel() {
		RequestQueue queue = VolleyManager.getRequestQueue(getApplicationContext());
		// No parameters are sent; a failed request goes to AdCacheListener instead of a plain
		// error listener.
		carouselRequest = new JsonRequest("http://203.0.113.10:8080/api/carousel",
				new AdListSuccessListener(this), new AdCacheListener(this),
				null);
		queue.add(carouselRequest);
	}

	/**
	 * 轮播管理器
	 * 
	 */
	class CarouselController implements ViewPager.OnPageChangeListener {
		Timer autoScrollTimer;
		TimerTask scrollTask;
		Handler scrollHandler;
		int currentPosition = 0;
		/**
		 * Period in milliseconds between runs of the rotation task.
		 */
		private int scrollIntervalMs;
		List<View> pageViews;
		private Context context;
		private int currentDot;
		private ImageView[] dots;
		private LayoutInflater inflater;
		/**
		 * Set from the constructor and read in createBoardView to choose the page layout, then
		 * overwritten by onPageScrollStateChanged as the scroll state changes.
		 */
		private boolean isDragging;
		ViewPager viewPager;

		public CarouselController(Context context, boolean isDragging,
				LayoutInflater inflater, int scrollIntervalMs) {

			scrollHandler = new AdPageHandler(this);
			this.context = context;
			this.isDragging = isDragging;
			this.inflater = inflater;
			this.scrollIntervalMs = scrollIntervalMs;
		}

		@SuppressLint("InflateParams")
		public View createBoardView(JSONArray adArray) {
			View carousel = inflater.inflate(R.layout.lb_viewpage_board, null);

			viewPager = (ViewPager) carousel.findViewById(R.id.vpAdvertise);
			viewPager.setOnPageChangeListener(this);

			// 1.将每个Item（imageview）装在pageViews中
			pageViews = new ArrayList<View>();

			LinearLayout ll = (LinearLayout) carousel.findViewById(R.id.ll);
			// 圆点导航条
			for (int i = 0; i < adArray.length(); i++) {
				// true selects the fitXY item layout and false selects fitCenter, using the flag's
				// value at build time.
				if (isDragging) {
					pageViews.add(inflater.inflate(
							R.layout.lb_viewpage_item_fitxy, null));
				} else {
					pageViews.add(inflater.inflate(
							R.layout.lb_viewpage_item_fitcenter, null));
				}
				ll.addView(inflater.inflate(R.layout.lb_viewpage_board_dot,
						null));
			}

			// initDots reads the dots back by child index, so it relies on the dots being ll's
			// children at indices 0 to n-1.
			initDots(carousel, ll);

			AdPagerAdapter adapter = new AdPagerAdapter(context, pageViews,
					adArray);
			// Keeps up to three pages on each side of the current one attached.
			viewPager.setOffscreenPageLimit(3);
			viewPager.setAdapter(adapter);
			// The task first runs at once (delay 0) and then every scrollIntervalMs. The timer is
			// copied to the activity's carouselTimer, which is the only reference onDestroy
			// cancels.
			autoScrollTimer = new Timer();
			carouselTimer = autoScrollTimer;
			scrollTask = new AdRotateTask(this, adArray);
			autoScrollTimer.schedule(scrollTask, 0, scrollIntervalMs);
			return carousel;
		}

		private void initDots(View carousel, LinearLayout ll) {
			// An enabled dot means not selected and a disabled dot means selected.
			dots = new ImageView[pageViews.size()];
			// 循环取得小点图片
			for (int i = 0; i < pageViews.size(); i++) {
				dots[i] = (ImageView) ll.getChildAt(i);
				dots[i].setEnabled(true);// 都设为未选中
			}

			currentDot = 0;
			// At least one ad is needed: with none, dots has length 0 and dots[0] throws
			// ArrayIndexOutOfBoundsException.
			dots[currentDot].setEnabled(false);// 设为选中状态
		}

		final void highlightDot(int position) {
			// Positions outside 0 to size-1, and the dot already selected, are ignored. Example:
			// with currentDot 0, position 2 selects dot 2, clears dot 0 and sets currentDot to 2.
			if (position < 0 || position > pageViews.size() - 1
					|| currentDot == position) {
				return;
			}
			dots[position].setEnabled(false);// 选中

			dots[currentDot].setEnabled(true);// 取消选中

			currentDot = position;
		}

		// 当滑动状态改变时调用
		@Override
		public void onPageScrollStateChanged(int state) {
			// state：0 空闲，1 手势拖动中，2 滑向目标页中
			switch (state) {
			// 空闲中：首尾页之间跳转
			case ViewPager.SCROLL_STATE_IDLE:
				// The wrap runs only when isDragging is false at idle. Dragging sets the flag
				// false and settling sets it true, so after a swipe that settles the wrap is
				// skipped. With 4 pages, idling on index 3 jumps to 0, and idling on 0 jumps to 3.
				if (viewPager.getCurrentItem() == viewPager.getAdapter()
						.getCount() - 1 && !isDragging) {
					viewPager.setCurrentItem(0);
				} else if (viewPager.getCurrentItem() == 0 && !isDragging) {
					viewPager.setCurrentItem(viewPager.getAdapter()
							.getCount() - 1);
				}
				break;
			// 手势拖动
			case ViewPager.SCROLL_STATE_DRAGGING:
				isDragging = false;
				break;
			// 手势结束
			case ViewPager.SCROLL_STATE_SETTLING:
				isDragging = true;
				break;
			}
		}

		/**
		 * 当滑动时调用
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * 当新的页面被选中时调用
		 */
		@Override
		public void onPageSelected(int position) {
			// The position is kept in currentPosition for code outside this method.
			currentPosition = position;
			highlightDot(position);
		}
	}

	/**
	 * viewpager适配器
	 * 
	 */
	public class AdPagerAdapter extends PagerAdapter {
		private List<View> views;
		private Context context;
		JSONArray adArray;
		final HomeActivity activity = HomeActivity.this;

		public AdPagerAdapter(Context context, List<View> views,
				JSONArray adArray) {
			this.context = context;
			this.views = views;
			this.adArray = adArray;
		}

		@Override
		public int getCount() {
			// A null list counts as zero pages.
			if (views != null) {
				return views.size();
			}
			return 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the view itself, so an identity check is enough.
			return view == object;
		}

		/**
		 * Removes the page's view from the pager; the view stays in the views list so
		 * instantiateItem can add it again.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		/**
		 * Adds the stored view, loads its image from the "head_img" field of the JSON element at
		 * the same position, and adds a click listener only when adList has a non-empty link at
		 * that index. adList must line up with adArray by position. Any exception, such as a
		 * missing element making optJSONObject return null, is printed, and the view is still
		 * returned.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			View view = views.get(position);
			try {
				// 这里获取图片资源
				String imageUrl = adArray.optJSONObject(position).optString(
						"head_img");

				ImageView ivAdvertise = (ImageView) view
						.findViewById(R.id.ivAdvertise);

				// 引入ImageLoader，异步加载图片
				ImageLoaderConfig.getImageLoader().displayImage(imageUrl, ivAdvertise,
						ImageLoaderConfig
								.createDisplayOptions(R.drawable.image_failed));

				// 轮播图点击监听器
				if (adList.get(position).getLink_url() != null
						&& !"".equals(adList.get(position).getLink_url())) {

					ivAdvertise
							.setOnClickListener(new AdClickListener(
									HomeActivity.AdPagerAdapter.this,
									position));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}
	}

	/**
	 * 按钮点击监听器
	 */
	@Override
	public void onClick(View v) {
		// A single Intent is filled per click; an unknown id starts nothing.
		Intent intent = new Intent();
		switch (v.getId()) {
		// 点击搜索框，跳到搜索界面
		case R.id.search:
			intent.setClass(HomeActivity.this, SearchActivity.class);
			startActivity(intent);
			// Only the search screen opens with a fade transition.
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		// 跳到机票需求界面
		case R.id.air_nt:
			intent.setClass(HomeActivity.this, AirNeedActivity.class);
			startActivity(intent);
			break;
		// 跳到机票项目界面
		case R.id.air_pt:
			intent.setClass(HomeActivity.this, AirProjectActivity.class);
			startActivity(intent);
			break;
		// 跳到线路需求界面
		case R.id.route_nt:
			intent.setClass(HomeActivity.this, RouteNeedActivity.class);
			startActivity(intent);
			break;
		// 跳到线路项目界面
		case R.id.route_pt:
			intent.setClass(HomeActivity.this, RouteProjectActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Null until a carousel has been built, so the check avoids cancelling a timer that was
		// never created.
		if (carouselTimer != null) {
			carouselTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The first press sets the flag, shows a toast and schedules ResetFlagTask after 2 * 1000
		// = 2000 ms. A second press while the flag is set exits the app.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (exitPending == false) {
				exitPending = true;
				ToastUtils.showToast(HomeActivity.this, "再按一次退出程序");
				Timer timer = new Timer();
				timer.schedule(new ResetFlagTask(this), 2 * 1000);
			} else {
				BJApplication.getInstance().exitApp(getApplicationContext());
			}
		}

		// Every key returns false, and the superclass handler is not called.
		return false;
	}
}
