/*
 * Shows one transaction's details, fetched by tid on every onResume, and drives the order's next
 * step from the state the server returns. That state sets the action button's label and what a tap
 * does. 30 and 40 open PointRecordPicActivity for before or after photos, 50 and 60 only show a
 * toast, and any other loaded state offers to receive the order. While a fetch is in flight the
 * state is -1 and the button is refused. The before/after photo rows appear once the state is
 * above 30. A failure whose ret is 700029 offers to open the certification screen.
 */
package com.galdalia.waitor.activtys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdalia.waitor.R;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.OpenFiles;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.http.action.GetPointTransactinInfoAction;
import com.galdalia.waitor.http.action.PointReceiveTransactionAction;
import com.galdalia.waitor.http.server.data.GetPointTransantionInfoResult;
import com.galdalia.waitor.main.NewActivityRcordPicViewPager;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.PointInfoTransactionModel;
import com.galdalia.waitor.util.ChooseNaviUtil;

import java.io.Serializable;

public class PointTransactionInfoActivity extends BaseActivity implements AbsHttpAction.IHttpActionUICallBack {

    @BindView(R.id.ib_back)
    ImageView ib_back;

    @BindView(R.id.tv_order_number)
    TextView tv_order_number;

    @BindView(R.id.tv_service_time)
    TextView tv_service_time;

    @BindView(R.id.tv_service_items)
    TextView tv_service_items;

