/*
 * Collects a staff member's identity record (real name, ID number, region, street address and both
 * ID-card photos), uploads each photo as soon as it is picked, submits the record and then takes a
 * deposit payment. initData sends two POSTs, one for any existing record and one for the deposit
 * amount, and doOnSuccess is the one callback for every request this class sends, branching on the
 * action's class. A photo goes from a click to the picker dialog, then to the camera or gallery,
 * then to onActivityResult and uploadPic, with picFlag naming the side being filled and
 * uploadSides keeping that side for each upload. A successful submit stores identify_id and opens
 * the pay dialog, whose confirm button creates a pay order and hands it to Alipay or WXPay by
 * pay_type; both payment-success callbacks fetch the record again so setView can redraw it.
 */
package com.galdalia.waitor.activtys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.galdalia.waitor.R;
import com.galdalia.waitor.alipay.Alipay;
import com.galdalia.waitor.alipay.CreatePayResult;
import com.galdalia.waitor.alipay.PayCallBack;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.AndroidUtil;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.http.action.AddRealNameAuthAction;
import com.galdalia.waitor.http.action.CreatePayAction;
import com.galdalia.waitor.http.action.GetRealNameAuthAction;
import com.galdalia.waitor.http.action.GetRealNameAuthDepositAction;
import com.galdalia.waitor.http.action.UploadStaffIdentifyAction;
import com.galdalia.waitor.http.server.data.AddRealNameAuthResult;
import com.galdalia.waitor.http.server.data.GetRealNameAuthDepositResult;
import com.galdalia.waitor.http.server.data.GetRealNameAuthResult;
import com.galdalia.waitor.http.server.data.UploadStaffIdentifyResult;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.util.DensityUtil;
import com.galdalia.waitor.util.GlideRoundTransform;
import com.galdalia.waitor.util.SelectPhoto;
import com.galdalia.waitor.wxapi.WXPay;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/*
 * 实名认证
 */
