package com.galdalia.waitor.shopmall.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.shopmall.models.MallRegionModels;

import java.util.ArrayList;
import java.util.List;

/**
 * Region list of the mall address screen. It keeps one list per level (0 province, 1 city,
 * 2 district) so going back a level shows the earlier list again without a new request.
 */
public class MallRegionAdapter extends BaseAdapter {
    private final List<List<MallRegionModels>> levels = new ArrayList<>();
    private final LayoutInflater inflater;
    private int regionLevel;

    public MallRegionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // Three empty lists are made up front. Without them, set(level, ...) on a level not yet
        // added would throw.
        for (int i = 0; i < 3; i++) {
            levels.add(new ArrayList<MallRegionModels>());
        }
    }

    /**
     * Stores the list for the given level and shows it. A level outside 0–2 keeps the list out
     * and shows level 0.
     */
    public void setList(List<MallRegionModels> list, int level) {
        this.regionLevel = level;
        // The level is stored even when it is out of range. In that case current() falls back to
        // level 0.
        if (level >= 0 && level < levels.size()) {
            // A null list is stored as an empty one, so getCount() returns 0. The given list is
            // kept by reference, not copied.
            levels.set(level, list == null ? new ArrayList<MallRegionModels>() : list);
        }
        notifyDataSetChanged();
    }

    /** Switches back to a level already loaded, e.g. when stepping up a level. */
    public void setLevel(int level) {
        // The level is not range-checked here. current() shows level 0 for any value outside 0–2.
        this.regionLevel = level;
        notifyDataSetChanged();
    }

    private List<MallRegionModels> current() {
        if (regionLevel >= 0 && regionLevel < levels.size()) {
            return levels.get(regionLevel);
        }
        // Fallback for any regionLevel outside 0–2.
        return levels.get(0);
    }

    @Override
    public int getCount() {
        return current().size();
    }

    @Override
    public MallRegionModels getItem(int position) {
        return current().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mall_region, parent, false);
            holder = new ViewHolder();
            holder.tv_region = (TextView) convertView.findViewById(R.id.tv_region);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_region.setText(getItem(position).getRegion_name());
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_region;
    }
}
