/*
 * Binds point order history records to list rows, reusing recycled rows through a view holder kept
 * in the row's tag. Each row shows the state text, time, service, car, customer name, the point
 * name with its area in parentheses, and the address when there is one. The list is replaced by
 * setTransactionList or refreshList, or extended by addTransactionList, and each is followed by
 * notifyDataSetChanged. A tap on the remark text sends the row's record to the ILookMap callback.
 * That callback must be set with setiLookMap beforehand, because the click handler calls it
 * directly.
 */
package com.galdalia.waitor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.model.PointListTransactionModel;

import java.util.ArrayList;
import java.util.List;

public class PointHistoryTransactionAdapter extends BaseAdapter {
	
	public interface ILookMap{
		public void onLookMap(PointListTransactionModel model);
	}
	
	private ILookMap iLookMap;
	public void setiLookMap(ILookMap lookMap) {
		this.iLookMap = lookMap;
	}
	private List<PointListTransactionModel> dataList;
	private LayoutInflater inflater;
	private Context context;
	
	public PointHistoryTransactionAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
		dataList = new ArrayList<PointListTransactionModel>();
		this.context = context;
	}
	
	/**
	 * Keeps the caller's list by reference, so addTransactionList and refreshList later act on
	 * that same list object.
	 */
	public void setTransactionList(List<PointListTransactionModel> list){
		dataList = list;
		notifyDataSetChanged();
	}
	
	public void addTransactionList(List<PointListTransactionModel> list){
		dataList.addAll(list);
		notifyDataSetChanged();
	}
	
	/**
	 * Clears the current list when it has items, then takes the argument as the new list; when
	 * dataList is null nothing happens.
	 */
	public void refreshList(List<PointListTransactionModel> list) {
		if (dataList != null) {
			if (dataList.size() > 0) {
				dataList.clear();
			}
			dataList = list;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	/**
	 * Ids are the row index, so they change when records ahead of a row are added or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder{
		TextView tv_order_state;
		TextView tv_cars;
		TextView tv_time;
		TextView tv_clean_car;
		TextView tv_car_phone;
		TextView tv_location;
		ImageView img_clock;
		TextView tv_money;
		TextView tv_remark;
		TextView tv_point_area;

	}
	
	private ViewHolder holder;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_order_history_list, null);
			holder.tv_order_state = (TextView) convertView.findViewById(R.id.tv_order_state);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_clean_car = (TextView) convertView.findViewById(R.id.tv_service_items);
			holder.tv_cars = (TextView) convertView.findViewById(R.id.tv_cars);
			holder.tv_car_phone = (TextView) convertView.findViewById(R.id.tv_car_phone);
			holder.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
			holder.img_clock = (ImageView) convertView.findViewById(R.id.img_clock);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.tv_point_area = (TextView) convertView.findViewById(R.id.tv_point_area);
			holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		final PointListTransactionModel transaction = dataList.get(position);
		holder.tv_order_state.setText(transaction.getState_cn());
		holder.tv_time.setText(transaction.getShowTime());
		holder.tv_time.setTextColor(context.getResources().getColor(R.color.textcolor_333));
		holder.tv_clean_car.setText(transaction.getService_name());
		holder.tv_cars.setText(transaction.getCar_info().getModels()
				+ "\t" + transaction.getCar_info().getPlate_num()
						+ "\t" + transaction.getCar_info().getColor());
		holder.tv_car_phone.setText(transaction.getUser_username());
		// A non-empty point area is appended in parentheses. For example, name "North" with area
		// "A2" shows "North(A2)", and an empty area shows just "North".
		String area = "";
		if(transaction.getPoint_area().equals("")){
			area = "";
		}else{
			area = "("+transaction.getPoint_area()+")";
		}
		holder.tv_location.setText(transaction.getPoint_name()+area);
		holder.tv_money.setTextColor(context.getResources().getColor(R.color.textcolor_333));
		holder.img_clock.setImageResource(R.drawable.icon_order_clock);
		// Forced visible on every bind so that a recycled row always shows the state.
		holder.tv_order_state.setVisibility(View.VISIBLE);
		holder.tv_remark.setTextColor(ContextCompat.getColor(context, R.color.textcolor_333));
		// TextUtils.isEmpty treats null and "" alike, so either hides the address line. Both
		// branches set visibility because recycled rows keep the previous row's state.
		if(!TextUtils.isEmpty(transaction.getAddress())){
			holder.tv_point_area.setVisibility(View.VISIBLE);
			holder.tv_point_area.setText(transaction.getAddress());
		}else{
			holder.tv_point_area.setVisibility(View.GONE);
		}
		holder.tv_remark.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iLookMap.onLookMap(transaction);
			}
		});
		return convertView;
	}


}
