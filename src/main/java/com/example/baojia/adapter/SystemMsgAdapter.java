/*
 * A BaseAdapter that shows system messages in content_item rows with title, message text and
 * formatted add time. Later pages are appended to the same list and trigger a redraw.
 */
package com.example.baojia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.baojia.R;
import com.example.baojia.entity.SystemMsgContentInfo;
import com.example.baojia.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表：标题、内容、时间
 */
public class SystemMsgAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * 列表子项的数据列表
	 */
	private List<SystemMsgContentInfo> items;
	/**
	 * A single holder slot that getView overwrites on every call, so it refers only to the row
	 * most recently bound.
	 */
	ViewHolder holder = null;

	public SystemMsgAdapter(Context context, List<SystemMsgContentInfo> items) {
		if (items != null) {
			// The caller's list is kept by reference, so later changes the caller makes to it are
			// seen here.
			this.items = items;
		} else {
			this.items = new ArrayList<SystemMsgContentInfo>();
		}
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	/**
	 * 拼接一页数据
	 */
	public void appendPage(List<SystemMsgContentInfo> page, int pageIndex) {
		// A null or empty page leaves the list alone and triggers no redraw.
		if (page != null && page.size() > 0) {
			items.addAll(page);
			notifyDataSetChanged();
		}
	}

	/**
	 * 取得一项的数据，位置越界时为 null
	 */
	public Serializable getItemAt(int position) {
		return (position > -1 && position < items.size()) ? items.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.content_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_local);
			holder.detailView = (TextView) convertView.findViewById(R.id.item_time);
			holder.timeView = (TextView) convertView.findViewById(R.id.item_addtime);
			convertView.setTag(holder);
		} else {
			// A recycled row carries its holder as the view tag, so the view lookups run only once
			// per inflated row.
			holder = (ViewHolder) convertView.getTag();
		}
		SystemMsgContentInfo item = items.get(position);
		holder.titleView.setText(item.getTitle());
		// The message text goes into the view with id item_time, and the formatted add time into
		// item_addtime.
		holder.detailView.setText(item.getMsg());
		// add_time must be a decimal long; otherwise parseLong throws NumberFormatException out of
		// getView.
		holder.timeView.setText(DateUtils.formatTime(Long.parseLong(item.getAdd_time())));
		return convertView;
	}

	class ViewHolder {
		private TextView titleView;
		private TextView detailView;
		private TextView timeView;
	}
}
