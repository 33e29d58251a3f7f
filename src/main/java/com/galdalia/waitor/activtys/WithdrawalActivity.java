/*
 * Lets the user apply to withdraw their balance. On start it requests the withdrawable amounts,
 * which fill the balance texts, set the maximum for the withdraw-all option and decide whether the
 * cash button works. The payout account is picked in ChooseBankCardAliActivity, whose result
 * supplies the pay type id and the masked account label. Submitting checks that an amount was
 * typed and an account chosen, then posts the application. On success it refreshes the amounts and
 * shows a hint dialog whose button opens the withdrawal records.
 */
package com.galdalia.waitor.activtys;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.http.action.AddCashApplyAction;
import com.galdalia.waitor.http.action.GetCashPriceAction;
import com.galdalia.waitor.http.server.data.GetCashPriceResult;
import com.galdalia.waitor.model.Account;

/**
 * 提现界面
 */
public class WithdrawalActivity extends BaseActivity implements View.OnClickListener, AbsHttpAction.IHttpActionUICallBack, TextWatcher {
    private Dialog dialog;
    private Account account;


    @BindView(R.id.title)
    Toolbar toolbars;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.ed_withdrawal_money)
    EditText ed_withdrawal_money;
    @BindView(R.id.tv_select_zhifubao)
    TextView tv_select_zhifubao;
    @BindView(R.id.tv_select_banck)
    TextView tv_select_banck;
    @BindView(R.id.btn_cash)
    TextView btn_cash;
    @BindView(R.id.tv_cash_record)
    TextView tv_cash_record;
    @BindView(R.id.rela_select_cashway)
    RelativeLayout rela_select_cashway;
    @BindView(R.id.acconnt)
    TextView acconnt;
    @BindView(R.id.line_select_case_way)
    LinearLayout line_select_case_way;
    @BindView(R.id.img_select)
    ImageView img_select;
    @BindView(R.id.tv_can_withdrawal)
    TextView tv_can_withdrawal;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_withdrawal_all)
    TextView tv_withdrawal_all;

    private int type;
    private String account_number;
    private String bank;

    private boolean visiFlag = true;
    /**
     * Withdrawable amount text from the last price reply; it is null until that reply arrives, so
     * withdraw-all does nothing before then.
     */
    private String maxCanCashMoney;
    /**
     * -1 means no payout account has been chosen yet; toCash refuses to submit until
     * onActivityResult replaces it.
     */
    private int pay_type_id=-1;

    private View view;

    @Override
    protected void initData() {
        account = CarWaitorCache.getInstance().getAccount();
        tv_cash_record.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        ed_withdrawal_money.addTextChangedListener(this);

        tv_common_title.setText("立即提现");
        initImmersionBar(toolbars, false, false, 1.0f);
        btn_cash.setOnClickListener(this);
        tv_select_zhifubao.setOnClickListener(this);
        tv_select_banck.setOnClickListener(this);
        tv_cash_record.setOnClickListener(this);
        rela_select_cashway.setOnClickListener(this);
        tv_withdrawal_all.setOnClickListener(this);
        ib_back.setOnClickListener(this);
        // The cash button starts disabled and half transparent until a price reply with a nonzero
        // state enables it.
        btn_cash.setClickable(false);
        btn_cash.setAlpha(0.5f);
        getCash();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                hideKeyboard();
                finish();
                break;
            case R.id.btn_cash:
                //点击提现按钮
                toCash();
                break;
            case R.id.tv_cash_record:
                //点击提现记录
                startActivity(new Intent(this, CashRecordActivity.class));

                break;
            case R.id.tv_select_banck:
                // Launched without a type extra and with request code 1, while the alipay option
                // and the account row pass type 2 with request code 2; picking hides the options
                // panel and resets the arrow icon.
                startActivityForResult(new Intent(this, ChooseBankCardAliActivity.class), 1);
                line_select_case_way.setVisibility(View.GONE);
                img_select.setImageResource(R.drawable.icon_right_go);

                visiFlag = true;
                break;
            case R.id.tv_select_zhifubao:
                Intent intent = new Intent(this, ChooseBankCardAliActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 2);
                line_select_case_way.setVisibility(View.GONE);
                img_select.setImageResource(R.drawable.icon_right_go);
                visiFlag = true;
                break;
            // Button inside the success hint dialog: it closes the dialog and then opens the
            // withdrawal records.
            case R.id.dismiss_dialog:
                if (dialog != null) {
                    dialog.dismiss();
                }
                startActivity(new Intent(this, CashRecordActivity.class));
                //点击知道了
                break;
            // Opens the same chooser as the alipay option but leaves the options panel and arrow
            // as they are.
            case R.id.rela_select_cashway:
                Intent intent1 = new Intent(this, ChooseBankCardAliActivity.class);
                intent1.putExtra("type", 2);
                startActivityForResult(intent1, 2);

                break;

            case R.id.tv_withdrawal_all:
                //全部提现
                if (maxCanCashMoney != null) {
                    // Fills the box with the exact text the server returned as the withdrawable
                    // amount.
                    ed_withdrawal_money.setText(maxCanCashMoney);
                }
                break;
        }
    }

    private void getCash() {
        // With no cached account, no request is sent and the button stays disabled.
        if (account != null) {
            GetCashPriceAction getCashPriceAction = new GetCashPriceAction(account);
            getCashPriceAction.setCallback(this);
            HttpManager.getInstance().requestPost(getCashPriceAction);
        }
    }


    private void toCash() {
        // The amount goes to the server as typed; this method only checks that it is not empty.
        String monney = ed_withdrawal_money.getText().toString();
        if (monney.equals("")) {
            ViewUtil.showToast("请输入金额", this);
            return;
        }
        if (pay_type_id == -1) {
            ViewUtil.showToast("请选择提款账户", this);
            return;
        }

        AddCashApplyAction addCashApplyAction = new AddCashApplyAction(pay_type_id, monney, account);
        addCashApplyAction.setCallback(this);
        HttpManager.getInstance().requestPost(addCashApplyAction);

    }


    @Override
    public void doOnSuccess(Object result, AbsHttpAction httpAction) {
        if (httpAction instanceof GetCashPriceAction) {
            GetCashPriceResult getCashPriceResult = (GetCashPriceResult) result;
            if (getCashPriceResult != null) {
                tv_balance.setText("提现金额必须大于等于" + getCashPriceResult.getMin_can_cash_amount() + "元,每周一开放提现");
                tv_can_withdrawal.setText("可提现金额 " + getCashPriceResult.getCan_cash_amount() + "元，");
                maxCanCashMoney = getCashPriceResult.getCan_cash_amount();
                // State 0 disables the button again and any other value enables it, so the refresh
                // after each application can switch it either way.
                if (getCashPriceResult.getState() == 0) {
                    btn_cash.setClickable(false);
                    btn_cash.setAlpha(0.5f);
                } else {
                    btn_cash.setClickable(true);
                    btn_cash.setAlpha(1F);
                }


            }
        } else if (httpAction instanceof AddCashApplyAction) {
            ViewUtil.showToast("提现成功", this);
            // Refetching updates the balance texts and the button state after the application.
            getCash();
            showHintDialog();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for either request code; a result with no data leaves the previous choice in place.
        if (data != null) {
            pay_type_id = data.getIntExtra("pay_type_id", -1);
            type = data.getIntExtra("type", -1);
            account_number = data.getStringExtra("account_number");
            String numbers = null;

            // Type 1 shows only the last four characters plus the bank extra, so 1234567890 shows
            // as 7890. Type 2 masks characters 3 to 6 when the number is longer than 7, so
            // abcdefghij becomes abc****hij, and is labelled 支付宝.
            switch (type) {
                case 1:
                    numbers = account_number.substring(account_number.length() - 4, account_number.length());
                    bank = data.getStringExtra("bank");
                    break;
                case 2:
                    numbers = account_number;
                    if (account_number.length() > 7) {
                        numbers = account_number.substring(0, 3) + "****" + account_number.substring(7, account_number.length());
                    } else {
                        numbers = account_number;
                    }


                    bank = "支付宝";
                    break;
            }
            acconnt.setText(bank + "(" + numbers + ")");
            acconnt.setTextColor(getResources().getColor(R.color.text_color_portion_one));


        }
    }

    /**
     * A new dialog is built after each successful application; touching outside does not close it,
     * so only its button, handled in onClick, does.
     */
    private void showHintDialog() {
        dialog = new Dialog(this, R.style.customDialogActivityStyle);
        view = LayoutInflater.from(this).inflate(R.layout.dialog_withdrawal_hint, null);
        TextView dismiss_dialog = (TextView) view.findViewById(R.id.dismiss_dialog);
        dismiss_dialog.setOnClickListener(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();

    }

    /**
     * The button and the displayed amounts keep their last state. A server refusal has already
     * shown the server's message; a failure to reach the server is told here.
     */
    @Override
    public void doOnFailure(Object result, Throwable ex) {
        if (!(result instanceof AbsServerReturnData)) {
            ViewUtil.showToast("网络异常，请稍后重试", this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard after super.onDestroy as the screen closes.
        hideKeyboard();

    }
}
