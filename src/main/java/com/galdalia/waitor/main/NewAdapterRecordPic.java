/*
 * Supplies a list-style view with one center-cropped image per URL string, loading each one with
 * Glide into a recycled row.
 */
package com.galdalia.waitor.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galdalia.waitor.R;

import java.util.ArrayList;
import java.util.List;

public class NewAdapterRecordPic extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * One holder field is shared by all rows; every getView call reassigns it, so it only holds
     * the current row's holder.
     */
    private ViewHolder viewHolder;

    private List<String> list = new ArrayList();
    private Context context;

    public NewAdapterRecordPic(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Replaces the list reference without notifying; callers must call notifyDataSetChanged
     * themselves.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    private List<String> getList() {
        return list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder as a tag, so the lookup by id runs only when a
        // row is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so root layout attributes of the item layout, such as its
            // size, are ignored.
            convertView = inflater.inflate(R.layout.d_item_recordpic_activity, null);
            viewHolder.img_record_pic = (ImageView) convertView.findViewById(R.id.img_record_pic);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String url = list.get(position);
        Glide.with(context)
                .load(url)
                .centerCrop()
                .into(viewHolder.img_record_pic);
        return convertView;
    }

    class ViewHolder {
        ImageView img_record_pic;
    }
}
