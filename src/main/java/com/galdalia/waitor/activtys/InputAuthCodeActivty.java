/*
 * Collects a four-character verification code for the phone number passed in by the previous
 * screen, then uses it to log in or to register, depending on the integer extra "intent" (1 for
 * login, 2 for register). On start it reads the extras, starts the resend countdown and requests a
 * code for that mode. When the code view reports completion, it sends a LoginAction or a
 * RegisterAction. HTTP replies come back through doOnSuccess and doOnFailure, and login results
 * also arrive through doSuccess and doFailure. Both success paths open NewMainActivity and finish
 * this screen, while the countdown callbacks onRun and onComPlate toggle whether a new code can be
 * requested.
 */
package com.galdalia.waitor.activtys;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tuo.customview.VerificationCodeView;
import com.galdalia.waitor.R;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.custom.TimeButton;
import com.galdalia.waitor.http.action.GetLoginCodeAction;
import com.galdalia.waitor.http.action.GetRegisterCodeAction;
import com.galdalia.waitor.http.action.LoginAction;
import com.galdalia.waitor.http.action.RegisterAction;
import com.galdalia.waitor.http.server.data.StaffRegisterResult;
import com.galdalia.waitor.interfaces.TimeButtonLisenter;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.AccountEntity;

public class InputAuthCodeActivty extends BaseActivity implements AbsHttpAction.IHttpActionUICallBack,
        LoginAction.ILoginResultListener, VerificationCodeView.InputCompleteListener, View.OnClickListener, TimeButtonLisenter {

    @BindView(R.id.tv_inputed_phone)
    TextView tv_inputed_phone;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.verificationcode)
    VerificationCodeView verificationcode;
    @BindView(R.id.timebutton)
    TimeButton timebutton;
    @BindView(R.id.activity_login_title)
    Toolbar toolbars;
    @BindView(R.id.tv_common_right)
    TextView tv_common_right;

    /**
     * Both are read from intent extras in initData; getStringExtra yields null when the starting
     * Intent lacks the key, and LoginActivity never puts recommendPhone.
     */
    private String mainPhone, recommendPhone;

    /**
     * Only 1 and 2 are acted on; any other value, including the default 0 when the extra is
     * missing, makes initData, inputComplete and the resend click send no request.
     */
    private int mode = 0;// 记录从登陆或注册哪个界面过来的

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_auth_code;
    }


    @Override
    protected void initData() {
        // Key "intent" carries the mode; LoginActivity puts 1 before starting this screen.
        mode = getIntent().getIntExtra("intent", 0);
        mainPhone = getIntent().getStringExtra("mainPhone");
        recommendPhone = getIntent().getStringExtra("recommendPhone");
        tv_common_title.setVisibility(View.GONE);
        tv_common_right.setVisibility(View.GONE);
        initImmersionBar(toolbars,false,true,1.0f);

        verificationcode.setInputCompleteListener(this);

        // Concatenating with an empty string means a missing number is shown as the text "null".
        tv_inputed_phone.setText("" + mainPhone);

        timebutton.setTimeButtonLisenter(this);
        // The countdown starts at the same moment as the automatic first code request below.
        timebutton.setStart();// 自动开始

        if (mode == 1) {
            getLoginCode();
        } else if (mode == 2) {
            getRegsterCode();
        }

    }

    /**
     * 注册请求action
     *
     * @param code
     */
    private void getRegster(String code) {
        // The "" + prefix turns a missing referral number into the string "null" instead of
        // passing a null reference.
        RegisterAction action = new RegisterAction(mainPhone, code, "" + recommendPhone);
        action.setCallback(this);
        // Sent through HttpManager, so the reply reaches doOnSuccess or doOnFailure, where the
        // action's type tells the branches apart.
        HttpManager.getInstance().requestPost(action);
    }

    private void loginAccount(String code) {
        LoginAction action = new LoginAction(mainPhone, code);
        action.setCallback(this);
        // Unlike the other requests, this action runs through its own doAction rather than
        // HttpManager; this activity also implements LoginAction.ILoginResultListener, whose
        // doSuccess and doFailure close the dialog.
        action.doAction();
        showDialog();
    }

    /**
     * 请求获取登陆验证码
     */
    private void getLoginCode() {
        // The progress dialog opened here is closed by hideDialog in doOnSuccess or doOnFailure.
        showDialog();
        GetLoginCodeAction action = new GetLoginCodeAction(mainPhone);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
    }

    /**
     * 获取注册验证码
     */
    private void getRegsterCode() {
        showDialog();
        GetRegisterCodeAction action = new GetRegisterCodeAction(mainPhone);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
    }


    @SuppressWarnings("null")
    @Override
    public void doOnSuccess(Object response, AbsHttpAction action) {
        hideDialog();
        if (action instanceof RegisterAction) {
            StaffRegisterResult result = (StaffRegisterResult) response;

            // When the result is null no account is stored, but the screen still moves on to
            // NewMainActivity below.
            if (result != null) {

                // result.getSso() supplies two of the constructor arguments.
                AccountEntity mNewEntity = new AccountEntity(mainPhone, result.getSso(),
                        result.getSso(), true);
                Account mNewAccount = null;
                // An existing cached account is updated in place with the new entity and register
                // flag; a new Account is created and stored only when the cache holds none.
                Account mExsitAccount = CarWaitorCache.getInstance().getAccount();
                if (mExsitAccount == null) {
                    mNewAccount = new Account(mNewEntity);
                    mNewAccount.setResiger(true);
                    CarWaitorCache.getInstance().setAccount(mNewAccount);
                } else {
                    mExsitAccount.setResiger(true);
                    mExsitAccount.setEntity(mNewEntity);
                }
            }

            Intent intent = new Intent(this, NewMainActivity.class);
            startActivity(intent);
            finish();
        } else if (action instanceof GetRegisterCodeAction) {
            ViewUtil.showToast("发送成功", this);
        }
    }

    @Override
    public void doOnFailure(Object response, Throwable error) {
        hideDialog();

    }

    @Override
    public void doSuccess() {
        hideDialog();
        hideKeyboard();

        Intent intent = new Intent(this, NewMainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void doFailure() {
        hideDialog();

    }

    @Override
    public void inputComplete() {
        // Only input of exactly four characters starts a request; for example, a completion
        // reporting three characters sends nothing.
        if (verificationcode.getInputContent().length() == 4) {
            if (mode == 1) {
                loginAccount(verificationcode.getInputContent());
            } else if (mode == 2) {
                getRegster(verificationcode.getInputContent());
            }
        }
    }

    @Override
    public void deleteContent() {

    }

    @Override
    @OnClick({R.id.ib_back, R.id.timebutton})
    public void onClick(View view) {

        // Back closes the screen; the timer button restarts the countdown and asks for a fresh
        // code for the same mode, just as initData does.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.timebutton:
                timebutton.setStart();// 自动开始
                if (mode == 1) {
                    getLoginCode();
                } else if (mode == 2) {
                    getRegsterCode();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding's unbind sets timebutton to null, so the field is checked before recycling.
        if (timebutton != null) {
            timebutton.recycle();
        }
    }

    @Override
    public void onRun() {
        // While the countdown runs the button is disabled and greyed, which blocks another code
        // request until onComPlate re-enables it.
        timebutton.setEnabled(false);
        timebutton.setTextColor(getResources().getColor(R.color.textcolor_999));
    }

    @Override
    public void onComPlate() {
        timebutton.setTextColor(getResources().getColor(R.color.text_color_portion_one));
        timebutton.setEnabled(true);
    }
}
