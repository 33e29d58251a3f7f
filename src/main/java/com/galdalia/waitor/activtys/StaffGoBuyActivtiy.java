/*
 * Lists items for sale and sells the tapped one through a payment dialog. initData fetches the
 * list. A row tap stores the item's id in card_type_id and builds a fresh dialog in which one of
 * three payment rows sets pay_type. The confirm button sends pay_type and card_type_id. On that
 * reply, pay_type 10 hands the returned parameters to Alipay, 20 to WXPay, and 60 ends at once
 * with a success toast. The two payment classes report back through the PayCallBack and
 * WXPay.callback methods, and each of those closes the dialog and shows a toast.
 */
package com.galdalia.waitor.activtys;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.adapter.StaffGoBuyAdapter;
import com.galdalia.waitor.alipay.Alipay;
import com.galdalia.waitor.alipay.CreatePayResult;
import com.galdalia.waitor.alipay.PayCallBack;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.AndroidUtil;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.http.action.BuyCreatePayAction;
import com.galdalia.waitor.http.action.GetCartIndexAction;
import com.galdalia.waitor.http.server.data.StaffGoBuyResult;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.StaffGoBuyModles;
import com.galdalia.waitor.pulltorefresh.PullToRefreshBase;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;
import com.galdalia.waitor.wxapi.WXPay;

