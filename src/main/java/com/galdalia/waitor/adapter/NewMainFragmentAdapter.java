/*
 * Builds the main pager's pages once in the constructor. The order page comes first, then an extra
 * point-order page only when canChangeMode is 1, then the income and personal pages. The page
 * count is 4 with that mode and 3 otherwise. Every page after index 0 shifts by one between the
 * two cases.
 */
package com.galdalia.waitor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.galdalia.waitor.fragments.MyFragment;
import com.galdalia.waitor.fragments.NewIncomeFragment;
import com.galdalia.waitor.fragments.NewOrderFromFragment;
import com.galdalia.waitor.fragments.PointOrderFromFragment;

import java.util.ArrayList;
import java.util.List;

public class NewMainFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> listFragment;

    public NewMainFragmentAdapter(FragmentManager fm, int canChangeMode) {
        super(fm);
        listFragment = new ArrayList<>();
        NewOrderFromFragment orderFragment = new NewOrderFromFragment();
        NewIncomeFragment incomeFragment = new NewIncomeFragment();
        MyFragment myFragment = new MyFragment();
        listFragment.add(orderFragment);

        // With mode 1 the income page sits at index 2 and the personal page at 3; any other value,
        // such as 0, puts them at 1 and 2.
        if (canChangeMode == 1) {
            listFragment.add(new PointOrderFromFragment());
        }

        listFragment.add(incomeFragment);
        listFragment.add(myFragment);
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be below getCount, which depends on the mode given to the constructor.
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        return listFragment.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 第一页不销毁
        if (position != 0)
            super.destroyItem(container, position, object);
    }
}
