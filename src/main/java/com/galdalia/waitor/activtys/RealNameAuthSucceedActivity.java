/*
 * Shows the real-name check result for the cached account. initData reads the account, sends the
 * request through HttpManager with this activity as callback, hides the re-auth button and sets a
 * fixed title. doOnSuccess then fills in the name, id number, region and address, and styles the
 * status label by tag; tag 2 also shows the re-auth button. onResume loads the avatar as a
 * circular image, or a drawable when there is none.
 */
package com.galdalia.waitor.activtys;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galdalia.waitor.R;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.http.action.GetRealNameAuthAction;
import com.galdalia.waitor.http.server.data.GetRealNameAuthResult;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.GetRealNameAuthModel;
import com.galdalia.waitor.util.GlideCircleTransform;

public class RealNameAuthSucceedActivity extends BaseActivity implements AbsHttpAction.IHttpActionUICallBack {

    @BindView(R.id.tv_real_name)
    TextView tv_real_name;
    @BindView(R.id.tv_real_id)
    TextView tv_real_id;
    @BindView(R.id.tv_real_address)
    TextView tv_real_address;
    @BindView(R.id.tv_real_detail_address)
    TextView tv_real_detail_address;
    @BindView(R.id.tv_suth_state)
    TextView tv_suth_state;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.img_userphoto)
    ImageView img_userphoto;
    @BindView(R.id.btn_reauth)
    Button btn_reauth;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    /**
     * toolbars is bound to the rela_title id, not to an id named after the field.
     */
    @BindView(R.id.rela_title)
    Toolbar toolbars;
    /**
     * Read from CarWaitorCache in initData; when it is null, no request is sent and no avatar is
     * drawn.
     */
    private Account account;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_authsuccees;
    }

    @Override
    protected void initData() {
        // Must be read before getRealNameAuthAction, which skips the request when the account is
        // null.
        account = CarWaitorCache.getInstance().getAccount();
        initImmersionBar(toolbars,false,false,1.0f);
        getRealNameAuthAction();
        // Hidden here; doOnSuccess makes it visible only for tag 2.
        btn_reauth.setVisibility(View.GONE);
        tv_common_title.setText("认证成功");
    }

    private void getRealNameAuthAction() {
        if (account != null) {
            GetRealNameAuthAction getRealNameAuthAction = new GetRealNameAuthAction(account);
            // The callback is this activity, so the response reaches doOnSuccess or doOnFailure
            // below.
            getRealNameAuthAction.setCallback(this);
            HttpManager.getInstance().requestPost(getRealNameAuthAction);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and reloads the image from the account read in initData.
        if(account!=null) {
            if (account.getAvatar() != null) {
                // A null avatar and an empty one both fall back to icon_auth_unphoto; any other
                // value is passed to Glide as the image source.
                if (!account.getAvatar().equals("")) {
                    Glide.with(RealNameAuthSucceedActivity.this).load(account.getAvatar()).centerCrop().transform(new GlideCircleTransform(RealNameAuthSucceedActivity.this)).into(img_userphoto);
                } else {
                    Glide.with(RealNameAuthSucceedActivity.this).load(R.drawable.icon_auth_unphoto).centerCrop().transform(new GlideCircleTransform(RealNameAuthSucceedActivity.this)).into(img_userphoto);
                }
            }else{
                Glide.with(RealNameAuthSucceedActivity.this).load(R.drawable.icon_auth_unphoto).centerCrop().transform(new GlideCircleTransform(RealNameAuthSucceedActivity.this)).into(img_userphoto);
            }
        }
    }

    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        // Only GetRealNameAuthAction results are handled; any other action is ignored.
        if (action instanceof GetRealNameAuthAction) {
            GetRealNameAuthResult getRealNameAuthResult = (GetRealNameAuthResult) data;
            if (getRealNameAuthResult != null) {
                GetRealNameAuthModel getRealNameAuthModel = getRealNameAuthResult.getGetRealNameAuthModel();
                // Concatenating with "" turns the value into a String; a null value shows as the
                // text "null".
                tv_real_name.setText(getRealNameAuthModel.getReal_name() + "");
                tv_real_id.setText(getRealNameAuthModel.getId_number() + "");
                // Province, city and area are joined with tabs, so parts A, B and C show as A,
                // tab, B, tab, C.
                tv_real_address.setText(getRealNameAuthModel.getProvince_cn() + "\t" + getRealNameAuthModel.getCity_cn() + "\t" + getRealNameAuthModel.getArea_cn());
                tv_real_detail_address.setText(getRealNameAuthModel.getAddress());
                // The tag selects the label's text colour and box: 1 uses the 666 resources, 2 the
                // f94b4b ones plus the re-auth button, and 3 the 409dea ones; any other tag leaves
                // the label as the layout defined it.
                if (getRealNameAuthModel.getTag() == 1) {
                    tv_suth_state.setText(getRealNameAuthModel.getState_cn());
                    tv_suth_state.setTextColor(getResources().getColor(R.color.textcolor_666));
                    tv_suth_state.setBackground(getResources().getDrawable(R.drawable.c666_box_5px_radius));
                } else if (getRealNameAuthModel.getTag() == 2) {
                    btn_reauth.setVisibility(View.VISIBLE);
                    tv_suth_state.setText(getRealNameAuthModel.getState_cn());
                    tv_suth_state.setTextColor(getResources().getColor(R.color.textcolor_f94b4b));
                    tv_suth_state.setBackground(getResources().getDrawable(R.drawable.f94b4b_box_5px_radius));
                } else if (getRealNameAuthModel.getTag() == 3) {
                    tv_suth_state.setText(getRealNameAuthModel.getState_cn());
                    tv_suth_state.setTextColor(getResources().getColor(R.color.color_409dea));
                    tv_suth_state.setBackground(getResources().getDrawable(R.drawable.c409dea_box_5px_radius));
                }
            }
        }
    }

    @Override
    public void doOnFailure(Object data, Throwable t) {

    }


    @OnClick({R.id.ib_back, R.id.btn_reauth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_reauth:
                // Unlike the fail screen, this screen stays open after starting
                // CertificationActivity, so back returns here.
                startActivity(new Intent(RealNameAuthSucceedActivity.this,CertificationActivity.class));
                break;
        }
    }
}
