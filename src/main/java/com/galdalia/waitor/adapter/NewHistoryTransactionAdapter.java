/*
 * Fills past-transaction rows from the inherited mlist with the same layout and fields as
 * HistoryOrderAdapter. Unlike that class, it inflates through the inherited mInflater instead of
 * keeping its own context.
 */
package com.galdalia.waitor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdalia.waitor.BaseListAdapter;
import com.galdalia.waitor.R;
import com.galdalia.waitor.model.Transaction;

public class NewHistoryTransactionAdapter extends BaseListAdapter<Transaction> {
    /**
     * Reassigned on every setView, so it holds only the current row's views.
     */
    private ViewHodler holder;

    public NewHistoryTransactionAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public View setView(int position, View view, ViewGroup parent) {
        // New rows are inflated once and tagged with their holder; recycled rows skip the lookups
        // and read the tag.
        if (view == null) {
            holder = new ViewHodler();
            view = mInflater.inflate(R.layout.d_item_order_history, null);
            holder.tv_carnum = (TextView) view.findViewById(R.id.tv_carnum);
            holder.tv_order_state = (TextView) view.findViewById(R.id.tv_order_state);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_clean_car = (TextView) view.findViewById(R.id.tv_clean_car);
            holder.tv_clean_money = (TextView) view.findViewById(R.id.tv_clean_money);
            view.setTag(holder);
        } else {
            holder = (ViewHodler) view.getTag();
        }
        // The position must be within mlist, and the state object must be present because its
        // description is read directly.
        Transaction transaction = mlist.get(position);
        holder.tv_carnum.setText(transaction.getCarPlateString());
        holder.tv_order_state.setText(transaction.getState().getDesc());
        holder.tv_time.setText(transaction.getShowDateString());
        // The colon makes the service name read as a label for the amount next to it.
        holder.tv_clean_car.setText(transaction.getServiceName()+":");
        // The amount is shown after a full-width "￥" and a space.
        holder.tv_clean_money.setText("￥ "+transaction.getMoney());
        return view;
    }
    class ViewHodler{
        public TextView tv_carnum;
        public TextView tv_order_state;
        public TextView tv_time;
        public TextView tv_clean_car;
        public TextView tv_clean_money;
    }
}
