/*
 * Lists staff points by name and marks the default one with two icons. Each row reads its model's
 * is_default flag, so setDefalt changes which row is marked by rewriting those flags and then
 * refreshing the view.
 */
package com.galdalia.waitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.model.StaffPointListModel;

import java.util.ArrayList;
import java.util.List;

public class PointListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<StaffPointListModel> listModels;

	public PointListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		listModels = new ArrayList<>();
	}

	/**
	 * Keeps the caller's list by reference, so setDefalt later writes flags into those same model
	 * objects.
	 */
	public void setListModels(List<StaffPointListModel> list) {
		listModels = list;
		notifyDataSetChanged();
	}

	/**
	 * 设定默认点可
	 * 
	 * @param position
	 */
	public void setDefalt(int position) {
		if (listModels != null) {
			// Sets the flag to 1 at the given position and 0 everywhere else, so at most one row
			// is marked. With three items and position 1 the flags become 0, 1, 0, and a position
			// outside the list clears them all.
			for (int i = 0; i < listModels.size(); i++) {
				if (i == position) {
					listModels.get(i).setIs_default(1);
				} else {
					listModels.get(i).setIs_default(0);
				}
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return listModels.size();
	}

	@Override
	public Object getItem(int position) {
		return listModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private ViewHodler viewHodler;

	class ViewHodler {
		TextView tv_point_name;
		ImageView img_point_location;
		ImageView img_point_selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHodler = new ViewHodler();
			convertView = inflater.inflate(R.layout.item_point_list, null);
			viewHodler.tv_point_name = (TextView) convertView
					.findViewById(R.id.tv_point_name);
			viewHodler.img_point_location = (ImageView) convertView
					.findViewById(R.id.img_point_location);
			viewHodler.img_point_selected = (ImageView) convertView
					.findViewById(R.id.img_point_selected);
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}

		final StaffPointListModel pointListModel = listModels.get(position);
		viewHodler.tv_point_name.setText(pointListModel.getPoint_name());
		// Both icons are set in each branch because a recycled row keeps the visibility of the row
		// it showed before.
		if (pointListModel.getIs_default() == 1) {
			viewHodler.img_point_location.setVisibility(View.VISIBLE);
			viewHodler.img_point_selected.setVisibility(View.VISIBLE);
		} else {
			viewHodler.img_point_location.setVisibility(View.GONE);
			viewHodler.img_point_selected.setVisibility(View.GONE);
		}
		return convertView;
	}

}
