/*
 * On each resume, fills in name, phone and avatar from the cached account and sends two requests,
 * the real-name check and the shop-open check. Both answer in doOnSuccess, which tells them apart
 * by action type. The saved check result then decides which screen the certification entry opens
 * and which fields the address entry passes on. Until a result arrives, or when a request fails,
 * those entries act as if there were no result.
 */
package com.galdalia.waitor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.CertificationActivity;
import com.galdalia.waitor.activtys.EditAddressActivity;
import com.galdalia.waitor.activtys.HistoryTransactionActivity;
import com.galdalia.waitor.activtys.RealNameAuthFailActivity;
import com.galdalia.waitor.activtys.RealNameAuthSucceedActivity;
import com.galdalia.waitor.activtys.RedPackgeActivity;
import com.galdalia.waitor.activtys.SettingActivity;
import com.galdalia.waitor.activtys.SettingUserPhotoActivity;
import com.galdalia.waitor.activtys.ShareActivity;
import com.galdalia.waitor.activtys.StaffGoBuyActivtiy;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.http.action.GetRealNameAuthAction;
import com.galdalia.waitor.http.server.data.GetRealNameAuthResult;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.GetRealNameAuthModel;
import com.galdalia.waitor.shopmall.mallhttp.mallaction.GetIsOpenAction;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.GetIsOpenResult;
import com.galdalia.waitor.shopmall.views.StaffShopMainActivity;
import com.galdalia.waitor.util.GlideCircleTransform;

/**
 * 我的: the staff's name and avatar, and the way to the screens of the staff's own affairs. The
 * certification entry opens the screen that fits the certification state; the shop entry shows
 * only while the server says the shop is open.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener, AbsHttpAction.IHttpActionUICallBack {

    private ImageView img_avatar;
    private TextView tv_staff_name, tv_staff_phone, tv_certification_state;
    private View rela_shop;
    private GetRealNameAuthResult authResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's layout params are not applied; the
        // fragment manager attaches the view.
        parentView = inflater.inflate(R.layout.fragment_my, null);
        img_avatar = (ImageView) parentView.findViewById(R.id.img_avatar);
        tv_staff_name = (TextView) parentView.findViewById(R.id.tv_staff_name);
        tv_staff_phone = (TextView) parentView.findViewById(R.id.tv_staff_phone);
        tv_certification_state = (TextView) parentView.findViewById(R.id.tv_certification_state);
        rela_shop = parentView.findViewById(R.id.rela_shop);
        int[] entries = {R.id.img_avatar, R.id.rela_history, R.id.rela_certification, R.id.rela_address,
                R.id.rela_share, R.id.rela_red_packet, R.id.rela_staff_buy, R.id.rela_shop, R.id.rela_setting};
        // Every id in entries must exist in fragment_my; otherwise findViewById returns null and
        // setOnClickListener throws.
        for (int id : entries) {
            parentView.findViewById(id).setOnClickListener(this);
        }
        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The account is read again on every resume, so changes made on other screens show when
        // the user comes back; it must not be null here.
        Account account = CarWaitorCache.getInstance().getAccount();
        tv_staff_name.setText(account.getStaffName());
        tv_staff_phone.setText(account.getUsername());
        // Crops the avatar, rounds it with GlideCircleTransform, and shows icon_auth_unphoto when
        // loading fails.
        Glide.with(this).load(account.getAvatar()).centerCrop().transform(new GlideCircleTransform(activity))
                .error(R.drawable.icon_auth_unphoto).into(img_avatar);
        GetRealNameAuthAction authAction = new GetRealNameAuthAction(account);
        authAction.setCallback(this);
        // Both requests are sent on every resume; their answers may come in either order, since
        // doOnSuccess handles each one on its own.
        HttpManager.getInstance().requestPost(authAction);
        GetIsOpenAction isOpenAction = new GetIsOpenAction();
        isOpenAction.setCallback(this);
        HttpManager.getInstance().requestPost(isOpenAction);
    }

    @Override
    public void doOnSuccess(Object data, AbsHttpAction httpAction) {
        if (httpAction instanceof GetRealNameAuthAction) {
            // Kept for onClick, so later taps read the newest result.
            authResult = (GetRealNameAuthResult) data;
            GetRealNameAuthModel model = authResult.getGetRealNameAuthModel();
            // With no model or no state text, the label reads "未认证".
            tv_certification_state.setText(model != null && model.getState_cn() != null ? model.getState_cn() : "未认证");
        } else if (httpAction instanceof GetIsOpenAction) {
            // Only isopen 1 shows the entry and any other value hides it; until the answer comes,
            // the layout's own visibility holds.
            rela_shop.setVisibility(((GetIsOpenResult) data).getIsopen() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void doOnFailure(Object data, Throwable error) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_avatar:
                startActivity(new Intent(activity, SettingUserPhotoActivity.class));
                break;
            case R.id.rela_history:
                startActivity(new Intent(activity, HistoryTransactionActivity.class));
                break;
            case R.id.rela_certification:
                // The target screen is chosen at tap time from the latest result.
                startActivity(new Intent(activity, certificationScreen()));
                break;
            case R.id.rela_address:
                Intent address = new Intent(activity, EditAddressActivity.class);
                GetRealNameAuthModel model = authResult == null ? null : authResult.getGetRealNameAuthModel();
                // Without a result, the address editor opens with no extras.
                if (model != null) {
                    // Region names are joined by tabs: province "A", city "B" and area "C" give
                    // "A\tB\tC".
                    address.putExtra("strRegion", model.getProvince_cn() + "\t" + model.getCity_cn() + "\t" + model.getArea_cn());
                    address.putExtra("strAddress", model.getAddress());
                    address.putExtra("province_id", model.getProvince_id());
                    address.putExtra("city_id", model.getCity_id());
                    address.putExtra("district_id", model.getArea_id());
                }
                startActivity(address);
                break;
            case R.id.rela_share:
                startActivity(new Intent(activity, ShareActivity.class));
                break;
            case R.id.rela_red_packet:
                startActivity(new Intent(activity, RedPackgeActivity.class));
                break;
            case R.id.rela_staff_buy:
                startActivity(new Intent(activity, StaffGoBuyActivtiy.class));
                break;
            case R.id.rela_shop:
                startActivity(new Intent(activity, StaffShopMainActivity.class));
                break;
            case R.id.rela_setting:
                startActivity(new Intent(activity, SettingActivity.class));
                break;
        }
    }

    /**
     * Not submitted, or submitted but the deposit unpaid: the form; rejected: the failure screen;
     * under review or approved: the status screen.
     */
    private Class<?> certificationScreen() {
        GetRealNameAuthModel model = authResult == null ? null : authResult.getGetRealNameAuthModel();
        // No result counts as tag 0, which falls through to CertificationActivity.
        int tag = authResult == null ? 0 : authResult.getTag();
        if (tag == 2) {
            return RealNameAuthFailActivity.class;
        }
        // Tag 2 has already returned above. Tag 3 comes here at once, and tag 1 only with is_payed
        // 1. So tag 1 with is_payed 0, or with no model, opens CertificationActivity, and so does
        // any tag other than 1, 2 or 3.
        if (tag == 3 || (tag == 1 && model != null && model.getIs_payed() == 1)) {
            return RealNameAuthSucceedActivity.class;
        }
        return CertificationActivity.class;
    }
}