public class StaffGoBuyActivtiy extends BaseActivity implements AbsHttpAction.IHttpActionUICallBack, View.OnClickListener,
        AdapterView.OnItemClickListener, PayCallBack, WXPay.callback {
    private Account account;

    @BindView(R.id.toolbars)
    Toolbar toolbars;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.content_lv)
    PullToRefreshListView content_lv;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    private StaffGoBuyAdapter adapter;
    /**
     * -1 each time the dialog opens, until a payment row in it is tapped; confirming without a
     * choice sends nothing.
     */
    private int pay_type = -1;
    /**
     * Id of the last tapped item, sent with the payment request; -1 until a row is tapped.
     */
    private int card_type_id = -1;
    private String getPrice = "";
    private String flag = "";
    private Dialog dialog;
    private View view;
    private ImageView img_cloose_dialog;
    private LinearLayout linea_wex_pay, linea_ali_pay, linea_blance_pay;
    private Button btn_confirm_buy;
    private TextView tv_simple_descd;

    @Override
    protected void initData() {
        account = CarWaitorCache.getInstance().getAccount();
        adapter = new StaffGoBuyAdapter(this);
        ib_back.setOnClickListener(this);
        content_lv.setAdapter(adapter);
        content_lv.setOnItemClickListener(this);
        content_lv.setMode(PullToRefreshBase.Mode.DISABLED);
        tv_common_title.setText("购买");
        getVoucherList();
        initImmersionBar(toolbars, false, false, 1f);
    }

    private void getVoucherList() {
        // Nothing is requested when no account is cached.
        if (account != null) {
            GetCartIndexAction action = new GetCartIndexAction(account);
            action.setCallback(this);
            HttpManager.getInstance().requestPost(action);
            // Paired with the hideDialog at the start of both doOnSuccess and doOnFailure.
            showDialog();
        }
    }

    private void createPay() {

        // Only reached with pay_type set by a payment row, because the confirm handler returns on
        // -1.
        BuyCreatePayAction action = new BuyCreatePayAction(pay_type, card_type_id, account);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
        showDialog();
    }

    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        // Runs first for either request type, so it also covers the payment request sent by
        // createPay.
        hideDialog();
        if (action instanceof GetCartIndexAction) {
            StaffGoBuyResult result = (StaffGoBuyResult) data;
            // A null result leaves the current list as it is.
            if (result != null)
                adapter.setList(result.getList());
        } else if (action instanceof BuyCreatePayAction) {
            CreatePayResult result = (CreatePayResult) data;
            // With no braces, all three pay_type branches sit under this null check, so a null
            // result ends the call with no toast and the dialog still open.
            if (result != null)
                if (pay_type == 10) {
                    // Code 10 is the row commented as Alipay in onClick; the pay object gets the
                    // reply's payParams, and this activity becomes its PayCallBack.
                    Alipay pay = new Alipay(this, result.payParams);
                    pay.doPay();
                    pay.setPayCallBack(this);
                } else if (pay_type == 20) {
                    // Code 20 is the WeChat row. The local variable shares its name with the WXPay
                    // class, and this activity becomes its callback for payok and payfialed.
                    WXPay WXPay = new WXPay(this, result.getWxParamsBean());
                    WXPay.doPay();
                    WXPay.setCallback(this);
                } else if (pay_type == 60) {
                    // Code 60 is balance payment, which has no outside payment step: the reply
                    // itself counts as success.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ViewUtil.showToast("购买成功", this);
                }
        }
    }

    @Override
    public void doOnFailure(Object data, Throwable t) {
        hideDialog();
    }

    /**
     * View.setBackground needs API 16, hence the TargetApi marker; the back icon and every dialog
     * row route here.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            //    余额支付
            case R.id.linea_blance_pay:
                // Each payment row sets its code and paints itself with the blue box and the other
                // two with the grey box, so only one row looks selected at a time.
                pay_type = 60;
                linea_blance_pay.setBackground(getResources().getDrawable(R.drawable.dd_five_blue_radius_box));
                linea_ali_pay.setBackground(getResources().getDrawable(R.drawable.dd_five_grey_radius_box));
                linea_wex_pay.setBackground(getResources().getDrawable(R.drawable.dd_five_grey_radius_box));
                break;

            //    微信支付
            case R.id.linea_wex_pay:
                pay_type = 20;
                linea_ali_pay.setBackground(getResources().getDrawable(R.drawable.dd_five_grey_radius_box));
                linea_wex_pay.setBackground(getResources().getDrawable(R.drawable.dd_five_blue_radius_box));
                linea_blance_pay.setBackground(getResources().getDrawable(R.drawable.dd_five_grey_radius_box));

                break;
            //    支付宝支付
            case R.id.linea_ali_pay:
                pay_type = 10;
                linea_ali_pay.setBackground(getResources().getDrawable(R.drawable.dd_five_blue_radius_box));
                linea_wex_pay.setBackground(getResources().getDrawable(R.drawable.dd_five_grey_radius_box));
                linea_blance_pay.setBackground(getResources().getDrawable(R.drawable.dd_five_grey_radius_box));

                break;
            //  提交订单
            case R.id.btn_confirm_buy:
                // Confirming with no row picked only shows a prompt to choose a payment method.
                if (pay_type == -1) {
                    ViewUtil.showToast("请选择支付方式", this);
                    return;
                }
                createPay();

                break;

            // The close icon is the dialog's own way out, since showDialogs turns off closing on
            // outside taps.
            case R.id.img_cloose_dialog:
                if (dialog != null)
                    dialog.dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted down by one before lookup, so a tap reported at position 1 reads
        // item 0.
        StaffGoBuyModles models = (StaffGoBuyModles) adapter.getItem(position - 1);
        // Stored before the dialog opens, so createPay sends the item the dialog describes.
        card_type_id = models.getId();
        showDialogs(models);
    }

    private void showDialogs(StaffGoBuyModles models) {
        // A fresh dialog and view are built on each tap, with no payment row chosen, and the row
        // fields are rebound to the new view.
        dialog = null;
        view = null;
        pay_type = -1;
        dialog = new Dialog(this, R.style.customDialogActivityStyle);
        // Inflated without a parent; it becomes the dialog's content once the listeners are wired.
        view = LayoutInflater.from(this).inflate(R.layout.dialog_newrecharge_voucher, null);
        img_cloose_dialog = ((ImageView) view.findViewById(R.id.img_cloose_dialog));
        linea_wex_pay = ((LinearLayout) view.findViewById(R.id.linea_wex_pay));
        linea_ali_pay = ((LinearLayout) view.findViewById(R.id.linea_ali_pay));
        btn_confirm_buy = ((Button) view.findViewById(R.id.btn_confirm_buy));
        tv_simple_descd = ((TextView) view.findViewById(R.id.tv_simple_descd));
        linea_blance_pay = ((LinearLayout) view.findViewById(R.id.linea_blance_pay));
        img_cloose_dialog.setOnClickListener(this);
        linea_wex_pay.setOnClickListener(this);
        linea_ali_pay.setOnClickListener(this);
        btn_confirm_buy.setOnClickListener(this);
        linea_blance_pay.setOnClickListener(this);
        tv_simple_descd.setText(models.getDesc());
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width written into the window params is seven-eighths of the screen width; for
        // example, 1080 px gives 945 by integer division.
        lp.width = AndroidUtil.getSceenWidth(this) * 7 / 8;
        // Outside taps do not close the dialog; it is closed by the close icon, a balance purchase
        // reply, or the payment callbacks.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staffgobuy;
    }

    //充值成功
    @Override
    public void paysSucceed() {
        // The dialog is null if no row was ever tapped, hence the check; payok repeats this
        // close-and-toast step for the WXPay path.
        if (dialog != null) {
            dialog.dismiss();
        }
        ViewUtil.showToast("支付成功", this);
    }

    //充值失败
    @Override
    public void payFail() {
        if (dialog != null) {
            dialog.dismiss();
        }
        ViewUtil.showToast("支付失败", this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs; no result from another activity is acted on here.
        Log.e("支付成功", "支付成功");
    }


    @Override
    public void payok() {

        // WXPay success path, the same as paysSucceed.
        if (dialog != null) {
            dialog.dismiss();
        }
        ViewUtil.showToast("支付成功", this);
    }

    @Override
    public void payfialed() {
        // WXPay failure path, the same as payFail.
        if (dialog != null) {
            dialog.dismiss();
        }
        ViewUtil.showToast("支付失败", this);
    }
}
