/*
 * Shows a two-tab screen whose ViewPager takes its pages from RedPackgeFragmentAdapter and whose
 * TabLayout is linked to that pager, with a back button that closes the screen. initData sets the
 * title, attaches the adapter, adds the two tab titles, styles the tabs and then links tabs and
 * pager. setIndicator is a separate helper that reaches the TabLayout's internal tab strip by
 * reflection and gives each tab equal width with side margins in dp.
 */
package com.galdalia.waitor.activtys;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdalia.waitor.R;
import com.galdalia.waitor.adapter.RedPackgeFragmentAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RedPackgeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.coupon_vp)
    ViewPager coupon_vp;
    @BindView(R.id.tb_redpackge)
    TabLayout tb_redpackge;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.toolbars)
    Toolbar toolbars;

    private RedPackgeFragmentAdapter redPackgeFragmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redpackge;
    }

    @Override
    protected void initData() {
        List<String> tabtitles = new ArrayList<>();
        tabtitles.add("未打开");
        tabtitles.add("已打开");

        tv_common_title.setText("红包");

        initImmersionBar(toolbars, false, false, 1.0f);

        redPackgeFragmentAdapter = new RedPackgeFragmentAdapter(getSupportFragmentManager());
        coupon_vp.setAdapter(redPackgeFragmentAdapter);
        // Starts on the first page; the page listener methods of this activity do nothing.
        coupon_vp.setCurrentItem(0);
        coupon_vp.setOnPageChangeListener(this);
        // MODE_FIXED spreads the tabs across the full width instead of letting them scroll.
        tb_redpackge.setTabMode(TabLayout.MODE_FIXED);
        tb_redpackge.addTab(tb_redpackge.newTab().setText(tabtitles.get(0)));
        tb_redpackge.addTab(tb_redpackge.newTab().setText(tabtitles.get(1)));

        // The indicator is drawn only under each tab's content, not across the whole tab.
        tb_redpackge.setTabIndicatorFullWidth(false);

        // A single-color list gives selected and unselected tabs the same text color.
        tb_redpackge.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.textcolor_333)));
        tb_redpackge.getTabIndicatorGravity();
        // Links the two widgets so a swipe selects the matching tab and a tap on a tab moves the
        // pager.
        tb_redpackge.setupWithViewPager(coupon_vp);

    }

    @OnClick({R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }

    }


    /**
     * Each child of the strip gets zero padding, width 0 with weight 1, and the given left and
     * right margins, so the tabs share the width that remains after the margins equally.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // Reads the TabLayout's private "mTabStrip" field by reflection; when it is absent the
            // catch logs and the tabs keep their own layout.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // dp values are converted with the system display metrics and truncated to int; e.g. 5 dp
        // at density 2.75 is 13.75 and becomes 13 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);//取消上下左右的默认padding，以便能计算出真实宽度
            // Width 0 with weight 1 lets the LinearLayout split the leftover space evenly among
            // the tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
