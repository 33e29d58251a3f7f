/*
 * Binds order records to list rows and keeps that list in step with single-record changes.
 * addTransaction puts a record at the top and removeTransaction drops one by id, and each is
 * followed by notifyDataSetChanged. Each row shows car, point, service, time, an optional address
 * and customer name, plus a state button whose label depends on the record's state. Taps on the
 * button and on the remark text go to one OnCliklisener. It must be set before rows are tapped,
 * because the handlers call it directly.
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

public class PointHaveReceivedOrderAdapter extends BaseAdapter{
	
	private List<PointListTransactionModel> dataList = new ArrayList<PointListTransactionModel>();
	private LayoutInflater inflater;
	private Context context;
	
public interface OnCliklisener{
		
		public void receverOnclick(PointListTransactionModel model,long transactionId);
		public void onLookMap(PointListTransactionModel model);
	}

private OnCliklisener onCliklisener;

	public void setOnCliklisener(OnCliklisener onCliklisener) {
		this.onCliklisener = onCliklisener;
	}

	public  PointHaveReceivedOrderAdapter(Context context) {
		super();
		// Replaces the list created by the field initializer, so dataList starts empty and
		// non-null.
		dataList = new ArrayList<PointListTransactionModel>();
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return dataList.size();
	}

	public void addTransaction(PointListTransactionModel transaction){
		// Index 0 places the new record first and shifts every existing row down by one position.
		dataList.add(0, transaction);
		notifyDataSetChanged();
	}
	
	public void removeTransaction(long transactionId){
		// Removes only the first record whose id matches. The break is required because continuing
		// a for-each loop after removing from the list makes its iterator throw
		// ConcurrentModificationException. If no id matches, the list is unchanged but the view
		// still refreshes.
		for (PointListTransactionModel model : dataList) {
			if(model.getId()==transactionId){
				dataList.remove(model);
				break;
			}
		}
		notifyDataSetChanged();
	}
	
	public void setTransactionList(List<PointListTransactionModel> list){
		dataList = list;
		notifyDataSetChanged();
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
		TextView tv_time;
		TextView tv_service_items;
		TextView tv_cars;
		TextView tv_location;
		TextView tv_car_phone;
		TextView tv_remark;
		Button btn_order_state;
		TextView tv_point_area;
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
			holder.tv_point_area = (TextView) convertView.findViewById(R.id.tv_point_area);
			holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
			holder.btn_order_state = (Button) convertView.findViewById(R.id.btn_order_state);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final PointListTransactionModel transaction = dataList.get(position);
		holder.tv_cars.setText(transaction.getCar_info().getModels()
				+ "\t" + transaction.getCar_info().getPlate_num()
						+ "\t" + transaction.getCar_info().getColor());
		holder.tv_location.setText(transaction.getPoint_name());
		holder.tv_service_items.setText(transaction.getService_name());
		holder.tv_time.setTextColor(context.getResources().getColor(R.color.text_color_portion_one));
		holder.tv_car_phone.setText(transaction.getUser_username());
		holder.tv_time.setText(transaction.getShowTime());
		holder.tv_point_area.setText(transaction.getAddress());
		if(transaction.getAddress()==null || transaction.getAddress().length()==0){
			holder.tv_point_area.setVisibility(View.GONE);
		}else{
			holder.tv_point_area.setVisibility(View.VISIBLE);
		}
		// Only states 30 and 40 set a label; for any other state the button keeps the text it
		// already had, from the layout or from a recycled row.
		if(transaction.getState()==30){
			holder.btn_order_state.setText("开始服务");
		}else if(transaction.getState() == 40){
			holder.btn_order_state.setText("完成服务");
		}
		holder.btn_order_state.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes the record captured at bind time together with its id.
				onCliklisener.receverOnclick(transaction, transaction.getId());
			}
		});
		
		holder.tv_remark.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onCliklisener.onLookMap(transaction);
			}
		});
		return convertView;
	}

}
