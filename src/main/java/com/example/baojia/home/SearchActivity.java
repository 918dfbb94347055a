/*
 * Search entry screen. It lists past keywords stored as a string set under "history_Search_Set" in
 * the "config" preferences. On search, it adds the trimmed keyword to that set and opens
 * SearchResultListActivity with it under "search". historyItems is copied from the set once in
 * initViews, and the adapter reads only that list. New searches therefore change the stored set
 * but not the rows shown, and clearing hides the list instead of emptying it. Row taps go to
 * SearchItemClickListener, which receives this activity.
 */
package com.example.baojia.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baojia.R;
import com.example.baojia.util.ToastUtils;
import com.example.baojia.widget.DeletableEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@SuppressLint("NewApi")
/**
 * Description : 搜索界面
 */ 
public class SearchActivity extends Activity implements View.OnClickListener {
	DeletableEditText searchInput;
	private Button searchButton;
	private TextView clearButton;
	private ListView historyList;

	/**
	 * Working copy of the stored keyword set. Each search reassigns it from preferences.
	 */
	private Set<String> historySet;
	/**
	 * Backs the adapter and is filled only in initViews.
	 */
	private List<String> historyItems;
	private SearchHistoryAdapter historyAdapter;
	
	private SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.avtivity_search);
		initViews();
	}
	
	/**
     * Description : 界面初始化
     */ 
	public void initViews() {
		historyList = (ListView) findViewById(R.id.search_history_record);
		searchInput = (DeletableEditText) findViewById(R.id.search_offer);
		searchButton = (Button) findViewById(R.id.to_search);
		clearButton  = (TextView) findViewById(R.id.search_clear_empty_history);
		searchButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		
		historyList.setVisibility(View.VISIBLE);
		historyItems = new ArrayList<String>();

		prefs = this.getSharedPreferences("config", Context.MODE_PRIVATE);
		// A null default separates "never saved" from an empty saved set.
		historySet = prefs.getStringSet("history_Search_Set", null);
		
		if (historySet == null) {
			//初始化 存储的历史搜索记录
			historySet = new TreeSet<String>();
		} else {
			for (String item : historySet) {
				historyItems.add(item);
			}
		}
		
		historyAdapter = new SearchHistoryAdapter();
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(new SearchItemClickListener(this));
	}
	
	public void back(View view) {
		finish();
	}

	/**
	 * 搜索方法
	 */
	@Override
	public void onClick(View view) {
		// Both branches commit through this one editor.
		SharedPreferences.Editor editor = prefs.edit();
		switch (view.getId()) {
			case R.id.to_search:
				String content = searchInput.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					ToastUtils.showToast(getApplicationContext(), "请输入关键字！");
				}
				else {
					// Re-reading stored data instead of the field means a clear done earlier on
					// this screen is honoured, and removed keywords are not written back.
					historySet = prefs.getStringSet("history_Search_Set", null);

					if (historySet == null) {
						//如果不存在搜索历史记录，添加元素
						historySet = new TreeSet<String>();
						historySet.add(content);
					} else {
						//存在添加元素
						historySet = new TreeSet<String>(historySet); // 偏好返回的集合不能直接改
						// Sets ignore duplicates, so searching "hotel" twice keeps one entry.
						historySet.add(content);
					}
					editor.putStringSet("history_Search_Set", historySet);
					// Apart from the set, only the latest keyword is kept under "searchContent".
					editor.putString("searchContent", content);
					// commit writes synchronously, so the history is stored before the result
					// screen starts.
					editor.commit();
					
					Intent intent = new Intent(this, SearchResultListActivity.class);
					intent.putExtra("search", content);
					startActivity(intent);
				}
				break;
			case R.id.search_clear_empty_history:
				//清空历史搜索记录
				editor.remove("history_Search_Set");
				editor.commit();
				// historyItems keeps its entries and the adapter is not notified, so this only
				// hides the rows.
				historyList.setVisibility(View.GONE);
				break;
		}
	}
	
	/**
	 * Description : 历史搜索记录列表适配器
	 */ 
    private class SearchHistoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return historyItems.size();
		}

		@Override
		public Object getItem(int position) {
			return historyItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position serves as the id, so ids are not stable across list changes.
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row is reused only if it is a LinearLayout. Otherwise a fresh row is
			// inflated and tagged, so the tag read below is expected to be a ViewHolder set here.
			if (convertView == null || !(convertView instanceof LinearLayout)) {
				convertView = View.inflate(SearchActivity.this, R.layout.ui_search_history_item, null);
				holder = new ViewHolder();
				holder.label = (TextView) convertView.findViewById(R.id.search_history_record_item);
				convertView.setTag(holder);
			}
			else {
				holder = (ViewHolder) convertView.getTag();
				}
			
			holder.label.setText(historyItems.get(position));			

			return convertView;
		}
	}
	/**
	 * Description :view组件控件类
	 */ 
    static class ViewHolder {
		TextView label;
	}
}
