/*
 * Shows one flight-ticket offer received through the starting intent, pages its messages in a
 * pull-to-refresh list, and lets a logged-in user collect it or post a message. onCreate reads the
 * offer, initViews binds it to the text views and sets up the message list with one automatic
 * refresh. Each action queues a JsonRequest carrying bj_id and attribute "2", with listener
 * classes that get this activity and use its package-private fields. A collect failure also ends
 * both pull indicators through AirProjectDetailsCollectErrorListener. Without a login, either
 * action opens LoginActivity and finishes this screen.
 */
package com.example.baojia.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.example.baojia.util.VolleyManager;
import com.example.baojia.LoadMoreListView.PullToRefreshListView;
import com.example.baojia.R;
import com.example.baojia.adapter.MessageAdapter;
import com.example.baojia.base.BJApplication;
import com.example.baojia.entity.GetAirProjectContentInfo;
import com.example.baojia.entity.GetLmsgInfo;
import com.example.baojia.entity.UserOfferInfo;
import com.example.baojia.util.JsonRequest;
import com.example.baojia.util.PrefsHelper;
import com.example.baojia.util.ToastUtils;
import com.example.baojia.widget.DeletableEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 机票方案详情页面
 */
public class AirProjectDetailsActivity extends Activity implements View.OnClickListener {

	private TextView localView, timeView, numView, leaveView, moneyView, remarkView;
	private LinearLayout collectLayout;
	private RelativeLayout hideLayout;
	private Button sendButton;
	DeletableEditText contentEdit;
	UserOfferInfo userOffer;

	PullToRefreshListView pullListView;
	ListView listView;

	GetLmsgInfo messageInfo;
	/**
	 * Package-private so the listener classes that are given this activity can reach the message
	 * list's adapter.
	 */
	MessageAdapter messageAdapter;

	private GetAirProjectContentInfo detailsInfo;

	private PrefsHelper prefs = null;
	private JsonRequest request = null;

