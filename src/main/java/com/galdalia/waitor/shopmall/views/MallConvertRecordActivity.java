/*
 * Shows a titled record screen: a pull-to-refresh list bound to a MallConvertRecordAdapter, a back
 * button that finishes, and a status bar with dark text. The activity passes no data to the
 * adapter itself.
 */
package com.galdalia.waitor.shopmall.views;

import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.BaseActivity;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;
import com.galdalia.waitor.shopmall.adapters.MallConvertRecordAdapter;

/**
 * 换购记录
 */
public class MallConvertRecordActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView ptr_mall_record;
    private MallConvertRecordAdapter mallConvertRecordAdapter;

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        findViewById(R.id.ib_back).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_common_title);
        tvTitle.setText("换购记录");

        ptr_mall_record = (PullToRefreshListView) findViewById(R.id.ptr_mall_record);
        mallConvertRecordAdapter = new MallConvertRecordAdapter(this);
        // The adapter is created with this activity as its context and attached before any data is
        // given to it.
        ptr_mall_record.setAdapter(mallConvertRecordAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here, and other ids are ignored.
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_convert_record;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar is set up again on each resume, not once in initData.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.5f);
        mImmersionBar.init();
    }
}
