/*
 * Shows transactions as rows of plate, state, time and amount. The data is replaced through
 * setTransactionList or extended through addTransactionList. Neither method asks the view to
 * redraw, so new data appears only after notifyDataSetChanged is called or the list redraws for
 * another reason.
 */
package com.galdalia.waitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.model.Transaction;

import java.util.ArrayList;
import java.util.List;

public class NoDistrubutedTransactionAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ViewHolder holder;
    /**
     * Starts empty, so getCount is 0 before any list is set.
     */
    private List<Transaction> dataList = new ArrayList<Transaction>();

    public NoDistrubutedTransactionAdapter(Context ctx) {
        this.inflater = LayoutInflater.from(ctx);
    }

    public void setTransactionList(List<Transaction> list) {
        // Keeps the caller's list reference rather than a copy.
        this.dataList = list;
    }

    public void addTransactionList(List<Transaction> list) {
        // Appends into the list last set, which after setTransactionList is the caller's own list.
        this.dataList.addAll(list);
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
        // Row ids come from each transaction's getId, not its position, so an id follows its item
        // when rows shift.
        return dataList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows are inflated and searched; recycled rows return their holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.no_distributed_transaction_item, null);
            holder = new ViewHolder();
            holder.carTv = (TextView) convertView.findViewById(R.id.ndt_item_car_tv);
            holder.timeTv = (TextView) convertView.findViewById(R.id.ndt_item_time_tv);
            holder.stateTv = (TextView) convertView.findViewById(R.id.ndt_item_state_tv);
            holder.moneyTv = (TextView) convertView.findViewById(R.id.ndt_item_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Transaction transaction = dataList.get(position);
        holder.carTv.setText(transaction.getCarPlateString());
        holder.stateTv.setText(transaction.getState().getDesc());
        holder.timeTv.setText(transaction.getShowDateString());
        // The amount follows a full-width "￥" and a space.
        holder.moneyTv.setText("￥ "+transaction.getMoney());

        return convertView;
    }

    private class ViewHolder{
        public TextView carTv;//车牌号
        public TextView stateTv;//订单状态
        public TextView timeTv;//下单时间
        /**
         * Amount text.
         */
        public TextView moneyTv;
    }

}
