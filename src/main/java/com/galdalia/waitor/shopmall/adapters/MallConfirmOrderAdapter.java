/*
 * Lists, read-only, the items being ordered on an order-confirmation screen. Each row shows a
 * picture, name, quantity, price, style and a short description. It takes the same item model as
 * the cart adapter. setList replaces the list and redraws. Rows are recycled through a ViewHodler
 * kept in each row's tag.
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
import com.galdalia.waitor.shopmall.models.MallCartSaleGoodsListModels;

import java.util.ArrayList;
import java.util.List;

public class MallConfirmOrderAdapter extends BaseAdapter {
    private Context context;
    /**
     * Replaced by setList. A null list is tolerated by getCount, which then reports 0.
     */
    private List<MallCartSaleGoodsListModels> orderList;
    private ViewHodler viewHodler;

    public MallConfirmOrderAdapter(Context context) {
        this.context = context;
        orderList = new ArrayList<>();
    }

    public void setList(List<MallCartSaleGoodsListModels> list) {
        orderList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orderList == null ? 0 : orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHodler = new ViewHodler();
            // No inflater is cached, so one is fetched from the context each time a new row view
            // is needed. Recycled rows skip this step.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mall_confirm_order, null);
            viewHodler.img_confirm_order = (ImageView) convertView.findViewById(R.id.img_confirm_order);
            viewHodler.tv_cofirm_commodity_name = (TextView) convertView.findViewById(R.id.tv_cofirm_commodity_name);
            viewHodler.tv_s_m_commodity_describe = (TextView) convertView.findViewById(R.id.tv_s_m_commodity_describe);
            viewHodler.tv_specification = (TextView) convertView.findViewById(R.id.tv_specification);
            viewHodler.tv_detail_money = (TextView) convertView.findViewById(R.id.tv_detail_money);
            viewHodler.item_num = (TextView) convertView.findViewById(R.id.item_num);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        if (orderList != null && orderList.size() > 0) {
            MallCartSaleGoodsListModels models = orderList.get(position);
            // Glide shows a placeholder drawable when the image fails to load.
            Glide.with(context).load(models.getMain_picture()).error(R.drawable.icon_photo_empity)
                    .into(viewHodler.img_confirm_order);
            viewHodler.tv_cofirm_commodity_name.setText(models.getGoods_name());
            // The quantity is shown as "x " followed by the count, for example "x 3". The price is
            // prefixed with the yuan sign.
            viewHodler.item_num.setText("x " + models.getGoods_num());
            viewHodler.tv_detail_money.setText("¥"+models.getGoods_price());
            // Fixed labels are prepended to the style and the description. The model values
            // themselves are shown unchanged.
            viewHodler.tv_specification.setText("规格: " + models.getStyle_name());
            viewHodler.tv_s_m_commodity_describe.setText("适用范围: " + models.getSimple_desc());
            viewHodler.tv_cofirm_commodity_name.setText(models.getGoods_name());
            viewHodler.tv_cofirm_commodity_name.setText(models.getGoods_name());
        }
        return convertView;
    }

    class ViewHodler {
        ImageView img_confirm_order;
        TextView tv_cofirm_commodity_name;
        TextView tv_s_m_commodity_describe;
        TextView tv_specification;
        TextView   tv_detail_money;
        TextView   item_num;
    }
}
