/*
 * Shows the failed real-name check screen: back and tv_finsh both just close it, while re_auth
 * opens CertificationActivity and then finishes this screen, so going back from there does not
 * return here.
 */
package com.galdalia.waitor.activtys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdalia.waitor.R;

public class RealNameAuthFailActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.tv_finsh)
    TextView tv_finsh;
    @BindView(R.id.re_auth)
    TextView re_auth;


    @Override
    protected int getLayoutId() {
        // This layout must contain all three bound ids, or binding throws when the screen opens.
        return R.layout.activity_authfailed;
    }

    @OnClick({R.id.ib_back, R.id.tv_finsh, R.id.re_auth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_finsh:
                finish();
                break;
            case R.id.re_auth:
                startActivity(new Intent(RealNameAuthFailActivity.this, CertificationActivity.class));
                finish();
                break;
        }
    }
}
