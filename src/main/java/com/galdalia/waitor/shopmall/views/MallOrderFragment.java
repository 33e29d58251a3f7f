/*
 * Shows the cached account's mall orders in a paged pull-to-refresh list and lets the user open,
 * pay for, cancel or confirm receipt of an order. Row buttons in MallOrderAdapter call back into
 * payOnClick and cancleOrComfirmOnclick. These store the chosen order in fields, then either open
 * a dialog or send a request; dialog clicks reach onClick, which reads those fields. Every request
 * goes through HttpManager with this fragment as callback. doOnSuccess tells responses apart by
 * action type: list pages replace or extend the adapter's rows, while cancel, balance pay and
 * confirm show a toast and put the list back into its refreshing state.
 */
package com.galdalia.waitor.shopmall.views;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.AndroidUtil;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.pulltorefresh.PullToRefreshBase;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;
import com.galdalia.waitor.shopmall.adapters.MallOrderAdapter;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.MallCancleOrderAction;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.MallConfirmOrderAction;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.MallCreatePayAction;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.MallGetOrderListAction;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallOrderListResult;
import com.galdalia.waitor.shopmall.models.MallOrderListModels;

public class MallOrderFragment extends Fragment implements AdapterView.OnItemClickListener, AbsHttpAction.IHttpActionUICallBack, MallOrderAdapter.ButtonOnClick, View.OnClickListener {
    private PullToRefreshListView pull_to_mall_order;
    private MallOrderAdapter mallOrderAdapter;
    /**
     * Page number of the last requested order page; it starts at 1, is reset to 1 on pull-down and
     * is incremented on pull-up.
     */
    private int page=1;
    private View payView;
    private Dialog payDialog;
    private ImageView img_dimss_dialog;
    private TextView tv_confirm_pay,tv_blance;
    private ImageView balance_iv;
    private RelativeLayout choose_balance_rl;
    private ImageView choose_alipay_iv;
    private RelativeLayout choose_alipay_rl;
    private ImageView choose_wxpay_iv;
    private RelativeLayout choose_wxpay_rl;
    private Account account;
    private Window window;
    /**
     * Chooses how the next order-list response is applied in doOnSuccess: true replaces the
     * adapter's rows (pull-down), false appends them (first load and pull-up).
     */
    private boolean isRefeshing=false;
    /**
     * Adapter index of the row whose cancel or confirm button was last pressed, -1 until one is;
     * the cancel dialog's button reads it later in onClick.
     */
    private int position=-1;
    private int confirm=-1;
    private int cancle=-1;
    private View view;
    private Dialog dialog;
    private Button btn_cancle_order;
    private Button btn_cloose_dialog;
    /**
     * Order id and amount of the row whose pay button was pressed; createPay sends them once the
     * pay dialog's confirm text is tapped.
     */
    private String order_id;
    /**
     * Payment method code sent with MallCreatePayAction: 5 for the balance row (the default,
     * restored by each showPayDialog), 1 for choose_alipay_rl and 2 for choose_wxpay_rl.
     */
    private int payType=5;
    private String total_price;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mallorder, null);
        initView(view);
        return view;
    }


    private void initView(View view) {
        // The account must be read before the first request, because getOrderList sends nothing
        // while account is null.
        account = CarWaitorCache.getInstance().getAccount();
        pull_to_mall_order = (PullToRefreshListView) view.findViewById(R.id.pull_to_mall_order);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        pull_to_mall_order.setMode(PullToRefreshBase.Mode.BOTH);

        pull_to_mall_order.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over at page 1 and sets isRefeshing so the response replaces
                // the rows instead of appending; the flag is only read when that response reaches
                // doOnSuccess.
                page=1;
                getOrderList(page);
                isRefeshing =true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the following page, e.g. after pages 1 and 2 it requests 3, and
                // clears isRefeshing so the result is added after the rows already shown.
                page= page+1;
                isRefeshing =false;
                getOrderList(page);

            }
        });

        pull_to_mall_order.setOnItemClickListener(this);
        mallOrderAdapter = new MallOrderAdapter(getActivity());
        pull_to_mall_order.setAdapter(mallOrderAdapter);
        mallOrderAdapter.setButtonOnClick(this);
        // Initial load of page 1 with isRefeshing still false, so the rows are appended to the
        // empty adapter.
        getOrderList(page);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the cached account on every resume, so later list, cancel, pay and confirm
        // requests use the current account.
        account = CarWaitorCache.getInstance().getAccount();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list view's position is one higher than the adapter index (the pull-to-refresh
        // header row), so tapping position 1 opens adapter item 0.
        MallOrderListModels item = (MallOrderListModels) mallOrderAdapter.getItem(position-1);
        Intent intent = new Intent(getActivity(), MallOrderDetailActivity.class);
        intent.putExtra("order_id",item.getOrder_id());
        startActivity(intent);


    }

    /**
     * Sends one page request for the cached account; when account is null nothing is sent and no
     * callback follows.
     */
    private void getOrderList(int page) {
        if(account!=null) {
            MallGetOrderListAction mallGetOrderListAction = new MallGetOrderListAction(page,account);
            mallGetOrderListAction.setCallback(this);
            HttpManager.getInstance().requestPost(mallGetOrderListAction);
        }
    }

    @Override
    public void doOnSuccess(Object response, AbsHttpAction action) {
        // Any successful response first ends a running pull animation, including one started by
        // the setRefreshing calls in the branches below.
        if (pull_to_mall_order.isRefreshing()) {
            pull_to_mall_order.onRefreshComplete();
        }
        if(action instanceof MallGetOrderListAction) {
            MallOrderListResult mallOrderResult= (MallOrderListResult) response;
            // A pull-down response becomes the whole list; a first-load or pull-up response is
            // added after the existing rows.
            if(isRefeshing){
                mallOrderAdapter.setMallOrderListModelses(mallOrderResult.getMallOrderListModelses());
            }else{
                mallOrderAdapter.addList(mallOrderResult.getMallOrderListModelses());
            }

        }else if(action instanceof MallCancleOrderAction){
            ViewUtil.showToast("订单取消成功",getActivity());
            // After an order changes, the list is put back into its refreshing state; the
            // isRefreshing check at the top of this method ends that state on the next response.
            pull_to_mall_order.setRefreshing();
        }else if(action instanceof MallCreatePayAction){
            // Only balance payments (payType 5) get a toast and a list refresh here; for codes 1
            // and 2 a success response causes no visible change in this method.
            if(payType==5){
                ViewUtil.showToast("支付成功",getActivity());
                pull_to_mall_order.setRefreshing();
            }

        }else if(action instanceof MallConfirmOrderAction){
            ViewUtil.showToast("确认收货成功",getActivity());
            pull_to_mall_order.setRefreshing();

        }

    }

    @Override
    public void doOnFailure(Object response, Throwable throwable) {
        // Failures only stop the pull animation; page and the adapter's rows are left as they
        // were.
        if (pull_to_mall_order.isRefreshing()) {
            pull_to_mall_order.onRefreshComplete();
        }

    }

    @Override
    public void payOnClick(int position, int pay_type) {
        // position is already an adapter index here, so no header offset is subtracted, unlike in
        // onItemClick.
        MallOrderListModels item = (MallOrderListModels) mallOrderAdapter.getItem(position);
        order_id = item.getOrder_id();
        total_price = item.getOrder_amount();
       showPayDialog();
    }

    @Override
    public void cancleOrComfirmOnclick(int position,int confirm_button,int cancle_button) {
        // A flag value of 1 marks the pressed button. Cancel only opens the confirmation dialog,
        // while confirm sends its request at once. position is stored after showDialog returns,
        // which is still before the user can press the dialog's cancel button, so onClick sees the
        // right row.
        if (cancle_button==1){
            showDialog();
        }

        if(confirm_button==1){
            MallOrderListModels item = (MallOrderListModels) mallOrderAdapter.getItem(position);
            String order_id = item.getOrder_id();
             confirmOrder(order_id);
        }
        this.position=position;
        this.confirm=confirm_button;
        this.cancle=cancle_button;
    }
    private void confirmOrder(String order_id){
        MallConfirmOrderAction mallConfirmOrderAction = new MallConfirmOrderAction(order_id,account);
        mallConfirmOrderAction.setCallback(this);
        HttpManager.getInstance().requestPost(mallConfirmOrderAction);
    }
    private void canCleOrder(int position) {
        // Resolves the order from the adapter index saved by cancleOrComfirmOnclick.
        MallOrderListModels item = (MallOrderListModels) mallOrderAdapter.getItem(position);
        MallCancleOrderAction mallCancleOrderAction = new MallCancleOrderAction(item.getOrder_id(),account);
        mallCancleOrderAction.setCallback(this);
        HttpManager.getInstance().requestPost(mallCancleOrderAction);

    }

    private void showDialog() {
        // Each call builds a fresh cancel dialog and replaces view, dialog and its buttons in the
        // fields; both buttons route to onClick.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_mall_cancleorder, null);
        dialog = new Dialog(getActivity(), R.style.customDialogActivityStyle);
        btn_cancle_order = (Button) view.findViewById(R.id.btn_cancle_order);
        btn_cloose_dialog = (Button) view.findViewById(R.id.btn_cloose_dialog);

        btn_cancle_order.setOnClickListener(this);
        btn_cloose_dialog.setOnClickListener(this);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        int sceenWidth = AndroidUtil.getSceenWidth(getActivity());
        // Width is four fifths of the screen, e.g. a 1080 px screen gives 864 px; height is 96 dp
        // converted to pixels.
        params.width = (sceenWidth * 4) / 5;
        params.height = AndroidUtil.dip2px(getActivity(), 96);
        dialog.show();
    }
    private void showPayDialog(){
        // Each call builds a new pay dialog and wires its close icon, three method rows and
        // confirm text to onClick.
        payDialog = new Dialog(getActivity(), R.style.customDialogActivityStyle);
        payView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_mall__submitpayway, null);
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
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        int sceenWidth = AndroidUtil.getSceenWidth(getActivity());
        // Full screen width and a 277 dp height, anchored at the bottom by the gravity set above.
        params.width = sceenWidth;
        params.height = AndroidUtil.dip2px(getActivity(), 277);
        tv_blance.setText("余额:");
        // Every opening starts with the balance row marked and payType set to match it.
        balance_iv.setImageResource(R.drawable.icon_mall_pay_select);
        payType=5;
        payDialog.show();

    }
    /**
     * Clears all three method icons so the caller can mark exactly one; it uses the views assigned
     * in showPayDialog, whose rows are the only callers.
     */
    private void resetPaytypeImg(){
        balance_iv.setImageResource(R.drawable.icon_mall_pay_unselect);
        choose_alipay_iv.setImageResource(R.drawable.icon_mall_pay_unselect);
        choose_wxpay_iv.setImageResource(R.drawable.icon_mall_pay_unselect);
    }
    private void createPay() {
        // Uses order_id and total_price from the last payOnClick and the payType the method rows
        // left selected.
        MallCreatePayAction mallCreatePayAction = new MallCreatePayAction(order_id, total_price, payType,account);
        mallCreatePayAction.setCallback(this);
        HttpManager.getInstance().requestPost(mallCreatePayAction);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.btn_cancle_order:
                // Cancels the order at the stored position, then closes the confirmation dialog.
                canCleOrder(position);
                if (dialog!=null){
                dialog.dismiss();}

                break;
            case R.id.btn_cloose_dialog:
                if (dialog!=null){
                dialog.dismiss();}
                break;

            case R.id.img_dimss_dialog:
                if (payDialog!=null){
                    payDialog.dismiss();
                }
                break;
            case R.id.tv_confirm_pay:
                createPay();
                break;
            case R.id.choose_balance_rl:
                // Each method row clears every icon, records its code and marks only its own icon,
                // so the marked icon matches payType.
                resetPaytypeImg();
                payType=5;
                balance_iv.setImageResource(R.drawable.icon_mall_pay_select);
                break;
            case R.id.choose_alipay_rl:
                resetPaytypeImg();
                payType=1;
                choose_alipay_iv.setImageResource(R.drawable.icon_mall_pay_select);
                break;
            case R.id.choose_wxpay_rl:
                resetPaytypeImg();
                payType=2;
                choose_wxpay_iv.setImageResource(R.drawable.icon_mall_pay_select);
                break;

        }
    }

    private void doPay(float price){

    }

}
