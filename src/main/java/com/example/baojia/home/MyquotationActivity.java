/*
 * Lists the offers the logged-in user has published, page by page, in a pull-to-refresh list.
 * initViews sets up scroll-to-end loading and schedules a first refresh 500 ms out.
 * MyquotationPullRefreshListener, MyquotationHandler and the response listener work through the
 * package-private fields refreshList, listView, userOfferInfo, adapter and currentPage. loadOffers
 * sends the saved user id with the requested page, and back(View) just finishes the activity.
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
import com.example.baojia.adapter.UserOfferAdapter;
import com.example.baojia.base.BJApplication;
import com.example.baojia.entity.UserOfferInfo;
import com.example.baojia.util.JsonRequest;
import com.example.baojia.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的报价：当前登录用户发布过的报价单
 */
public class MyquotationActivity extends Activity {

	PullToRefreshListView refreshList;
	ListView listView;

	UserOfferInfo userOfferInfo;
	UserOfferAdapter adapter;

	/**
	 * Starts at 2, not 1, and is package-private so the helper classes can read and change it.
	 */
	int currentPage = 2;
	private PrefsHelper prefs = null;
	private JsonRequest request = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myquotation);

		BJApplication.getInstance().addActivity(this);

		initViews();
	}

	/**
	 * Field initializer, so the handler exists from construction even though it is declared after
	 * onCreate.
	 */
	Handler handler = new MyquotationHandler(this);

	private void initViews() {
		// prefs must be set before any loadOffers call; the first refresh is delayed 500 ms, so it
		// is in place by then.
		prefs = new PrefsHelper(this.getApplicationContext());

		refreshList = (PullToRefreshListView) findViewById(R.id.myquotationlist);
		refreshList.setPullLoadEnabled(false);
		refreshList.setScrollLoadEnabled(true);

		listView = refreshList.getRefreshableView();
		listView.setDivider(getResources().getDrawable(R.color.linecolor));
		listView.setDividerHeight(1);
		// The delayed first refresh reaches the listener attached on the next line, because the
		// callback fires only after 500 ms.
		refreshList.doPullRefreshing(true, 500);
		refreshList.setOnRefreshListener(new MyquotationPullRefreshListener(this));
		listView.setOnItemClickListener(new MyquotationItemClickListener(this));

	}

	/**
	 * 加载指定页的报价单
	 */
	final void loadOffers(int page) {
		Map<String, String> map = new HashMap<String, String>();
		// Sends "0" when no id is saved under key_Id.
		map.put("user_id", prefs.getInt("key_Id", 0) + "");
		map.put("page", "" + page);
		RequestQueue queue = VolleyManager.getRequestQueue(this
				.getApplicationContext());
		request = new JsonRequest("http://203.0.113.10:8080/api/findBjList",
				new MyquotationResponseListener(this, page),
				new MyquotationErrorListener(this), map);
		queue.add(request);
	}

	public void back(View view) {
		finish();
	}
}
