/*
 * Shows each list item as one row of the remark_text_item layout, using the inflater, shared
 * holder field and list from the superclass. Rows are recycled: a view is inflated only when none
 * is passed in, and its holder is kept as the view's tag.
 */
package com.galdalia.waitor.transaction;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdalia.waitor.R;

import java.util.List;

/**
 * 备注适配器
 *
 */
public class RemarkTextAdapter extends SimpleSingleTextAdapter {
    /**
     * 适配器
     *
     * @param mContext
     * @param strList
     */
    public RemarkTextAdapter(Context mContext, List<? extends Object> strList) {
        super(mContext, strList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.remark_text_item, null);
            holder.tv = (TextView) convertView.findViewById(R.id.remark_text_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Items of any type are displayed through toString, so the list may hold objects other
        // than strings.
        holder.tv.setText(strList.get(position).toString());
        return convertView;
    }
}
