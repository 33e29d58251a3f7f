/*
 * Shows one order passed in as the "model" extra and drives a single action button from the
 * order's state code. A tap on a code other than -1 or 30 to 60 asks to receive the order, 30 and
 * 40 open the picture upload screen for before and after pictures, and 50 or 60 only show a toast.
 * The state is refreshed from the server through TransactionInfoAction. That request and
 * ReceiveTransactionAction both report back to doOnSuccess or doOnFailure here, which update the
 * state and button label or, for code 700029, show the certification prompt.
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
import com.galdalia.waitor.model.HaveReceiveTransacitonListModel;
import com.galdalia.waitor.model.TransactionInfoModels;
import com.galdalia.waitor.util.ChooseNaviUtil;

public class NewActivityImmediatelyDetial extends BaseActivity implements View.OnClickListener,
        AbsHttpAction.IHttpActionUICallBack {
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.tv_service_items)
    TextView tv_service_items;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.img_call_phone)
    ImageView img_call_phone;
    @BindView(R.id.img_navi)
    ImageView img_navi;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.text_change_order_state)
    TextView text_change_order_state;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_before_pic)
    TextView tv_before_pic;
    @BindView(R.id.tv_after_pic)
    TextView tv_after_pic;
    @BindView(R.id.rela_before_pic)
    RelativeLayout rela_before_pic;
    @BindView(R.id.rela_after_pic)
    RelativeLayout rela_after_pic;
    @BindView(R.id.toolbars)
    Toolbar toolbars;
    /**
     * Taken from the intent in initData and read by setView and every tap handler; it must be
     * present.
     */
    private HaveReceiveTransacitonListModel model;
    /**
     * -1 means unknown; 30 and 40 are the start and finish service steps, 50 completed and 60
     * reviewed, and any other value is treated as an order not yet received.
     */
    private int state = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unre_order_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // account comes from the shared cache; when it is null, neither the receive nor the detail
        // request is sent.
        account = CarWaitorCache.getInstance().getAccount();
        model = (HaveReceiveTransacitonListModel) getIntent().getSerializableExtra("model");
        // Seeds state from the passed order so onResume can choose between refreshing and showing
        // the grab label.
        state = model.getState();
        tv_common_title.setText("订单详情");
        initImmersionBar(toolbars, false, true, 1.0f);
        setView();
    }

    private void setView() {
        if (model != null) {
            tv_order_number.setText(model.getOrder_id());
            tv_service_time.setText(model.getShowTime());
            tv_service_items.setText(model.getService_name());
            // Model, plate and colour are joined by tabs; car info must be non-null here.
            tv_car.setText(model.getCar_info().getModels() + "\t" + model.getCar_info().getPlate_num() + "\t" + model.getCar_info().getColor());
            tv_address.setText(model.getAddress());
            tv_phone.setText(model.getUser_username());
            // An empty income leaves the text blank instead of showing the currency unit alone;
            // for income "35" the text is "35元".
            if (model.getIncome().equals("")) {
                tv_money.setText("");
            } else {
                tv_money.setText(model.getIncome() + "元");
            }
        }
    }

    @Override
    @OnClick({R.id.ib_back, R.id.img_navi, R.id.img_call_phone, R.id.text_change_order_state, R.id.tv_after_pic, R.id.tv_before_pic})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.img_call_phone:
                // Dials user_username, the same value shown in tv_phone.
                startActivity(OpenFiles.getDialIntent(model.getUser_username()));
                break;
            case R.id.img_navi:
                if (model == null) {
                    ViewUtil.showToast("订单信息获取失败", this);
                    return;
                }
                // Built on the first tap with the order's coordinates as strings and reused
                // afterwards, so later taps use those first coordinates.
                if (chooseNaviUtil == null) {
                    chooseNaviUtil = new ChooseNaviUtil(this, model.getLatLng().latitude + "", model.getLatLng().longitude + "", model.getAddress());
                }
                chooseNaviUtil.chooseNivDialog();
                break;
            case R.id.text_change_order_state:
                // -1 means no detail reply has set the state yet, so the button only warns.
                if (state == -1) {
                    ViewUtil.showToast("订单状态有误", this);

                } else if (state == 30) {//点击开始洗车，开始洗车之前先上传洗车前照片
                    intent = new Intent(this, VisitingRecordPicActivity.class);
                    // The id goes through a string and Long.parseLong to become a long extra;
                    // record_type 0 marks before-service pictures, as in the tv_before_pic viewer
                    // below.
                    intent.putExtra("tid", Long.parseLong(model.getId() + ""));
                    intent.putExtra("record_type", 0);
                    intent.putExtra("transaction_state", 30);
                    startActivityForResult(intent, 1);
                } else if (state == 40) {//点击完成服务，同样需要上传照片
                    intent = new Intent(this, VisitingRecordPicActivity.class);
                    intent.putExtra("record_type", 1);
                    intent.putExtra("tid", Long.parseLong(model.getId() + ""));
                    intent.putExtra("transaction_state", 40);
                    startActivityForResult(intent, 2);
                } else if (state == 50) {
                    ViewUtil.showToast("订单已完成，感谢您的支持", this);
                } else if (state == 60) {
                    ViewUtil.showToast("订单已评价，感谢您的支持", this);
                } else {
                    // Any remaining code means the order is not yet taken, so a confirmation
                    // dialog comes before the receive request.
                    receverOnclick(model.getId());
                }

                break;
            case R.id.tv_before_pic:
                // The viewer takes the id under "tId", unlike the "tid" key of the upload screen;
                // record_type picks before (0) or after (1) pictures.
                intent = new Intent(this, NewActivityRcordPicViewPager.class);
                intent.putExtra("tId", model.getId());
                intent.putExtra("record_type", 0);
                intent.putExtra("fromCode", 0);
                startActivity(intent);
                break;
            case R.id.tv_after_pic:
                intent = new Intent(this, NewActivityRcordPicViewPager.class);
                intent.putExtra("tId", model.getId());
                intent.putExtra("record_type", 1);
                intent.putExtra("fromCode", 0);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the receive request for tId with this activity as callback; with no account it does
     * nothing.
     */
    private void orderReceiving(long tId) {
        if (account != null) {
            ReceiveTransactionAction action = new ReceiveTransactionAction(tId, account);
            action.setCallback(this);
            HttpManager.getInstance().requestPost(action);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Detail states are refreshed on each resume, so a return from the picture upload screen
        // picks up the new state; so is a state left unknown (-1) by a failed request.
        if (state >= 30 || state == -1) {
            getTransactionInfo();
        } else {
            // Any other state below 30 is not refreshed, so the button keeps the grab label until
            // the order is received.
            text_change_order_state.setText("确认抢单");
        }

    }

    private void getTransactionInfo() {
        if (account != null) {
            // The state is reset before the request. If the reply is missing, or fails, state
            // stays -1 and the button shows "order state error" until the next resume asks again.
            state = -1;
            TransactionInfoAction action = new TransactionInfoAction(model.getId(), account);
            action.setCallback(this);
            HttpManager.getInstance().requestPost(action);
        }
    }

    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        // After a successful receive, the detail is fetched again so the state and label move on
        // to the next step.
        if (action instanceof ReceiveTransactionAction) {
            ViewUtil.showToast("接单成功", this);
            getTransactionInfo();
        } else if (action instanceof TransactionInfoAction) {
            TransactionInfoModels transactionInfoModels = ((TransacationInfoResut) data).getModels();
            // If the reply has no models, state stays at the -1 set by getTransactionInfo.
            if (transactionInfoModels != null) {
                // The server's code replaces state even when the switch below has no label for it,
                // in which case the button text is left as it was.
                state = transactionInfoModels.getState();
                switch (state) {
                    case 30://开始服务
                        text_change_order_state.setText("开始服务");
                        break;
                    case 40://完成服务
                        text_change_order_state.setText("完成服务");
                        break;
                    case 50://订单已完成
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
    }

    @Override
    public void doOnFailure(Object data, Throwable error) {
        // Only ret 700029 gets a response; other failures are ignored, and after a failed detail
        // request state remains -1.
        if (data instanceof AbsServerReturnData) {
            AbsServerReturnData returnData = (AbsServerReturnData) data;
            if (returnData != null && returnData.ret == 700029) {//用户未认证
                showGotoAuth();
            }
        }
    }

    private ChooseNaviUtil chooseNaviUtil;

    /**
     * tId is final so the positive button's listener can use it; choosing cancel just closes the
     * dialog.
     */
    public void receverOnclick(final long tId) {
        new AlertDialog.Builder(this).setMessage("是否立即接单？")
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
                }).show();
    }

    /**
     * Offers to open CertificationActivity; declining does nothing else.
     */
    private void showGotoAuth() {
        new AlertDialog.Builder(this).setMessage("是否去实名认证？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(NewActivityImmediatelyDetial.this, CertificationActivity.class);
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
