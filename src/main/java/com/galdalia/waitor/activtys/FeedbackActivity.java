/*
 * Collects a feedback message from the signed-in account and posts it to the server. The submit
 * button is visible only while the text field holds at least one character. Tapping it shows a
 * progress dialog and sends a FeedBackAction. Either callback hides the dialog, and success also
 * shows a toast and closes the screen.
 */
package com.galdalia.waitor.activtys;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdalia.waitor.R;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.http.action.FeedBackAction;
import com.galdalia.waitor.model.Account;

public class FeedbackActivity extends BaseActivity implements AbsHttpAction.IHttpActionUICallBack, TextWatcher{
    private Account account;

    @BindView(R.id.btn_feedback_submit)
    Button btn_feedback_submit;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.feedback_feedback_et)
    EditText feedbackEt;
    @BindView(R.id.title)
    Toolbar toolbars;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        // The account may be null, and it is passed as is into FeedBackAction.
        account = CarWaitorCache.getInstance().getAccount();

        tv_common_title.setText("意见反馈");

        feedbackEt.addTextChangedListener(this);

        initImmersionBar(toolbars, false, false, 1.0f);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field rather than s, and both hold the same text. One typed character shows
        // the button, and deleting the last one hides it.
        if(feedbackEt.getText().toString().length() >= 1){
            btn_feedback_submit.setVisibility(View.VISIBLE);
        }else{
            btn_feedback_submit.setVisibility(View.GONE);
        }
    }
    @OnClick({R.id.btn_feedback_submit,R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_feedback_submit:
                String content = feedbackEt.getText().toString();
                // An empty field stops here with a toast, before any dialog is shown.
                // Whitespace-only text passes.
                if (content.length() < 1) {
                    ViewUtil.showToast(R.string.please_input_feedback, this);
                    return;
                }

                // The dialog is shown before the request so that doOnSuccess and doOnFailure each
                // have one to hide.
                showDialog();

                setFeedback(content);

                break;

            case R.id.ib_back: //返回
                hideKeyboard();
                finish();
                break;
        }
    }
    /*****
     * 向服务器发送反馈
     * @param feedbackStr 反馈内容
     */
    private void setFeedback(String feedbackStr) {
        FeedBackAction action = new FeedBackAction(feedbackStr, account);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
    }



    @Override
    public void doOnSuccess(Object response, AbsHttpAction action) {
        // The dialog is hidden before the action type check, so it closes even for other actions.
        hideDialog();
        if (action instanceof FeedBackAction) {
            ViewUtil.showToast(R.string.submit_success, this);
            hideKeyboard();
            finish();
        }
    }

    @Override
    public void doOnFailure(Object response, Throwable error) {
        hideDialog();
    }


}
