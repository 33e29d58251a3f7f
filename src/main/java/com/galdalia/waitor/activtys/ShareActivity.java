/*
 * Shows a referral-sharing screen. On start it requests share content for the cached account via
 * ShareAction and keeps the returned title, description, picture and URL. The share button opens a
 * bottom dialog whose two icons pass those stored values to UmShare for WeChat or WeChat Moments.
 * UmShare reports progress back through start(media, code). One onClick handles both the screen's
 * views and the dialog's views. Until the response arrives, the stored share fields are still
 * null.
 */
package com.galdalia.waitor.activtys;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galdalia.waitor.R;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.AndroidUtil;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.http.action.ShareAction;
import com.galdalia.waitor.http.server.data.ShareResult;
import com.galdalia.waitor.interfaces.IShareLisenter;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.umshare.UmShare;

public class ShareActivity extends BaseActivity implements AbsHttpAction.IHttpActionUICallBack , View.OnClickListener , IShareLisenter {

    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.btn_share)
    Button btn_share;
    @BindView(R.id.toolbars)
    Toolbar toolbars;
    /**
     * Built in showShare; cleared by tv_dismiss, and closed on a successful share.
     */
    private Dialog dialog;
    /**
     * Created with this activity and given this as listener, so share progress arrives in start().
     */
    private UmShare umShareLisenter;
    private boolean onceAction = true;
    private String title;
    private String desc;

    private Account account;
    private String pic;
    private String url;
    private ImmersionBar immersionBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initData() {

        account = CarWaitorCache.getInstance().getAccount();
        umShareLisenter = new UmShare(this);
        umShareLisenter.setiShareLisenter(this);

        initImmersionBar(toolbars,false,true,1.0f);
        tv_common_title.setText("推荐好友领现金红包");
        ib_back.setOnClickListener(this);
        btn_share.setOnClickListener(this);
        shareAction();
    }

    private void shareAction(){
        // With no cached account, no request is made and the share fields stay null.
        if (account != null) {
            ShareAction shareAction = new ShareAction(account);
            shareAction.setCallback(this);
            HttpManager.getInstance().requestPost(shareAction);
        }
    }

    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        if(action instanceof ShareAction) {
            onceAction = true;
            ShareResult result = (ShareResult) data;
            // A null result leaves earlier values and the description text unchanged.
            if(result != null && umShareLisenter != null) {
                title = result.getTitle();
                desc = result.getDesc();
                pic = result.getPic();
                url = result.getUrl();
                tv_desc.setText(result.getIntroduct());
            }
        }
    }

    @Override
    public void doOnFailure(Object data, Throwable error) {

    }

    @Override
    public void onClick(View view) {
        // The dialog's views use this listener too, so ids from both layouts are switched on here.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_share:
                showShare();

                break;
            // Nulling the field means the next share press builds a fresh dialog.
            case R.id.tv_dismiss:
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                break;
            case R.id.img_share_wx:
                umShareLisenter.shareAction(SHARE_MEDIA.WEIXIN,title,desc,pic,url);
                break;
            case R.id.img_share_circle:
                umShareLisenter.shareAction(SHARE_MEDIA.WEIXIN_CIRCLE,title,desc,pic,url);
                break;
        }
    }

    private void showShare() {
        // A new dialog is built on every press of the share button.
        dialog = new Dialog(this, R.style.customDialogActivityStyle);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);

        dialog.setContentView(view);
        ImageView img_share_wx = (ImageView) view.findViewById(R.id.img_share_wx);
        ImageView img_share_circle = (ImageView) view.findViewById(R.id.img_share_circle);

        TextView tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        img_share_wx.setOnClickListener(this);
        img_share_circle.setOnClickListener(this);
        tv_dismiss.setOnClickListener(this);


        Window window = dialog.getWindow();
        // Anchors the sheet to the bottom edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width, and a height of 160dp converted to pixels.
        params.width = AndroidUtil.getSceenWidth(this);
        params.height = AndroidUtil.dip2px(this,160);
        // Touching outside won't close it; tv_dismiss or a successful share does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Code 0 only logs; code 1 closes the dialog and confirms; codes 2 and 3 show a message but
     * keep the dialog open, so the user can try again; other codes are ignored.
     */
    @Override
    public void start(SHARE_MEDIA share_media , int code ) {
        switch (code){
            case 0:
                Log.e("开始分享","开始分享");
                break;
            case 1:
                if(dialog != null)
                dialog.dismiss();
                ViewUtil.showToast("分享成功",this);
                break;
            case 2:
                ViewUtil.showToast("分享失败",this);
                break;
            case 3:
                ViewUtil.showToast("取消分享",this);
                break;
        }
    }
}
