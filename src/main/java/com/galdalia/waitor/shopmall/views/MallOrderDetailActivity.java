/*
 * Shows the details of one shop order and lets the user pay for it, cancel it or confirm receipt.
 * initView reads the order id from the intent extra "order_id" and wires listeners, and every
 * onResume posts a detail request for that id. doOnSuccess branches on the type of the finished
 * action: a detail result fills the text views, decides which buttons show and stores the amount
 * and button flags, while pay, cancel and confirm results each re-request the detail so the screen
 * follows the server's state. The shared receiving button reads cancle_button and confirm_button,
 * so a detail response must arrive before that button is tapped.
 */
package com.galdalia.waitor.shopmall.views;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.BaseActivity;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.AndroidUtil;
import com.galdalia.waitor.carbase.util.OpenFiles;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.shopmall.adapters.MallOrderDetailAdapter;
import com.galdalia.waitor.shopmall.customutil.MyListView;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.MallCancleOrderAction;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.MallConfirmOrderAction;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.MallCreatePayAction;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.MallGetDetailAction;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallGetDetailDataResult;
import com.galdalia.waitor.shopmall.models.MallGetDataOrder;

/**
 * 订单详情页
 */
public class MallOrderDetailActivity extends BaseActivity implements View.OnClickListener, AbsHttpAction.IHttpActionUICallBack {

    /**
     * Custom list view that shows the order's goods through detailAdapter.
     */
    private MyListView myListView;
    private ImageView ib_back;
    private TextView tv_order_number;
    private TextView tv_order_createtime;
    private TextView tv_transaction_state;
    private TextView tv_transaction_time;
    private TextView tv_consignee;
    private TextView tv_consignee_phone;
    private TextView tv_consignee_address;
    private TextView tv_order_total;
    private TextView com_tv_title;
    /**
     * Taken from CarWaitorCache in initView and passed to every request this screen sends.
     */
    private Account account;
    private MallOrderDetailAdapter detailAdapter;
    private Button btn_mall_comfirm_pay;
    private Button btn_mall_comfirmorcancle_receiving;
    /**
     * Read once from the intent extra "order_id" and sent with every detail, cancel, confirm and
     * pay request.
     */
    private String order_id;
    private LinearLayout liean_connet_service;
    private LinearLayout liean_make_call;
    private View  view;
    /**
     * Cancel confirmation dialog, rebuilt by each showConfirmDialog call, so dismiss calls reach
     * only the latest one.
     */
    private Dialog  dialog;
    private Window window;
    private Button btn_cancle_order;
    private Button   btn_cloose_dialog;
    /**
     * Set in doOnSuccess to "1" when the receiving button currently means cancel order, else "0".
     */
    private String cancle_button;
    /**
     * Set in doOnSuccess to "1" when the receiving button currently means confirm receipt, else
     * "0".
     */
    private String confirm_button;

