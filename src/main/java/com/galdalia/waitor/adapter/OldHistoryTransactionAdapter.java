/*
 * Binds a list of past order records to list rows, one inflated row per record, reusing recycled
 * rows through a view holder kept in each row's tag. The list can be replaced with
 * setTransactionList or refreshList, or extended with addTransactionList. Each of these calls
 * notifyDataSetChanged so the view rebinds. Tapping a row's remark text passes that row's record
 * to the ILookMap callback, if one has been set.
 */
package com.galdalia.waitor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.model.HistoryTransacationListModel;

import java.util.ArrayList;
import java.util.List;

public class OldHistoryTransactionAdapter extends BaseAdapter{
	
	/**
	 * Callback for a tap on a row's remark text; it receives the record bound to that row.
	 */
	public interface ILookMap{
		public void onLookMap(HistoryTransacationListModel model);
	}
	
	private ILookMap lookMap;
	public void setLookMap(ILookMap lookMap) {
		this.lookMap = lookMap;
	}
	
	private List<HistoryTransacationListModel> dataList;
	private LayoutInflater inflater;
	private Context context;
	
	public OldHistoryTransactionAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
		dataList = new ArrayList<HistoryTransacationListModel>();
		this.context = context;
	}
	
	/**
	 * Keeps the caller's list by reference rather than copying it, so later addTransactionList or
	 * refreshList calls modify that same list object.
	 */
	public void setTransactionList(List<HistoryTransacationListModel> list){
		dataList = list;
		notifyDataSetChanged();
	}
	
	public void addTransactionList(List<HistoryTransacationListModel> list){
		dataList.addAll(list);
		notifyDataSetChanged();
	}
	
	/**
	 * The old list is cleared before being replaced, unless it is the same object as the argument.
	 * A null list field makes this a no-op.
	 */
	public void refreshList(List<HistoryTransacationListModel> list) {
		if (dataList != null) {
			// The identity check matters because clearing dataList when it is the same object as
			// the argument would leave the adapter with an empty list.
			if (dataList.size() > 0 && dataList != list) {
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
	 * Ids are the row index, so they change whenever records are inserted or removed ahead of a
	 * row.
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
	}
	
	/**
	 * This field is shared across calls and reassigned at the start of each getView, so it only
	 * ever holds the most recent row's views.
	 */
	private ViewHolder holder;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// child views are looked up once and cached in the tag. Recycled rows skip those lookups.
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
			holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final HistoryTransacationListModel transaction = dataList.get(position);
		holder.tv_order_state.setText(transaction.getState_cn());
		holder.tv_time.setText(transaction.getShowTime());
		holder.tv_time.setTextColor(context.getResources().getColor(R.color.textcolor_333));
		holder.tv_clean_car.setText(transaction.getService_name());
		// Joins model, plate and colour with tabs, for example "Sedan\tAB123\tRed".
		holder.tv_cars.setText(transaction.getCar_info().getModels()
				+ "\t" + transaction.getCar_info().getPlate_num()
						+ "\t" + transaction.getCar_info().getColor());
		holder.tv_car_phone.setText(transaction.getUser_username());
		holder.tv_location.setText(transaction.getAddress());
		// An empty income shows a blank field; otherwise the unit character is appended, so "25"
		// displays as "25元".
		if(transaction.getIncome().equals("")){
			holder.tv_money.setText("");
		}else{
			holder.tv_money.setText(transaction.getIncome()+"元");
		}
		holder.tv_money.setTextColor(context.getResources().getColor(R.color.textcolor_333));
		holder.img_clock.setImageResource(R.drawable.icon_order_clock);
		holder.tv_remark.setTextColor(ContextCompat.getColor(context, R.color.textcolor_333));
		// A new listener is attached on every bind so that a recycled row reports the record now
		// at its position, not the one it first showed.
		holder.tv_remark.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(lookMap!=null){
					lookMap.onLookMap(transaction);
				}
			}
		});
		holder.tv_order_state.setVisibility(View.VISIBLE);
		return convertView;
	}


}
