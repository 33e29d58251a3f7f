/*
 * Binds a list of received transactions to rows of the item_order_list layout and passes button
 * taps to a listener set through setOnCliklisener. The list can be replaced wholesale, grown at
 * the top one item at a time, or shrunk by id, and each of these changes notifies the attached
 * view so that getView rebinds. getView reuses a row's ViewHolder through the view tag and fills
 * in car, address, service, user, time and income. It then sets the action button text from the
 * transaction state and attaches listeners that call the stored listener directly, so it must be
 * set before a tap.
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
import com.galdalia.waitor.model.HaveReceiveTransacitonListModel;

import java.util.ArrayList;
import java.util.List;

public class ReceivedOrderAdapter extends BaseAdapter {
    /**
     * Holds the rows in display order. setTransactionList replaces it with the caller's own list
     * object, so later add and remove calls change that same list.
     */
    private List<HaveReceiveTransacitonListModel> dataList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private OnCliklisener onCliklisener;
    /**
     * Holds the row bound most recently; getView reassigns it on every call, so it carries no
     * state from one row to the next.
     */
    private ViewHolder holder;


    public ReceivedOrderAdapter(Context context) {
        dataList = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }


    public void setOnCliklisener(OnCliklisener onCliklisener) {
        this.onCliklisener = onCliklisener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    public void addTransaction(HaveReceiveTransacitonListModel model) {
        // Inserting at index 0 makes the newest transaction the first row.
        dataList.add(0, model);
        notifyDataSetChanged();
    }

    public void removeTransaction(long id) {
        // Removes only the first transaction whose id matches. If none matches, the list is
        // unchanged but the view is still notified.
        for (HaveReceiveTransacitonListModel model : dataList) {
            if (model.getId() == id) {
                dataList.remove(model);
                // Leaving the loop right after the removal stops the for-each iterator from moving
                // on through the changed list.
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setTransactionList(List<HaveReceiveTransacitonListModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it shifts when items are inserted at the top or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_order_list, null);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_service_items = (TextView) convertView.findViewById(R.id.tv_service_items);
            holder.tv_cars = (TextView) convertView.findViewById(R.id.tv_cars);
            holder.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
            holder.tv_car_phone = (TextView) convertView.findViewById(R.id.tv_car_phone);
            holder.tv_order_state = (TextView) convertView.findViewById(R.id.tv_order_state);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.btn_order_state = (Button) convertView.findViewById(R.id.btn_order_state);
            holder.tv_lookmap = (ImageView) convertView.findViewById(R.id.tv_lookmap);
            // The tag keeps the looked-up child views with the row, so a recycled row skips
            // findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HaveReceiveTransacitonListModel transaction = dataList.get(position);
        holder.tv_cars.setText(transaction.getCar_info().getModels() + "\t" + transaction.getCar_info().getPlate_num() + "\t" + transaction.getCar_info().getColor());
        holder.tv_location.setText(transaction.getAddress());
        holder.tv_service_items.setText(transaction.getService_name());
        holder.tv_time.setTextColor(context.getResources().getColor(R.color.text_color_portion_one));
        holder.tv_car_phone.setText(transaction.getUser_username());
        holder.tv_time.setText(transaction.getShowTime());
        // An empty income string clears the money field, because the row may be recycled;
        // otherwise the unit 元 is appended, so "25" shows as "25元".
        if(transaction.getIncome().equals("")){
            holder.tv_money.setText("");
        }else {
            holder.tv_money.setText(transaction.getIncome() + "元");
        }

        // State 30 labels the button for starting the service and state 40 for finishing it. For
        // any other state the button keeps whatever text the recycled row already had.
        if (transaction.getState() == 30){
            holder.btn_order_state.setText("开始服务");
        }else if (transaction.getState() == 40){
            holder.btn_order_state.setText("完成服务");
        }
        // These listeners replace the ones from the row's previous binding, so each tap reports
        // the transaction now bound at this position.
        holder.btn_order_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCliklisener.receverOnclick(transaction, transaction.getId());
            }
        });

        holder.tv_lookmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCliklisener.relationOnClick(transaction);
            }
        });
        // The status view is hidden here, while UnReceivedOrdersAdapter uses the same view of this
        // layout to show distance.
        holder.tv_order_state.setVisibility(View.GONE);
        holder.tv_order_state.setTextColor(context.getResources().getColor(R.color.text_color_portion_one));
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
     * relationOnClick is fired by the map icon, and receverOnclick by the state button with the
     * transaction and its id.
     */
    public interface OnCliklisener {
        void relationOnClick(HaveReceiveTransacitonListModel model);

        void receverOnclick(HaveReceiveTransacitonListModel model, long transactionId);
    }

}
