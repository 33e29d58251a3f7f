/*
 * Confirms a shopping-cart order and pays for it. The goods list and total come from the launching
 * intent, the default address comes from the server, and then the order is submitted and a bottom
 * dialog opens for choosing a payment method. Every network request goes through HttpManager with
 * this activity as the callback, and doOnSuccess tells the replies apart by the action's type.
 * address_id must be set, from the address list or the chooser result, before submitOrder sends
 * anything. order_id is set only by the add-order reply, and createPay needs it. Once an order
 * exists, closing the dialog, paying with payType 5 or pressing back all lead to the order detail
 * page.
 */
package com.galdalia.waitor.shopmall.views;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.BaseActivity;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.AndroidUtil;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.shopmall.adapters.MallConfirmOrderAdapter;
import com.galdalia.waitor.shopmall.customutil.MeasureListView;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.GetPriceInfoAction;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.MallAddOrderAction;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.MallCreatePayAction;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.MallGetAddressListAction;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallAddOrderResult;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallPriceInfoResult;
import com.galdalia.waitor.shopmall.models.MallAddressListModels;
import com.galdalia.waitor.shopmall.models.MallCartSaleGoodsListModels;
import com.galdalia.waitor.shopmall.models.MallGetAddressListResult;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallConfirmOrderActivity extends BaseActivity implements View.OnClickListener, AbsHttpAction.IHttpActionUICallBack {
    /**
     * These dialog views stay null until showPayDialog inflates its layout, so the clicks that
     * touch them can only come from inside the dialog.
     */
    private ImageView ib_back, choose_alipay_iv, choose_wxpay_iv, balance_iv, img_dimss_dialog;
    private TextView com_tv_title, tv_receive_delivery_by_oneself, tv_to_post, tv_confim_totalmoney, tv_consignee_phone,
            tv_consignee_address, tv_name_phone, tv_confirm_pay, tv_blance, tv_mall_submit;
    private RelativeLayout rela_hint, choose_alipay_rl, choose_wxpay_rl, choose_balance_rl;
    private MeasureListView measure_listview;
    private LinearLayout linea_top;
    private MallConfirmOrderAdapter adapter;
    private Account account;
    private List<MallCartSaleGoodsListModels> orderList;
    /**
     * address_id starts at "-1", the value submitOrder treats as "no address chosen". total_price
     * starts from the intent and may be replaced by the server's price.
     */
    private String total_price, address_id = "-1", order_id;
    private Dialog dialog;
    /**
     * Defaults to 5, the value the balance row selects. showPayDialog resets it to 5 each time the
     * dialog opens.
     */
    private int payType = 5;
    private Window window;
    /**
     * orderCreated is set once an order exists, so closing the pay dialog goes to the order detail
     * page instead of staying here.
     */
    private boolean orderCreated = false;
    /**
     * backToOrderDetail makes back navigation go to the order detail page after an order was
     * created. It is cleared once used.
     */
    private boolean backToOrderDetail = false;
    private View view;




    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        account = CarWaitorCache.getInstance().getAccount();
        // Unchecked cast of the "order" extra. If the extra is absent, orderList stays null, the
        // adapter gets no list, and both request builders skip the goods array.
        orderList = (List<MallCartSaleGoodsListModels>) getIntent().getSerializableExtra("order");
        total_price = getIntent().getStringExtra("total_price");

        ib_back = (ImageView) findViewById(R.id.ib_back);
        tv_mall_submit = (TextView) findViewById(R.id.tv_mall_submit);
        measure_listview = (MeasureListView) findViewById(R.id.measure_listview);
        tv_confim_totalmoney = (TextView) findViewById(R.id.tv_confim_totalmoney);
        com_tv_title = (TextView) findViewById(R.id.com_tv_title);
        tv_receive_delivery_by_oneself = (TextView) findViewById(R.id.tv_receive_delivery_by_oneself);
        tv_to_post = (TextView) findViewById(R.id.tv_to_post);
        tv_consignee_phone = (TextView) findViewById(R.id.tv_consignee_phone);
        tv_consignee_address = (TextView) findViewById(R.id.tv_consignee_address);
        tv_name_phone = (TextView) findViewById(R.id.tv_name_phone);

        rela_hint = (RelativeLayout) findViewById(R.id.rela_hint);
        linea_top = (LinearLayout) findViewById(R.id.linea_top);

        com_tv_title.setText("确认订单");
        // Moves the initial focus onto the top layout, so no other view starts out focused.
        linea_top.setFocusable(true);
        linea_top.setFocusableInTouchMode(true);
        linea_top.requestFocus();

        tv_mall_submit.setOnClickListener(this);
        rela_hint.setOnClickListener(this);
        tv_to_post.setOnClickListener(this);
        tv_receive_delivery_by_oneself.setOnClickListener(this);
        ib_back.setOnClickListener(this);
        adapter = new MallConfirmOrderAdapter(this);
        measure_listview.setAdapter(adapter);
        if (orderList != null) {
            adapter.setList(orderList);
        }
        // A total_price of exactly "1" makes the screen ask the server for the price instead of
        // showing it. The shown amount then comes from the GetPriceInfoAction reply. Any other
        // value is shown directly, so "25.00" becomes "¥25.00".
        if (total_price != null && total_price.equals("1")) {
            getPriceInfo();
        } else {
            tv_confim_totalmoney.setText("¥" + total_price);
        }
        // Runs on both price paths. The two replies may arrive in either order, since each one is
        // handled by its own branch in doOnSuccess.
        getAddressList();
    }

    /**
     * Sends only the first goods entry, as a one-element array such as
     * [{"goods_id":..,"goods_type":..,"goods_num":..}].
     */
    private void getPriceInfo() {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        if (orderList != null) {
            try {
                MallCartSaleGoodsListModels goods = orderList.get(0);
                jsonObject.put("goods_id", goods.getGoods_id());
                jsonObject.put("goods_type", goods.getGoods_type());
                jsonObject.put("goods_num", goods.getGoods_num());
                jsonArray.put(jsonObject);
                GetPriceInfoAction action = new GetPriceInfoAction(jsonArray, account);
                action.setCallback(this);
                HttpManager.getInstance().requestPost(action);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void submitOrder() {
        JSONArray jsonArray = new JSONArray();
        if (orderList != null) {
            // Each entry gets its own try block, so an entry whose put throws is left out while
            // the rest are still sent.
            for (int i = 0; i < orderList.size(); i++) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("goods_id", orderList.get(i).getGoods_id());
                    jsonObject.put("goods_type", orderList.get(i).getGoods_type());
                    jsonObject.put("goods_num", orderList.get(i).getGoods_num());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The order is sent only after a real address id has replaced "-1". Otherwise a toast asks
        // the user to choose an address. The goods go out as the array's JSON text.
        if (!address_id.equals("-1")) {
            MallAddOrderAction action = new MallAddOrderAction(String.valueOf(jsonArray), address_id, total_price, account);
            action.setCallback(this);
            HttpManager.getInstance().requestPost(action);
        } else {
            ViewUtil.showToast("请选择地址", this);
        }
    }

    private void getAddressList() {
        MallGetAddressListAction action = new MallGetAddressListAction(account);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the activity's views and the pay dialog's views, because
        // showPayDialog also registers this.
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.rela_hint:
                Intent intent = new Intent(MallConfirmOrderActivity.this, MallChooseAddressActivity.class);
                // Opens the address chooser with request code 0. The chosen address comes back
                // through onActivityResult.
                startActivityForResult(intent, 0);
                break;
            // The two delivery buttons act as tabs: the chosen one gets bold text, a white
            // background and darker text, and the other is reset. Only the styling changes, and
            // submitOrder sends no delivery choice.
            case R.id.tv_receive_delivery_by_oneself:
                tv_receive_delivery_by_oneself.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_to_post.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_receive_delivery_by_oneself.setBackgroundResource(R.color.white);
                tv_to_post.setBackgroundResource(0);
                tv_receive_delivery_by_oneself.setTextColor(ContextCompat.getColor(this, R.color.textcolor_333));
                tv_to_post.setTextColor(ContextCompat.getColor(this, R.color.textcolor_666));
                break;
            case R.id.tv_to_post:
                tv_receive_delivery_by_oneself.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_to_post.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_receive_delivery_by_oneself.setBackgroundResource(0);
                tv_to_post.setBackgroundResource(R.color.white);
                tv_receive_delivery_by_oneself.setTextColor(ContextCompat.getColor(this, R.color.textcolor_666));
                tv_to_post.setTextColor(ContextCompat.getColor(this, R.color.textcolor_333));
                break;
            // Each pay row first clears all three icons and then marks its own, so exactly one
            // stays selected. The wx row sets payType 2, the alipay row 1 and the balance row 5.
            case R.id.choose_wxpay_rl:
                resetPaytypeImg();
                payType = 2;
                choose_wxpay_iv.setImageResource(R.drawable.icon_mall_pay_select);
                break;
            case R.id.choose_alipay_rl:
                resetPaytypeImg();
                payType = 1;
                choose_alipay_iv.setImageResource(R.drawable.icon_mall_pay_select);
                break;
            case R.id.choose_balance_rl:
                resetPaytypeImg();
                payType = 5;
                balance_iv.setImageResource(R.drawable.icon_mall_pay_select);
                break;
            case R.id.tv_confirm_pay:
                // Uses the order_id from the add-order reply and the current total_price.
                createPay();
                break;
            case R.id.tv_mall_submit://提交订单
                submitOrder();
                break;
            case R.id.img_dimss_dialog:
                if (dialog != null) {
                    dialog.dismiss();
                    // Before an order exists, this just closes the dialog. After one exists, it
                    // opens the order detail page for order_id and finishes this screen.
                    if (orderCreated) {
                        Intent oderDetail = new Intent(MallConfirmOrderActivity.this, MallOrderDetailActivity.class);
                        oderDetail.putExtra("order_id", order_id);
                        startActivity(oderDetail);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Needs the dialog's icons, so it only works after showPayDialog has run.
     */
    private void resetPaytypeImg() {
        balance_iv.setImageResource(R.drawable.icon_mall_pay_unselect);
        choose_alipay_iv.setImageResource(R.drawable.icon_mall_pay_unselect);
        choose_wxpay_iv.setImageResource(R.drawable.icon_mall_pay_unselect);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 is used, and data is then expected to carry a "models" address. Hiding
        // the hint and storing address_id lets submitOrder go ahead.
        if (resultCode == 1) {
            MallAddressListModels address = (MallAddressListModels) data.getSerializableExtra("models");
            rela_hint.setVisibility(View.GONE);
            tv_consignee_phone.setText(address.getMobile());
            tv_consignee_address.setText(address.getAddress_info());
            address_id = address.getAddress_id();
        }
    }

    private void showPayDialog() {
        // Every call builds a new dialog and rebinds all dialog view fields, replacing any earlier
        // ones.
        dialog = new Dialog(this, R.style.customDialogActivityStyle);
        view = LayoutInflater.from(this).inflate(R.layout.dialog_mall__submitpayway, null);
        img_dimss_dialog = (ImageView) view.findViewById(R.id.img_dimss_dialog);
        tv_blance = (TextView) view.findViewById(R.id.tv_blance);
        balance_iv = (ImageView) view.findViewById(R.id.balance_alipay_iv);
        choose_alipay_iv = (ImageView) view.findViewById(R.id.choose_alipay_iv);
        choose_wxpay_iv = (ImageView) view.findViewById(R.id.choose_wxpay_iv);
        tv_confirm_pay = (TextView) view.findViewById(R.id.tv_confirm_pay);

        choose_balance_rl = (RelativeLayout) view.findViewById(R.id.choose_balance_rl);
        choose_alipay_rl = (RelativeLayout) view.findViewById(R.id.choose_alipay_rl);
        choose_wxpay_rl = (RelativeLayout) view.findViewById(R.id.choose_wxpay_rl);

        img_dimss_dialog.setOnClickListener(this);
        choose_balance_rl.setOnClickListener(this);
        choose_alipay_rl.setOnClickListener(this);
        choose_wxpay_rl.setOnClickListener(this);
        tv_confirm_pay.setOnClickListener(this);
        dialog.setContentView(view);

        window = dialog.getWindow();
        // Anchors the dialog to the bottom of the screen. lp gets the screen width and a height of
        // 277dp converted to pixels.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = AndroidUtil.getSceenWidth(this);
        lp.height = AndroidUtil.dip2px(this, 277);
        //账户余额
        tv_blance.setText("余额:");
        // Preselects the balance row, matching the payType 5 set on the next line.
        balance_iv.setImageResource(R.drawable.icon_mall_pay_select);
        payType = 5;
        // Touches outside do not close the dialog, so it closes through img_dimss_dialog or back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void doOnSuccess(Object httpResult, AbsHttpAction action) {
        if (action instanceof MallAddOrderAction) {
            MallAddOrderResult result = (MallAddOrderResult) httpResult;
            order_id = result.getOrder_id();
            ViewUtil.showToast("下单成功", this);
            // Both flags are set here, so a later dialog close or back press goes to the detail
            // page for this order_id.
            orderCreated = true;
            backToOrderDetail = true;
            showPayDialog();
        } else if (action instanceof MallCreatePayAction) {
            // Only payType 5 is handled on a successful pay reply: toast, close the dialog, open
            // the order detail page, finish. Other pay types do nothing in this method.
            if (payType == 5) {
                ViewUtil.showToast("支付成功", this);
                if (dialog != null) dialog.dismiss();
                Intent intent = new Intent(MallConfirmOrderActivity.this, MallOrderDetailActivity.class);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
                finish();
            }
        } else if (action instanceof GetPriceInfoAction) {
            MallPriceInfoResult result = (MallPriceInfoResult) httpResult;
            tv_confim_totalmoney.setText("¥" + result.getTotal_price());
            // Keeps the server total, so submitOrder and createPay send this value rather than the
            // "1" from the intent.
            total_price = result.getTotal_price();
        } else if (action instanceof MallGetAddressListAction) {
            MallGetAddressListResult result = (MallGetAddressListResult) httpResult;
            // A null result is ignored. A non-empty list makes its first address the default. An
            // empty list leaves the hint visible and address_id at "-1".
            if (result == null) return;
            if (result.getListModelses().size() > 0) {
                MallAddressListModels address = result.getListModelses().get(0);
                rela_hint.setVisibility(View.GONE);
                tv_consignee_phone.setText(address.getMobile());
                tv_consignee_address.setText(address.getAddress_info());
                address_id = address.getAddress_id();
            }
        }
    }

    private void createPay() {
        MallCreatePayAction action = new MallCreatePayAction(order_id, total_price, payType, account);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
    }

    private void doPay(float price) {
        showDialog();
    }

    @Override
    public void doOnFailure(Object failure, Throwable e) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After an order was created, back closes the dialog, opens the order detail page once and
        // clears the flag. Otherwise it closes an open dialog, or finishes when there is none.
        if (backToOrderDetail) {
            if (dialog != null) dialog.dismiss();
            Intent intent = new Intent(MallConfirmOrderActivity.this, MallOrderDetailActivity.class);
            intent.putExtra("order_id", order_id);
            startActivity(intent);
            backToOrderDetail = false;
            finish();
        } else {
            if (dialog != null) dialog.dismiss();
            else finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the immersive status bar with dark text on every resume, using the
        // mImmersionBar field inherited from BaseActivity.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.5f);
        mImmersionBar.init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mallconfirmorder;
    }
}
