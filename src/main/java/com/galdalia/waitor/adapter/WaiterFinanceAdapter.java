/*
 * Backs a list view of staff income rows: setList swaps in a list of FinanceModel and triggers a
 * redraw, and getView fills one recycled row per entry with the staff name, order count and
 * commission. Each row's rank badge comes from its position in the list, not from any value in the
 * model, so the first three entries get the top-one, top-two and top-three icons and the rest get
 * none.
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
import com.galdalia.waitor.model.FinanceModel;

import java.util.ArrayList;
import java.util.List;

public class WaiterFinanceAdapter extends BaseAdapter {
    List<FinanceModel> list = new ArrayList<>();
    private Context context;
    LayoutInflater inflater;
    ViewHolde holder;
    private boolean one= true;

    public WaiterFinanceAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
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
        return 0;
    }

    /**
     * Stores the caller's list itself, not a copy, so a later removeAll clears that same list
     * object.
     */
    public void setList(List<FinanceModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void removeAll() {
        // Skips the redraw when there is nothing to clear.
        if (!list.isEmpty()) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated and its child views are looked up once; the holder is stored as
        // the row's tag so a recycled row skips the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolde();
            convertView = inflater.inflate(R.layout.d_item_income, null);
            holder.tv_staff_name = (TextView) convertView.findViewById(R.id.tv_staff_name);
            holder.order_number = (TextView) convertView.findViewById(R.id.order_number);
            holder.o_t_t = (ImageView) convertView.findViewById(R.id.o_t_t);
            holder.tv_incomes = (TextView) convertView.findViewById(R.id.tv_incomes);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolde) convertView.getTag();
        }

        FinanceModel financeModel = list.get(position);
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // failing.
        holder.tv_staff_name.setText(""+financeModel.getStaff_name());
        holder.order_number.setText("订单数："+financeModel.getOrder_num());
        holder.tv_incomes.setText("收  入："+financeModel.getOrder_commis());
        // The badge follows position: 0, 1 and 2 get the first, second and third place icons.
        switch (position){
            case 0:
                holder.o_t_t.setImageResource(R.drawable.icon_top_one);
                break;
            case 1:
                holder.o_t_t.setImageResource(R.drawable.icon_top_two);
                break;
            case 2:
                holder.o_t_t.setImageResource(R.drawable.icon_top_three);
                break;
            default:
                // Resource id 0 clears the image, which matters because a recycled row may still
                // show a badge from a top-three position.
                holder.o_t_t.setImageResource(0);
                break;

        }
        return convertView;
    }





    /**
     * Caches one row's child views; the adapter's holder field only points at the current row
     * during a single getView call.
     */
    class ViewHolde{
        TextView order_number,tv_staff_name,tv_incomes;
        ImageView o_t_t;
    }



}