public class CertificationActivity extends BaseActivity implements View.OnClickListener, AbsHttpAction.IHttpActionUICallBack, PayCallBack, WXPay.callback, TextWatcher {
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.rela_title)
    Toolbar toolbars;
    @BindView(R.id.tv_common_title)
    TextView tv_title;
    @BindView(R.id.btn_submit_audit)
    Button btn_submit_audit;
    @BindView(R.id.linea_idpic_front)
    LinearLayout linea_idpic_front;
    @BindView(R.id.img_idpic_front)
    ImageView img_idpic_front;
    /**
     * Made visible by setView in each handled tag so the deposit note in tv_money shows.
     */
    @BindView(R.id.linea_unpayed)
    LinearLayout linea_unpayed;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.linea_select_address)
    LinearLayout linea_select_address;
    @BindView(R.id.linea_id_reverse)
    LinearLayout linea_id_reverse;
    @BindView(R.id.img_idpic_reverse)
    ImageView img_idpic_reverse;
    @BindView(R.id.edit_real_name)
    EditText edit_real_name;
    @BindView(R.id.edit_idcard_number)
    EditText edit_idcard_number;
    @BindView(R.id.edit_adress)
    EditText edit_adress;
    /**
     * Its text is one of the checks in isCanSubmit; it is set by the region picker result or from
     * a submitted record in setView.
     */
    @BindView(R.id.tv_privoce_address)
    TextView tv_privoce_address;
    /**
     * Placeholder text and camera icon for the front side; both are hidden once a front image is
     * shown.
     */
    @BindView(R.id.tv_fornt)
    TextView tv_fornt;
    @BindView(R.id.img_camera_fornt)
    ImageView img_camera_fornt;
    @BindView(R.id.tv_reverse)
    TextView tv_reverse;
    @BindView(R.id.img_camera_back)
    ImageView img_camera_back;

    /**
     * Holds the server's value rather than a local path: the id from an upload reply, or the
     * record's photo value in setView. Empty means the side is still missing.
     */
    private String front_id_photo = "";             //身份证正面地址
    private String back_id_photo = "";              //身份证反面地址
    /**
     * Stays -1 until choosePay sets it to 20. In doOnSuccess, 10 routes the pay order to Alipay
     * and 20 routes it to WXPay, and it is also sent with CreatePayAction.
     */
    private int pay_type = -1;
    /**
     * Set from the submit reply and read when the pay dialog's confirm button creates the pay
     * order.
     */
    private int identify_id;
    /**
     * The camera helper uses request code 2 and the gallery helper uses 1; onActivityResult
     * matches on those codes.
     */
    private SelectPhoto takePhoto;                   //拍照
    private SelectPhoto selectPhoto;
    private TextView tv_take_photo;
    private TextView tv_choose_photo;
    private TextView tv_cancle;
    /**
     * A new picker dialog is built on each call to showChoosePicDialog, and its rows dismiss the
     * latest one through this field.
     */
    private Dialog showDg;
    private Window window;
    private View view;
    private Account account;
    /**
     * Image returned by the latest camera or gallery result; it is cleared at the start of every
     * onActivityResult.
     */
    private File picFile;
    /**
     * File the camera writes to. It is saved across recreation so the shot can still be found.
     */
    private File photoFile;
    private String strRegion = "";//所在地区
    /**
     * Only province_id is checked before submit; an empty value blocks addRealNameAuthAction.
     */
    private String province_id = "";
    private String city_id = "";
    private String district_id = "";
    /**
     * 0 means front, 1 means back and -1 means no side chosen. onActivityResult shows and uploads
     * an image only when this is 0 or 1.
     */
    private int picFlag = -1;
    /**
     * Keyed by the action instance; an entry is removed when that upload's success reply arrives.
     */
    private Map<AbsHttpAction, Integer> uploadSides = new HashMap<>();   //每次上传时的picFlag

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_edit;
    }

    @Override
    protected void initData() {
        // With no cached account, both requests below are skipped and the form stays in its layout
        // state.
        account = CarWaitorCache.getInstance().getAccount();
        initImmersionBar(toolbars,false,false,1.0f);
        ib_back.setOnClickListener(this);
        btn_submit_audit.setOnClickListener(this);
        linea_idpic_front.setOnClickListener(this);
        img_idpic_front.setOnClickListener(this);
        linea_id_reverse.setOnClickListener(this);
        img_idpic_reverse.setOnClickListener(this);
        linea_select_address.setOnClickListener(this);
        btn_submit_audit.setClickable(true);
        edit_real_name.addTextChangedListener(this);
        edit_idcard_number.addTextChangedListener(this);
        edit_adress.addTextChangedListener(this);
        getRealNameAuthAction();
        getGetRealNameAuthDeposit();
    }

    //获取身份信息
    private void getRealNameAuthAction() {
        if (account != null) {
            GetRealNameAuthAction mAction = new GetRealNameAuthAction(account);
            mAction.setCallback(this);
            HttpManager.getInstance().requestPost(mAction);
        }

    }

    /**
     * Set only by the deposit reply; choosePay prints it in the pay dialog.
     */
    private String strDeposit;

    //获取支付金额
    private void getGetRealNameAuthDeposit() {
        if (account != null) {
            GetRealNameAuthDepositAction mAction = new GetRealNameAuthDepositAction(account);
            mAction.setCallback(this);
            HttpManager.getInstance().requestPost(mAction);
        }
    }

    /*判断按钮是否可以点击*/
    private boolean isCanSubmit() {
        if (edit_real_name.getText().toString().equals("")) {
            return false;
        } else if (edit_idcard_number.getText().toString().equals("")) {
            return false;
        } else if (tv_privoce_address.getText().toString().equals("")) {
            return false;
        } else if (front_id_photo.equals("")) {
            return false;
        } else if (back_id_photo.equals("")) {
            return false;
        } else if (edit_adress.getText().toString().equals("")) {
            return false;
        }
        return true;
    }

    //添加实名认证
    private void addRealNameAuthAction() {
        String str_name = edit_real_name.getText().toString();
        String str_id_number = edit_idcard_number.getText().toString();
        String strAddress = edit_adress.getText().toString();
        if (str_name.equals("")) {
            ViewUtil.showToast("请输入真实姓名", this);
            return;
        } else if (str_id_number.equals("")) {
            ViewUtil.showToast("请输入身份证号", this);
            return;
        } else if (front_id_photo.equals("")) {
            ViewUtil.showToast("请完善照片信息", this);
            return;
        } else if (back_id_photo.equals("")) {
            ViewUtil.showToast("请完善照片信息", this);
            return;
        } else if (strAddress.equals("")) {
            ViewUtil.showToast("请输入详细地址", this);
            return;
        } else if (province_id.equals("")) {
            ViewUtil.showToast("请输选择地址", this);
            return;
        }

        // The reply goes to doOnSuccess, which stores identify_id and opens the pay dialog.
        AddRealNameAuthAction mAction = new AddRealNameAuthAction(province_id,
                city_id, district_id, str_name, str_id_number, front_id_photo, back_id_photo, strAddress, account);
        mAction.setCallback(this);
        HttpManager.getInstance().requestPost(mAction);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The pay dialog rows: resetState clears both marks, then the tapped method is marked
            // and pay_type is set to its code.
            case R.id.real_ali:
                resetState();
                img_ali_select.setImageResource(R.drawable.icon_mall_pay_select);
                pay_type = 10;
                break;
            case R.id.real_wex:
                resetState();
                img_wex_select.setImageResource(R.drawable.icon_mall_pay_select);
                pay_type = 20;
                break;

            case R.id.ib_back:
                finish();
                break;
            // Both the placeholder layout and the image itself open the picker for a side. picFlag
            // is set after show() returns, before any row of the dialog can be clicked.
            case R.id.linea_idpic_front://上传身份证正面
                showChoosePicDialog();
                picFlag = 0;
                break;
            case R.id.img_idpic_front://上传身份证正面
                showChoosePicDialog();
                picFlag = 0;
                break;
            case R.id.linea_id_reverse://上传身份证反面
                showChoosePicDialog();
                picFlag = 1;
                break;
            case R.id.img_idpic_reverse://上传身份证反面
                showChoosePicDialog();
                picFlag = 1;
                break;
            case R.id.btn_submit_audit:
                addRealNameAuthAction();
                break;
            // Request code 0 returns the region, which is read in onActivityResult.
            case R.id.linea_select_address:
                intent = new Intent(this, StaffAddRegionActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_cancle:
                showDg.dismiss();
                break;
            // The shot goes to a time-named file in the app's external pictures directory, and the
            // helper is built with request code 2.
            case R.id.tv_take_photo:
                showDg.dismiss();
                Date date = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String picName = "record_temp_" + simpleDateFormat.format(date) + ".jpg";
                photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), picName);
                takePhoto = new SelectPhoto(this, photoFile, 2);
                takePhoto.requestTakepic();
                break;
            // Request code 1 selects from the gallery; the returned file is read in
            // onActivityResult.
            case R.id.tv_choose_photo:
                showDg.dismiss();
                selectPhoto = new SelectPhoto(this, 1);
                selectPhoto.requestRWSD();
                break;
            // Uses identify_id from the last successful submit and the pay_type currently marked
            // in the dialog.
            case R.id.tv_submit:
                createPay(identify_id);
                break;
            case R.id.img_dismiss:
                if (payDialog != null) {
                    payDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Needs the image views inflated by choosePay, so it runs only after the pay dialog exists.
     */
    private void resetState() {
        img_ali_select.setImageResource(R.drawable.icon_mall_pay_unselect);
        img_wex_select.setImageResource(R.drawable.icon_mall_pay_unselect);
    }

    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        if (action instanceof GetRealNameAuthAction) {
            GetRealNameAuthResult result = (GetRealNameAuthResult) data;
            if (result != null) {
                setView(result);
            }
        } else if (action instanceof UploadStaffIdentifyAction) {
            UploadStaffIdentifyResult result = (UploadStaffIdentifyResult) data;
            if (result != null) {
                // The returned id is stored under the side that picFlag named when the upload was
                // sent, even if the user has picked the other side before the reply arrives.
                if (uploadSides.remove(action) == 0) {
                    front_id_photo = result.id;
                } else {
                    back_id_photo = result.id;
                }
            }
            // Runs even when the result is null, so the button background always matches the
            // fields.
            changeBtnBg();
        } else if (action instanceof AddRealNameAuthAction) {
            AddRealNameAuthResult result = (AddRealNameAuthResult) data;
            // The submit reply's identify_id is kept for the pay order, then the payment choice
            // opens.
            identify_id = result.identify_id;
            choosePay();
        } else if (action instanceof CreatePayAction) {
            CreatePayResult result = (CreatePayResult) data;
            // For pay_type 20 the WX params bean is passed instead of orderInfo; any other
            // pay_type starts no payment.
            orderInfo = result.payParams;
            if (pay_type == 10) {
                Alipay alipay = new Alipay(this, orderInfo);
                alipay.doPay();
                alipay.setPayCallBack(this);
            } else if (pay_type == 20) {
                WXPay wxPay = new WXPay(this, result.getWxParamsBean());
                wxPay.doPay();
                wxPay.setCallback(this);
            }
        } else if (action instanceof GetRealNameAuthDepositAction) {
            // Replaces the default deposit note with the amount the server returns.
            GetRealNameAuthDepositResult result = (GetRealNameAuthDepositResult) data;
            if (result != null) {
                tv_money.setText("注：购买设备需支付" + result.getDeposit + "元");
                strDeposit = result.getDeposit;
            }
        }
    }

    @Override
    public void doOnFailure(Object data, Throwable throwable) {
        if (data instanceof AbsServerReturnData && ((AbsServerReturnData) data).ret == 700040) {
            getRealNameAuthAction();
        }
    }

    private String orderInfo;

    //生成支付参数
    private void createPay(int identify_id) {
        CreatePayAction mAction = new CreatePayAction(pay_type, identify_id, account);
        mAction.setCallback(this);
        HttpManager.getInstance().requestPost(mAction);
    }

    // 显示dialog
    private void showChoosePicDialog() {
        showDg = new Dialog(this, R.style.CustomProgressDialogStyle);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        LayoutInflater inflater = LayoutInflater.from(this);
        view = inflater.inflate(R.layout.d_activity_dialog_recordactivity_uppic, null);
        tv_take_photo = (TextView) view.findViewById(R.id.tv_take_photo);
        tv_choose_photo = (TextView) view.findViewById(R.id.tv_choose_photo);
        tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_take_photo.setOnClickListener(this);
        tv_choose_photo.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        showDg.setContentView(view);
        window = showDg.getWindow();
        window.setGravity(Gravity.BOTTOM); // 设置显示位置
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = DensityUtil.dip2pix(this, 20) + DensityUtil.dip2pix(this, 50) * 3;
        lp.width = width;
        window.setAttributes(lp);
        showDg.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera or the gallery may return to a recreated screen: it keeps the side being
        // photographed and the file the shot is written to.
        outState.putInt("pic_flag", picFlag);
        if (photoFile != null) {
            outState.putString("photo_file", photoFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        picFlag = savedInstanceState.getInt("pic_flag", -1);
        String path = savedInstanceState.getString("photo_file");
        if (path != null) {
            photoFile = new File(path);
            takePhoto = new SelectPhoto(this, photoFile, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        picFile = null;
        if (requestCode == 1 && resultCode == RESULT_OK) {         //选择本地图片
            if (data != null) {   //确认图片
                // selectPhoto is null here if the activity was recreated while the picker was open.
                if (selectPhoto == null) {
                    selectPhoto = new SelectPhoto(this, 1);
                }
                // If the helper returns null, nothing is shown or uploaded and the side keeps its
                // earlier value.
                picFile = selectPhoto.getChoosePicPath(requestCode, resultCode, data);
                //显示图片
                if (picFile != null) {
                    if (picFlag == 0) {
                        tv_fornt.setVisibility(View.GONE);
                        img_camera_fornt.setVisibility(View.GONE);
                        img_idpic_front.setVisibility(View.VISIBLE);
                        Glide.with(this).load(picFile.getPath()).centerCrop().transform(new GlideRoundTransform(this, 10)).into(img_idpic_front);
                        uploadPic(picFile);
                    } else if (picFlag == 1) {
                        tv_reverse.setVisibility(View.GONE);
                        img_camera_back.setVisibility(View.GONE);
                        img_idpic_reverse.setVisibility(View.VISIBLE);
                        Glide.with(this).load(picFile.getPath()).centerCrop().transform(new GlideRoundTransform(this, 10)).into(img_idpic_reverse);
                        uploadPic(picFile);
                    }
                }
            }
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {        //拍照
            // takePhoto is set when the take-photo row is clicked. If the activity was recreated
            // while the camera was open, onRestoreInstanceState has set it again.
            picFile = takePhoto.getTakePhotoPath(requestCode, resultCode, data);
            if (picFile != null) {
                if (picFlag == 0) {
                    tv_fornt.setVisibility(View.GONE);
                    img_camera_fornt.setVisibility(View.GONE);
                    img_idpic_front.setVisibility(View.VISIBLE);
                    Glide.with(this).load(picFile.getPath()).centerCrop().transform(new GlideRoundTransform(this, 10)).into(img_idpic_front);
                    uploadPic(picFile);
                } else if (picFlag == 1) {
                    tv_reverse.setVisibility(View.GONE);
                    img_camera_back.setVisibility(View.GONE);
                    img_idpic_reverse.setVisibility(View.VISIBLE);
                    Glide.with(this).load(picFile.getPath()).centerCrop().transform(new GlideRoundTransform(this, 10)).into(img_idpic_reverse);
                    uploadPic(new File(picFile.getPath()));
                }
            }
        }
        // Handled whatever the result code is; a null intent returns early, so changeBtnBg is
        // skipped in that case.
        if (requestCode == 0) {
            if (data == null) {
                return;
            }
            // StaffAddRegionActivity returns the display label and the three ids under these
            // extras.
            strRegion = data.getStringExtra("strRegion");
            province_id = data.getStringExtra("province_id");
            city_id = data.getStringExtra("city_id");
            district_id = data.getStringExtra("district_id");
            tv_privoce_address.setText(strRegion);
            tv_privoce_address.setTextColor(getResources().getColor(R.color.textcolor_333));
        }
        // Refreshes the button background after any photo or region result.
        changeBtnBg();
    }

    private void uploadPic(File file) {
        // picFlag is stored under this action before it is posted, so doOnSuccess files the
        // returned id under the side chosen at send time.
        UploadStaffIdentifyAction mAction = new UploadStaffIdentifyAction(file, account);
        uploadSides.put(mAction, picFlag);
        mAction.setCallback(this);
        HttpManager.getInstance().requestPost(mAction);
    }

    //设置显示
    private void setView(GetRealNameAuthResult result) {
        if (result.getGetRealNameAuthModel() != null || result.getTag() == 0) {
            if (result.getTag() > -1) {
                switch (result.getTag()) {
                    case 0://未提交
                        tv_title.setText("实名认证");
                        btn_submit_audit.setClickable(true);
                        linea_unpayed.setVisibility(View.VISIBLE);
                        btn_submit_audit.setText("提交审核");
                        break;
                    case 1://已提交
                        // The ids are copied so that a resubmit sends the stored region without
                        // the picker being opened again.
                        province_id = result.getGetRealNameAuthModel().getProvince_id();
                        city_id = result.getGetRealNameAuthModel().getCity_id();
                        district_id = result.getGetRealNameAuthModel().getArea_id();
                        edit_real_name.setText(result.getGetRealNameAuthModel().getReal_name());
                        edit_idcard_number.setText(result.getGetRealNameAuthModel().getId_number());
                        edit_adress.setText(result.getGetRealNameAuthModel().getAddress());
                        // Copying the photo values lets isCanSubmit and the submit checks pass
                        // without new uploads.
                        front_id_photo = result.getGetRealNameAuthModel().getFront_id_photo();
                        back_id_photo = result.getGetRealNameAuthModel().getBack_id_photo();
                        // The three region names are joined with tab characters into one label.
                        tv_privoce_address.setText(result.getGetRealNameAuthModel().getProvince_cn() + "\t" +
                                result.getGetRealNameAuthModel().getCity_cn() + "\t" +
                                result.getGetRealNameAuthModel().getArea_cn());
                        tv_privoce_address.setTextColor(getResources().getColor(R.color.textcolor_333));
                        if (result.getGetRealNameAuthModel().getFront_id_photo() != null) {
                            tv_fornt.setVisibility(View.GONE);
                            img_camera_fornt.setVisibility(View.GONE);
                            img_idpic_front.setVisibility(View.VISIBLE);
                            Glide.with(this).load(result.getGetRealNameAuthModel().getFront_id_photo()).into(img_idpic_front);
                        }
                        if (result.getGetRealNameAuthModel().getBack_id_photo() != null) {
                            tv_reverse.setVisibility(View.GONE);
                            img_camera_back.setVisibility(View.GONE);
                            img_idpic_reverse.setVisibility(View.VISIBLE);
                            Glide.with(this).load(result.getGetRealNameAuthModel().getBack_id_photo()).into(img_idpic_reverse);
                        }
                        // is_payed 0 keeps every photo control clickable so the record can be
                        // changed and paid; 1 disables the photo, region and submit controls and
                        // stops the edits from taking focus.
                        if (result.getGetRealNameAuthModel().getIs_payed() == 0) {
                            tv_title.setText("实名认证");
                            btn_submit_audit.setClickable(true);
                            linea_unpayed.setVisibility(View.VISIBLE);
                            btn_submit_audit.setText("提交审核");
                            tv_money.setText("注：购买设备需支付" + result.getGetRealNameAuthModel().getDeposit_price() + "元");
                            btn_submit_audit.setClickable(true);
                            linea_idpic_front.setClickable(true);
                            img_idpic_front.setClickable(true);
                            linea_id_reverse.setClickable(true);
                            img_idpic_reverse.setClickable(true);
                        } else if (result.getGetRealNameAuthModel().getIs_payed() == 1) {
                            linea_select_address.setClickable(false);
                            btn_submit_audit.setClickable(false);
                            linea_idpic_front.setClickable(false);
                            img_idpic_front.setClickable(false);
                            linea_id_reverse.setClickable(false);
                            img_idpic_reverse.setClickable(false);
                            edit_real_name.setFocusable(false);
                            edit_idcard_number.setFocusable(false);
                            edit_adress.setFocusable(false);
                            edit_real_name.setFocusableInTouchMode(false);
                            edit_idcard_number.setFocusableInTouchMode(false);
                            edit_adress.setFocusableInTouchMode(false);
                            tv_title.setText("实名认证中");
                            linea_unpayed.setVisibility(View.VISIBLE);
                            tv_money.setText("购买设备已支付" + result.getGetRealNameAuthModel().getDeposit_price() + "元");
                            btn_submit_audit.setText("审核中");
                        }
                        // Recolours the button now that the fields and photo values are filled.
                        changeBtnBg();
                        break;
                    // The deposit note is chosen by is_payed as in tag 1, but no record field is
                    // copied into the form.
                    case 2:
                        tv_title.setText("实名认证");
                        btn_submit_audit.setClickable(true);
                        if (result.getGetRealNameAuthModel().getIs_payed() == 0) {
                            linea_unpayed.setVisibility(View.VISIBLE);
                            tv_money.setText("注：购买设备需支付" + result.getGetRealNameAuthModel().getDeposit_price() + "元");
                        } else if (result.getGetRealNameAuthModel().getIs_payed() == 1) {
                            linea_unpayed.setVisibility(View.VISIBLE);
                            tv_money.setText("购买设备已支付" + result.getGetRealNameAuthModel().getDeposit_price() + "元");
                        }
                        btn_submit_audit.setText("提交审核");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Pay dialog views, null until choosePay first runs; resetState and the pay rows in onClick
     * use them.
     */
    private ImageView img_ali_select;
    private ImageView img_wex_select;
    private TextView tv_should_pay;
    private View payView;
    private Dialog payDialog;
    private Window payWindow;
    private ImageView img_dismiss;
    private Intent intent;

    //选择支付方式
    private void choosePay() {
        payDialog = new Dialog(this, R.style.CustomProgressDialogStyle);
        payView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_way, null);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        RelativeLayout real_ali = (RelativeLayout) payView.findViewById(R.id.real_ali);
        RelativeLayout real_wex = (RelativeLayout) payView.findViewById(R.id.real_wex);
        img_ali_select = (ImageView) payView.findViewById(R.id.img_ali_select);
        img_wex_select = (ImageView) payView.findViewById(R.id.img_wex_select);
        img_dismiss = (ImageView) payView.findViewById(R.id.img_dismiss);
        TextView tv_submit = (TextView) payView.findViewById(R.id.tv_submit);
        tv_should_pay = (TextView) payView.findViewById(R.id.tv_should_pay);
        tv_should_pay.setText("¥" + strDeposit);
        real_ali.setOnClickListener(this);
        real_wex.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        img_dismiss.setOnClickListener(this);
        resetState();
        img_wex_select.setImageResource(R.drawable.icon_mall_pay_select);
        pay_type = 20;
        payDialog.setContentView(payView);
        payWindow = payDialog.getWindow();
        payWindow.setGravity(Gravity.BOTTOM); // 设置显示位置
        WindowManager.LayoutParams lp = payWindow.getAttributes();
        lp.height = AndroidUtil.dip2px(this, 315);
        lp.width = width;
        payWindow.setAttributes(lp);
        payDialog.show();
    }

    @Override
    public void paysSucceed() {
        if (payDialog != null) {
            payDialog.dismiss();
        }
        ViewUtil.showToast("支付成功", this);
        getRealNameAuthAction();
    }

    @Override
    public void payFail() {
        if (payDialog != null) {
            payDialog.dismiss();
        }
        ViewUtil.showToast("支付失败", this);
    }

    @Override
    public void payok() {
        if (payDialog != null) {
            payDialog.dismiss();
        }
        ViewUtil.showToast("支付成功", this);
        getRealNameAuthAction();
    }

    @Override
    public void payfialed() {
        if (payDialog != null) {
            payDialog.dismiss();
        }
        ViewUtil.showToast("支付失败", this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        changeBtnBg();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changeBtnBg();
    }

    @Override
    public void afterTextChanged(Editable s) {
        changeBtnBg();
    }

    //改变按钮的背景
    private void changeBtnBg() {
        if (isCanSubmit()) {
            btn_submit_audit.setBackground(getResources().getDrawable(R.drawable.d_exit_bg));
        } else {
            btn_submit_audit.setBackground(getResources().getDrawable(R.drawable.edit_realname));
        }
    }
}
