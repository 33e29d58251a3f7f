/*
 * Lists the goods of one order detail, with each row showing the main picture, name, short
 * description, style name, quantity and total price. setListGoods swaps in the caller's list and
 * refreshes, and getView binds one row per position, reusing inflated rows through a holder kept
 * in the view tag.
 */
package com.galdalia.waitor.shopmall.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdalia.waitor.R;
import com.galdalia.waitor.shopmall.models.MallGetDetailListGoods;

import java.util.ArrayList;
import java.util.List;

public class MallOrderDetailAdapter extends BaseAdapter {
    private Context context;
    private List<MallGetDetailListGoods> listGoods;
    private LayoutInflater inflater;
    /**
     * Reassigned on every getView call to the holder of the row being bound.
     */
    private ViewHodler viewHodler;

    public MallOrderDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        listGoods = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object rather than a copy; it must be non-null because getCount
     * reads its size.
     */
    public void setListGoods(List<MallGetDetailListGoods> listGoods) {
        this.listGoods = listGoods;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listGoods.size();
    }

    @Override
    public Object getItem(int position) {
        return listGoods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates the row and looks up its six views only when no recycled row is supplied;
        // otherwise it reuses the holder stored in the tag.
        if (convertView == null) {
            viewHodler = new ViewHodler();
            convertView = inflater.inflate(R.layout.item_order_detaillist, null);
            viewHodler.img_s_m_detail = (ImageView) convertView.findViewById(R.id.img_s_m_detail);
            viewHodler.tv_s_m_commodity_name = (TextView) convertView.findViewById(R.id.tv_s_m_commodity_name);
            viewHodler.tv_specification = (TextView) convertView.findViewById(R.id.tv_specification);
            viewHodler.tv_detail_total_num = (TextView) convertView.findViewById(R.id.tv_detail_total_num);
            viewHodler.tv_detail_total = (TextView) convertView.findViewById(R.id.tv_detail_total);
            viewHodler.tv_s_m_commodity_describe = (TextView) convertView.findViewById(R.id.tv_s_m_commodity_describe);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        MallGetDetailListGoods mallGetDetailListGoods = listGoods.get(position);
        // Glide loads the picture asynchronously into the row's image view and shows
        // icon_photo_empity if the load fails.
        Glide.with(context).load(mallGetDetailListGoods.getMain_picture()).error(R.drawable.icon_photo_empity).into(viewHodler.img_s_m_detail);
        viewHodler.tv_s_m_commodity_name.setText(mallGetDetailListGoods.getGoods_name());
        viewHodler.tv_s_m_commodity_describe.setText(mallGetDetailListGoods.getSimple_desc());
        // A null or empty style name clears the label, so a recycled row does not show the
        // previous item's "规格" text.
        if (mallGetDetailListGoods.getGoods_style_name() != null && !mallGetDetailListGoods.getGoods_style_name().equals("")) {
            viewHodler.tv_specification.setText("规格:" + mallGetDetailListGoods.getGoods_style_name());
        } else {
            viewHodler.tv_specification.setText("");
        }
        viewHodler.tv_detail_total_num.setText(mallGetDetailListGoods.getGoods_num());
        // The total gets a ¥ prefix, so a total_price of 59.80 shows as ¥59.80.
        viewHodler.tv_detail_total.setText("¥" + mallGetDetailListGoods.getTotal_price());
        return convertView;
    }

    /**
     * Holds the row's six views so reused rows skip the lookups.
     */
    class ViewHodler {
        private ImageView img_s_m_detail;
        private TextView tv_s_m_commodity_name;
        private TextView tv_specification;
        private TextView tv_detail_total_num;
        private TextView tv_detail_total;
        private TextView tv_s_m_commodity_describe;
    }
}
