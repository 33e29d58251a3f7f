/*
 * Lists saved delivery addresses with consignee, phone and full address, and shows a marker view
 * only on the default address. Taps on the marker and on the edit view are passed by row position
 * to the IImageViewClick listener. The adapter holds no selection state itself. Rows are recycled
 * through a ViewHodler kept in each row's tag.
 */
package com.galdalia.waitor.shopmall.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.shopmall.models.MallAddressListModels;

import java.util.ArrayList;
import java.util.List;

public class MallChooseAddressAdapter extends BaseAdapter {
    private Context      context;
    private LayoutInflater inflater;
    private List<MallAddressListModels> listModelses;
    /**
     * Must be set via setiImageViewClick before rows are tapped, because both click handlers call
     * it without a null check.
     */
    private IImageViewClick iImageViewClick;
    private ViewHodler viewHodler;

    public MallChooseAddressAdapter(Context context) {
        this.context = context;
        listModelses = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setListModelses(List<MallAddressListModels> listModelses) {
        this.listModelses = listModelses;
        // Invalidated rather than changed, so the list view discards its current rows and rebuilds
        // them from the new data.
        notifyDataSetInvalidated();
    }

    public void setiImageViewClick(IImageViewClick lisenter) {
        this.iImageViewClick = lisenter;
    }

    @Override
    public int getCount() {
        return listModelses == null ? 0 : listModelses.size();
    }

    @Override
    public Object getItem(int position) {
        return listModelses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHodler = new ViewHodler();
            convertView = inflater.inflate(R.layout.item_mall_choose_address, null);
            viewHodler.cb_mall_select_address = (TextView) convertView.findViewById(R.id.cb_mall_select_address);
            viewHodler.tv_mall_address_name = (TextView) convertView.findViewById(R.id.tv_mall_address_name);
            viewHodler.tv_mall_address_phone = (TextView) convertView.findViewById(R.id.tv_mall_address_phone);
            viewHodler.tv_mall_selectadr_detail_address = (TextView) convertView.findViewById(R.id.tv_mall_selectadr_detail_address);
            viewHodler.edit_address = (TextView) convertView.findViewById(R.id.edit_address);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        // Guards the null or empty case. With no items, getCount returns 0 and getView is not
        // reached anyway.
        if (listModelses != null && listModelses.size() > 0) {
            final MallAddressListModels models = listModelses.get(position);
            viewHodler.tv_mall_address_name.setText(models.getConsignee());
            viewHodler.tv_mall_address_phone.setText(models.getMobile());
            viewHodler.tv_mall_selectadr_detail_address.setText(models.getAddress_info());
            viewHodler.edit_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iImageViewClick.onEditClick(position);
                }
            });
            // is_default must be non-null. Only the string "1" marks the default address; any
            // other value, such as "0", hides the marker.
            if (models.getIs_default().equals("1")) {
                viewHodler.cb_mall_select_address.setVisibility(View.VISIBLE);
            } else {
                viewHodler.cb_mall_select_address.setVisibility(View.GONE);
            }
            // The listener is set on every row, but a GONE view takes no taps. In practice only
            // the default row can trigger cbOnclick.
            viewHodler.cb_mall_select_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iImageViewClick.cbOnclick(position);
                }
            });
        }

        return convertView;
    }

    public interface IImageViewClick {
        public void cbOnclick(int position);

        public void onEditClick(int position);
    }

    class ViewHodler {
        TextView cb_mall_select_address;
        TextView  tv_mall_address_name;
        TextView      tv_mall_address_phone;
        TextView  tv_mall_selectadr_detail_address;
        TextView  edit_address;
    }
}
