/*
 * Collects the staff member's phone number and an optional recommender's phone number, then opens
 * InputAuthCodeActivty with extra "intent" set to 2 and the numbers. The main phone is checked
 * after every edit, and the result drives the Next button's enabled state and colour. The
 * recommender's phone is checked only when Next is tapped.
 */
package com.galdalia.waitor.activtys;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.carbase.util.StringMatcherUtil;
import com.galdalia.waitor.carbase.util.ViewUtil;

/**
 * Registration: takes the staff's phone and, optionally, the recommending staff's phone, then
 * opens the code screen in registration mode.
 */
public class SignUpActivity extends BaseActivity implements View.OnClickListener {

    private EditText ed_main_phone;
    private EditText ed_recommend_phone;
    private TextView tv_next;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void initData() {
        ed_main_phone = (EditText) findViewById(R.id.ed_main_phone);
        ed_recommend_phone = (EditText) findViewById(R.id.ed_recommend_phone);
        tv_next = (TextView) findViewById(R.id.tv_next);
        TextView tv_common_title = (TextView) findViewById(R.id.tv_common_title);
        tv_common_title.setText("注册");
        // The shared title bar's right-hand text has no use on this screen.
        findViewById(R.id.tv_common_right).setVisibility(View.GONE);
        findViewById(R.id.ib_back).setOnClickListener(this);
        tv_next.setOnClickListener(this);
        initImmersionBar((Toolbar) findViewById(R.id.activity_login_title), false, true, 1.0f);

        // Next stays disabled until the main phone is a valid mobile number.
        tv_next.setEnabled(false);
        ed_main_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so stray spaces around a valid number do not keep
                // Next disabled.
                boolean isMobile = StringMatcherUtil.checkIsMobileno(s.toString().trim());
                tv_next.setEnabled(isMobile);
                // The colour follows the enabled state: the accent colour when the number is
                // valid, grey otherwise.
                tv_next.setTextColor(getResources().getColor(isMobile ? R.color.text_color_portion_one : R.color.textcolor_999));
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_next:
                // The main phone is not rechecked here, because Next is enabled only while its
                // last edit passed the mobile check.
                String mainPhone = ed_main_phone.getText().toString().trim();
                String recommendPhone = ed_recommend_phone.getText().toString().trim();
                // An empty recommender field is allowed. A non-empty one that fails the check
                // stops here with a toast.
                if (recommendPhone.length() > 0 && !StringMatcherUtil.checkIsMobileno(recommendPhone)) {
                    ViewUtil.showToast("推荐人手机号格式不正确", this);
                    return;
                }
                Intent it = new Intent(this, InputAuthCodeActivty.class);
                it.putExtra("intent", 2);// 标记从注册页面过去
                it.putExtra("mainPhone", mainPhone);
                // The extra is left out when the field is empty, so the code screen reads null
                // instead of an empty string.
                if (recommendPhone.length() > 0) {
                    it.putExtra("recommendPhone", recommendPhone);
                }
                startActivity(it);
                break;
        }
    }
}
