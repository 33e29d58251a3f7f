/*
 * Form screen for adding a payout account: a bank card when the intent extra "type" is 1, an
 * Alipay account when it is 2. initData reads the type and the cached Account, sets the title,
 * hints and labels, and shows the bank-picker row only for cards. Tapping that row posts
 * GetBankListAction; its result fills an OptionsPickerView whose selection is stored in
 * account_bank. Tapping add posts AddPayTypeAction with the three fields, the bank name and the
 * account. Both requests report to the same doOnSuccess and doOnFailure, which tell them apart by
 * action class.
 */
package com.galdalia.waitor.activtys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.galdalia.waitor.R;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.http.action.AddPayTypeAction;
import com.galdalia.waitor.http.action.GetBankListAction;
import com.galdalia.waitor.http.server.data.GetBankListResult;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.GetBankListModels;

import java.util.List;

public class AddBankCardActivity extends BaseActivity implements View.OnClickListener, AbsHttpAction.IHttpActionUICallBack {
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.tv_common_title)
    TextView tv_title;
    @BindView(R.id.tv_choose_bank)
    TextView tv_choose_bank;
    @BindView(R.id.ed_real_name)
    EditText ed_real_name;
    @BindView(R.id.ed_id_number)
    EditText ed_id_number;
    @BindView(R.id.ed_card_number)
    EditText ed_card_number;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.btn_add_card)
    Button btn_add_card;
    @BindView(R.id.rela_choose_bank)
    RelativeLayout rela_choose_bank;
    @BindView(R.id.toolbars)
    Toolbar toolbars;

    /**
     * Stays -1 when the extra is missing; then neither branch in initData matches, the picker row
     * stays hidden and the layout's default texts remain.
     */
    private int type;
    private Account account;
    /**
     * Empty until a bank is picked; for Alipay it is never set and is sent empty.
     */
    private String account_bank = "";

    @Override
    protected void initData() {
        this.initImmersionBar(toolbars, false, false, 1.0f);
        type = getIntent().getIntExtra("type", -1);
        account = CarWaitorCache.getInstance().getAccount();
        // Hidden by default so only the card branch reveals it.
        rela_choose_bank.setVisibility(View.GONE);
        if (type == 1) {//添加银行卡
            tv_title.setText("添加银行卡");
            rela_choose_bank.setVisibility(View.VISIBLE);
            ed_card_number.setHint("银行卡账号");
            tv_number.setText("卡号");
        } else if (type == 2) {
            tv_title.setText("添加支付宝");
            ed_card_number.setHint("支付宝账号");
            rela_choose_bank.setVisibility(View.GONE);
            tv_number.setText("支付宝账号");
        }
    }

    @OnClick({R.id.ib_back, R.id.btn_add_card, R.id.rela_choose_bank})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                hideKeyboard();
                finish();
                break;
            case R.id.btn_add_card:
                addPayCard();
                break;
            case R.id.rela_choose_bank:
                hideKeyboard();
                getCardList();
                break;
        }
    }

    private void addPayCard() {
        String name = ed_real_name.getText().toString();
        String idNo = ed_id_number.getText().toString();
        String cardNumber = ed_card_number.getText().toString();
        // Sends the field text exactly as typed, plus whatever bank name was last picked.
        AddPayTypeAction action = new AddPayTypeAction(type, name, idNo, cardNumber, account_bank, account);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
        // The progress dialog is opened only here; both callbacks close it.
        showDialog();
    }

    @Override
    public void doOnSuccess(Object response, AbsHttpAction http) {
        hideDialog();
        if (http instanceof GetBankListAction) {
            // The cast relies on GetBankListAction delivering a GetBankListResult.
            GetBankListResult bankListResult = (GetBankListResult) response;
            if (null != bankListResult)
                initPickerView(bankListResult.getLisModles());

        } else if (http instanceof AddPayTypeAction) {
            ViewUtil.showToast("添加成功", this);
            hideKeyboard();
            finish();
        }

    }

    @Override
    public void doOnFailure(Object error, Throwable errorMsg) {
        // On failure the dialog closes and the form stays as it was, with no message shown.
        hideDialog();
    }

    private void getCardList() {
        GetBankListAction action = new GetBankListAction(account);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);

    }

    /**
     * Rebuilt from scratch on every successful bank-list fetch.
     */
    private OptionsPickerView optionsPickerView;

    private void initPickerView(final List<GetBankListModels> models) {
        optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the same list given to setPicker; picking the third row gives
                // options1 = 2, so models.get(2) supplies both the label and the value sent later.
                account_bank = models.get(options1).getPickerViewText();
                tv_choose_bank.setText(account_bank);
            }
        })

                .setCancelColor(getResources().getColor(R.color.gray_front_color))

                .setContentTextSize(18)
                .setTextColorCenter(getResources().getColor(R.color.textcolor_333))
                .setTextColorOut(getResources().getColor(R.color.textcolor_999))
                .setLineSpacingMultiplier(2.0f)
                .setSubmitColor(getResources().getColor(R.color.text_color_portion_one))
                .build();
        optionsPickerView.setPicker(models);
        optionsPickerView.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }
}
