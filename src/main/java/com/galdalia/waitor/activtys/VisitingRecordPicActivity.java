/*
 * Collects the photos for one wash record of a transaction and submits them. The transaction id,
 * record type and transaction state come from the launching intent. Pictures reach the grid
 * adapter from the gallery picker (request code 1) or the camera (request code 2), and each is
 * compressed first. Submitting uploads the adapter's file list, and a successful upload is
 * followed by a second request: a state update when the transaction state is 30, or a completion
 * when it is 40. Success of that second request finishes the screen, while any failure lets the
 * user submit again.
 */
package com.galdalia.waitor.activtys;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.http.action.CompleteTransactionHttpAction;
import com.galdalia.waitor.http.action.UpdateTransactionStateHttpAction;
import com.galdalia.waitor.http.action.UploadImgHttpAction;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.record.NewRecordPicAdapter;
import com.galdalia.waitor.util.CompressPhotoUtils;
import com.galdalia.waitor.util.DensityUtil;
import com.galdalia.waitor.util.FileUtil;
import com.galdalia.waitor.util.SelectPhotoForRecord;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
* 拍照记录界面
* */
public class VisitingRecordPicActivity extends BaseActivity implements AbsHttpAction.IHttpActionUICallBack, View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.record_pic_gv)
    GridView picGv;
    @BindView(R.id.toolbars)
    Toolbar toolbars;
    @BindView(R.id.tv_common_title)
    TextView titleTv;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.tv_common_right)
    TextView tv_common_right;


    /**
     * Gallery URIs from the last picker result; each is resolved to a file path before
     * compression.
     */
    private List<Uri> mSelected;
    private View view;
    private int type;
    private File photoFile;
    private Window window;
    private long tId;
    private TextView tv_take_photo;
    private TextView tv_choose_photo;
    private TextView tv_cancle;
    private Dialog showDg;
    private NewRecordPicAdapter adapter;
    private Account account;
    private SelectPhotoForRecord selectPhoto;
    private SelectPhotoForRecord takePhoto;
    /**
     * Blocks repeated submits: cleared when an upload starts and set back to true only in
     * doOnFailure.
     */
    private boolean isCanSend = true;
    /**
     * Read from the intent's transaction_state extra, 0 if absent; it decides which request
     * follows a successful upload.
     */
    int transactionState;

    @Override
    protected void initData() {
        account = CarWaitorCache.getInstance().getAccount();
        // The defaults are 0 for the state, -1 for the record type and -1 for the id, so a launch
        // without the last two extras ends the screen at the check below.
        transactionState = getIntent().getIntExtra("transaction_state", 0);
        type = getIntent().getIntExtra("record_type", -1);
        tId = getIntent().getLongExtra("tid", -1);


        initImmersionBar(toolbars, false, false, 1.0f);
        tv_common_right.setVisibility(View.VISIBLE);
        tv_common_right.setText("提交");
        ib_back.setOnClickListener(this);
        tv_common_right.setOnClickListener(this);
        picGv.setOnItemClickListener(this);

        // finish() does not return from this method, so the adapter is still created and attached
        // below even when the screen is closing.
        if (type < 0 || tId <= 0) {
            finish();
        } else {
            // Record type 0 gets the record_before_wash title; any other non-negative type gets
            // record_after_wash.
            if (type == 0) {
                titleTv.setText(R.string.record_before_wash);
            } else {
                titleTv.setText(R.string.record_after_wash);
            }
        }
        adapter = new NewRecordPicAdapter(this);
        picGv.setAdapter(adapter);


    }

    /**
     * Builds a new bottom-anchored dialog on every call; its three options route back into
     * onClick, which dismisses the dialog before acting.
     */
    private void showChoosePicDialog() {
        showDg = new Dialog(this, R.style.CustomProgressDialogStyle);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        view = LayoutInflater.from(this).inflate(R.layout.d_activity_dialog_recordactivity_uppic, null);
        tv_take_photo = (TextView) view.findViewById(R.id.tv_take_photo);
        tv_choose_photo = (TextView) view.findViewById(R.id.tv_choose_photo);
        tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_take_photo.setOnClickListener(this);
        tv_choose_photo.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        showDg.setContentView(view);
        window = showDg.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // The height is 20 dip plus three times 50 dip, each converted through
        // DensityUtil.dip2pix; the width is the full display width read above.
        params.height = DensityUtil.dip2pix(this, 20) + DensityUtil.dip2pix(this, 50) * 3;
        params.width = width;
        window.setAttributes(params);
        showDg.show();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_titlebar_leftbtn:
                finish();
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_common_right:
                //提交
                if (!isCanSend) {
                    return;
                }
                // Whatever the state, the adapter must hold more than 3 files, so at least 4,
                // before uploading; with 3 files only the toast appears.
                if (transactionState == 30) {
                    if (adapter != null) {
                        if (adapter.getFileList().size() > 3) {
                            upLoadPic();
                            isCanSend = false;
                        } else {
                            ViewUtil.showToast("请上传至少4张图片", this);
                        }
                    }
                } else {
                    if (adapter != null) {
                        if (adapter.getFileList().size() > 3) {
                            upLoadPic();
                            isCanSend = false;
                        } else {
                            ViewUtil.showToast("请上传至少4张图片", this);
                        }
                    }
                }
                break;
            case R.id.tv_cancle:
                showDg.dismiss();
                break;
            case R.id.tv_choose_photo:
                showDg.dismiss();
                // Request code 1 matches the gallery branch of onActivityResult, which reads the
                // picks with Matisse.
                selectPhoto = new SelectPhotoForRecord(this, 1);
                selectPhoto.requestRWSD();
                break;
            case R.id.tv_take_photo:
                showDg.dismiss();
                Date date = new Date();
                // The name carries the current date and time to the second, so two shots within
                // the same second map to the same file.
                String localFileName = "record_temp_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(date) + ".jpg";
                photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), localFileName);
                // Request code 2 matches the camera branch of onActivityResult, where this same
                // object is asked for the shot's path.
                takePhoto = new SelectPhotoForRecord(this, photoFile, 2);
                takePhoto.requestTakepic();

                break;
        }
    }

    /**
     * 上传图片请求
     */
    private void upLoadPic() {
        // The reply arrives in doOnSuccess or doOnFailure through this activity's callback; a
        // success chains to startService or finishService depending on transactionState.
        UploadImgHttpAction uploadImgHttpAction = new UploadImgHttpAction(tId, type, account, adapter.getFileList(), System.currentTimeMillis() + "");
        uploadImgHttpAction.setCallback(this);
        HttpManager.getInstance().requestPost(uploadImgHttpAction);
        showDialog();
        // isCancelDialog gets false while uploading; doOnFailure and the state-update success pass
        // true again.
        isCancelDialog(false);
    }


    /**
     * Second step after an upload when transactionState is 30; its success shows a toast and
     * finishes the screen.
     */
    private void startService() {
        UpdateTransactionStateHttpAction updateTransactionStateHttpAction = new UpdateTransactionStateHttpAction(account, tId);
        updateTransactionStateHttpAction.setCallback(this);
        HttpManager.getInstance().requestPost(updateTransactionStateHttpAction);
        showDialog();
    }

    /**
     * Second step after an upload when transactionState is 40; its success shows a completion
     * toast and finishes the screen.
     */
    private void finishService() {
        CompleteTransactionHttpAction completeTransactionHttpAction = new CompleteTransactionHttpAction(account, tId);
        completeTransactionHttpAction.setCallback(this);
        HttpManager.getInstance().requestPost(completeTransactionHttpAction);
        showDialog();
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
        // A missing key means no shot was started before recreation, so takePhoto stays null.
        String path = savedInstanceState.getString("photo_file");
        if (path != null) {
            photoFile = new File(path);
            takePhoto = new SelectPhotoForRecord(this, photoFile, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data falls through without touching the adapter.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            mSelected = Matisse.obtainResult(data);
            List<String> picList = new ArrayList<>();
            if (mSelected != null) {
                for (int i = 0; i < mSelected.size(); i++) {

                    // Each URI becomes a filesystem path from the MediaStore DATA column, because
                    // CompressPhotoUtils is given paths.
                    String picPath = getRealPathFromUri(mSelected.get(i));
                    picList.add(picPath);
                }
                CompressPhotoUtils compressPhotoUtils = new CompressPhotoUtils();
                compressPhotoUtils.CompressPhoto(this, picList, new CompressPhotoUtils.CompressCallBack() {
                    @Override
                    public void success(List<String> imgList) {
                        if (imgList != null) {
                            for (int i = 0; i < imgList.size(); i++) {
                                // Each image is added in its own try, so one failing image does
                                // not stop the rest; the grid is refreshed after every add.
                                try {
                                    adapter.addPicRecord(imgList.get(i));
                                    adapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                });
            }
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {

            // takePhoto is set when the take-photo option is tapped. If the activity was
            // recreated before this result arrived, onRestoreInstanceState has set it again.
            File photoPath = takePhoto.getTakePhotoPath(requestCode, resultCode, data);
            try {
                // The captured file is compressed with the arguments 960 and 960, and the returned
                // path, not the raw shot, goes into the adapter.
                String compressImg = FileUtil.CompressAndSaveImg(photoPath, 960, 960);
                adapter.addPicRecord(compressImg);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.record_act;
    }

    @Override
    public void doOnSuccess(Object result, AbsHttpAction httpAction) {
        // The progress dialog is hidden for every reply before deciding what comes next.
        hideDialog();
        if (httpAction instanceof UpdateTransactionStateHttpAction) {
            ViewUtil.showToast("图片上传成功", this);
            finish();
            isCancelDialog(true);
        } else if (httpAction instanceof CompleteTransactionHttpAction) {
            ViewUtil.showToast("您已经完成服务，请继续加油哦", this);
            finish();
        } else if (httpAction instanceof UploadImgHttpAction) {
            // With a state other than 30 or 40, no second request is sent.
            if (transactionState == 30) {
                startService();
            } else if (transactionState == 40) {
                finishService();
            }
        }
    }

    @Override
    public void doOnFailure(Object result, Throwable ex) {
        // Any failed step, whether the upload or the follow-up, lets the user submit again and
        // makes the dialog cancelable.
        isCanSend = true;
        isCancelDialog(true);
        hideDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the last cell opens the picker dialog. At 12 or more files a toast is shown
        // instead, so with 12 pictures a tap shows only the limit message.
        if (position == adapter.getCount() - 1) {
            if (adapter.getFileList() != null && adapter.getFileList().size() >= 12) {
                ViewUtil.showToast("最多上传12张图片", this);
            } else {
                showChoosePicDialog();
            }
        }
    }

    /**
     * Queries the URI for the MediaStore DATA column and returns the first row's value; the cursor
     * is closed in finally even when the lookup throws.
     */
    public String getRealPathFromUri(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
