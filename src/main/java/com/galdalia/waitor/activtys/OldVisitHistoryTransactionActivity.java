package com.galdalia.waitor.activtys;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.adapter.HistoryOrderFragmentAdapter;

/**
 * Old orders ("旧订单" of the history screen): two tabs paging the door-to-door history
 * (VisitingHistoryFragment) and the point history (PointHistoryFragment) through
 * HistoryOrderFragmentAdapter.
 */
public class OldVisitHistoryTransactionActivity extends BaseActivity implements View.OnClickListener {

    /** Tab titles, in the adapter's page order. */
    private static final String[] TAB_TITLES = {"上门订单", "驻点订单"};

    private Toolbar toolbars;
    private ImageView ib_back;
    private TextView tv_common_title;
    private TabLayout tb_history;
    private ViewPager vp_history;
    private HistoryOrderFragmentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.nm_activity_old_history;
    }

    @Override
    protected void initData() {
        toolbars = (Toolbar) findViewById(R.id.toolbars);
        ib_back = (ImageView) findViewById(R.id.ib_back);
        tv_common_title = (TextView) findViewById(R.id.tv_common_title);
        tb_history = (TabLayout) findViewById(R.id.tb_history);
        vp_history = (ViewPager) findViewById(R.id.vp_history);

        tv_common_title.setText("旧订单");
        ib_back.setOnClickListener(this);
        initImmersionBar(toolbars, false, true, 1.0f);

        adapter = new HistoryOrderFragmentAdapter(getSupportFragmentManager());
        vp_history.setAdapter(adapter);
        // The adapter has no page titles, so the tabs are added here and tied to the pager both
        // ways instead of through setupWithViewPager.
        for (String title : TAB_TITLES) {
            // One tab per title. The list must hold as many titles as the adapter has pages, or
            // pages are left without a tab.
            tb_history.addTab(tb_history.newTab().setText(title));
        }
        // Swiping moves the selected tab, and tapping a tab moves the pager. Without either
        // listener the two drift apart.
        vp_history.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tb_history));
        tb_history.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp_history));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }
}
