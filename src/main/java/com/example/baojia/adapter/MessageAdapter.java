/*
 * Backs a ListView of messages, where each row shows the sender's username, the message text, a
 * formatted send time and a head image loaded through ImageLoaderHelper. The constructor adopts or
 * creates the backing list and seeds the static checkedStates map. The add methods append rows and
 * notify the list view. getView inflates lmsgcontent_item or reuses a recycled row through its
 * ViewHolder tag.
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
import com.example.baojia.entity.GetLmsgContentInfo;
import com.example.baojia.util.DateUtils;
import com.example.baojia.util.ImageLoaderHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageAdapter  extends BaseAdapter{

	private LayoutInflater inflater;
	private Context context;
	/**
	 * 列表子项的数据列表
	 */
	private List<GetLmsgContentInfo> items;
	/**
	 * 是否选中了普通项的状态列表
	 */
	public static Map<Integer, Boolean> checkedStates;
	/**
	 * Reassigned in every getView call and not read between calls.
	 */
	ViewHolder holder = null;
	/**
	 * Returns getEntry's result, which is null for positions outside the list.
	 */
	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	/**
	 * Stores the caller's list by reference, so outside edits appear in the rows; a null argument
	 * becomes an empty ArrayList.
	 */
	public MessageAdapter(Context context,List<GetLmsgContentInfo>  items) {
		
		if (items != null) {
			this.items = items;
		} else {
			 this.items = new ArrayList<GetLmsgContentInfo>();
		}
		this.context = context;
		// checkedStates is static, so each new adapter of this class replaces the shared map; keys
		// 0 to size-1 start false.
		checkedStates = new HashMap<Integer, Boolean>();
		for (int i = 0; i<this.items.size(); i ++){
			System.out.println("我是"+i);
			checkedStates.put(i, false);
		}
		this.inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * 清空数据
	 */
	public void clear() {
		// Removes the rows only; checkedStates remains, and the list view redraws only after
		// notifyDataSetChanged.
		if (items != null)
			items.clear();
	}

	public int getCount() {
		return items != null ? items.size() : 0;
	}

	/**
	 * 传入项不为空时加入列表并刷新
	 */
	public void addItem(GetLmsgContentInfo item) {
		// Null is ignored; any other item is appended and the view is notified right away.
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
	public void addItems(List<GetLmsgContentInfo> items,int page) {
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				this.items.add(items.get(i));
				// The key is computed as page times 15 plus the index; page 2 with two items
				// writes keys 30 and 31.
				checkedStates.put(page*15+i, false);
			}
			notifyDataSetChanged();
		}
	}


	/**
	 * 取得一项的数据
	 */
	public Serializable getEntry(int position) {
		// For two messages, positions 0 and 1 return an item and any other position returns null.
		return (items != null && position > -1 && position < items.size()) ? items
				.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row inflates lmsgcontent_item and caches the username, time, content and
		// head-image views in the tag; recycled rows take them from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lmsgcontent_item, null);
			holder.usernameView = (TextView)convertView.findViewById(R.id.username);
			holder.addTimeView = (TextView)convertView.findViewById(R.id.addtime);
			holder.contentView = (TextView)convertView.findViewById(R.id.contentmsg);
			holder.headImageView = (ImageView)convertView.findViewById(R.id.head_image);
			convertView.setTag(holder);
		}else{
			holder =(ViewHolder)convertView.getTag();
		}
		
		holder.usernameView.setText(items.get(position).getUsername());
		
		holder.contentView.setText(items.get(position).getMsg());
		
		String time= items.get(position).getSend_time();
		// send_time must be a decimal number string, or Long.parseLong throws
		// NumberFormatException.
		String dateStr= DateUtils.formatTime(Long.parseLong(time));
		holder.addTimeView.setText(dateStr);
		
		
		// Passes the head-image address to ImageLoaderHelper with icons_head200x200 for both
		// drawable arguments.
		ImageLoaderHelper.displayImage(context,holder.headImageView, items.get(position).getHead_img(), R.drawable.icons_head200x200, R.drawable.icons_head200x200);
	
		return convertView;
	}
	class ViewHolder{
		private TextView usernameView;
		private TextView contentView;
		private TextView addTimeView;
		private ImageView headImageView;//头像
	}

}
