/*
 * First step of phone login: the user types a number, and the field reformats it with spaces into
 * groups of 3, 4 and 4. The Next button is enabled only when the number without spaces passes
 * StringMatcherUtil.checkIsMobileno. Next opens InputAuthCodeActivty in mode 1 with that number,
 * and that screen requests the code itself. The top-right text opens SignUpActivity, and Back
 * exits the whole program through the application instead of returning.
 */
package com.galdalia.waitor.activtys;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdalia.waitor.R;
import com.galdalia.waitor.application.CarWaitorApplication;
import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.StringMatcherUtil;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.http.action.GetLoginCodeAction;

public class LoginActivity extends BaseActivity implements AbsHttpAction.IHttpActionUICallBack, View.OnClickListener {

    @BindView(R.id.ed_input_phone)
    EditText mobilenoEt;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.activity_login_title)
    Toolbar toolbars;
    @BindView(R.id.tv_common_right)
    TextView tv_common_right;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.ib_back)
    ImageView ib_back;

    private String stringPhone;
    /**
     * Recomputed after every edit in afterTextChanged; it controls only the enabled state and
     * colour of tv_next.
     */
    private boolean isMobile = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_inputphone;
    }


    @Override
    protected void initData() {
        ib_back.setVisibility(View.GONE);
        tv_common_title.setVisibility(View.GONE);
        tv_common_right.setVisibility(View.VISIBLE);
        tv_common_right.setText("去注册");
        initImmersionBar(toolbars,false,true,1.0f);

        // Starts disabled because the field is empty; afterTextChanged enables it once a valid
        // number is entered.
        tv_next.setEnabled(false);

        initListener();
    }


    private void initListener() {
        mobilenoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    // An empty field needs no formatting, and returning here also avoids indexing
                    // sb at start below.
                    if (charSequence == null || charSequence.length() == 0) return;
                    // 按 3-4-4 格式插入空格
                    StringBuilder sb = new StringBuilder();
                    // Rebuilds the text, dropping spaces unless they sit at index 3 or 8 and
                    // inserting a space before the 4th and 9th kept character; for example,
                    // 13812345678 becomes 138 1234 5678.
                    for (int i = 0; i < charSequence.length(); i++) {
                        if (i != 3 && i != 8 && charSequence.charAt(i) == ' ') {
                            continue;
                        } else {
                            sb.append(charSequence.charAt(i));
                            if ((sb.length() == 4 || sb.length() == 9)
                                    && sb.charAt(sb.length() - 1) != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                    // Only a changed string is written back; setText fires this watcher again, and
                    // on that pass the text is already formatted, so the recursion stops.
                    if (!sb.toString().equals(charSequence.toString())) {
                        // The cursor goes one past the edit point. It moves one further when a
                        // space lands there during typing, and back one when deleting at a space
                        // or deleting one character elsewhere. For example, typing the fourth
                        // digit at start 3 gives "138 1" with the cursor at 5.
                        int index = start + 1;
                        if (sb.charAt(start) == ' ') {
                            if (before == 0) {
                                index++;
                            } else {
                                index--;
                            }
                        } else {
                            if (before == 1) {
                                index--;
                            }
                        }
                        mobilenoEt.setText(sb.toString());
                        mobilenoEt.setSelection(index);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are stripped, so the stored number and the one passed to
                // InputAuthCodeActivty are plain digits.
                stringPhone = s.toString().replaceAll(" ", "");
                isMobile = StringMatcherUtil.checkIsMobileno(stringPhone);

                if (isMobile) {
                    tv_next.setEnabled(true);
                    tv_next.setTextColor(getResources().getColor(R.color.text_color_portion_one));
                } else {
                    tv_next.setEnabled(false);
                    tv_next.setTextColor(getResources().getColor(R.color.textcolor_999));
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back ends the app through finishProgram rather than returning to a previous screen.
        CarWaitorApplication.getInstance().finishProgram();
    }

    @Override
    @OnClick({R.id.tv_common_right, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_common_right:
                Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_next:
                Intent it = new Intent(LoginActivity.this, InputAuthCodeActivty.class);
                // Mode 1 makes InputAuthCodeActivty request a login code and then log in with the
                // code the user enters.
                it.putExtra("intent", 1);//标记从登陆页面过去
                it.putExtra("mainPhone", stringPhone);
                startActivity(it);
                break;
        }
    }

    private void getCode() {
        showDialog();
        GetLoginCodeAction action = new GetLoginCodeAction(stringPhone);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
    }

    @Override
    public void doOnSuccess(Object response, AbsHttpAction action) {
        hideDialog();
        // Only GetLoginCodeAction replies are handled; on success it shows a toast and opens the
        // code screen with the same mode-1 extras the Next button uses.
        if (action instanceof GetLoginCodeAction) {
            ViewUtil.showToast("发送成功", this);
            Intent it = new Intent(LoginActivity.this, InputAuthCodeActivty.class);
            it.putExtra("intent", 1);// 标记从登陆页面过去的
            it.putExtra("mainPhone", stringPhone);
            startActivity(it);
        }
    }

    @Override
    public void doOnFailure(Object response, Throwable error) {
        hideDialog();
        if (response instanceof AbsServerReturnData) {
            int ret = ((AbsServerReturnData) response).ret;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
