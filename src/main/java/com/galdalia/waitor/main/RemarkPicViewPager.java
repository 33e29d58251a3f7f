/*
 * Full-screen preview of remark photos whose URLs arrive in the intent extra "user_photos".
 * initView reads that list, sets the title and attaches a pager adapter. It then either shows the
 * pager with the URLs or, for an empty list, hides the pager and shows the placeholder text. Each
 * page is a zoomable PhotoView filled by Glide.
 */
package com.galdalia.waitor.main;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 备注 图片预览viewpager
 */

public class RemarkPicViewPager extends BaseActivity implements View.OnClickListener {
    private ImageView ib_back;
    private NewViewPagerFixdOOR record_pic_view;
    private TextView tv_record_tye;
    private List<String> list = new ArrayList<>();
    private SimpleViewPagerAdapter adapter;
    private TextView txt;

    @Override
    protected int getLayoutId() {
        return R.layout.d_activity_record_pic;
    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        // The extra is expected to be a serializable list of URL strings.
        list = (List<String>) getIntent().getSerializableExtra("user_photos");
        ib_back = (ImageView) findViewById(R.id.ib_back);
        txt = (TextView) findViewById(R.id.txt);
        ib_back.setOnClickListener(this);
        tv_record_tye = (TextView) findViewById(R.id.tv_common_title);
        tv_record_tye.setText("备注照片");
        record_pic_view = (NewViewPagerFixdOOR) findViewById(R.id.record_pic_view);
        adapter = new SimpleViewPagerAdapter();
        record_pic_view.setAdapter(adapter);
        if (list.size() > 0) {
            txt.setVisibility(View.GONE);
            record_pic_view.setVisibility(View.VISIBLE);
            // The notify call is needed because setList only swaps the reference after the adapter
            // is already attached to the pager.
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        } else {
            txt.setVisibility(View.VISIBLE);
            record_pic_view.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }

    /**
     * Creates pages on demand from listUrl; the pager keeps the pages it needs and removes the
     * others through destroyItem.
     */
    class SimpleViewPagerAdapter extends PagerAdapter {
        private List<String> listUrl = new ArrayList<String>();


        public void setList(List<String> listUrl) {
            this.listUrl = listUrl;
        }

        @Override
        public int getCount() {
            return listUrl.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new PhotoView is built for each page rather than inflated, then added to the
            // container at full size.
            PhotoView photoView = new PhotoView(container.getContext());
            // Loading is tied to the activity's lifecycle, so pending requests stop when the
            // activity is destroyed.
            Glide.with(RemarkPicViewPager.this).load(listUrl.get(position)).into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The view itself serves as the page key, which isViewFromObject compares by identity.
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view when the pager drops it, pairing with the addView in
            // instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
