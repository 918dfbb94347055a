/*
 * Shows the system-message list in a pull-to-refresh list that loads pages from the server, with a
 * share button and the same two-press back exit as the other tab screens. initViews sets the list
 * to load on reaching the end rather than on pull-up, and it schedules a first refresh 500 ms out.
 * MessagePullRefreshListener, MessageHandler and the response listener are separate classes in
 * this package, and they work through the package-private fields refreshList, listView,
 * systemMsgInfo, adapter and currentPage. loadMessages builds the page request and passes the page
 * number on to its response listener.
 */
package com.example.baojia.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.example.baojia.util.VolleyManager;
import com.example.baojia.LoadMoreListView.PullToRefreshListView;
import com.example.baojia.R;
import com.example.baojia.adapter.SystemMsgAdapter;
import com.example.baojia.base.BJApplication;
import com.example.baojia.entity.SystemMsgInfo;
import com.example.baojia.util.JsonRequest;
import com.example.baojia.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 消息：系统消息列表
 */
public class MessageActivity extends Activity implements View.OnClickListener {

	PullToRefreshListView refreshList;
	ListView listView;
	SystemMsgInfo systemMsgInfo;
	SystemMsgAdapter adapter;

	private TextView shareButton;
	private JsonRequest request = null;

	/**
	 * Starts at 2, not 1, and is package-private so the helper classes in this package can read
	 * and change it.
	 */
	int currentPage = 2;

	/**
	 * Static flag separate from the one in MainActivity and the other tab screens.
	 */
	static Boolean exitPressed = false;

	/**
	 * Field initializer, so the handler exists from construction, before onCreate runs.
	 */
	Handler handler = new MessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		BJApplication.getInstance().addActivity(this);
		initViews();
	}

	private void initViews() {
		shareButton = (TextView) findViewById(R.id.share);
		shareButton.setOnClickListener(this);

		refreshList = (PullToRefreshListView) findViewById(R.id.systemmsglist);
		// Pull-up loading is off; with scroll loading on, reaching the end of the list while
		// scrolling is idle starts an onPullUpToRefresh, one at a time.
		refreshList.setPullLoadEnabled(false);
		refreshList.setScrollLoadEnabled(true);

		listView = refreshList.getRefreshableView();
		listView.setDivider(getResources().getDrawable(R.color.linecolor));
		listView.setDividerHeight(1);
		// The down-refresh callback fires only after the 500 ms delay, so the listener attached on
		// the next line is in place when it arrives.
		refreshList.doPullRefreshing(true, 500);
		refreshList.setOnRefreshListener(new MessagePullRefreshListener(this));
		listView.setOnItemClickListener(new MessageItemClickListener(this));
	}

	/**
	 * 加载系统消息
	 * @param page ： 页码
	 */
	final void loadMessages(int page) {
		Map<String, String> map = new HashMap<String, String>();
		// The page goes as a decimal string, e.g. page 3 becomes "3".
		map.put("page", page + "");
		RequestQueue queue = VolleyManager.getRequestQueue(getApplicationContext());
		// The same page number is also handed to MessageResponseListener along with the request.
		request = new JsonRequest("http://203.0.113.10:8080/api/system_message/list",
				new MessageResponseListener(this, page),
				new MessageErrorListener(this), map);
		// Each call replaces the request field, so it only ever refers to the latest request.
		queue.add(request);
	}

	/**
	 * 分享应用
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share:
			// The share sheet offers only these three targets, with fixed text and
			// MessageShareListener as the callback.
			new ShareAction(this)
					.setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
							SHARE_MEDIA.WEIXIN_FAVORITE)
					.withText("我在用“我要报价”发布和查找机票、行程报价，快来看看吧！")
					.setCallback(new MessageShareListener(this))
					.open();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Same two-press logic as MainActivity, but with this class's own static flag and
			// MessageResetTask.
			if (exitPressed == false) {
				exitPressed = true;
				ToastUtils.showToast(MessageActivity.this, "再按一次退出程序");
				Timer timer = new Timer();
				timer.schedule(new MessageResetTask(this), 2 * 1000);
			} else {
				BJApplication.getInstance().exitApp(getApplicationContext());
			}
		}

		return false;
	}
}
