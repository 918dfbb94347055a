/*
 * Shows a paged list of flight-ticket offers in a pull-to-refresh list, loading pages from the
 * plane_have list endpoint. initViews configures the widget, starts one automatic refresh, and
 * passes this activity to the refresh and item-click listener classes. loadData is package-private
 * and final so those classes can request any page. Each page's response is delivered to an
 * AirProjectLoadListener built with that page number.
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
import com.example.baojia.adapter.AirProjectAdapter;
import com.example.baojia.base.BJApplication;
import com.example.baojia.entity.GetAirProjectInfo;
import com.example.baojia.util.JsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 机票方案列表页面
 */
public class AirProjectActivity extends Activity {

	PullToRefreshListView pullListView;
	ListView listView;

	GetAirProjectInfo airProjectInfo;
	AirProjectAdapter adapter;

	int currentPage = 2;
	private JsonRequest request = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_airproject);

		BJApplication.getInstance().addActivity(this);

		initViews();
	}

	/**
	 * The initialiser runs during construction, before onCreate, not at the point where it appears
	 * in the class.
	 */
	Handler handler = new AirProjectHandler(this);

	private void initViews() {
		pullListView = (PullToRefreshListView) findViewById(R.id.airprojectlist);
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);

		listView = pullListView.getRefreshableView();
		// setDivider derives the height from the drawable, and a colour drawable has no intrinsic
		// height, so the 1-pixel height is applied after it.
		listView.setDivider(getResources().getDrawable(R.color.linecolor));
		listView.setDividerHeight(1);
		pullListView.doPullRefreshing(true, 500);
		pullListView.setOnRefreshListener(new AirProjectRefreshListener(this));
		listView.setOnItemClickListener(new AirProjectItemClickListener(this));

	}

	/**
	 * 加载指定页的机票方案
	 */
	final void loadData(int page) {
		Map<String, String> map = new HashMap<String, String>();
		// Sent as text, so page 2 becomes "2". The currentPage field is left untouched by this
		// method.
		map.put("page", "" + page);
		RequestQueue queue = VolleyManager.getRequestQueue(this
				.getApplicationContext());
		request = new JsonRequest("http://203.0.113.10:8080/api/plane_have/list",
				new AirProjectLoadListener(this, page),
				new AirProjectErrorListener(this), map);
		queue.add(request);
	}

	public void back(View view) {
		finish();
	}
}