    //支付相关
    private int payType = 5;
    /**
     * Payment method dialog, rebuilt by each showPayDialog call.
     */
    private   Dialog payDialog;
    private   View  payView;
    private ImageView img_dimss_dialog,choose_alipay_iv,choose_wxpay_iv,balance_iv;
    private TextView  tv_blance,tv_confirm_pay;
    private RelativeLayout choose_balance_rl,choose_alipay_rl,choose_wxpay_rl;
    /**
     * Order amount string from the last detail response, sent unchanged by createPay.
     */
    private String total_price;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mallorderdetail;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mallorderdetail);
        initView();
    }

    @Override
    protected void initData() {
        initView();
    }
    /**
     * Only looks up views, reads the account and order id, attaches listeners and a new adapter.
     * It loads no data, because onResume does that.
     */
    private  void  initView(){
        account = CarWaitorCache.getInstance().getAccount();
        order_id = getIntent().getStringExtra("order_id");
        ib_back = (ImageView) findViewById(R.id.ib_back);
        myListView = (MyListView) findViewById(R.id.mlv_order_detail);
        tv_order_number = (TextView) findViewById(R.id.tv_order_number);
        tv_order_createtime = (TextView) findViewById(R.id.tv_order_createtime);
        tv_transaction_state = (TextView) findViewById(R.id.tv_transaction_state);
        tv_transaction_time = (TextView) findViewById(R.id.tv_transaction_time);
        tv_consignee = (TextView) findViewById(R.id.tv_consignee);
        tv_consignee_phone = (TextView) findViewById(R.id.tv_consignee_phone);
        com_tv_title = (TextView) findViewById(R.id.com_tv_title);
        tv_consignee_address = (TextView) findViewById(R.id.tv_consignee_address);
        tv_order_total = (TextView) findViewById(R.id.tv_order_total);
        btn_mall_comfirmorcancle_receiving = (Button) findViewById(R.id.btn_mall_comfirmorcancle_receiving);
        btn_mall_comfirm_pay = (Button) findViewById(R.id.btn_mall_comfirm_pay);
        liean_connet_service = (LinearLayout) findViewById(R.id.liean_connet_service);
        liean_make_call = (LinearLayout) findViewById(R.id.liean_make_call);
        com_tv_title.setText("订单详情");
        btn_mall_comfirm_pay.setOnClickListener(this);
        btn_mall_comfirmorcancle_receiving.setOnClickListener(this);
        liean_connet_service.setOnClickListener(this);
        liean_make_call.setOnClickListener(this);
        detailAdapter = new MallOrderDetailAdapter(this);
        myListView.setAdapter(detailAdapter);
        ib_back.setOnClickListener(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches on every resume, so the order refreshes when the user returns to this screen.
        getDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_back:
                finish();
                break;
            case  R.id.liean_make_call:
            case  R.id.liean_connet_service:
                try {
                    // Builds a dial intent from a fixed number string. Any exception from building
                    // or starting it is printed, and the screen stays open.
                    startActivity(OpenFiles.getDialIntent("4000000000"));
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case  R.id.btn_mall_comfirmorcancle_receiving://此按钮同时管理了取消订单和确认收货状态
                // Cancel is tested first. doOnSuccess sets only one of the two flags to "1", so at
                // most one branch runs; with both "0" a tap does nothing.
                if (cancle_button.equals("1")){
                    showConfirmDialog();
                }
                else if (confirm_button.equals("1")){
                    confirmOrder();
                }
                break;
            case  R.id.btn_mall_comfirm_pay:
                showPayDialog();
                break;
            // Confirm button inside the cancel dialog: the dialog closes first, then the cancel
            // request goes out and its result returns to doOnSuccess.
            case  R.id.btn_cancle_order://弹框里确认按钮监听事件
                if (dialog != null){
                    dialog.dismiss();
                }
                MallCancleOrderAction mallCancleOrderAction = new MallCancleOrderAction(order_id,account);
                mallCancleOrderAction.setCallback(this);
                HttpManager.getInstance().requestPost(mallCancleOrderAction);
                break;
            case  R.id.btn_cloose_dialog://弹窗的关闭按钮
                if (dialog != null){
                    dialog.dismiss();
                }
                break;
            case  R.id.img_dimss_dialog:
                if (payDialog != null){
                    payDialog.dismiss();
                }
                break;
            case  R.id.tv_confirm_pay:
                createPay();
                break;
            // Each payment row clears all three marks with resetPaytypeImg before marking itself,
            // so only one method shows as chosen and payType matches it (1 here, 5 for balance, 2
            // for the wx row).
            case  R.id.choose_alipay_rl:
                resetPaytypeImg();
                payType = 1;
                choose_alipay_iv.setImageResource(R.drawable.icon_mall_pay_select);
                break;
            case  R.id.choose_balance_rl:
                resetPaytypeImg();
                payType =5;
                balance_iv.setImageResource(R.drawable.icon_mall_pay_select);
                break;
            case  R.id.choose_wxpay_rl:
                resetPaytypeImg();
                payType =2;
                choose_wxpay_iv.setImageResource(R.drawable.icon_mall_pay_select);
                break;
        }
    }
 private void  getDetail(){
     MallGetDetailAction getDetailAction = new MallGetDetailAction(order_id,account);
     getDetailAction.setCallback(this);
     HttpManager.getInstance().requestPost(getDetailAction);
 }
    private  void showConfirmDialog(){
        // Inflated with a null parent, then used as the content of a new dialog. Its two buttons
        // report back to this activity's onClick.
        view = LayoutInflater.from(MallOrderDetailActivity.this).inflate(R.layout.dialog_mall_cancleorder, null);
        dialog = new Dialog(MallOrderDetailActivity.this, R.style.customDialogActivityStyle);
        btn_cancle_order = (Button) view.findViewById(R.id.btn_cancle_order);
        btn_cloose_dialog = (Button) view.findViewById(R.id.btn_cloose_dialog);
        btn_cancle_order.setOnClickListener(this);
        btn_cloose_dialog.setOnClickListener(this);
        dialog.setContentView(view);
        // A local variable, separate from the window field that the pay dialog uses.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Four fifths of the screen width, e.g. a 1080 px wide screen gives 1080 * 4 / 5 = 864 px;
        // the height is 96 dip turned into pixels.
        lp.width = AndroidUtil.getSceenWidth(this) * 4 / 5;
        lp.height = AndroidUtil.dip2px(this, 96);
        dialog.show();
    }

    /**
     * 确认收货
     */
    private  void confirmOrder(){
        MallConfirmOrderAction  confirmOrderAction = new MallConfirmOrderAction(order_id,account);
        confirmOrderAction.setCallback(this);
        HttpManager.getInstance().requestPost(confirmOrderAction);
    }

    /**
     * 显示支付的dialog
     */
    private  void showPayDialog(){
        // A new dialog and view are made on every tap of the pay button, so earlier choices are
        // not kept and the default below applies again.
        payDialog = new Dialog(MallOrderDetailActivity.this, R.style.customDialogActivityStyle);
        payView = LayoutInflater.from(MallOrderDetailActivity.this).inflate(R.layout.dialog_mall__submitpayway, null);
         img_dimss_dialog = (ImageView) payView.findViewById(R.id.img_dimss_dialog);
         tv_blance = (TextView) payView.findViewById(R.id.tv_blance);
         balance_iv = (ImageView) payView.findViewById(R.id.balance_alipay_iv);
         choose_alipay_iv = (ImageView) payView.findViewById(R.id.choose_alipay_iv);
         choose_wxpay_iv = (ImageView) payView.findViewById(R.id.choose_wxpay_iv);
         tv_confirm_pay = (TextView) payView.findViewById(R.id.tv_confirm_pay);
         choose_balance_rl = (RelativeLayout) payView.findViewById(R.id.choose_balance_rl);
         choose_alipay_rl = (RelativeLayout) payView.findViewById(R.id.choose_alipay_rl);
         choose_wxpay_rl = (RelativeLayout) payView.findViewById(R.id.choose_wxpay_rl);
         img_dimss_dialog.setOnClickListener(this);
         choose_balance_rl.setOnClickListener(this);
         choose_alipay_rl.setOnClickListener(this);
         choose_wxpay_rl.setOnClickListener(this);
        tv_confirm_pay.setOnClickListener(this);
        payDialog.setContentView(payView);
        window = payDialog.getWindow();
        // Anchored to the bottom, full screen width, with a height of 277 dip.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = AndroidUtil.getSceenWidth(this);
        lp.height = AndroidUtil.dip2px(this, 277);
        //设置默认支付方式
        balance_iv.setImageResource(R.drawable.icon_mall_pay_select);
        payType =5;
        payDialog.show();


    }

    /**
     * 重置所有支付类型图片
     */
    private  void   resetPaytypeImg(){
        // Marks all three methods as not chosen. Callers then mark the one that was picked.
        balance_iv.setImageResource(R.drawable.icon_mall_pay_unselect);
        choose_alipay_iv.setImageResource(R.drawable.icon_mall_pay_unselect);
        choose_wxpay_iv.setImageResource(R.drawable.icon_mall_pay_unselect);

    }

    private  void createPay(){
        // Sends the order id, total_price from the latest detail response and the chosen payType.
        // The result comes back to doOnSuccess as a MallCreatePayAction.
        MallCreatePayAction mallCreatePayAction = new MallCreatePayAction(order_id,total_price,payType,account);
        mallCreatePayAction.setCallback(this);
        HttpManager.getInstance().requestPost(mallCreatePayAction);
    }

    @Override
    public void doOnSuccess(Object result, AbsHttpAction action) {
        // Runs first for every successful action, before the branch on its type.
        hideDialog();
        if (action instanceof  MallGetDetailAction){
            MallGetDetailDataResult mallGetDetailDataResult = (MallGetDetailDataResult) result;
            if (mallGetDetailDataResult != null){
                // Goods go to the adapter, while the order fields below come from the nested
                // MallGetDataOrder.
                detailAdapter.setListGoods(mallGetDetailDataResult.getListGoods());
                MallGetDataOrder  dataOrder = mallGetDetailDataResult.getDataOrder();
                tv_transaction_state.setText(dataOrder.getIs_payed_cn());
                tv_transaction_time.setText(dataOrder.getAdd_time_cn());
                tv_consignee.setText("收货人: "+dataOrder.getAddress_consignee());
                tv_consignee_phone.setText(dataOrder.getAddress_mobile());
                tv_consignee_address.setText("收货地址: " +dataOrder.getAddress_info());


                tv_order_number.setText("订单编号: "+mallGetDetailDataResult.getOrderNumber());
                tv_order_createtime.setText("创建时间: "+ mallGetDetailDataResult.getCreateTime());
                // The same amount string is shown with a ¥ prefix and kept for createPay.
                tv_order_total.setText("¥"+mallGetDetailDataResult.getOrder_amounts());
                total_price = mallGetDetailDataResult.getOrder_amounts();

                // The pay button shows only when the server's flag is the string "1"; any other
                // value hides it.
                if (dataOrder.getPay_button().equals("1")){
                    btn_mall_comfirm_pay.setVisibility(View.VISIBLE);
                }
                else  btn_mall_comfirm_pay.setVisibility(View.GONE);
                // The shared button shows if either flag is "1". When both are "1", cancel wins:
                // the label becomes 取消订单, cancle_button becomes "1" and confirm_button "0", so
                // onClick opens the cancel dialog.
                if (dataOrder.getConfirm_button().equals("1")|| dataOrder.getCancel_button().equals("1")){

                    btn_mall_comfirmorcancle_receiving.setVisibility(View.VISIBLE);
                    if (dataOrder.getCancel_button().equals("1")){
                        btn_mall_comfirmorcancle_receiving.setText("取消订单");
                        this.cancle_button = "1";
                        confirm_button = "0";
                    }
                    else if (dataOrder.getConfirm_button().equals("1")){
                        // Only confirm is "1": the flags flip, so a tap on the shared button sends
                        // the confirm request without a dialog.
                        this.cancle_button = "0";
                        confirm_button = "1";
                        btn_mall_comfirmorcancle_receiving.setText("确认收货");
                    }
                }
                else    if (dataOrder.getConfirm_button().equals("1")|| dataOrder.getCancel_button().equals("1")){
                }
                else {
                    // Neither flag is "1", so the shared button is hidden and the stored flags
                    // keep their earlier values.
                    btn_mall_comfirmorcancle_receiving.setVisibility(View.GONE);
                }
            }
        }else if (action instanceof  MallCreatePayAction) {
            // Only a balance payment (payType 5) shows the success toast and closes the pay dialog
            // here. For 1 or 2 the dialog stays open. In every case the detail is fetched again.
            if (payType == 5){
                ViewUtil.showToast("支付成功",this);
                if (payDialog != null){
                    payDialog.dismiss();
                }
            }
            //刷新界面
            getDetail();
        }
        else if  (action instanceof  MallCancleOrderAction){
            // Reloads the order so its state and buttons reflect the cancellation.
            getDetail();
            ViewUtil.showToast("订单取消成功",this);
        }
        else if (action instanceof  MallConfirmOrderAction){
            // Reloads after confirmation so the shared button's label and visibility follow the
            // new state.
            ViewUtil.showToast("确认收货成功",this);
            getDetail();
        }
    }

    @Override
    public void doOnFailure(Object result, Throwable error) {

    }

    private   void   doPay(float total_mobi_price){
        showDialog();

    }
}
