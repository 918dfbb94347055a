/*
 * Lists, page by page, the collections stored on the server for the user id saved in preferences.
 * initViews sets up the pull-to-refresh list, starts one automatic refresh and hands this activity
 * to the refresh and item-click listener classes. loadData sends that user id and the page number
 * to the collection list endpoint. The response goes to a CollectInfoResponseListener built with
 * the page that was requested.
 */
package com.example.baojia.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.example.baojia.util.VolleyManager;
import com.example.baojia.LoadMoreListView.PullToRefreshListView;
import com.example.baojia.R;
import com.example.baojia.adapter.CollectionAdapter;
import com.example.baojia.base.BJApplication;
import com.example.baojia.entity.CollInfo;
import com.example.baojia.util.JsonRequest;
import com.example.baojia.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的收藏：当前登录用户收藏的报价单
 */
public class CollectActivity extends Activity {

	PullToRefreshListView pullListView;
	ListView listView;

	CollInfo collInfo;
	CollectionAdapter adapter;

	int currentPage = 2;
	private PrefsHelper prefs = null;
	private JsonRequest request = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);

		BJApplication.getInstance().addActivity(this);

		initViews();
	}

	/**
	 * Initialised while the object is constructed, before onCreate, despite being declared after
	 * it.
	 */
	Handler handler = new CollectHandler(this);

	private void initViews() {
		// Created before the list starts refreshing, because loadData reads the stored user id
		// from it.
		prefs = new PrefsHelper(this.getApplicationContext());

		pullListView = (PullToRefreshListView) findViewById(R.id.collectlist);
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);

		listView = pullListView.getRefreshableView();
		// The 1-pixel height follows setDivider, which resets the height from the drawable, and a
		// colour drawable supplies none.
		listView.setDivider(getResources().getDrawable(R.color.linecolor));
		listView.setDividerHeight(1);
		pullListView.doPullRefreshing(true, 500);
		pullListView.setOnRefreshListener(new CollectRefreshListener(this));
		listView.setOnItemClickListener(new CollectItemClickListener(this));

	}

	/**
	 * 加载指定页的收藏
	 */
	final void loadData(int page) {
		Map<String, String> map = new HashMap<String, String>();
		// No login check is made here. If no id is stored, the default 0 goes out as "0".
		map.put("user_id", prefs.getInt("key_Id", 0) + "");
		map.put("page", "" + page);
		RequestQueue queue = VolleyManager.getRequestQueue(this
				.getApplicationContext());
		// The page number is given to the response listener, because this method does not change
		// currentPage.
		request = new JsonRequest("http://203.0.113.10:8080/api/collection/list",
				new CollectInfoResponseListener(this, page),
				new CollectErrorListener(this), map);
		queue.add(request);
	}

	public void back(View view) {
		finish();
	}
}
