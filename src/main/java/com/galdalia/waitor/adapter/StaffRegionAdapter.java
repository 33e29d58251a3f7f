/*
 * Shows region names from one of three lists, chosen by regionLevel, in rows of the
 * item_mall_region layout. setList stores a list in the slot for its level and switches to that
 * level, while setLevel switches without replacing any list, so a level filled earlier can be
 * shown again. getCount, getItem and getView each branch on the same level value so that they read
 * the same list.
 */
package com.galdalia.waitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.model.StaffRegionModels;

import java.util.ArrayList;
import java.util.List;

public class StaffRegionAdapter extends BaseAdapter {
    private List<StaffRegionModels> list;
    private List<StaffRegionModels> list1;
    private List<StaffRegionModels> list2;

    private LayoutInflater inflater;
    private ViewHodler viewHodler;
    private int unusedLevel;
    private int regionLevel;// selects list (0), list1 (1) or list2 (2)

    public StaffRegionAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
    }

    /**
     * Stores the list in the slot for the level and switches the view to that level; for any other
     * level the view shows no valid list and getCount falls back to list.
     */
    public void setList(List<StaffRegionModels> list, int level) {
        this.regionLevel = level;
        if (level == 0) {
            this.list = list;
        } else if (level == 1) {
            this.list1 = list;
        } else if (level == 2) {
            this.list2 = list;
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Levels 0, 1 and 2 return the size of their own list. For example, after setList(a, 0)
        // with 30 items and setList(b, 1) with 5, the count is 5, and setLevel(0) brings it back
        // to 30.
        if (regionLevel == 0) {
            return list.size();
        } else if (regionLevel == 1) {
            return list1.size();
        } else if (regionLevel == 2) {
            return list2.size();
        }
        // Any other level counts list, the level 0 slot.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        if (regionLevel == 0) {
            return list.get(position);
        } else if (regionLevel == 1) {
            return list1.get(position);
        } else if (regionLevel == 2) {
            return list2.get(position);
        }
        // Uses the same fallback to the level 0 list as getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setLevel(int level) {
        // Only changes which stored list is shown; the lists themselves stay as they were.
        this.regionLevel = level;
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHodler = new ViewHodler();
            convertView = inflater.inflate(R.layout.item_mall_region, null);
            viewHodler.tv_region = (TextView) convertView.findViewById(R.id.tv_region);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        // For levels 0 to 2 this reads from the same list that getCount measured, so the position
        // falls within its size.
        if (regionLevel == 0) {
            StaffRegionModels model = list.get(position);
            viewHodler.tv_region.setText(model.getRegion_name());
        } else if (regionLevel == 1) {
            StaffRegionModels model = list1.get(position);
            viewHodler.tv_region.setText(model.getRegion_name());
        } else if (regionLevel == 2) {
            StaffRegionModels model = list2.get(position);
            viewHodler.tv_region.setText(model.getRegion_name());
        }

        return convertView;
    }

    class ViewHodler {
        TextView tv_region;
    }
}