	int currentPage = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apdetails);

		BJApplication.getInstance().addActivity(this);

		// The intent must supply a GetAirProjectContentInfo under "DetailsInfo". bindData runs
		// immediately in initViews and all requests read it, so without the extra the screen fails
		// at once.
		detailsInfo = (GetAirProjectContentInfo) getIntent().getSerializableExtra("DetailsInfo");

		initViews();

	}

	/**
	 * Constructed with the object, ahead of onCreate, whatever its place among the members.
	 */
	Handler handler = new AirProjectDetailsHandler(this);

	private void initViews() {
		// Must exist before any click, since onClick checks the login flag and the requests read
		// the stored user id through it.
		prefs = new PrefsHelper(this.getApplicationContext());

		collectLayout = (LinearLayout) findViewById(R.id.coll8);
		localView = (TextView) findViewById(R.id.local8);
		timeView = (TextView) findViewById(R.id.time8);
		numView = (TextView) findViewById(R.id.num8);
		leaveView = (TextView) findViewById(R.id.leave8);
		moneyView = (TextView) findViewById(R.id.money8);
		remarkView = (TextView) findViewById(R.id.remark8);
		sendButton = (Button) findViewById(R.id.sendmsg8);
		contentEdit = (DeletableEditText) findViewById(R.id.content_edittext8);
		hideLayout = (RelativeLayout) findViewById(R.id.hide8);

		sendButton.setOnClickListener(this);
		hideLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		// Binding happens before the list is configured, so the offer's fields appear without
		// depending on any message load.
		bindData();

		pullListView = (PullToRefreshListView) findViewById(R.id.detailslist8);
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);

		listView = pullListView.getRefreshableView();
		listView.setDivider(getResources().getDrawable(R.color.linecolor));
		// The height is set after setDivider because that call resets it from the drawable, and a
		// colour drawable provides none.
		listView.setDividerHeight(1);
		pullListView.doPullRefreshing(true, 500);
		pullListView.setOnRefreshListener(new AirProjectDetailsRefreshListener(this));
		listView.setOnItemClickListener(new AirProjectDetailsItemClickListener(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.coll8:
			// Collecting is allowed only when logged in. Otherwise the login screen opens and this
			// activity finishes, so Back from login skips it.
			if (prefs.isLoggedIn()) {
				addCollection();
			} else {
				ToastUtils.showToast(this.getApplicationContext(),
						"请先登录！");
				startActivity(new Intent(this.getApplicationContext(),
						LoginActivity.class));
				this.finish();
			}
			break;

		case R.id.hide8:
			// A tap on the background layout hides the soft keyboard.
			hideKeyboard(AirProjectDetailsActivity.this.getApplication(),
					hideLayout);
			break;
		case R.id.sendmsg8:
			if (prefs.isLoggedIn()) {
				// Trimming first makes all-space input count as empty, so "   " is rejected with a
				// toast.
				String content = contentEdit.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					ToastUtils.showToast(this.getApplicationContext(),
							"留言不能为空！");
				} else {
					sendMessage(content);
					hideKeyboard(this.getApplicationContext(), sendButton);
					// The refresh is restarted as soon as the send is queued, so the messages are
					// requested again.
					pullListView.doPullRefreshing(true, 500);
				}
			} else {
				ToastUtils.showToast(this.getApplicationContext(),
						"请先登录！");
				startActivity(new Intent(this.getApplicationContext(),
						LoginActivity.class));
				this.finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 收藏
	 */
	public void addCollection() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", prefs.getInt("key_Id", 0) + "");
		// This screen sends attribute "2" with every request; the flight-request details screen
		// uses "1".
		map.put("attribute", "2");
		map.put("bj_id", detailsInfo.getBj_id() + "");
		// An arrow joins start and end, so "A" and "B" produce the title "A→B". details carries
		// offer_time.
		map.put("title", detailsInfo.getStart() + "→" + detailsInfo.getEnd());
		map.put("details", detailsInfo.getOffer_time());
		map.put("add_time", detailsInfo.getAdd_time());
		RequestQueue queue = VolleyManager.getRequestQueue(this
				.getApplicationContext());
		request = new JsonRequest("http://203.0.113.10:8080/api/collection",
				new AirProjectDetailsCollectListener(this),
				new AirProjectDetailsCollectErrorListener(this), map);
		queue.add(request);
	}

	/**
	 * 加载指定页的留言列表
	 */
	void loadMessages(int page) {
		Map<String, String> map = new HashMap<String, String>();
		// The message list endpoint expects the id under "bjid", not the "bj_id" key used by
		// collect and send.
		map.put("bjid", detailsInfo.getBj_id() + "");
		map.put("attribute", "2");
		map.put("page", page + "");
		RequestQueue queue = VolleyManager.getRequestQueue(this.getApplicationContext());
		request = new JsonRequest("http://203.0.113.10:8080/api/bj_message/list",
				new AirProjectDetailsLoadListener(this, page),
				new AirProjectDetailsMessageErrorListener(this), map);
		queue.add(request);
	}

	/**
	 * 发送留言
	 */
	public void sendMessage(String msg) {
		Map<String, String> map = new HashMap<String, String>();
		// The stored id defaults to 0, which is sent as "0".
		map.put("user_id", prefs.getInt("key_Id", 0) + "");
		map.put("bj_id", detailsInfo.getBj_id() + "");
		map.put("attribute", "2");
		map.put("msg", msg);
		RequestQueue queue = VolleyManager.getRequestQueue(this
				.getApplicationContext());
		request = new JsonRequest("http://203.0.113.10:8080/api/sendMessage",
				new AirProjectDetailsSuccessListener(this),
				new AirProjectDetailsErrorListener(this), map);
		queue.add(request);
	}

	/**
	 * 显示详情
	 */
	public void bindData() {
		localView.setText(detailsInfo.getStart() + "至" + detailsInfo.getEnd());
		timeView.setText(detailsInfo.getOffer_time());
		numView.setText(detailsInfo.getHave_num());
		// Grade values 1, 2 and 3 map to economy, business and first class. Other values leave the
		// view's text as it was.
		if (detailsInfo.getGrades() == 1) {
			leaveView.setText("经济舱");
		}
		if (detailsInfo.getGrades() == 2) {
			leaveView.setText("商务舱");
		}
		if (detailsInfo.getGrades() == 3) {
			leaveView.setText("头等舱");
		}
		moneyView.setText(detailsInfo.getPrice());
		// A missing or empty remark shows "无".
		if (detailsInfo.getRemark() != null && !"".equals(detailsInfo.getRemark())) {
			remarkView.setText(detailsInfo.getRemark());
		} else {
			remarkView.setText("无");
		}
	}

	// Hides the soft keyboard of the window that holds the given view.
	public static void hideKeyboard(Context context, View v) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * Its public (View) signature fits a layout's android:onClick attribute. Calling it ends this
	 * screen.
	 */
	public void back(View view) {
		finish();
	}
}
