/*
 * Shows one order passed in through the intent extra "model" and lets the user grab it, move it
 * through service and view its photos. initData reads the model and the cached account and fills
 * the labels once through setView. onResume then uses the state to decide whether to fetch fresh
 * details from the server and show the photo rows. Both network calls report back to doOnSuccess
 * or doOnFailure on this activity, which update the shared state field and the action button
 * label. The state field gates every tap on the action button and the photo buttons, so it must be
 * current before those branches run.
 */
package com.galdalia.waitor.main;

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
import com.galdalia.waitor.activtys.BaseActivity;
import com.galdalia.waitor.activtys.CertificationActivity;
import com.galdalia.waitor.activtys.VisitingRecordPicActivity;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.OpenFiles;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.http.action.ReceiveTransactionAction;
import com.galdalia.waitor.http.action.TransactionInfoAction;
import com.galdalia.waitor.http.server.data.TransacationInfoResut;
import com.galdalia.waitor.model.CanReceiveTransactionListModel;
import com.galdalia.waitor.model.TransactionInfoModels;
import com.galdalia.waitor.util.ChooseNaviUtil;

/**
 * 待分配订单详情 --通过model传过来
 */

public class NewActivityUndistributedDetail extends BaseActivity implements View.OnClickListener, AbsHttpAction.IHttpActionUICallBack {
    /**
     * Order passed in by the caller; its id keys every request sent and every photo screen opened
     * here.
     */
    private CanReceiveTransactionListModel model;
    /**
     * Created on the first navigation tap and reused afterwards, so later taps keep the first
     * coordinates and address.
     */
    private ChooseNaviUtil chooseNaviUtil;
    //状态 由传递过来的状态判断是否显示开始服务：
    private int state = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unre_order_detail;
    }

    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.img_navi)
    ImageView img_navi;
    @BindView(R.id.img_call_phone)
    ImageView img_call_phone;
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
    @BindView(R.id.text_change_order_state)
    TextView text_change_order_state;
    @BindView(R.id.tv_after_pic)
    TextView tv_after_pic;
    @BindView(R.id.tv_before_pic)
    TextView tv_before_pic;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.rela_before_pic)
    RelativeLayout rela_before_pic;
    @BindView(R.id.rela_after_pic)
    RelativeLayout rela_after_pic;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.toolbars)
    Toolbar toolbars;

    @Override
    protected void initData() {
        // The request methods below skip silently when no account is cached.
        account = CarWaitorCache.getInstance().getAccount();
        //获取传递过来的订单
        model = (CanReceiveTransactionListModel) getIntent().getSerializableExtra("model");
        //传递过来的状态 接受、、、
        state = model.getState();
        tv_common_title.setText("订单详情");
        initImmersionBar(toolbars, false, true, 1);
        setView();
    }

    private void setView() {
        if (model != null) {
            tv_order_number.setText(model.getOrder_id());
            tv_service_time.setText(model.getShowTime());
            tv_service_items.setText(model.getService_name());
            // Model, plate and colour are joined with tab characters into one line.
            tv_car.setText(model.getCar_info().getModels() + "\t"
                    + model.getCar_info().getPlate_num() + "\t" + model.getCar_info().getColor());
            tv_address.setText(model.getAddress());
            tv_phone.setText(model.getUser_username());
            // Distance is shown with a metre suffix, e.g. 850 becomes "850m".
            tv_distance.setText(model.getDistance() + "m");
            // An empty income leaves the field blank instead of showing a bare currency unit; "25"
            // would show as "25元".
            if (model.getIncome().equals("")) {
                tv_money.setText("");
            } else {
                tv_money.setText(model.getIncome() + "元");
            }
        }
    }

    @Override
    @OnClick({R.id.ib_back,
            R.id.img_navi,
            R.id.img_call_phone,
            R.id.text_change_order_state,
            R.id.tv_before_pic,
            R.id.tv_after_pic
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.img_navi:
                if (model == null) {
                    ViewUtil.showToast("订单信息获取失败", this);
                    return;
                }
                if (chooseNaviUtil == null) {
                    // Coordinates are turned into strings by concatenating them with an empty
                    // string.
                    chooseNaviUtil = new ChooseNaviUtil(this, "" + model.getLatLng().latitude, "" + model.getLatLng().longitude, model.getAddress());
                }
                chooseNaviUtil.chooseNivDialog();
                break;
            case R.id.img_call_phone:
                // Dials the number stored as the customer's user name.
                startActivity(OpenFiles.getDialIntent(model.getUser_username()));
                break;
            case R.id.text_change_order_state:
                //接受订单弹框提示
                if (state == -1) {
                    ViewUtil.showToast("订单状态有误", this);
                } else if (state == 30) {
                    Intent intent = new Intent(this, VisitingRecordPicActivity.class);
                    // The id is turned into a long through its string form for the extra.
                    intent.putExtra("tid", Long.parseLong(model.getId() + ""));
                    intent.putExtra("record_type", 0);
                    intent.putExtra("transaction_state", 30);
                    startActivityForResult(intent, 1);
                } else if (state == 40) {
                    Intent intent = new Intent(this, VisitingRecordPicActivity.class);
                    intent.putExtra("record_type", 1);
                    intent.putExtra("tid", Long.parseLong(model.getId() + ""));
                    intent.putExtra("transaction_state", 40);
                    startActivityForResult(intent, 2);
                } else if (state == 50) {
                    ViewUtil.showToast("订单已完成，感谢您的支持", this);
                } else {
                    receverOnclick(model.getId());
                }
                break;
            case R.id.tv_before_pic:
                //查看洗车前照片
                if (state > 20) {
                    Intent intent = new Intent(this, NewActivityRcordPicViewPager.class);
                    intent.putExtra("tId", model.getId());
                    intent.putExtra("record_type", 0);
                    //0 代表待服务详情打开大图
                    intent.putExtra("fromCode", 0);
                    startActivity(intent);
                } else {
                    ViewUtil.showToast("请先接单", this);
                }
                break;
            case R.id.tv_after_pic:
                //查看洗车后照片
                if (state > 20) {
                    Intent intent = new Intent(this, NewActivityRcordPicViewPager.class);
                    intent.putExtra("tId", model.getId());
                    intent.putExtra("record_type", 1);
                    //0 代表待服务详情打开大图
                    intent.putExtra("fromCode", 0);
                    startActivity(intent);
                } else {
                    ViewUtil.showToast("请先接单", this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the receive request and shows a progress dialog; the result arrives in doOnSuccess,
     * which then reloads the details.
     */
    private void orderReceiving(long transactionId) {
        if (account != null) {
            ReceiveTransactionAction action = new ReceiveTransactionAction(transactionId, account);
            action.setCallback(this);
            HttpManager.getInstance().requestPost(action);
            showDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //进入页面需要调用查看详情
        if (state >= 30) {
            //获取订单详情
            getTransactionInfo();
            rela_before_pic.setVisibility(View.VISIBLE);
            rela_after_pic.setVisibility(View.VISIBLE);
        } else {
            //隐藏洗车开始、完成
            text_change_order_state.setText("确认抢单");
            rela_before_pic.setVisibility(View.GONE);
            rela_after_pic.setVisibility(View.GONE);
        }
    }

    private void getTransactionInfo() {
        if (account != null) {
            // Resetting to -1 first blocks action and photo taps until the server answers with the
            // real state.
            state = -1;
            TransactionInfoAction action = new TransactionInfoAction(model.getId(), account);
            action.setCallback(this);
            HttpManager.getInstance().requestPost(action);
            showDialog();
        }
    }

    @Override
    public void doOnSuccess(Object result, AbsHttpAction action) {
        hideDialog();
        if (action instanceof ReceiveTransactionAction) {
            ViewUtil.showToast("接单成功", this);
            // Reloading details after a successful grab moves the button label to the next step,
            // e.g. a returned state of 30 shows the start-service label.
            getTransactionInfo();
        } else if (action instanceof TransactionInfoAction) {
            TransactionInfoModels models = ((TransacationInfoResut) result).getModels();
            if (models != null) {
                // The server state replaces the local one, so later taps follow it; 20 and any
                // unlisted state keep the current label.
                state = models.getState();
                switch (state) {
                    case 20:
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
                }
            }
        }
    }

    @Override
    public void doOnFailure(Object result, Throwable error) {
        hideDialog();
        if (result instanceof AbsServerReturnData) {
            AbsServerReturnData returnData = (AbsServerReturnData) result;
            // Only server code 700029 leads to the certification prompt; any other failure just
            // closes the progress dialog.
            if (returnData != null && returnData.ret == 700029) {
                //去实名认证
                showGotoAuth();
            }
        }
    }

    /**
     * Asks for confirmation; only the positive button sends the request, and the negative one just
     * closes the dialog.
     */
    public void receverOnclick(final long tid) {
        new AlertDialog.Builder(this).setMessage("是否立即接单？")
                .setPositiveButton("接单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        orderReceiving(tid);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }
    /**
     * Offers to open the certification screen; declining does nothing.
     */
    private void showGotoAuth() {
        new AlertDialog.Builder(this).setMessage("是否去实名认证？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(NewActivityUndistributedDetail.this,
                                CertificationActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }
}
