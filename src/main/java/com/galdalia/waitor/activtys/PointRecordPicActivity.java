/*
 * Lets a worker attach up to 12 photos to one transaction, taken with the camera or picked from
 * the gallery, and then submit them. Each picture is compressed and its file path added to
 * NewRecordPicAdapter, which holds the list shown in the grid. Submitting uploads that list first
 * when it has entries, and only after the upload succeeds does doOnSuccess post the state change.
 * A transactionState of 30 posts the start-service request; any other value posts the
 * complete-service request. The screen closes when that state-change request succeeds, and the
 * camera's target file survives recreation through the saved instance state.
 */
package com.galdalia.waitor.activtys;

import android.app.Activity;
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
import com.galdalia.waitor.http.action.PointCompleteTransactionHttpAction;
import com.galdalia.waitor.http.action.PointUpdateTransactionStateHttpAction;
import com.galdalia.waitor.http.action.PointUploadImgHttpAction;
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

public class PointRecordPicActivity extends BaseActivity
        implements AbsHttpAction.IHttpActionUICallBack,
        View.OnClickListener, AdapterView.OnItemClickListener {


    @BindView(R.id.ib_back)
    ImageView ib_back;

    @BindView(R.id.record_pic_gv)
    GridView picGv;

    @BindView(R.id.toolbars)
    Toolbar toolbars;

    @BindView(R.id.tv_common_title)
    TextView titleTv;

    @BindView(R.id.tv_common_right)
    TextView tv_common_right;

    /**
     * Holds the chosen photo paths; onItemClick treats its last grid position as the add-photo
     * cell.
     */
    private NewRecordPicAdapter adapter;

    /**
     * Where the camera writes the current shot; set before the camera is launched and read back in
     * onActivityResult.
     */
    private File photoFile;
    /**
     * Falls back to -1 when the extra is missing, which fails the tId > 0 check in initData.
     */
    private long tId;
    /**
     * 0 selects the record_before_wash title and any other non-negative value selects
     * record_after_wash; it is also sent with the upload.
     */
    private int type;
    private Account account;
    /**
     * Defaults to 0 when the caller sets no extra, so submitting then takes the complete-service
     * path rather than the start-service one.
     */
    int transactionState;
    private SelectPhotoForRecord selectPhoto;
    private SelectPhotoForRecord takePhoto;
    /**
     * Rebuilt on every showChoosePicDialog call; the dialog's buttons dismiss the latest instance.
     */
    private Dialog showDg;
    private View view;
    private TextView tv_take_photo;
    private TextView tv_choose_photo;
    private TextView tv_cancle;
    private Window window;
    private List<Uri> mSelected;


    @Override
    protected void initData() {
        account = CarWaitorCache.getInstance().getAccount();
        tId = getIntent().getLongExtra("tid", -1L);
        type = getIntent().getIntExtra("record_type", -1);
        transactionState = getIntent().getIntExtra("transaction_state", 0);
        tv_common_right.setOnClickListener(this);
        picGv.setOnItemClickListener(this);
        initImmersionBar(toolbars, false, false, 1.0f);
        ib_back.setOnClickListener(this);
        tv_common_right.setOnClickListener(this);
        tv_common_right.setVisibility(View.VISIBLE);
        tv_common_right.setText("提交");

        // finish() only schedules closing; the code below still runs, so the adapter is created
        // even for a bad tId or type.
        if (type >= 0 && tId > 0) {
            if (type == 0) {
                titleTv.setText(R.string.record_before_wash);

            } else {
                titleTv.setText(R.string.record_after_wash);

            }
        } else {
            finish();
        }
        adapter = new NewRecordPicAdapter(this);
        picGv.setAdapter(adapter);
    }


    /**
     * Builds a fresh bottom sheet each time, with take-photo, choose-photo and cancel rows whose
     * clicks come back to onClick.
     */
    private void showChoosePicDialog() {
        showDg = new Dialog(this, R.style.CustomProgressDialogStyle);
        int widthPixels = getWindowManager().getDefaultDisplay().getWidth();
        int heightPixels = getWindowManager().getDefaultDisplay().getHeight();
        view = LayoutInflater.from(this).inflate(R.layout.d_activity_dialog_recordactivity_uppic, null);
        tv_take_photo = view.findViewById(R.id.tv_take_photo);
        tv_choose_photo = view.findViewById(R.id.tv_choose_photo);
        tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_take_photo.setOnClickListener(this);
        tv_choose_photo.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        showDg.setContentView(view);
        window = showDg.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // Three 50 dp rows plus 20 dp, so 3 × 50 + 20 = 170 dp, converted to pixels by
        // DensityUtil.dip2pix.
        layoutParams.height = DensityUtil.dip2pix(this, 50) * 3 + DensityUtil.dip2pix(this, 20);
        // Full screen width, so the sheet spans the bottom edge.
        layoutParams.width = widthPixels;
        window.setAttributes(layoutParams);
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

            case R.id.tv_cancle:
                showDg.dismiss();
                break;

            case R.id.tv_choose_photo:
                showDg.dismiss();
                // Built with 1, the same number onActivityResult checks for a gallery result.
                selectPhoto = new SelectPhotoForRecord(this, 1);
                selectPhoto.requestRWSD();
                break;


            // When photos exist, only the upload is posted here and doOnSuccess then chooses start
            // or complete. When there are none, the state change is posted at once; a null adapter
            // makes the tap do nothing.
            case R.id.tv_common_right:
                if (transactionState == 30) {
                    if (adapter != null) {
                        if (adapter.getFileList().size() > 0) {
                            uploadImg();
                        } else {
                            startService();
                        }
                    }
                } else {
                    if (adapter != null) {
                        if (adapter.getFileList().size() > 0) {
                            uploadImg();
                        } else {
                            finishService();
                        }
                    }
                }
                break;


            case R.id.tv_take_photo:
                showDg.dismiss();
                // 拍照存放相片的路径
                Date date = new Date();
                // Names come out as record_temp_yyyyMMdd_HHmmss.jpg, so two shots within the same
                // second share a file name.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");

                String format = sdf.format(date);
                String photoFilename = "record_temp_" + format + ".jpg";
                // Saved in the app's own external pictures directory and passed with 2, the number
                // onActivityResult checks for a camera result.
                photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), photoFilename);
                takePhoto = new SelectPhotoForRecord(this, photoFile, 2);
                takePhoto.requestTakepic();
                break;
        }
    }

    /**
     * 服务开始
     */
    private void startService() {
        // Progress dialog cancelling is turned off for this request and is turned back on in
        // doOnSuccess or doOnFailure.
        PointUpdateTransactionStateHttpAction action = new PointUpdateTransactionStateHttpAction(account, tId);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
        showDialog();

        isCancelDialog(false);

    }

    /**
     * 服务完成
     */
    private void finishService() {
        // Unlike startService, this leaves the dialog's cancel setting as it is.
        PointCompleteTransactionHttpAction action = new PointCompleteTransactionHttpAction(account, tId);
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
        showDialog();
    }

    //服务过程中上传图片
    private void uploadImg() {

        // Sends the adapter's whole current file list with the current time in milliseconds as a
        // string.
        PointUploadImgHttpAction action = new PointUploadImgHttpAction(tId, type, account,
                adapter.getFileList(), "" + System.currentTimeMillis());
        action.setCallback(this);
        HttpManager.getInstance().requestPost(action);
        showDialog();
    }

    /**
     * Every result first hides the progress dialog. The two state-change actions close the screen,
     * while a finished upload chains to the next request instead.
     */
    @Override
    public void doOnSuccess(Object res, AbsHttpAction action) {
        hideDialog();
        if (action instanceof PointUpdateTransactionStateHttpAction) {
            ViewUtil.showToast("图片上传成功", this);
            finish();
            isCancelDialog(true);
        } else if (action instanceof PointCompleteTransactionHttpAction) {
            ViewUtil.showToast("您已经完成服务，请继续加油哦", this);
            finish();
        } else if (action instanceof PointUploadImgHttpAction) {
            // After the upload succeeds, the state change is chosen from transactionState as the
            // submit button chooses it without photos: 30 starts the service, any other completes it.
            if (transactionState == 30) {
                startService();

            } else {
                finishService();
            }
        }
    }

    /**
     * Nothing is retried: the adapter keeps its photos, so pressing submit again repeats the whole
     * upload-then-state-change sequence.
     */
    @Override
    public void doOnFailure(Object res, Throwable t) {
        hideDialog();
        isCancelDialog(true);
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
        // Null when no camera shot was pending at save time, leaving photoFile and takePhoto
        // unset.
        String path = savedInstanceState.getString("photo_file");
        if (path != null) {
            photoFile = new File(path);
            takePhoto = new SelectPhotoForRecord(this, photoFile, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从相册选择回来
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {

            // Matisse returns content URIs, which are turned into file paths before compression.
            mSelected = Matisse.obtainResult(data);

            final List<String> list = new ArrayList<>();

            if (mSelected != null) {

                for (int i = 0; i < mSelected.size(); i++) {
                    list.add(getRealPathFromUri(mSelected.get(i)));
                }

                // Compression reports back through the callback, and each returned path is added
                // to the grid with a refresh after every item.
                new CompressPhotoUtils().CompressPhoto(PointRecordPicActivity.this, list, new CompressPhotoUtils.CompressCallBack() {
                    @Override
                    public void success(List<String> filePaths) {
                        if (filePaths != null) {
                            for (int i = 0; i < filePaths.size(); i++) {
                                // Each path has its own try, so a failure on one photo does not
                                // drop the ones after it.
                                try {

                                    adapter.addPicRecord(filePaths.get(i));
                                    adapter.notifyDataSetChanged();

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                });

            }
        }
        //拍照回来
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {

            // If the activity was recreated while the camera was open, onRestoreInstanceState has
            // set takePhoto again from the saved file.
            File photoPath = takePhoto.getTakePhotoPath(requestCode, resultCode, data);

            try {
                // Scales the shot to fit 960 × 960 and saves it; the returned path, not the raw
                // shot, goes into the grid.
                String path = FileUtil.CompressAndSaveImg(photoPath, 960, 960);

                adapter.addPicRecord(path);
                adapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the last cell reacts to clicks; taps on existing photos do nothing here.
        if (position == adapter.getCount() - 1) {

            // The check runs before a new pick, so the dialog opens while fewer than 12 photos are
            // present.
            if (adapter.getFileList() == null || adapter.getFileList().size() < 12) {
                showChoosePicDialog();
            } else {
                ViewUtil.showToast("最多上传12张图片", this);
            }
        }
    }


    /**
     * 通过uri获取图片的路径
     */
    public String getRealPathFromUri(Uri contentUri) {
        // Reads the MediaStore DATA column of the first row for the URI; the finally block closes
        // the cursor on both return and exception.
        Cursor cursor = null;
        try {
            String[] filed = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(contentUri, filed, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Supplies the layout that holds the toolbar, title views and record_pic_gv grid bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.record_act;
    }
}
