/*
 * Supplies a two-page pager whose fragments come from RedPackgeFragmentContainer by position, with
 * tab titles kept in a fixed list in the same order. destroyItem is skipped for page 0, so that
 * page stays alive, while page 1 goes through the normal FragmentPagerAdapter teardown.
 */
package com.galdalia.waitor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RedPackgeFragmentAdapter extends FragmentPagerAdapter {
    private List<String> listTitle;

    public RedPackgeFragmentAdapter(FragmentManager fm) {
        super(fm);
        listTitle = new ArrayList<>();
        listTitle.add("未打开");
        listTitle.add("已打开");
    }

    @Override
    public Fragment getItem(int position) {
        return RedPackgeFragmentContainer.fragment(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // the first page is never destroyed
        if (position != 0) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTitle.get(position);
    }

    @Override
    public int getCount() {
        // Fixed at 2 to match the two titles built in the constructor and the two positions the
        // container handles.
        return 2;
    }
}
