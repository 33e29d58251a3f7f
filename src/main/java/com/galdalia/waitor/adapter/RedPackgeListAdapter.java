/*
 * Binds GetRedPackgeModel items to rows of the item_redpackge_list layout and passes taps on a
 * row's button to an IOnClick set by the caller. The list can be replaced, appended to or
 * refreshed, and each of these is followed by notifyDataSetChanged so that getView rebinds.
 * getView restyles each row from the item's state: state 1 shows a coloured card with a working
 * button, and state 2 shows a grey card with the income and a disabled button.
 */
package com.galdalia.waitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.model.GetRedPackgeModel;

import java.util.ArrayList;
import java.util.List;

public class RedPackgeListAdapter extends BaseAdapter {

    /**
     * Starts empty. The set and refresh methods swap in the caller's list object, while
     * addListRedPackge appends to whichever list is currently held.
     */
    private List<GetRedPackgeModel> listRedPackge;
    private LayoutInflater inflater;
    private ViewHodler viewHodler;
    private Context context;

    private IOnClick iOnClick;

    public void setiOnClick(IOnClick iOnClick) {
        this.iOnClick = iOnClick;
    }

    public RedPackgeListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        listRedPackge = new ArrayList<>();
        this.context = context;
    }
    public void setListRedPackge(List<GetRedPackgeModel> list){
       // The guard tests the stored field, not the argument. Once a null list has been stored,
       // every later set, add or refresh call does nothing.
       if(listRedPackge != null){
           listRedPackge = list;
           notifyDataSetChanged();
       }

    }

    public void  addListRedPackge(List<GetRedPackgeModel> list){
        if(listRedPackge != null){
            // Appends after the current rows; for example, 10 rows plus a list of 10 gives 20.
            listRedPackge.addAll(list);
            notifyDataSetChanged();
        }

    }
    public void refreshList(List<GetRedPackgeModel> list){
        if(listRedPackge != null){
            // Clearing empties the list object held until now, which may be one the caller passed
            // earlier and still refers to; the new list then takes its place.
            if(listRedPackge.size() > 0){
                listRedPackge.clear();
            }
            listRedPackge = list;
            notifyDataSetChanged();
        }

    }


    @Override
    public int getCount() {
        return listRedPackge.size();
    }

    @Override
    public Object getItem(int position) {
        return listRedPackge.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            viewHodler = new ViewHodler();
            view = inflater.inflate(R.layout.item_redpackge_list, null);
            viewHodler.btn_get = (Button) view.findViewById(R.id.btn_get);
            viewHodler.line = (LinearLayout) view.findViewById(R.id.line);
            viewHodler.tv_create_time = (TextView) view.findViewById(R.id.tv_create_time);
            viewHodler.rv_show_money = (TextView) view.findViewById(R.id.rv_show_money);
            viewHodler.rv_hide_money = (TextView) view.findViewById(R.id.rv_hide_money);
            viewHodler.rv_hide_symbol = (TextView)view.findViewById(R.id.rv_hide_symbol);
            viewHodler.rv_show_grey_money = (TextView)view.findViewById(R.id.rv_show_grey_money);

            // The tag keeps the looked-up child views with the row, so a recycled row skips
            // findViewById.
            view.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) view.getTag();
        }
        final GetRedPackgeModel model = listRedPackge.get(position);
        // Each state sets the visibility, text and background it relies on, because a recycled row
        // may still show the other state's styling.
        switch (model.getState()) {
            case 1:
                viewHodler.tv_create_time.setVisibility(View.VISIBLE);
                viewHodler.rv_show_money.setVisibility(View.VISIBLE);
                // State 1 shows the fixed label 推荐红包 in place of an amount and hides the grey
                // amount and its symbol.
                viewHodler.rv_show_money.setText("推荐红包");
                viewHodler.rv_show_money.setTextColor(context.getResources().getColor(R.color.mcolor_prontion_four));
                viewHodler.rv_hide_symbol.setVisibility(View.GONE);
                viewHodler.rv_show_grey_money.setVisibility(View.GONE);
                viewHodler.tv_create_time.setText(model.getCreate_time_cn());
                viewHodler.tv_create_time.setBackgroundResource(R.color.mcolor_prontion_four);
                viewHodler.line.setBackgroundResource(R.drawable.icon_redpackege_bg);
                viewHodler.btn_get.setText("");
                viewHodler.rv_hide_money.setVisibility(View.VISIBLE);
                // Restores clickability and full opacity for a row that may have been recycled
                // from a state 2 binding.
                viewHodler.btn_get.setClickable(true);
                viewHodler.line.setAlpha(1.0f);
                viewHodler.btn_get.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the item and the position captured when this row was bound.
                        iOnClick.IOnClick(model, position);
                    }
                });
                break;
            // State 2 drops the click handler and clickability that a recycled state 1 row had;
            // it does not reset alpha. Other states leave the row as it was.
            case 2:
                viewHodler.tv_create_time.setVisibility(View.VISIBLE);
                viewHodler.tv_create_time.setBackgroundResource(R.color.textcolor_ccc);
                viewHodler.rv_show_money.setVisibility(View.GONE);
                viewHodler.rv_hide_money.setVisibility(View.GONE);
                viewHodler.rv_hide_symbol.setVisibility(View.VISIBLE);
                viewHodler.rv_show_grey_money.setVisibility(View.VISIBLE);
                viewHodler.rv_show_grey_money.setText(model.getIncome());
                viewHodler.rv_show_grey_money.setTextColor(context.getResources().getColor(R.color.textcolor_ccc));
                viewHodler.tv_create_time.setText(model.getCreate_time_cn());
                viewHodler.btn_get.setText("");
                viewHodler.line.setBackgroundResource(R.drawable.icon_greypackege_bg);
                viewHodler.btn_get.setOnClickListener(null);
                viewHodler.btn_get.setClickable(false);
                break;
        }
        return view;
    }

    /**
     * Receives the tapped item and its row position.
     */
    public interface IOnClick {
        void IOnClick(GetRedPackgeModel model, int posion);
    }

    class ViewHodler {
        LinearLayout line;
        Button btn_get;
        TextView tv_create_time;
        TextView rv_show_money;
        TextView rv_hide_money;
        TextView rv_hide_symbol;
        TextView rv_show_grey_money;
    }
}
