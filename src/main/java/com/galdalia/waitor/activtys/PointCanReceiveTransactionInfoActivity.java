/*
 * Shows one point-service order and moves it through its status steps: taking the order, then
 * starting and finishing the service with photo records. initData reads the "model" and "tid"
 * extras and fills the text views. onResume then either labels the button for taking the order or
 * fetches the order again. doOnSuccess handles both network actions: after a successful take it
 * fetches again, and after a fetch it stores the server state, shows the photo rows and relabels
 * the button. The shared state field decides what the status button does in onClick.
 */
package com.galdalia.waitor.activtys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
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
import com.galdalia.waitor.model.PointListTransactionModel;
import com.galdalia.waitor.util.ChooseNaviUtil;

import java.io.Serializable;

/**
 * 查看订单详情界面
 * 改变订单状态：接单 开始服务 完成服务
 */
public class PointCanReceiveTransactionInfoActivity extends BaseActivity implements AbsHttpAction.IHttpActionUICallBack {
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.img_navi)
    ImageView img_navi;
    @BindView(R.id.img_call_phone)
    ImageView img_call_phone;
    @BindView(R.id.text_change_order_state)
    TextView text_change_order_state;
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
    @BindView(R.id.tv_remarker)
    TextView tv_remarker;
    @BindView(R.id.tv_before_pic)
    TextView tv_before_pic;
    @BindView(R.id.tv_after_pic)
    TextView tv_after_pic;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.toolbars)
    Toolbar toolbars;
    @BindView(R.id.tv_pointname)
    TextView tv_pointname;

    @BindView(R.id.rela_after_pic)
    RelativeLayout rela_after_pic;
    @BindView(R.id.rela_before_pic)
    RelativeLayout rela_before_pic;
    @BindView(R.id.rela_remrk)
    RelativeLayout rela_remrk;

    private ImmersionBar immersionBar;

    private Account account;
    /**
     * Order id from the "tid" extra, or -1 when the extra is absent. getTransactionInfo overwrites
     * it with the model's id whenever a model exists.
     */
    private long tid;
    private ChooseNaviUtil chooseNaviUtil;
    /**
     * The order shown on screen. It stays null until the intent supplies one or the first fetch
     * builds one, so several click handlers show a toast and return when it is null.
     */
    private PointListTransactionModel model;
    // -1 表示状态未知；30 待开始服务，40 服务中，50 已完成，60 已评价
    private int state = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_order_detail;
    }

    @Override
    protected void initData() {
        account = CarWaitorCache.getInstance().getAccount();
        model = (PointListTransactionModel) getIntent().getSerializableExtra("model");
        tv_common_title.setText("订单详情");

        initImmersionBar(toolbars, false, true, 1.0f);
        // Without a model, state stays -1, so onResume fetches the order by tid.
        if (model != null) {
            state = model.getState();
        }
        tid = getIntent().getLongExtra("tid", -1);

        // Both photo rows stay hidden until a fetch reports a state above 30.
        rela_after_pic.setVisibility(View.GONE);
        rela_before_pic.setVisibility(View.GONE);

        setView();
    }

    /**
     * Copies model fields into the text views and does nothing when model is null. The car line
     * joins model, plate and color with tabs, so getCar_info() must be non-null here.
     */
    private void setView() {
        if (model != null) {
            Log.d("model", "" + "setView: "+ model.toString() );
            tv_order_number.setText("" + model.getOrder_id());
            tv_service_time.setText(model.getShowTime());
            tv_service_items.setText(model.getService_name());
            tv_car.setText(model.getCar_info().getModels() + "\t"
                    + model.getCar_info().getPlate_num() + "\t"
                    + model.getCar_info().getColor());
            tv_address.setText(model.getAddress());
            tv_phone.setText(model.getUser_username());
            tv_remarker.setText(model.getRemark());
            tv_pointname.setText(model.getPoint_name());
        }
    }

    /**
     * One handler for every view listed in the annotation, chosen by view id. The binding class
     * forwards each listed view's clicks here.
     */
    @OnClick({R.id.ib_back, R.id.img_navi, R.id.img_call_phone, R.id.tv_after_pic, R.id.tv_before_pic, R.id.text_change_order_state, R.id.rela_remrk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.img_call_phone:
                // Dials the user_username value, which this screen also shows as the phone number.
                if (model == null) {
                    ViewUtil.showToast("订单信息获取失败", this);
                    return;
                }
                startActivity(OpenFiles.getDialIntent(model.getUser_username()));
                break;
            case R.id.img_navi:
                if (model == null) {
                    ViewUtil.showToast("订单信息获取失败", this);
                    return;
                }
                // The navigation helper is built once from the coordinates and point name of the
                // model present at the first tap, then reused on later taps.
                if (chooseNaviUtil == null) {
                    chooseNaviUtil = new ChooseNaviUtil(this,
                            model.getLatLng().latitude + "",
                            model.getLatLng().longitude + "",
                            model.getPoint_name());
                }
                chooseNaviUtil.chooseNivDialog();
                break;
            case R.id.rela_remrk:
                if (model == null) {
                    ViewUtil.showToast("订单信息获取失败", this);
                    return;
                }
                Intent remarkIntent = new Intent(PointCanReceiveTransactionInfoActivity.this, RemarkMapPicActivity.class);
                remarkIntent.putExtra("latLng", model.getLatLng());
                remarkIntent.putExtra("strMarker", model.getRemark());
                // The photo list is cast to Serializable so that putExtra takes the Serializable
                // overload.
                remarkIntent.putExtra("stringList", (Serializable) model.getUser_photos());
                startActivity(remarkIntent);
                break;
            case R.id.text_change_order_state:
                // When state is not -1, model is non-null: state is copied from the model in
                // initData, or set in doOnSuccess after model has been filled. State 30 opens the
                // before-service recorder (record_type 0, request code 1) and 40 the after-service
                // one (record_type 1, request code 2). States 50 and 60 only show a toast, and any
                // other value, such as one below 30, asks to take the order.
                if (state == -1) {
                    ViewUtil.showToast("订单状态有误", this);
                    return;
                } else if (state == 30) {
                    Intent recordIntent = new Intent(PointCanReceiveTransactionInfoActivity.this, PointRecordPicActivity.class);
                    // The id is turned into a long by going through a string.
                    recordIntent.putExtra("tid", Long.parseLong("" + model.getId()));
                    recordIntent.putExtra("record_type", 0);
                    recordIntent.putExtra("transaction_state", 30);
                    startActivityForResult(recordIntent, 1);
                } else if (state == 40) {
                    Intent recordIntent = new Intent(PointCanReceiveTransactionInfoActivity.this, PointRecordPicActivity.class);
                    recordIntent.putExtra("record_type", 1);
                    recordIntent.putExtra("tid", Long.parseLong("" + model.getId()));
                    recordIntent.putExtra("transaction_state", 40);
                    startActivityForResult(recordIntent, 2);
                } else if (state == 50) {
                    ViewUtil.showToast("订单已完成，感谢您的支持", this);
                } else if (state == 60) {
                    ViewUtil.showToast("订单已评价，感谢您的支持", this);
                } else {
                    receverOnclick(model.getId());
                }
                break;
            case R.id.tv_after_pic:
                // record_type 1 matches the after-service photos recorded from state 40. The id
                // goes under the key "tId", not "tid".
                Intent afterPicIntent = new Intent(PointCanReceiveTransactionInfoActivity.this, NewActivityRcordPicViewPager.class);
                afterPicIntent.putExtra("tId", model.getId());
                afterPicIntent.putExtra("record_type", 1);
                afterPicIntent.putExtra("fromCode", 1);
                startActivity(afterPicIntent);
                break;
            case R.id.tv_before_pic:
                // record_type 0 matches the before-service photos recorded from state 30.
                Intent beforePicIntent = new Intent(PointCanReceiveTransactionInfoActivity.this, NewActivityRcordPicViewPager.class);
                beforePicIntent.putExtra("tId", model.getId());
                beforePicIntent.putExtra("record_type", 0);
                beforePicIntent.putExtra("fromCode", 1);
                startActivity(beforePicIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the take-order request for tId with the cached account and shows the progress dialog.
     * With no account, nothing is sent and no dialog appears. The reply arrives in doOnSuccess or
     * doOnFailure.
     */
    private void orderReceiving(long tId) {
        if (account != null) {
            PointReceiveTransactionAction action = new PointReceiveTransactionAction(
                    tId,
                    account);
            action.setCallback(this);
            HttpManager.getInstance().requestPost(action);
            showDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 未接单时显示抢单按钮，否则重新请求订单信息
        if (state >= 30 || state == -1) {
            getTransactionInfo();
        } else {
            text_change_order_state.setText("确认抢单");
        }
    }

    /**
     * Prefers the model's id over the tid extra, then posts the fetch. Setting state to -1 first
     * means a tap on the status button while the request is pending shows the error toast instead
     * of acting on an old state. Without an account, nothing is sent and state keeps its value.
     */
    private void getTransactionInfo() {
        if (model != null) {
            tid = model.getId();
        }
        if (account != null) {
            state = -1;
            GetPointTransactinInfoAction action = new GetPointTransactinInfoAction(
                    tid,
                    account);
            action.setCallback(this);
            HttpManager.getInstance().requestPost(action);
            showDialog();
        }
    }

    @Override
    public void doOnSuccess(Object response, AbsHttpAction action) {
        // The dialog is hidden first for both action types, since both show it before posting.
        hideDialog();
        if (action instanceof PointReceiveTransactionAction) {
            ViewUtil.showToast("接单成功", this);
            // Chains a fetch so the button label follows the server's new state.
            getTransactionInfo();
        } else if (action instanceof GetPointTransactinInfoAction) {
            GetPointTransantionInfoResult result = (GetPointTransantionInfoResult) response;
            if (result != null && result.getModel() != null) {
                // Repeats the check on the line above, so it always passes here.
                if (result != null && result.getModel() != null) {
                    state = result.getModel().getState();
                    if (model == null) {
                        // Opened by "tid" (a push) without a model: the fetched order is shown.
                        PointInfoTransactionModel m = result.getModel();
                        model = new PointListTransactionModel(m.getId(), m.getOrder_id(), m.getPoint_id(), m.getCar_id(),
                                m.getUid(), m.getState(), m.getReviews_level(), m.getPoint_platform_price_id(),
                                m.getService_name(), m.getUser_name(), m.getUser_username(), m.getUser_avatar(),
                                m.getOrigin_price(), m.getPrice(), m.getState_cn(), m.getCoordinate(), m.getCar_info(),
                                m.getRemark(), m.getCreate_time_cn(), m.getPoint_name(), m.getPoint_area(),
                                m.getAppointment_time_start(), m.getAppointment_time_end(), m.getUser_photos(),
                                m.getAddress());
                    }
                    // Any state above 30 (40, 50, 60 and beyond) shows both photo rows. Nothing on
                    // this screen hides them again.
                    if (state > 30) {
                        rela_after_pic.setVisibility(View.VISIBLE);
                        rela_before_pic.setVisibility(View.VISIBLE);
                    }
                    // Other states keep the current label, for example the take-order text set in
                    // onResume.
                    switch (state) {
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
                        default:
                            break;
                    }
                }
            }
            // Redraws from the model passed in the intent (or, when opened by tid, the first
            // fetched one), not from later results. Only the state and the button label come from
            // the server.
            setView();
        }
    }

    /**
     * Only a server reply whose ret is 700029 gets a reaction: a prompt for real-name
     * certification. Other failures pass silently. After a failed fetch, state stays -1, so the
     * status button shows the error toast until a fetch succeeds.
     */
    @Override
    public void doOnFailure(Object response, Throwable throwable) {
        hideDialog();
        if (response instanceof AbsServerReturnData) {
            AbsServerReturnData data = (AbsServerReturnData) response;
            if (data != null) {
                if (data.ret == 700029) {
                    showGotoAuth();
                }
            }
        }
    }

    /**
     * Asks for confirmation before taking the order. Only the positive button calls
     * orderReceiving; the negative one just closes the dialog.
     */
    public void receverOnclick(final long tId) {
        new AlertDialog.Builder(this)
                .setMessage("是否立即接单？")
                .setPositiveButton("接单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        orderReceiving(tId);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    /**
     * Offers real-name certification. "是" opens CertificationActivity and "否" only closes the
     * dialog.
     */
    private void showGotoAuth() {
        new AlertDialog.Builder(this)
                .setMessage("是否去实名认证？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent auth = new Intent(PointCanReceiveTransactionInfoActivity.this, CertificationActivity.class);
                        startActivity(auth);
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
