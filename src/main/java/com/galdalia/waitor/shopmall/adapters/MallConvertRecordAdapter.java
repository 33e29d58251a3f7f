/*
 * Binds mall order models to reused record rows for a list: getCount and getItem read the private
 * list, and getView inflates a row once, caches its four text views in a ViewHolder tag and
 * refills them for each position.
 */
package com.galdalia.waitor.shopmall.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.shopmall.models.MallOrderListModels;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the redemption records screen: goods name, time, amount and state of each mall order.
 * No request fills it yet, so the list stays empty.
 */
public class MallConvertRecordAdapter extends BaseAdapter {
    private final List<MallOrderListModels> list = new ArrayList<>();
    private final LayoutInflater inflater;

    public MallConvertRecordAdapter(Context context) {
        inflater = LayoutInflater.from(context);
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
        ViewHolder holder;
        if (convertView == null) {
            // The withdrawal record row has the same four slots: title, time, amount, state.
            convertView = inflater.inflate(R.layout.item_cash_record, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name_namber);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_state = (TextView) convertView.findViewById(R.id.tv_record_state);
            // The tag lets a recycled row skip the four findViewById lookups on later calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position comes from the list view and must be below getCount, so list.get does not
        // throw.
        MallOrderListModels model = list.get(position);
        holder.tv_name.setText(model.getGoods_name());
        holder.tv_time.setText(model.getAdd_time_cn());
        // The amount is shown with a yuan sign before it, e.g. an order amount of 25 becomes ¥25.
        holder.tv_money.setText("¥" + model.getOrder_amount());
        holder.tv_state.setText(model.getOrder_status_cn());
        return convertView;
    }

    /**
     * Static so it holds no reference to the adapter; one is made per inflated row.
     */
    private static class ViewHolder {
        TextView tv_name, tv_time, tv_money, tv_state;
    }
}
