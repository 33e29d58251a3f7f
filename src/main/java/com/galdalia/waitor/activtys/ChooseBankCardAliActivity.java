/*
 * Lists the user's saved withdrawal accounts and lets the user pick one to return to the calling
 * screen, delete one with a long press, or start adding a new one. getpayTypeList fetches the list
 * in onResume and on pull to refresh. Both the fetch and a delete report to doOnSuccess or
 * doOnFailure, and a successful delete fetches the list again. Adding goes through a bottom sheet
 * whose buttons call back into onClick and open AddBankCardActivity with the chosen type; the
 * adapter can also start that screen through addCard.
 */
package com.galdalia.waitor.activtys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.adapter.ChooseBankCardAliAdapter;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.AndroidUtil;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.http.action.DeletePayTypeAction;
import com.galdalia.waitor.http.action.GetPayTypeListAction;
import com.galdalia.waitor.http.server.data.GetPayTypeListResult;
import com.galdalia.waitor.interfaces.AddCardAli;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.GetPayTypeListModels;
import com.galdalia.waitor.pulltorefresh.PullToRefreshBase;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;

/**
 * 选择提款账户（银行卡或支付宝）
 */
public class ChooseBankCardAliActivity extends BaseActivity implements View.OnClickListener,
        AbsHttpAction.IHttpActionUICallBack,AdapterView.OnItemClickListener,AddCardAli,AdapterView.OnItemLongClickListener {
    private Account account;
    /**
     * Account type chosen in the add sheet: 1 or 2 once chosen, and -1 when the sheet is closed
     * without a choice.
     */
    private int accountType =-1;
    private ChooseBankCardAliAdapter adapter;
    /**
     * The bottom sheet that chooses the account type to add; null or not showing means it is not
     * shown.
     */
    private Dialog dialog;

    @BindView(R.id.ib_back)
    ImageView ib_back;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.rela_title)
    Toolbar toolbars;

    @BindView(R.id.lv_bank_ali)
    PullToRefreshListView lv_bank_ali;

    @BindView(R.id.rela_add_account)
    RelativeLayout rela_add_account;

    @Override
    protected void initData() {
        account = CarWaitorCache.getInstance().getAccount();
        // Pull to refresh reloads the whole list; this list has no paging.
        lv_bank_ali.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getpayTypeList();
            }
        });
        tv_common_title.setText("提款账户");
        initImmersionBar(toolbars,false,false,1.0f);
        ib_back.setOnClickListener(this);
        rela_add_account.setOnClickListener(this);
        // Item clicks go through the pull-to-refresh view and long clicks through its inner
        // ListView; both handlers subtract one from the position.
        lv_bank_ali.setOnItemClickListener(this);
        adapter = new ChooseBankCardAliAdapter(this);
        lv_bank_ali.setAdapter(adapter);
        adapter.setAddCardAli(this);
        lv_bank_ali.getRefreshableView().setOnItemLongClickListener(this);

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData also reloads the list on return from
        // AddBankCardActivity.
        getpayTypeList();
    }

    /**
     * 获取第三方绑定的账号
     */
    private void getpayTypeList() {
        if(account != null){
            // showDialog and hideDialog use the progress dialog inherited from BaseActivity, not
            // this class's own dialog field, which hides that name.
            showDialog();
            GetPayTypeListAction action = new GetPayTypeListAction("",account);
            action.setCallback(this);
            HttpManager.getInstance().requestPost(action);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles both the screen's buttons and the sheet's buttons, because
        // showSelectAccountDialog registers this activity as their listener.
        switch (v.getId()){
            case R.id.ib_back:
                finish();
                break;
            case R.id.rela_add_account:
                showSelectAccountDialog();
                break;
            case R.id.tv_choose_bank://银行卡账户
                accountType = 1;
                intentAddAccount(accountType);
                break;
            case R.id.tv_choose_ali://支付宝账户
                accountType = 2;
                intentAddAccount(accountType);
                break;
            // Closing the sheet resets the choice to -1 and drops the dialog, so the next tap
            // builds a fresh one.
            case R.id.id_close_dialog:
                if(dialog != null){
                    dialog.dismiss();
                    accountType =-1;
                    dialog =null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses and drops any open sheet before starting the add screen.
     */
    private void intentAddAccount(int accountType) {
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
        Intent intent = new Intent(this,AddBankCardActivity.class);
        intent.putExtra("type",accountType);
        startActivity(intent);
    }

    /**
     * 显示选择银行卡和支付宝账户对话框
     */
    private void showSelectAccountDialog() {
        // The sheet is built only while no sheet is shown, so repeat taps do not stack dialogs; one
        // dismissed by the back key or an outside tap is built again.
        if(dialog == null || !dialog.isShowing()){
            dialog = new Dialog(this, R.style.customDialogActivityStyle);
            View mView = LayoutInflater.from(this).inflate(R.layout.dialog_select_account, null);
            ImageView img_close = (ImageView) mView.findViewById(R.id.id_close_dialog);
            TextView tv_bank = (TextView) mView.findViewById(R.id.tv_choose_bank);
            TextView tv_ali = (TextView) mView.findViewById(R.id.tv_choose_ali);

            img_close.setOnClickListener(this);
            tv_bank.setOnClickListener(this);
            tv_ali.setOnClickListener(this);
            dialog.setContentView(mView);

            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Widens the window to the full screen width so the sheet spans the bottom edge.
            lp.width = AndroidUtil.getSceenWidth(this);
            dialogWindow.setAttributes(lp);

            dialog.show();
        }
    }

    @Override
    public void doOnSuccess(Object result, AbsHttpAction action) {
        // The progress dialog and the refresh spinner are stopped for every result, before the
        // action type is checked.
        hideDialog();
        if(lv_bank_ali.isRefreshing()){
            lv_bank_ali.onRefreshComplete();
        }
        if(action instanceof GetPayTypeListAction){
            GetPayTypeListResult getPayTypeListResult = (GetPayTypeListResult)result;
            if(getPayTypeListResult != null){
                adapter.setListModels(getPayTypeListResult.getListModels());
            }
        }else if(action instanceof DeletePayTypeAction){
            ViewUtil.showToast("删除成功",this);
            getpayTypeList();
        }
    }

    @Override
    public void doOnFailure(Object result, Throwable error) {
        hideDialog();
        if(lv_bank_ali.isRefreshing()){
            lv_bank_ali.onRefreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions from the pull-to-refresh list are one ahead of the adapter: a tap at position
        // 1 selects adapter item 0.
        adapter.setSelectPosition(position-1);
        GetPayTypeListModels models =(GetPayTypeListModels) adapter.getItem(position-1);
        Intent intent = new Intent();
        intent.putExtra("type",models.getType());//1表示银行卡，2表示支付宝
        intent.putExtra("pay_type_id", models.getId());
        // String concatenation always puts a String extra, even when the bank name is null.
        intent.putExtra("bank",""+models.getAccount_bank());//银行名，或支付宝
        intent.putExtra("account_number",models.getAccount_number());//账号
        // The result code is the account type itself, so the caller can tell the two types apart
        // by the code alone; the intent carries the id, bank name and account number.
        setResult(models.getType(),intent);
        finish();
    }

    @Override
    public void addCard(int type) {
        Intent intent = new Intent(this,AddBankCardActivity.class);
        intent.putExtra("type",type);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("删除该账号？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is looked up only when the user confirms, using the same one-off
                        // position as item clicks.
                        GetPayTypeListModels payTypeListModels = (GetPayTypeListModels)adapter.getItem(position-1) ;
                        deletPaytype(payTypeListModels.getId());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    /**
     * Does nothing without a cached account; otherwise it shows the progress dialog and posts the
     * delete, whose outcome reaches doOnSuccess or doOnFailure.
     */
    private void deletPaytype(int pay_type_id) {
        if(account != null){
            showDialog();
            DeletePayTypeAction action = new DeletePayTypeAction(pay_type_id,account);
            action.setCallback(this);
            HttpManager.getInstance().requestPost(action);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choosebankcard_ali;
    }
}
