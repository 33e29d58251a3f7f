/*
 * Shows shopping-cart rows in a ListView. Each row has a selection checkbox, a picture, the name,
 * the style, the price, and a quantity with plus and minus buttons. The adapter keeps no totals or
 * counts of its own. It writes the checkbox state into the row's model and forwards every
 * checkbox, plus and minus tap to the IModifyCountAndState listener with the row position. For
 * quantity taps it also passes the quantity TextView so the listener can update it. Rows are
 * recycled through a ViewHodler stored as each row view's tag.
 */
package com.galdalia.waitor.shopmall.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdalia.waitor.R;
import com.galdalia.waitor.shopmall.models.MallCartSaleGoodsListModels;

import java.util.ArrayList;
import java.util.List;

public class MallCartAdapter extends BaseAdapter {
    private Context      context;
    private LayoutInflater inflater;
    private List<MallCartSaleGoodsListModels> list;
    /**
     * Callback for all row taps. It must be set through setIModifyLisenter before any row is
     * tapped, because the click handlers call it without a null check.
     */
    private IModifyCountAndState modifyCount;
    /**
     * Holds the holder of the row currently being bound. It is overwritten on every getView call,
     * so it only has meaning inside that call.
     */
    private ViewHodler viewHodler;

    public MallCartAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object itself, not a copy, and does not notify. The caller must call
     * notifyDataSetChanged for the rows to redraw.
     */
    public void setLists(List<MallCartSaleGoodsListModels> list) {
        this.list = list;
    }

    /**
     * Removes from that same shared list, so the caller's list shrinks too. Items after the
     * removed one move down by one, and the redraw rebinds each visible row so its click handlers
     * get the new position.
     */
    public void removeItem(int position) {
        if (list !=null){
            list.remove(position);
            notifyDataSetChanged();
        }

    }

    public void setIModifyLisenter(IModifyCountAndState lisenter) {
        modifyCount = lisenter;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever an item above is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHodler = new ViewHodler();
            // Inflated without a parent, so the layout attributes on the XML root are not applied.
            convertView = inflater.inflate(R.layout.item_shopmallcart, null);
            viewHodler.cb_selectitem = (CheckBox) convertView.findViewById(R.id.cb_selectitem);
            viewHodler.img_commodity = (ImageView) convertView.findViewById(R.id.img_commodity);
            viewHodler.tv_commodity_name = (TextView) convertView.findViewById(R.id.tv_commodity_name);
            viewHodler.tv_specification = (TextView) convertView.findViewById(R.id.tv_specification);
            viewHodler.tv_mall_commdity_prices = (TextView) convertView.findViewById(R.id.tv_mall_commdity_prices);
            viewHodler.tv_mall_csrt_decrease = (TextView) convertView.findViewById(R.id.tv_mall_csrt_decrease);
            viewHodler.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            viewHodler.tv_mall_csrt_add = (TextView) convertView.findViewById(R.id.tv_mall_csrt_add);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        if (list != null && list.size() > 0) {

            final MallCartSaleGoodsListModels models = list.get(position);
            // the row's own holder, so clicks act on this row rather than the last bound one
            final ViewHodler holder = viewHodler;
            holder.cb_selectitem.setChecked(models.isChecked());

            holder.cb_selectitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is updated before the callback, so a listener that reads the
                    // models, for example to sum the checked items, already sees the new state.
                    models.setChecked(((CheckBox) v).isChecked());
                    modifyCount.doCheck(position, ((CheckBox) v).isChecked());
                }
            });
            holder.tv_mall_csrt_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quantity view and the current checkbox state go to the listener, which
                    // decides the new count and writes it. The model's count is not changed here.
                    modifyCount.doIncreases(holder.tv_num, position, holder.cb_selectitem.isChecked());
                }
            });
            holder.tv_mall_csrt_decrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    modifyCount.doDecreases(holder.tv_num, position, holder.cb_selectitem.isChecked());
                }
            });
            holder.tv_commodity_name.setText(models.getGoods_name());
            holder.tv_specification.setText("规格:"+models.getStyle_name());
            holder.tv_mall_commdity_prices.setText("¥"+models.getGoods_price());
            holder.tv_num.setText(models.getGoods_num());
            Glide.with(context).load(models.getMain_picture()).error(R.drawable.icon_photo_empity)
                    .into(holder.img_commodity);
        }

        return convertView;
    }

    public interface IModifyCountAndState {
        public void doIncreases(View v, int position, boolean isChecked);

        public void doDecreases(View v, int position, boolean isChecked);

        public void doCheck(int position, boolean isChecked);

    }


    class ViewHodler {
        private CheckBox cb_selectitem;
        private ImageView img_commodity;
        private TextView tv_commodity_name;
        private TextView tv_specification;
        private TextView tv_mall_commdity_prices;
        private TextView tv_mall_csrt_decrease;
        private TextView tv_num;
        private TextView tv_mall_csrt_add;
    }
}
