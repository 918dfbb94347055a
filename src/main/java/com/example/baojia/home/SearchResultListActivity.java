/*
 * Search results screen. It takes the keyword from the "search" extra and pages through results
 * from the search endpoint, one loadPage call per page. A refresh started from code triggers the
 * first load. The refresh and item-click listeners both receive this activity, and results reach
 * the list through SearchResultListHandler, using codes 0 and 9.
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
import com.example.baojia.adapter.SearchContentAdapter;
import com.example.baojia.entity.SearchInfo;
import com.example.baojia.util.JsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
* Description : 搜索结果列表界面
*/ 
public class SearchResultListActivity extends Activity {
	static final int FIRST_PAGE_WHAT = 0;
	static final int NEXT_PAGE_WHAT = 9;
	
	PullToRefreshListView pullListView;
	ListView listView;
	SearchInfo searchInfo;
	SearchContentAdapter searchAdapter;

	/**
	 * The empty default is replaced in initViews by the "search" extra.
	 */
	private String keyword = "";
	private JsonRequest request = null;
	/**
	 * Next page to request. It starts at 2, the page after the first, and is package-visible so
	 * the handler and listeners can move it forward.
	 */
	int pageIndex = 2;
	
	Handler handler = new SearchResultListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchlist);
		
		initViews();
	}
	
	/**
	* Description : 界面数据初始化
	*/ 
	private void initViews() {
		// Read before the refresh below starts, because every loadPage call sends this keyword as
		// searchPhrase.
		keyword = getIntent().getStringExtra("search");
		pullListView = (PullToRefreshListView) findViewById(R.id.searchlist);
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);
		listView = pullListView.getRefreshableView();
		listView.setDivider(getResources().getDrawable(R.color.linecolor));
		listView.setDividerHeight(1);
		pullListView.doPullRefreshing(true, 500);
		pullListView.setOnRefreshListener(new SearchResultRefreshListener(this));		
		
		listView.setOnItemClickListener(new SearchResultItemClickListener(this));
	}

	
	/**
	* Description : 加载页数的搜索结果数据
	*/ 
	final void loadPage(int page) {
		// Each call builds a new request with the page and keyword and replaces the request field.
		// The same page number is passed to SearchResultResponseListener.
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", page + "");
		map.put("searchPhrase", keyword);
		RequestQueue queue = VolleyManager.getRequestQueue(getApplicationContext());
		this.request = new JsonRequest("http://203.0.113.10:8080/api/homepage/search", 
				new SearchResultResponseListener(this, page),
				new SearchResultErrorListener(this) ,
				map);
		queue.add(this.request);
	}
	
	public void back(View view) {
		finish();
	}
}
