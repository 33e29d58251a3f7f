/*
 * Shows a category's goods as cards with a picture, a name and a price. Card and picture sizes are
 * computed once in the constructor from the screen width and applied to every row, so all cards
 * share one size that scales with the device. The context must be an Activity, because the screen
 * width is read through it.
 */
package com.galdalia.waitor.shopmall.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdalia.waitor.R;
import com.galdalia.waitor.carbase.util.AndroidUtil;
import com.galdalia.waitor.shopmall.models.MallClassifySaleListModel;

import java.util.ArrayList;
import java.util.List;

public class MallClssifyAdapter extends BaseAdapter {
    private Context      context;
    private LayoutInflater inflater;
    private List<MallClassifySaleListModel> listModels;
    private ViewHodler viewHodler;
    private ViewGroup.LayoutParams lp;
    /**
     * Screen width in pixels, read once in the constructor. The sizes derived from it are not
     * recomputed later.
     */
    private int                                                  width;
    private LinearLayout.LayoutParams imgLp;

    public MallClssifyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        listModels = new ArrayList<>();
        width = AndroidUtil.getSceenWidth((Activity) context);
        // Multiplying before dividing keeps integer precision. On a 750-pixel-wide screen the card
        // is 175*750/375 = 350 by 235*750/375 = 470 pixels.
        lp = new ViewGroup.LayoutParams(175 * width / 375, 235 * width / 375);
        // Square picture side. At width 750 this is 15*750/39 = 11250/39, truncated to 288 pixels.
        imgLp = new LinearLayout.LayoutParams(15 * width / 39, 15 * width / 39);
    }

    public void setList(List<MallClassifySaleListModel> listModels) {
        // Stores the list without notifying, so the caller must call notifyDataSetChanged. The
        // list must not be null, because getCount reads its size directly.
        this.listModels = listModels;
    }


    @Override
    public int getCount() {
        return listModels.size();
    }

    @Override
    public Object getItem(int position) {
        return listModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHodler = new ViewHodler();
            convertView = inflater.inflate(R.layout.item_mall_classify, null);
            viewHodler.linea_ = (LinearLayout) convertView.findViewById(R.id.linea_);
            viewHodler.img_classify = (ImageView) convertView.findViewById(R.id.img_classify);
            viewHodler.tv_mall_classify_commdity_name = (TextView) convertView.findViewById(R.id.tv_mall_classify_commdity_name);
            viewHodler.tv_mall_classify_commdity_price = (TextView) convertView.findViewById(R.id.tv_mall_classify_commdity_price);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }

        // Set on every bind because the row is inflated without a parent, so the XML root's layout
        // params are not applied. The same LayoutParams object is shared by all rows.
        viewHodler.linea_.setLayoutParams(lp);
        MallClassifySaleListModel models= listModels.get(position);
        viewHodler.tv_mall_classify_commdity_name.setText(models.getGoods_name());
        viewHodler.tv_mall_classify_commdity_price.setText("¥"+models.getPrice());
       viewHodler.img_classify.setLayoutParams(imgLp);
        Glide.with(context).load(models.getMain_picture()).error(R.drawable.icon_photo_empity).into(viewHodler.img_classify);
        return convertView;
    }


    class ViewHodler {
        private ImageView img_classify;
        private LinearLayout linea_;
        private TextView tv_mall_classify_commdity_name;
        private TextView   tv_mall_classify_commdity_price;
    }
}
