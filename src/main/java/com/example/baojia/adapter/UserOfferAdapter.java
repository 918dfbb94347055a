/*
 * A BaseAdapter that shows a user's published offers in content_item rows: title, details,
 * formatted add time, and an icon chosen by attribute. Further pages are appended to the same list
 * and trigger a redraw.
 */
package com.example.baojia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.baojia.R;
import com.example.baojia.entity.UserOfferContentInfo;
import com.example.baojia.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户发布的报价列表（我的报价、用户主页）
 */
public class UserOfferAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * 列表子项的数据列表
	 */
	private List<UserOfferContentInfo> items;
	/**
	 * A single holder slot that getView overwrites on every call, so it refers only to the row
	 * most recently bound.
	 */
	ViewHolder holder = null;

	public UserOfferAdapter(Context context, List<UserOfferContentInfo> items) {
		if (items != null) {
			// The caller's list is kept by reference, so later changes the caller makes to it are
			// seen here.
			this.items = items;
		} else {
			this.items = new ArrayList<UserOfferContentInfo>();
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
	public void appendPage(List<UserOfferContentInfo> page, int pageIndex) {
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
			holder.iconView = (ImageView) convertView.findViewById(R.id.item_img);
			convertView.setTag(holder);
		} else {
			// A recycled row carries its holder as the view tag, so findViewById runs only once
			// per inflated row.
			holder = (ViewHolder) convertView.getTag();
		}
		UserOfferContentInfo item = items.get(position);
		holder.titleView.setText(item.getTitle());
		holder.detailView.setText(item.getDetails());
		// add_time must be a decimal long; otherwise parseLong throws NumberFormatException out of
		// getView.
		holder.timeView.setText(DateUtils.formatTime(Long.parseLong(item.getAdd_time())));
		// 1 机票需求 2 机票方案 3 行程需求 4 行程方案
		if (item.getAttribute() == 1) {
			holder.iconView.setBackgroundResource(R.drawable.icons_jipiaoxuqiu);
		}
		if (item.getAttribute() == 2) {
			holder.iconView.setBackgroundResource(R.drawable.icons_jipiaofangan);
		}
		if (item.getAttribute() == 3) {
			holder.iconView.setBackgroundResource(R.drawable.icons_xingchengxuqiu);
		}
		if (item.getAttribute() == 4) {
			holder.iconView.setBackgroundResource(R.drawable.icons_xingchengfangan);
		}
		return convertView;
	}

	class ViewHolder {
		private TextView titleView;
		private TextView detailView;
		private TextView timeView;
		private ImageView iconView;
	}
}
