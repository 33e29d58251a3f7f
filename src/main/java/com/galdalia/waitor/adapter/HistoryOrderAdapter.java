/*
 * Shows past transactions as rows with plate, state description, date, service name and amount.
 * Rows are filled from the inherited mlist, and this class only fills the row views for a given
 * position.
 */
package com.galdalia.waitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdalia.waitor.BaseListAdapter;
import com.galdalia.waitor.R;
import com.galdalia.waitor.model.Transaction;

public class HistoryOrderAdapter extends BaseListAdapter<Transaction> {

    private Context context;
    /**
     * Shared across calls and reassigned on every setView; it only points at the row currently
     * being filled.
     */
    private ViewHolder viewHolder;
    public HistoryOrderAdapter(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    @Override
    public View setView(int position, View view, ViewGroup parent) {
        // Inflates and looks up the five text views once per new row, then stores the holder in
        // the row's tag for reuse.
        if (view==null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.d_item_order_history,null);
            viewHolder.tv_carnum = (TextView) view.findViewById(R.id.tv_carnum);
            viewHolder.tv_order_state = (TextView) view.findViewById(R.id.tv_order_state);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_clean_car = (TextView) view.findViewById(R.id.tv_clean_car);
            viewHolder.tv_clean_money = (TextView) view.findViewById(R.id.tv_clean_money);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The position must be within mlist, and the transaction's state object must be present,
        // since its description is read directly.
        Transaction transaction = mlist.get(position);
        viewHolder.tv_carnum.setText(transaction.getCarPlateString());
        viewHolder.tv_order_state.setText(transaction.getState().getDesc());
        viewHolder.tv_time.setText(transaction.getShowDateString());
        // A colon follows the service name so it reads as a label for the amount beside it.
        viewHolder.tv_clean_car.setText(transaction.getServiceName()+":");
        // Uses a full-width "￥" followed by a space, unlike the "¥" in the cash record rows.
        viewHolder.tv_clean_money.setText("￥ "+transaction.getMoney());
        return view;
    }

    private class ViewHolder{
        public TextView tv_carnum;
        public TextView tv_order_state;
        public TextView tv_time;
        public TextView tv_clean_car;
        public TextView tv_clean_money;
    }
}