    @BindView(R.id.tv_car)
    TextView tv_car;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_pointname)
    TextView tv_pointname;

    @BindView(R.id.tv_remarker)
    TextView tv_remarker;

    @BindView(R.id.tv_before_pic)
    TextView tv_before_pic;

    @BindView(R.id.tv_after_pic)
    TextView tv_after_pic;

    @BindView(R.id.img_call_phone)
    ImageView img_call_phone;

    @BindView(R.id.toolbars)
    Toolbar toolbars;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.rela_remrk)
    RelativeLayout rela_remrk;

    @BindView(R.id.rela_before_pic)
    RelativeLayout rela_before_pic;

    @BindView(R.id.rela_after_pic)
    RelativeLayout rela_after_pic;

    @BindView(R.id.text_change_order_state)
    TextView text_change_order_state;
    /**
     * Null until the first successful fetch; the call and navigate handlers check it before use.
     */
    private PointInfoTransactionModel model;
    private long tid;
    private Account account;
    /**
     * -1 means no loaded data: it is set at the start of each fetch and replaced only by a loaded
     * model's state.
     */
    private int state=-1;

    @BindView(R.id.img_navi)
    ImageView img_navi;
    /**
     * Built once from the model seen at the first navigate tap; later refreshes reuse it with
     * those coordinates.
     */
    private ChooseNaviUtil chooseNaviUtil;

    /**
     * The photo rows start hidden and are only shown by doOnSuccess for states above 30.
     */
    @Override
    protected void initData() {
        account= CarWaitorCache.getInstance().getAccount();
        tid=getIntent().getLongExtra("tid",-1L);
        tv_common_title.setText("订单详情");
        initImmersionBar(toolbars,false,true,1.0f);
        rela_before_pic.setVisibility(View.GONE);
        rela_after_pic.setVisibility(View.GONE);
    }


    /**
     * 设置数据
     */
    private void setView(PointInfoTransactionModel model) {
        if (model != null) {
            this.model = model;
            tv_order_number.setText(model.getOrder_id() + "");
            tv_service_time.setText(model.getShowTime());
            tv_service_items.setText(model.getService_name());
            tv_car.setText(model.getCar_info().getModels() + "\t" + model.getCar_info().getPlate_num() + "\t" + model.getCar_info().getColor());
            tv_address.setText(model.getAddress());
            tv_phone.setText(model.getUser_username());
            tv_pointname.setText(model.getPoint_name());

            // The remark row is hidden when the remark is null or only whitespace, so its click
            // handler is reached only when a remark exists.
            if (model.getRemark() == null || model.getRemark().trim().length() == 0) {
                rela_remrk.setVisibility(View.GONE);
            } else {
                rela_remrk.setVisibility(View.VISIBLE);
                tv_remarker.setText(model.getRemark());
            }
        }
    }


    @OnClick({R.id.ib_back, R.id.img_call_phone, R.id.img_navi, R.id.rela_remrk,
            R.id.text_change_order_state, R.id.tv_after_pic, R.id.tv_before_pic})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ib_back:
                finish();
                break;

            //拨打手机
            case R.id.img_call_phone:
                if (model == null) {
                    ViewUtil.showToast("订单信息获取失败", this);
                    return;
                }
                // The dial intent is built from getUser_username, the same value shown as the
                // phone number.
                startActivity(OpenFiles.getDialIntent(model.getUser_username()));
                break;

            //导航
            case R.id.img_navi:
                if (model == null) {
                    ViewUtil.showToast("订单信息获取失败", this);
                    return;
                }
                if (chooseNaviUtil == null) {
                    chooseNaviUtil = new ChooseNaviUtil(this, model.getLatLng().latitude + "", model.getLatLng().longitude + "", model.getPoint_name());
                }
                chooseNaviUtil.chooseNivDialog();
                break;

            //备注
            case R.id.rela_remrk:
                // Passes the location, remark text and user photo list to RemarkMapPicActivity.
                Intent remarkInetnt = new Intent(this, RemarkMapPicActivity.class);
                remarkInetnt.putExtra("latLng", model.getLatLng());
                remarkInetnt.putExtra("strMarker", model.getRemark());
                remarkInetnt.putExtra("stringList", (Serializable) model.getUser_photos());
                startActivity(remarkInetnt);
                break;

            //变换订单状态
            case R.id.text_change_order_state:
                if(state==-1){
                    ViewUtil.showToast("订单信息正在获取中...", this);
                    return;
                }
                // State 30 opens the before-photos screen (record_type 0) with request code 1;
                // state 40 opens the after-photos screen (record_type 1) with request code 2.
                // Returning runs onResume, which fetches the new state.
                if(state==30){
                    Intent intent = new Intent(this, PointRecordPicActivity.class);
                    // The id goes through a string before parsing, so it reaches the next screen
                    // as a long extra.
                    intent.putExtra("tid", Long.parseLong(model.getId()+""));
                    intent.putExtra("record_type", 0);
                    intent.putExtra("transaction_state", 30);
                    startActivityForResult(intent, 1);
                    return;
                }
                if(state==40){
                    Intent intent=new Intent(this,PointRecordPicActivity.class);
                    intent.putExtra("record_type",1);
                    intent.putExtra("tid",Long.parseLong(model.getId()+""));
                    intent.putExtra("transaction_state",40);
                    startActivityForResult(intent,2);
                    return;
                }
                if(state==50){
                    ViewUtil.showToast("订单已完成，感谢您的支持", this);
                    return;
                }
                if(state==60){
                    ViewUtil.showToast("订单已评价，感谢您的支持", this);
                    return;
                }

                // Any loaded state not handled above, including 20, asks to confirm receiving the
                // order.
                receverOnclick(model.getId());
                break;

            //查看服务后的照片
            case R.id.tv_after_pic:
                // A state above 20 is only ever set from a loaded model, so model is non-null past
                // this check; -1 during a fetch also gets this toast.
                if(state<=20){
                    ViewUtil.showToast("请先接单",this);
                    return;
                }
                Intent intent=new Intent(this,NewActivityRcordPicViewPager.class);
                intent.putExtra("tId",model.getId());
                intent.putExtra("record_type",1);
                intent.putExtra("fromCode",1);
                startActivity(intent);
                break;

            case R.id.tv_before_pic:
                if(state<=20){
                    ViewUtil.showToast("请先接单",this);
                    return;
                }
                Intent intent1=new Intent(this,NewActivityRcordPicViewPager.class);
                intent1.putExtra("tId",model.getId());
                intent1.putExtra("record_type",0);
                intent1.putExtra("fromCode",1);
                startActivity(intent1);
                break;
        }
    }


    /**
     * 订单接单
     */
    private void orderReceiving(long tId) {
        if (account != null) {
            PointReceiveTransactionAction action = new PointReceiveTransactionAction(tId, account);
            action.setCallback(this);
            HttpManager.getInstance().requestPost(action);
            showDialog();
        }
    }


    /**
     * Runs on first show and on every return from another screen, so the state and button stay
     * current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getTransactionInfo();
    }

    /**
     * 获取 订单信息
     */
    private void getTransactionInfo() {

        if(account!=null){
            state=-1;
            GetPointTransactinInfoAction action=new GetPointTransactinInfoAction(tid,account);
            action.setCallback(this);
            HttpManager.getInstance().requestPost(action);
            showDialog();
        }

    }

    /**
     * A successful receive is followed by a fresh fetch, whose reply then updates state and the
     * button.
     */
    @Override
    public void doOnSuccess(Object res, AbsHttpAction action) {
        hideDialog();
        if(action instanceof  PointReceiveTransactionAction){
            ViewUtil.showToast("接单成功",this);
            getTransactionInfo();
        }else if(action instanceof GetPointTransactinInfoAction){
            GetPointTransantionInfoResult data= (GetPointTransantionInfoResult) res;
            // A null result leaves state at -1, so the action button keeps answering that data is
            // loading.
            if(data==null||data.getModel()==null||data.getModel()==null){
            }else{
                setView(data.getModel());
                state=data.getModel().getState();

                // Once shown, the photo rows stay visible for later refreshes, because no branch
                // hides them again.
                if(state>30){
                    rela_after_pic.setVisibility(View.VISIBLE);
                    rela_before_pic.setVisibility(View.VISIBLE);

                }

                // A state outside these five leaves the button's previous text unchanged.
                switch (state){
                    case 20:
                        text_change_order_state.setText("确认抢单");
                        break;

                    case 30:
                        text_change_order_state.setText("开始服务");
                        break;

                    case 40:
                        text_change_order_state.setText("完成服务");
                        break;

                    case 50:
                        text_change_order_state.setText("订单已完成");
                        break;

                    case 60:
                        text_change_order_state.setText("订单已评价");
                        break;
                }
            }

        }
    }

    /**
     * On failure, state keeps whatever value it had before the reply: -1 for a failed fetch.
     */
    @Override
    public void doOnFailure(Object res, Throwable t) {
        hideDialog();
        if(res instanceof AbsServerReturnData){
            AbsServerReturnData absServerReturnData=(AbsServerReturnData)res;
            if(absServerReturnData!=null&&absServerReturnData.ret==700029){
                showGotoAuth();
            }
        }
    }

    /**
     * Confirms before receiving; the negative button only closes the dialog.
     */
    public void receverOnclick(final long tId){
        AlertDialog dlg=new AlertDialog.Builder(this)
                .setMessage("是否立即接单？")
                .setPositiveButton("接单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        orderReceiving(tId);

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    /**
     * The positive button opens CertificationActivity; the negative button only closes the dialog.
     */
    private void showGotoAuth() {
        AlertDialog dlg=new AlertDialog.Builder(this)
                .setMessage("是否去实名认证？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(PointTransactionInfoActivity.this, CertificationActivity.class);
                        startActivity(intent);
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    /**
     * Supplies the order-detail layout containing every view bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_order_detail;
    }

}
