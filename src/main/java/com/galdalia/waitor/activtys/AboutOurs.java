/*
 * About screen. initData sets up the immersive toolbar, a fixed title and the app version name
 * after a fixed label, and reveals the back button. Tapping back finishes the activity. The layout
 * comes from getLayoutId, and the annotated views are injected by AboutOurs_ViewBinding.
 */
package com.galdalia.waitor.activtys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdalia.waitor.R;
import com.galdalia.waitor.carbase.util.AndroidUtil;

public class AboutOurs extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_versionneme)
    TextView tv_versionneme;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.title)
    Toolbar toolbars;

    @Override
    protected void initData() {
        this.initImmersionBar(toolbars, false, false, 1.0f);
        tv_common_title.setText("关于我们");
        tv_versionneme.setText("头号洗车员" + AndroidUtil.getAppVersionName(this));
        // The back button is shown explicitly here, so the layout may leave it hidden.
        ib_back.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ib_back)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // ib_back is the only view bound to this handler, so any other id does nothing.
        if (id == R.id.ib_back) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_about_urs;
    }
}
