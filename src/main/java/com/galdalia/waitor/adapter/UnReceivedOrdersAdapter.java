/*
 * Binds CanReceiveTransactionListModel items to rows of the item_order_list layout, the same
 * layout ReceivedOrderAdapter uses, and sends taps to an OnclickLisenter. Unlike the other list
 * adapters here, setTransactionList and addTransactionList only change the data and don't call
 * notifyDataSetChanged, so the caller has to request the redraw. getView fills in time, service,
 * car, address, user and income, and shows the distance in the status view that
 * ReceivedOrderAdapter hides.
 */
package com.galdalia.waitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.model.CanReceiveTransactionListModel;

import java.util.ArrayList;
import java.util.List;

public class UnReceivedOrdersAdapter extends BaseAdapter {
    /**
     * Starts empty. setTransactionList swaps in the caller's list object, and addTransactionList
     * appends to whichever list is held at that moment.
     */
    private List<CanReceiveTransactionListModel> dataList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private OnclickLisenter lisenter;

    public UnReceivedOrdersAdapter(Context context) {

        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setOnclickLisenter(OnclickLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public void setTransactionList(List<CanReceiveTransactionListModel> dataList) {
        // No redraw is requested here, so the view shows the old rows until it is notified or
        // redrawn.
        this.dataList = dataList;
    }

    public void addTransactionList(List<CanReceiveTransactionListModel> dataList) {
        // Appends after the current items, again without requesting a redraw.
        this.dataList.addAll(dataList);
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

    /**
     * Reassigned on every getView call, so it refers only to the row bound most recently.
     */
    private ViewHolder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_order_list, null);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_service_items = (TextView) convertView.findViewById(R.id.tv_service_items);
            holder.tv_cars = (TextView) convertView.findViewById(R.id.tv_cars);
            holder.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
            holder.tv_car_phone = (TextView) convertView.findViewById(R.id.tv_car_phone);
            holder.btn_order_state = (Button) convertView.findViewById(R.id.btn_order_state);
            holder.tv_lookmap = (ImageView) convertView.findViewById(R.id.tv_lookmap);
            holder.tv_order_state = (TextView) convertView.findViewById(R.id.tv_order_state);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CanReceiveTransactionListModel transaction = dataList.get(position);
        holder.tv_time.setText(transaction.getShowTime());
        holder.tv_service_items.setText(transaction.getService_name());
        holder.tv_cars.setText(transaction.getCar_info().getModels() + "\t" + transaction.getCar_info().getPlate_num() + "\t" + transaction.getCar_info().getColor());
        holder.tv_location.setText(transaction.getAddress());
        holder.btn_order_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from dataList at tap time rather than from the captured
                // transaction, so it belongs to whatever item sits at this position when the
                // button is tapped.
                lisenter.receverOnclick(position, dataList.get(position).getId());
            }
        });
        holder.tv_lookmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the transaction captured when the row was bound.
                lisenter.relationOnClick(transaction);
            }
        });
        holder.tv_car_phone.setText(transaction.getUser_username());
        // Shown on every bind with the distance followed by m; for example, 350 gives "350m".
        holder.tv_order_state.setVisibility(View.VISIBLE);
        holder.tv_order_state.setText(transaction.getDistance() + "m");
        // An empty income clears the field on a recycled row; otherwise 元 is appended, so "25"
        // shows as "25元".
        if(transaction.getIncome().equals("")){
            holder.tv_money.setText("");
        }else {
            holder.tv_money.setText(transaction.getIncome() + "元");
        }

        holder.tv_order_state.setTextColor(context.getResources().getColor(R.color.textcolor_333));
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_time;
        private TextView tv_cars;
        private TextView tv_car_phone;
        private TextView tv_service_items;
        private ImageView tv_lookmap;
        private TextView tv_location;
        private TextView tv_money;
        private TextView tv_order_state;
        private Button btn_order_state;
        private ImageView img_clock;
    }

    /**
     * relationOnClick receives the bound transaction, and receverOnclick receives the row position
     * and the id read at tap time.
     */
    public interface OnclickLisenter {
        void relationOnClick(CanReceiveTransactionListModel model);

        void receverOnclick(int position, long id);
    }
}
