/*
 * Supplies a two-page pager: visiting history at position 0 and point history at position 1. Both
 * fragments are created once in the constructor and returned by index afterwards, so each page
 * keeps one instance for the adapter's lifetime.
 */
package com.galdalia.waitor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.galdalia.waitor.fragments.PointHistoryFragment;
import com.galdalia.waitor.fragments.VisitingHistoryFragment;

import java.util.ArrayList;
import java.util.List;

public class HistoryOrderFragmentAdapter extends FragmentPagerAdapter {
private List<Fragment>list=new ArrayList<>();

    /**
     * Returns the live list, not a copy, so changes made through it alter the pages the adapter
     * reports.
     */
    public List<Fragment> getList() {
        return list;
    }

    public HistoryOrderFragmentAdapter(FragmentManager fm) {
        super(fm);
        list.add(new VisitingHistoryFragment());
        list.add(new PointHistoryFragment());
    }

    @Override
    public Fragment getItem(int position) {

        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Pages other than the first are handed to the default FragmentPagerAdapter removal.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 第一页不销毁
        if (position != 0)
            super.destroyItem(container, position, object);
    }
}
