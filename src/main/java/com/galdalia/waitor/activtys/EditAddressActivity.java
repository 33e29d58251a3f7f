/*
 * Lets the signed-in account edit its address, which is made of a region picked in a child screen
 * and a free-text detail line, both seeded from intent extras. initData fills the views and
 * records the starting region and detail text as baselines. The text watcher and the region result
 * each recompute one change flag and set the save button's visibility from both flags. Saving
 * posts an EditAddressAction with the current province, city and district ids and the typed text,
 * and the success callback closes the screen.
 */
package com.galdalia.waitor.activtys;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdalia.waitor.R;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.http.action.EditAddressAction;
import com.galdalia.waitor.model.Account;

/**
 * Edits the account address; the save button is shown when the region or the detail text differs
 * from the values passed in.
 */
public class EditAddressActivity extends BaseActivity implements View.OnClickListener, AbsHttpAction.IHttpActionUICallBack, TextWatcher {
    @BindView(R.id.btn_after_edit)
    Button btn_after_edit;
    @BindView(R.id.feedback_feedback_et)
    EditText feedback_feedback_et;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_privoce_address)
    TextView tv_privoce_address;
    @BindView(R.id.linea_select_address)
    LinearLayout linea_select_address;
    @BindView(R.id.title)
    Toolbar toolbars;


    private String strRegion; //省市区字符串
    private String strAddress; //详细地址

    /**
     * These ids are sent with the save request. A picked region replaces all three, and if none is
     * picked they keep the intent values, which are null when an extra is absent.
     */
    private String province_id; //省id
    private String city_id; //市id
    private String district_id;//区id


    private Account account;


    /**
     * Baselines for change detection. They stay empty unless a non-empty strAddress arrived, so
     * with no starting address any picked region or any typed text counts as a change.
     */
    private String region="";
    private String  address="";

    /**
     * Starts false: the region is unchanged until one is picked.
     */
    private boolean regionChanged = false;
    private boolean addressChanged = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_addr;
    }

    @Override
    protected void initData() {
        // The account may be null, and putAddress then sends nothing.
        account = CarWaitorCache.getInstance().getAccount();

        initImmersionBar(toolbars, false, false, 1.0f);

        strRegion = getIntent().getStringExtra("strRegion");

        strAddress = getIntent().getStringExtra("strAddress");

        province_id = getIntent().getStringExtra("province_id");
        city_id = getIntent().getStringExtra("city_id");
        district_id = getIntent().getStringExtra("district_id");

        tv_common_title.setText("我的地址");
        ib_back.setVisibility(View.VISIBLE);
        linea_select_address.setVisibility(View.VISIBLE);

        // Both branches set the same hint. Only a non-empty starting address fills the text field
        // and region label and becomes the baseline.
        if (strAddress != null) {
            feedback_feedback_et.setHint("请输入您的地址");
            if (!strAddress.equals("")) {
                feedback_feedback_et.setText(strAddress);
                tv_privoce_address.setText(strRegion);

                region = strRegion;
                address = strAddress;
                feedback_feedback_et.setSelection(feedback_feedback_et.length());
            }
        }else {
            feedback_feedback_et.setHint("请输入您的地址");
        }

        // The watcher is attached after the prefill, so setting the starting text does not run
        // afterTextChanged or show the save button.
        feedback_feedback_et.addTextChangedListener(this);
    }


    @Override
    @OnClick({R.id.btn_after_edit,R.id.ib_back,R.id.linea_select_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back: //返回
                hideKeyboard();
                finish();
                break;
            case R.id.btn_after_edit: //保存
                putAddress();
                break;
            case R.id.linea_select_address: //选择省市区
                // Request code 0 is the only one onActivityResult handles.
                startActivityForResult(new Intent(this, StaffAddRegionActivity.class), 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // A result with no Intent leaves the previous region, ids and button state
                // untouched.
                if (data == null) {
                    return;
                } else {
                    strRegion = data.getStringExtra("strRegion");
                    province_id = data.getStringExtra("province_id");
                    city_id = data.getStringExtra("city_id");
                    district_id = data.getStringExtra("district_id");
                    tv_privoce_address.setText(strRegion);

                    // Either flag shows the button, so a changed region alone can be saved.
                    regionChanged =isChangedProvince(strRegion);
                    if(addressChanged || regionChanged) {
                        btn_after_edit.setVisibility(View.VISIBLE);
                    }else {
                        btn_after_edit.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
    /*****
     * 向服务器发送请求，更改用户地址
     */
    private void putAddress() {
        // With no cached account, nothing is sent and no message is shown.
        if (account != null) {
            String detailAddr = feedback_feedback_et.getText().toString();
            // toString never returns null here, so the length test is what rejects an empty field.
            // Whitespace-only text passes.
            if (detailAddr == null || detailAddr.length() == 0) {
                ViewUtil.showToast("请输入住址", this);
                return;
            }
            // The ids come from the intent or the last picked region, not from the label text.
            EditAddressAction action = new EditAddressAction(province_id, city_id, district_id, detailAddr, account);
            action.setCallback(this);
            HttpManager.getInstance().requestPost(action);
        }
    }


    @Override
    public void doOnSuccess(Object response, AbsHttpAction action) {
        if (action instanceof EditAddressAction) {
            ViewUtil.showToast("地址修改成功",this);
            hideKeyboard();
            finish();

        }
    }

    @Override
    public void doOnFailure(Object response, Throwable error) {

    }


    /*判断省市文字是否改变  true 改变 false 未改变*/
    private boolean isChangedProvince(String changedProvince) {
        // The comparison is with the starting region, so picking the original region again clears
        // regionChanged: a baseline of "A" picked back as "A" gives false.
        return !changedProvince.equals(region);

    }

    /*判断详细地址文字是否改变  true 改变 false 未改变*/
    private boolean isChangeDetailAdrr(String changedAddr) {
        // The detail text must equal the baseline exactly, spaces included, to count as unchanged.
        return !changedAddr.equals(address);
    }




    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit; retyping the original text hides the button again unless the region
        // changed.
        addressChanged = isChangeDetailAdrr(s.toString());
        if(addressChanged || regionChanged) {
            btn_after_edit.setVisibility(View.VISIBLE);
        }else {
            btn_after_edit.setVisibility(View.GONE);
        }
    }
}
