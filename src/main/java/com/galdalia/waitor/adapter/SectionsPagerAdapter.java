/*
 * Builds one pager page per string in the given list, passing that string to
 * PlaceholderFragment.newInstance. The list is kept by reference, so the page count follows its
 * current size.
 */
package com.galdalia.waitor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private List<String> stringList;

    public SectionsPagerAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        stringList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        return PlaceholderFragment.newInstance(stringList.get(position));
    }

    @Override
    public int getCount() {
        return stringList.size();
    }

}
