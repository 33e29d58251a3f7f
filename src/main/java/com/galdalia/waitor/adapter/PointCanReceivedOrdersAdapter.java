/*
 * Binds order records to list rows showing time, service, car, point name, an optional address and
 * customer name, reusing recycled rows through a view holder kept in the row's tag. Taps on a
 * row's state button and on its remark text both go to one OnclickLisenter. The button sends the
 * row index and record id, and the remark sends the record itself. The listener must be set with
 * setOnclickLisenter before any row is tapped, since the click handlers call it directly. Neither
 * setTransactionList nor addTransactionList calls notifyDataSetChanged, so the caller has to do so
 * for the list view to show the change.
 */
package com.galdalia.waitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.model.PointListTransactionModel;

import java.util.ArrayList;
import java.util.List;

public class PointCanReceivedOrdersAdapter extends BaseAdapter{
	
	private List<PointListTransactionModel> dataList = new ArrayList<PointListTransactionModel>();
	private LayoutInflater inflater;
	
	public  PointCanReceivedOrdersAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
	}
	
	
	public void setOnclickLisenter(OnclickLisenter lisenter){
		this.lisenter = lisenter;
	}

	/**
	 * Keeps the caller's list by reference, so a later addTransactionList appends into that same
	 * list object.
	 */
	public void setTransactionList(List<PointListTransactionModel> list){
		dataList = list;
	}
	
	public void addTransactionList(List<PointListTransactionModel> list){
		dataList.addAll(list);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder{
		private TextView tv_time;
		private TextView tv_service_items;
		private TextView tv_cars;
		private TextView tv_location;
		private TextView tv_car_phone;
		private Button btn_order_state;
		private TextView tv_remark;
		private TextView tv_point_area;
	}
	
	private ViewHolder holder;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_order_list, null);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_service_items = (TextView) convertView.findViewById(R.id.tv_service_items);
			holder.tv_cars = (TextView) convertView.findViewById(R.id.tv_cars);
			holder.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
			holder.tv_car_phone = (TextView) convertView.findViewById(R.id.tv_car_phone);
			holder.btn_order_state = (Button) convertView.findViewById(R.id.btn_order_state);
			holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
			holder.tv_point_area = (TextView) convertView.findViewById(R.id.tv_point_area);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final PointListTransactionModel transaction = dataList.get(position);
		
		holder.tv_time.setText(transaction.getShowTime());
		holder.tv_service_items.setText(transaction.getService_name());
		holder.tv_cars.setText(transaction.getCar_info().getModels()
				+ "\t" + transaction.getCar_info().getPlate_num()
						+ "\t" + transaction.getCar_info().getColor());
		holder.tv_location.setText(transaction.getPoint_name());
		holder.tv_point_area.setText(transaction.getAddress());
		// Visibility is set in both branches because a recycled row may carry the previous row's
		// state; a null or empty address hides the line.
		if(transaction.getAddress()==null||transaction.getAddress().length()==0){
			holder.tv_point_area.setVisibility(View.GONE);
		}else{
			holder.tv_point_area.setVisibility(View.VISIBLE);
		}
		holder.btn_order_state.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				   // Reads the id from dataList at click time, so it reflects whatever record
				   // holds this position when the button is tapped.
				   lisenter.receverOnclick(position, dataList.get(position).getId());
			}
		});
		
		holder.tv_remark.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unlike the button, this sends the record captured when the row was bound.
				lisenter.onLookMap(transaction);
			}
		});
		holder.tv_car_phone.setText(transaction.getUser_username());
		return convertView;
	}

	 private OnclickLisenter lisenter;
	 
	public interface OnclickLisenter{
		void receverOnclick(int index,long id);
		void onLookMap(PointListTransactionModel model);
	 }

}
