/*
 * Backs a ListView of air-need entries, where each row shows the start and end joined by an arrow,
 * the need time, a formatted add time and a fixed icon. The constructor adopts or creates the
 * backing list and seeds the static checkedStates map. addItem and addItems append rows and notify
 * the list view. getView recycles rows through a ViewHolder stored in the view tag.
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
import com.example.baojia.entity.GetAirNeedContentInfo;
import com.example.baojia.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AirNeedAdapter  extends BaseAdapter{

	private LayoutInflater inflater;
	private Context context;
	/**
	 * 列表子项的数据列表
	 */
	private List<GetAirNeedContentInfo> items;
	/**
	 * 是否选中了普通项的状态列表
	 */
	public static Map<Integer, Boolean> checkedStates;
	/**
	 * Reassigned at the start of every getView call, so it carries nothing from one row to the
	 * next.
	 */
	ViewHolder holder = null;
	/**
	 * Delegates to getEntry, so an out-of-range position yields null instead of throwing.
	 */
	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	/**
	 * The caller's list is kept by reference, not copied, so later changes to it appear in the
	 * adapter; a null list becomes an empty ArrayList.
	 */
	public AirNeedAdapter(Context context,List<GetAirNeedContentInfo>  items) {
		
		if (items != null) {
			this.items = items;
		} else {
			 this.items = new ArrayList<GetAirNeedContentInfo>();
		}
		this.context = context;
		// checkedStates is static, so constructing any new adapter of this class replaces the map
		// every instance sees; keys 0 to size-1 start as false.
		checkedStates = new HashMap<Integer, Boolean>();
		for (int i = 0; i<this.items.size(); i ++){
			checkedStates.put(i, false);
		}
		this.inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * 清空数据
	 */
	public void clear() {
		// Empties only the rows; checkedStates is left as is, and the caller must call
		// notifyDataSetChanged before the list redraws.
		if (items != null)
			items.clear();
	}

	public int getCount() {
		return items != null ? items.size() : 0;
	}

	/**
	 * 传入项不为空时加入列表并刷新
	 */
	public void addItem(GetAirNeedContentInfo item) {
		if(item != null){
			items.add(item);
			notifyDataSetChanged();
		}
	}

	/**
	 * 添加一组数据
	 * 
	 * @param items
	 */
	public void addItems(List<GetAirNeedContentInfo> items,int page) {
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				this.items.add(items.get(i));
				// Keys assume pages of 15 rows: page 2 with three items adds keys 30, 31 and 32.
				checkedStates.put(page*15+i, false);
			}
			notifyDataSetChanged();
		}
	}


	/**
	 * 取得一项的数据
	 */
	public Serializable getEntry(int position) {
		return (items != null && position > -1 && position < items.size()) ? items
				.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row inflates content_item and caches its four child views in the tag; a recycled
		// row reads them back and skips findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.content_item, null);
			holder.routeView = (TextView)convertView.findViewById(R.id.item_local);
			holder.timeView = (TextView)convertView.findViewById(R.id.item_time);
			holder.addTimeView = (TextView)convertView.findViewById(R.id.item_addtime);
			holder.iconView = (ImageView)convertView.findViewById(R.id.item_img);
			convertView.setTag(holder);
		}else{
			holder =(ViewHolder)convertView.getTag();
		}
		
		holder.routeView.setText(items.get(position).getStart()+"→"+items.get(position).getEnd());
		
		holder.timeView.setText(items.get(position).getNeed_time());
	    
		String time= items.get(position).getAdd_time();
		// add_time must be a decimal number string; null or other text makes Long.parseLong throw
		// NumberFormatException while the row is drawn.
		String dateStr= DateUtils.formatTime(Long.parseLong(time));
		holder.addTimeView.setText(dateStr);
		
		holder.iconView.setBackgroundResource(R.drawable.icons_jipiaoxuqiu);
		return convertView;
	}
	class ViewHolder{
		private TextView routeView;
		private TextView timeView;
		private TextView addTimeView;
		private ImageView iconView;
	}

}
