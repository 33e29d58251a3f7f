/*
 * Binds StaffGoBuyModles items to rows of the item_staff_go_buy layout and shows each item's pay
 * price and name. setList replaces the list with the caller's object and addList appends to the
 * current one, and both notify the view so that it rebinds. Rows are recycled through a ViewHolder
 * stored in the view tag.
 */
package com.galdalia.waitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.model.StaffGoBuyModles;

import java.util.ArrayList;
import java.util.List;

public class StaffGoBuyAdapter extends BaseAdapter {
    private List<StaffGoBuyModles> list;
    private LayoutInflater inflater;
    private ViewHodler viewHodler;

    public StaffGoBuyAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        // Starts empty, so getCount returns 0 before any data is set.
        list = new ArrayList<>();
    }

    public void setList(List<StaffGoBuyModles> models) {
        // Stores the caller's list itself, so a later addList appends into that same object.
        this.list = models;
        notifyDataSetChanged();
    }

    public void addList(List<StaffGoBuyModles> models) {
        // A null argument is ignored and no redraw is requested.
        if (models != null) {
            list.addAll(models);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHodler = new ViewHodler();
            convertView = inflater.inflate(R.layout.item_staff_go_buy, null);
            viewHodler.linea_recharge = (LinearLayout) convertView.findViewById(R.id.linea_recharge);
            viewHodler.tv_voucher_price = (TextView) convertView.findViewById(R.id.tv_voucher_price);
            viewHodler.tv_voucher_name = (TextView) convertView.findViewById(R.id.tv_voucher_name);
            viewHodler.tv_voucher_desc = (TextView) convertView.findViewById(R.id.tv_voucher_desc);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        StaffGoBuyModles model = list.get(position);
        // Prefixes the full-width currency sign, so a pay price of 30 shows as ￥30.
        viewHodler.tv_voucher_price.setText("￥" + model.getPay_price());
        viewHodler.tv_voucher_name.setText(model.getName());
        return convertView;
    }

    class ViewHodler {
        LinearLayout linea_recharge;
        TextView tv_voucher_price;
        TextView tv_voucher_name;
        TextView tv_voucher_desc;
    }
}
