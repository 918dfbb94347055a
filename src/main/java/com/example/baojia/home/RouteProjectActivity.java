/*
 * Shows a paged list of itinerary offers loaded from the server. onCreate sets the layout,
 * registers the activity with the application object, and calls initViews. initViews configures
 * the refreshable list, starts a refresh, and passes this activity to the refresh and item-click
 * listeners. loadPage queues a request for one page and gives the page number to its response
 * listener, so replies can be matched with the page asked for. The handler and adapter fields are
 * left for those helper classes to use through the activity.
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
import com.example.baojia.adapter.RouteProjectAdapter;
import com.example.baojia.base.BJApplication;
import com.example.baojia.entity.GetRouteProjectInfo;
import com.example.baojia.util.JsonRequest;

import java.util.HashMap;
import java.util.Map;

public class RouteProjectActivity extends Activity {

	PullToRefreshListView listView;
	ListView innerList;
	
	GetRouteProjectInfo routeProjectInfo;
	RouteProjectAdapter adapter;
	
	/**
	 * Neither this constant nor NEXT_PAGE_WHAT is used inside this class.
	 */
	static final int FIRST_PAGE_WHAT = 0;
	/**
	 * Starts at 2 and is not changed in this class. loadPage's parameter of the same name shadows
	 * it.
	 */
	int page = 2;
	static final int NEXT_PAGE_WHAT = 9;
	private JsonRequest request = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_routeproject);
		
		BJApplication.getInstance().addActivity(this);
		
		initViews();
	}

	/**
	 * Created when the activity object is constructed, before onCreate runs, with a reference to
	 * this activity.
	 */
	Handler handler = new RouteProjectHandler(this);
	
	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.airprojectlist);
		// Pull-up loading is off and loading on scroll is on.
		listView.setPullLoadEnabled(false);
		listView.setScrollLoadEnabled(true);
		
		innerList = listView.getRefreshableView();
		innerList.setDivider(getResources().getDrawable(R.color.linecolor));
		innerList.setDividerHeight(1);
		// A refresh with a 500 delay argument runs once at startup, so the list starts empty and
		// fills from the server.
		listView.doPullRefreshing(true, 500);
		listView.setOnRefreshListener(new RouteProjectRefreshListener(this));
		innerList.setOnItemClickListener(new RouteProjectItemClickListener(this));
		
	}
	
	
	/**
	 * The page number is sent as text and also handed to the response listener, so each reply
	 * knows which page it answers.
	 */
	final void loadPage(int page) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", "" + page);
		RequestQueue queue = VolleyManager.getRequestQueue(this
				.getApplicationContext());
		// Each call replaces the stored request, and the outcome is handled asynchronously by the
		// two listeners.
		request = new JsonRequest("http://203.0.113.10:8080/api/itinerary_have/list",
				new RouteProjectResponseListener(this,page),
				new RouteProjectErrorListener(this), map);
		queue.add(request);
	}
	
	public void back(View view) {
        finish();
    }
}
