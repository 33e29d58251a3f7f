/*
 * Pages through a fixed list of LinearLayout views, each of which is itself the page object.
 * instantiateItem detaches the view from any earlier parent before adding it to the pager
 * container, and destroyItem removes it again. The same view objects are therefore reused as pages
 * are shown and dropped.
 */
package com.galdalia.waitor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public class ViewPagerMapImgAdapter extends PagerAdapter {
    private List<LinearLayout> imgview;

    @Override
    public int getCount() {
        return imgview.size();
    }

    public ViewPagerMapImgAdapter(Context context, List<LinearLayout> imgview) {
        this.imgview = imgview;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup parent = (ViewGroup) imgview.get(position).getParent();
        if (parent != null) {
            // A view can have only one parent, so the old parent is emptied first; removeAllViews
            // also drops any other children that parent holds.
            parent.removeAllViews();
        }
        container.addView(imgview.get(position));
        return imgview.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(imgview.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page object, so an identity comparison
        // matches the two.
        return (view == object);
    }
}
