/*
 * Lets the user fill in or change a shipping address, then add, save or delete it through posted
 * HTTP actions. An address passed as the "models" extra fills the form and its ids; without one,
 * the id stays "-1" and saving adds a new address. Province, city and district ids come back from
 * MallAddRegionActivity through onActivityResult, and the default flag comes from the slip button.
 * Name, phone and detail are read from the fields only at save time. Each action reports to
 * doOnSuccess or doOnFailure, and a success closes the screen.
 */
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
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.custom.slipbutton.OnChangedCallBack;
import com.galdalia.waitor.custom.slipbutton.SlipButton;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.MallAddAddressAction;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.MallDeleteAddressAction;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.MallEditAddressAction;
import com.galdalia.waitor.shopmall.models.MallAddressListModels;

public class EditlocationActivity extends BaseActivity implements OnChangedCallBack,
        View.OnClickListener, AbsHttpAction.IHttpActionUICallBack {
    private ImageView ib_back;
    private TextView com_tv_right;
    /**
     * Holds 1 when this is the default address and 0 otherwise; it is sent as is with both add and
     * edit.
     */
    private int is_default=0;
    /**
     * An address_id of "-1" marks a new address: onClick then adds instead of editing, and
     * deleteAddre sends nothing.
     */
    private String address_id="-1",strName,strPhone,strRegion,province_id,city_id,district_id,strdetail_addr;
    private Account account;
    private MallAddressListModels models;
    private EditText ed_name,ed_phone,ed_mall_compile_detail_addr;
    private TextView tv_mall_consignee_province_region_detail,com_tv_title,tv_delete_address,tv_setdefault;
    private RelativeLayout rela_street;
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
        mImmersionBar.statusBarDarkFont(true,0.5f);
        mImmersionBar.init();
    }

    private void initView() {
        // The extra is optional and is null when the screen is opened to add an address.
        models=(MallAddressListModels)getIntent().getSerializableExtra("models");
        account=CarWaitorCache.getInstance().getAccount();
        ib_back=(ImageView)findViewById(R.id.ib_back);
        rela_street=(RelativeLayout)findViewById(R.id.rela_street);
        tv_mall_consignee_province_region_detail=(TextView)findViewById(R.id.tv_mall_consignee_province_region_detail);
        com_tv_right=(TextView)findViewById(R.id.com_tv_right);
        ed_name=(EditText)findViewById(R.id.ed_name);
        ed_phone=(EditText)findViewById(R.id.ed_phone);
        ed_mall_compile_detail_addr=(EditText)findViewById(R.id.ed_mall_compile_detail_addr);
        com_tv_title=(TextView)findViewById(R.id.com_tv_title);
        tv_delete_address=(TextView)findViewById(R.id.tv_delete_address);
        tv_setdefault=(TextView)findViewById(R.id.tv_setdefault);
        com_tv_right.setVisibility(View.VISIBLE);
        com_tv_right.setText("保存");
        ib_back.setOnClickListener(this);
        tv_mall_consignee_province_region_detail.setOnClickListener(this);
        rela_street.setOnClickListener(this);
        com_tv_right.setOnClickListener(this);
        tv_delete_address.setOnClickListener(this);
        com_tv_title.setText("编辑地址");
        if (models!=null){
            ed_name.setText(models.getConsignee());
            ed_phone.setText(models.getMobile());
            // The region is shown tab-separated, the same form MallAddRegionActivity builds for
            // its result.
            tv_mall_consignee_province_region_detail.setText(models.getProvice()+"\t"+models.getCity()
                    +"\t"+models.getDistrict());
            ed_mall_compile_detail_addr.setText(models.getAddress());
            address_id=models.getAddress_id();
            province_id=models.getProvince_id();
            city_id=models.getCity_id();
            district_id=models.getDistrict_id();
            strdetail_addr=models.getAddress();
            // getIs_default must hold a whole number here, or parseInt throws
            // NumberFormatException; only 1 turns the switch on below.
            is_default=Integer.parseInt(models.getIs_default());
        }
        // The switch is set from is_default after the model is read, so an edited address opens
        // with its stored default state.
        SlipButton sb_default=(SlipButton)findViewById(R.id.sb_default);
        sb_default.setCheck(is_default==1);
        sb_default.SetOnChangedListener(this);
    }

    @Override
    public void OnChanged(View v, boolean checkState) {
        if(checkState){
            is_default=1;
        }else {
            is_default=0;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is read, which the region picker sets once a district list comes back
        // empty. Any other code, such as leaving with back, keeps the region already held, and the
        // request code is not checked.
        if (resultCode==1){
            strRegion=data.getStringExtra("strRegion");
            province_id=data.getStringExtra("province_id");
            city_id=data.getStringExtra("city_id");
            district_id=data.getStringExtra("district_id");
            tv_mall_consignee_province_region_detail.setText(strRegion);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_back:
                finish();
                hideKeyboard();
                break;
            case R.id.tv_mall_consignee_province_region_detail:
                // Request code 0 plays no part when the result comes back, because
                // onActivityResult goes only by the result code.
                startActivityForResult(new Intent(this, MallAddRegionActivity.class),0);
                break;
            case R.id.com_tv_right:
                // Without an address to edit, the screen adds a new one.
                if (address_id.equals("-1")) {
                    addAddr();
                } else {
                    editAddress();
                }
                break;
            case R.id.tv_delete_address:
                deleteAddre();
                break;
        }
    }
    /**
     * Each field is trimmed, so input of only spaces counts as empty. The checks run name, phone,
     * then detail, and stop with a toast at the first empty one.
     */
    private void addAddr(){
        strName=ed_name.getText().toString().trim();
        strPhone=ed_phone.getText().toString().trim();
        strdetail_addr=ed_mall_compile_detail_addr.getText().toString().trim();
        if (strName.equals("")){
            ViewUtil.showToast("请输入姓名",this);
            return;
        }
        if (strPhone.equals("")){
            ViewUtil.showToast("请输入手机号",this);
            return;
        }
        if (strdetail_addr.equals("")){
            ViewUtil.showToast("请输入详细地址",this);
            return;
        }
        MallAddAddressAction action=new MallAddAddressAction(strName,strPhone,province_id,city_id,district_id,strdetail_addr,is_default,account);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
        // The progress dialog is closed again in doOnSuccess or doOnFailure.
        showDialog();
    }
    @Override
    public void doOnSuccess(Object response, AbsHttpAction action) {
        hideDialog();
        if (action instanceof MallAddAddressAction){
            ViewUtil.showToast("地址保存成功",this);
            finish();
        }else  if (action instanceof MallDeleteAddressAction){
            // Only a delete returns result code 1, with no extras, so the opener can tell a
            // removed address apart; add and edit finish without setting a result.
            setResult(1,new Intent());
            ViewUtil.showToast("地址删除成功",this);
            finish();
        }else if (action instanceof MallEditAddressAction){
            ViewUtil.showToast("地址修改成功",this);
            finish();
        }

    }

    @Override
    public void doOnFailure(Object response, Throwable error) {
        // On failure only the dialog closes, and the screen and its input stay as they were so the
        // user can try again.
        hideDialog();
    }
    private void deleteAddre(){
        // For a new address, tapping delete does nothing.
        if (!address_id.equals("-1")){
            MallDeleteAddressAction action=new MallDeleteAddressAction(address_id,account);
            action.setCallback(this);
            HttpManager.getInstance().requestPost(action);
        }
    }
    /**
     * Runs the same checks as addAddr, but the request also carries address_id so the existing
     * address is changed.
     */
    private void editAddress(){
        strName=ed_name.getText().toString().trim();
        strPhone=ed_phone.getText().toString().trim();
        strdetail_addr=ed_mall_compile_detail_addr.getText().toString().trim();
        if (strName.equals("")){
            ViewUtil.showToast("请输入姓名",this);
            return;
        }
        if (strPhone.equals("")){
            ViewUtil.showToast("请输入手机号",this);
            return;
        }
        if (strdetail_addr.equals("")){
            ViewUtil.showToast("请输入详细地址",this);
            return;
        }
        MallEditAddressAction action=new MallEditAddressAction(strName,strPhone,province_id,city_id,district_id,strdetail_addr,is_default,address_id,account);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
    }
}
