/*
 * Shows a goods item's detail pictures, one per row. Each picture is stretched to the screen
 * width, and its height is scaled to keep its aspect ratio. It takes two parallel lists: picture
 * URLs, and at the same index a size array whose first entry holds the width and then the height.
 * Both setters redraw. The context must be an Activity, because the screen width is read through
 * it.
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

import com.bumptech.glide.Glide;
import com.galdalia.waitor.R;
import com.galdalia.waitor.carbase.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情
 */
public class MallGoodsPicDetailAdapter extends BaseAdapter {
    private Context      context;
    private LayoutInflater inflater;
    private List<String> list;
    /**
     * Entry i belongs to URL i. Only element [0] of each array is read, as width then height.
     */
    private List<int[][]> picture_desc_sizes;
    private ViewHodler viewHodler;

    public void setList(List<String> list) {
            this.list = list;
        notifyDataSetChanged();
    }

    public void setPicture_desc_sizes(List<int[][]> picture_desc_sizes) {
        this.picture_desc_sizes = picture_desc_sizes;
        notifyDataSetChanged();
    }

    public MallGoodsPicDetailAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        picture_desc_sizes = new ArrayList<>();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mall_goods_pic, null);
            viewHodler.img_detail = (ImageView) convertView.findViewById(R.id.img_detail);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        // A missing size entry, a zero width or any other failure is caught and printed. The row
        // is then returned with whatever layout and image it had before.
        try {
            String pictureUrl = list.get(position);
            int[][] pictureSize = picture_desc_sizes.get(position);

            int width = AndroidUtil.getSceenWidth((Activity) context);
            // For example, a 1080-pixel screen and size {{800, 1200}} give a height of
            // 1200*1080/800 = 1620 pixels. Multiplying first avoids losing precision in integer
            // division.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, pictureSize[0][1] * width / pictureSize[0][0]);
            viewHodler.img_detail.setLayoutParams(lp);
            Glide.with(context).load(pictureUrl).error(R.drawable.icon_photo_empity).into(viewHodler.img_detail);
        }catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHodler {
        ImageView img_detail;
    }
}
