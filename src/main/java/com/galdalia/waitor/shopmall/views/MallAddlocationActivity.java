package com.galdalia.waitor.shopmall.views;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.BaseActivity;
import com.galdalia.waitor.activtys.StaffAddRegionActivity;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.custom.slipbutton.OnChangedCallBack;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.MallAddAddressAction;

/**
 * 添加收货地址. The same form as EditlocationActivity without the delete row: name, phone,
 * region (picked on StaffAddRegionActivity), detail address and the default flag, saved with
 * MallAddAddressAction. The address list reloads itself when this screen closes.
 */
public class MallAddlocationActivity extends BaseActivity implements OnChangedCallBack,
        View.OnClickListener, AbsHttpAction.IHttpActionUICallBack {
    private ImageView ib_back;
    private TextView com_tv_right, com_tv_title, tv_delete_address, tv_setdefault;
    private TextView tv_mall_consignee_province_region_detail;
    private RelativeLayout rela_street;
    private EditText ed_name, ed_phone, ed_mall_compile_detail_addr;
    /** 1 makes the new address the default one. */
    private int is_default = 0;
    /** Stay null until a region is picked. */
    private String province_id, city_id, district_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_editlocation;
    }

    @Override
    protected void initData() {
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.5f);
        mImmersionBar.init();
    }

    private void initView() {
        account = CarWaitorCache.getInstance().getAccount();
        ib_back = (ImageView) findViewById(R.id.ib_back);
        rela_street = (RelativeLayout) findViewById(R.id.rela_street);
        tv_mall_consignee_province_region_detail = (TextView) findViewById(R.id.tv_mall_consignee_province_region_detail);
        com_tv_right = (TextView) findViewById(R.id.com_tv_right);
        com_tv_title = (TextView) findViewById(R.id.com_tv_title);
        ed_name = (EditText) findViewById(R.id.ed_name);
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        ed_mall_compile_detail_addr = (EditText) findViewById(R.id.ed_mall_compile_detail_addr);
        tv_delete_address = (TextView) findViewById(R.id.tv_delete_address);
        tv_setdefault = (TextView) findViewById(R.id.tv_setdefault);

        com_tv_title.setText("添加收货地址");
        com_tv_right.setVisibility(View.VISIBLE);
        com_tv_right.setText("保存");
        // A new address has nothing to delete.
        tv_delete_address.setVisibility(View.GONE);
        // The switch icon sits at the right, as far in as the text is at the left.
        tv_setdefault.setPadding(tv_setdefault.getPaddingLeft(), tv_setdefault.getPaddingTop(),
                tv_setdefault.getPaddingLeft(), tv_setdefault.getPaddingBottom());
        showDefault();

        ib_back.setOnClickListener(this);
        com_tv_right.setOnClickListener(this);
        rela_street.setOnClickListener(this);
        tv_mall_consignee_province_region_detail.setOnClickListener(this);
        tv_setdefault.setOnClickListener(this);
    }

    /** The default row shows a filled dot when on and a hollow one when off. */
    private void showDefault() {
        int icon = is_default == 1 ? R.drawable.icon_mall_pay_select : R.drawable.icon_mall_pay_unselect;
        tv_setdefault.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        tv_setdefault.setSelected(is_default == 1);
    }

    @Override
    public void OnChanged(View v, boolean checkState) {
        is_default = checkState ? 1 : 0;
        showDefault();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                hideKeyboard();
                break;
            case R.id.rela_street:
            case R.id.tv_mall_consignee_province_region_detail:
                startActivityForResult(new Intent(this, StaffAddRegionActivity.class), 0);
                break;
            case R.id.tv_setdefault:
                OnChanged(v, is_default == 0);
                break;
            case R.id.com_tv_right:
                addAddr();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // StaffAddRegionActivity answers 1 with the names and ids of the picked region.
        if (resultCode == 1 && data != null) {
            province_id = data.getStringExtra("province_id");
            city_id = data.getStringExtra("city_id");
            district_id = data.getStringExtra("district_id");
            tv_mall_consignee_province_region_detail.setText(data.getStringExtra("strRegion"));
        }
    }

    private void addAddr() {
        String strName = ed_name.getText().toString().trim();
        String strPhone = ed_phone.getText().toString().trim();
        String strdetail_addr = ed_mall_compile_detail_addr.getText().toString().trim();
        if (strName.equals("")) {
            ViewUtil.showToast("请输入姓名", this);
            return;
        }
        if (strPhone.equals("")) {
            ViewUtil.showToast("请输入手机号", this);
            return;
        }
        if (province_id == null || province_id.equals("")) {
            ViewUtil.showToast("请选择所在地区", this);
            return;
        }
        if (strdetail_addr.equals("")) {
            ViewUtil.showToast("请输入详细地址", this);
            return;
        }
        MallAddAddressAction action = new MallAddAddressAction(strName, strPhone, province_id, city_id, district_id, strdetail_addr, is_default, account);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
        // Hidden again in doOnSuccess or doOnFailure.
        showDialog();
    }

    @Override
    public void doOnSuccess(Object response, AbsHttpAction action) {
        hideDialog();
        if (action instanceof MallAddAddressAction) {
            ViewUtil.showToast("地址保存成功", this);
            setResult(1, new Intent());
            finish();
        }
    }

    @Override
    public void doOnFailure(Object response, Throwable error) {
        hideDialog();
    }
}
