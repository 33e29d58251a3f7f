/*
 * Lets the user replace the cached account's avatar, either with a picture picked from the gallery
 * (request code 1) or with a camera shot written to a timestamped file (request code 2). onClick
 * builds the helper for the pressed button, and onActivityResult reads the chosen file back from
 * that helper. uploadFile then posts the file with the account through HttpManager. On success,
 * doOnSuccess shows the returned avatar URL with Glide and stores it on the Account. The camera
 * target path is kept in the saved instance state, so a shot can still be read after the screen is
 * recreated.
 */
package com.galdalia.waitor.activtys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galdalia.waitor.R;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.AndroidUtil;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.http.action.UploadStaffAvatarAction;
import com.galdalia.waitor.http.server.data.UploadAvatarResult;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.util.SelectPhoto;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SettingUserPhotoActivity extends BaseActivity   implements View.OnClickListener , AbsHttpAction.IHttpActionUICallBack {


    @BindView(R.id.toolbars)
    Toolbar toolbars;
    @BindView(R.id.img_userphoto)
    ImageView img_userphoto;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_choose_pic)
    TextView tv_choose_pic;
    @BindView(R.id.tv_tacke_pic)
    TextView tv_tacke_pic;
    /**
     * Square layout params for the avatar view; width and height are both the screen width.
     */
    private LinearLayout.LayoutParams imgLp;
    /**
     * Read from CarWaitorCache in initData; onResume and uploadFile use it without a null check,
     * and doOnSuccess writes the new avatar URL into it.
     */
    private Account account;
    /**
     * At most one of these is non-null after a click, matching the button last pressed.
     */
    private SelectPhoto selectPhoto , takePhoto;
    /**
     * picFile is the file handed to the upload; photoFile is where the camera is told to write.
     */
    private File picFile , photoFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_userphoto;
    }

    @Override
    protected void initData() {
        account = CarWaitorCache.getInstance().getAccount();
        tv_common_title.setText("设置个人头像");
        tv_common_title.setTextColor(this.getResources().getColor(R.color.textcolor_333));
        // Example: on a 1080px-wide screen the image view becomes 1080 by 1080, whatever the
        // picture's own ratio.
        imgLp = new LinearLayout.LayoutParams(AndroidUtil.getSceenWidth(this),AndroidUtil.getSceenWidth(this));
        img_userphoto.setLayoutParams(imgLp);
        initImmersionBar(toolbars,false,true,0.5f);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again when returning from the picker or camera, reloading the cached URL; a null or
        // empty avatar leaves the view as laid out.
        if(account.getAvatar() != null && !account.getAvatar().equals(""))
        Glide.with(this).load(account.getAvatar()).into(img_userphoto);
    }


    @OnClick({R.id.ib_back,R.id.tv_choose_pic,R.id.tv_tacke_pic})
    public void onClick(View view){
        // Clearing both helpers first means onActivityResult can only use the one built for this
        // press.
        takePhoto = null;
        selectPhoto = null;
        switch (view.getId()){
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_choose_pic:
                selectPhoto = new SelectPhoto(this,1);
                selectPhoto.requestRWSD();
                break;
            case R.id.tv_tacke_pic:
                Date date = new Date();
                // The name has one-second resolution, following the pattern
                // record_temp_yyyyMMdd_HHmmss.jpg.
                String fileName = "record_temp_"+ new SimpleDateFormat("yyyyMMdd_HHmmss").format(date)+".jpg";
                // App-specific external pictures directory.
                photoFile = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
                // Request code 2 must match the camera branch in onActivityResult.
                takePhoto = new SelectPhoto(this,photoFile,2);
                takePhoto.requestTakepic();
                break;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may return to a recreated screen: it keeps the file the shot is written to.
        if (photoFile != null) {
            outState.putString("photo_file", photoFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Null when no camera file had been set before the state was saved.
        String path = savedInstanceState.getString("photo_file");
        if (path != null) {
            photoFile = new File(path);
            // Rebuilt so the request-2 branch of onActivityResult has a helper for the recreated
            // screen.
            takePhoto = new SelectPhoto(this,photoFile,2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reset so a failed or cancelled result never re-uploads an earlier file.
        picFile = null;
        // Request code 1 matches the gallery helper built in onClick; selectPhoto is only set when
        // that button was the last one pressed, or made here when the screen was recreated meanwhile.
        if(requestCode == 1 && resultCode == RESULT_OK && data != null){
            if(selectPhoto == null)
                selectPhoto = new SelectPhoto(this,1);
            picFile = selectPhoto.getChoosePicPath(requestCode,resultCode,data);
            if(picFile != null)
                uploadFile(picFile);
        }

        // Unlike the gallery branch, this branch doesn't require the returned Intent; the path
        // comes from the helper built around photoFile.
        if(requestCode == 2 && resultCode == RESULT_OK){
            picFile = takePhoto.getTakePhotoPath(requestCode,resultCode,data);
            if(picFile != null)
                uploadFile(picFile);
        }
    }

    private void uploadFile(File file){
        // setCallback routes the response to doOnSuccess or doOnFailure on this activity.
        UploadStaffAvatarAction action = new UploadStaffAvatarAction(file,account);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
    }


    /**
     * The success toast shows for any completed upload, but the image and the cached account
     * change only when the result carries an avatar URL.
     */
    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        if(action instanceof UploadStaffAvatarAction){
            ViewUtil.showToast("头像上传成功",this);
            UploadAvatarResult result = (UploadAvatarResult) data;
            if(result != null && result.getAvatar() != null){
                Glide.with(this).load(result.getAvatar()).into(img_userphoto);
                account.setAvatar(result.getAvatar());
            }
        }
    }

    /**
     * Failures are ignored: no message is shown and the previous avatar stays.
     */
    @Override
    public void doOnFailure(Object data, Throwable error) {

    }
}
