/*
 * Wraps camera capture and gallery picking for one Activity and turns the picked or captured image
 * into a compressed file. requestTakepic and requestRWSD first ask for camera or storage
 * permission through AndPermission, then launch the camera intent or the Matisse picker with
 * startActivityForResult. The host forwards its onActivityResult arguments to getTakePhotoPath or
 * getChoosePicPath, which compare the request code against the one stored at construction.
 * photoFile is shared: takePhoto gives it to the camera as output, and getTakePhotoPath compresses
 * and then deletes it. After onDestory clears the references, getChoosePicPath returns null.
 */
package com.galdalia.waitor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.galdalia.waitor.R;
import com.galdalia.waitor.carbase.util.OpenFiles;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * 图片选择工具类
 */
public class SelectPhotoForRecord {

    /**
     * Host activity used to launch intents, request permissions and show toasts.
     */
    private Activity activity;
    /**
     * Request code that the launches use and that both result methods compare against.
     */
    private int requestCodes;

    /**
     * Camera output target; only the second constructor sets it, so capture depends on that
     * constructor.
     */
    private File photoFile;
    
    /**
     * Shows the system-settings prompt when a permission has been permanently denied.
     */
    private PermissionSetting permissionSetting;

    /**
     * Gallery-only setup: photoFile stays null here.
     */
    public SelectPhotoForRecord(Activity mActivity,int requestCodes) {
        this.activity = mActivity;
        this.requestCodes = requestCodes;
        if (permissionSetting == null){
            permissionSetting = new PermissionSetting(mActivity);
        }
    }
    
    /**
     * 选择图片
     * @param activity
     * @param photoFile 拍照存储的文件
     * @param requestCodes requestCode
     */
    public SelectPhotoForRecord(Activity activity, File photoFile,int requestCodes){
        this.activity =  activity;
        this. requestCodes = requestCodes;
        this.photoFile = photoFile;
        if (permissionSetting == null){
            permissionSetting = new PermissionSetting(activity);
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // This default path is only used by the pre-Android-N branch below.
        String defaultUri = activity.getFilesDir() + File.separator + "images" + File.separator + "default_image.jpg";
        File imageFile = new File(defaultUri);

        try{
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //判断是否是AndroidN以及更高的版本
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority string must match a FileProvider declared for the app, or
                // getUriForFile throws and the fallback below runs.
                Uri contentUri = FileProvider.getUriForFile(activity, "com.galdalia.waitor.fileprovider", photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            }else{
                intent.setDataAndType(Uri.fromFile(imageFile), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            }
            activity.startActivityForResult(intent, requestCodes);
        }catch (Exception e){
            e.printStackTrace();
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                activity.startActivityForResult(intent, requestCodes);
            } catch (Exception ex) {
                ex.printStackTrace();
                ViewUtil.showToast(R.string.cannot_take_photo, activity);
            }
        }

    }

    /**
     * 选择图片
     */
    public void selectPic() {
        // The result comes back under requestCodes and is read by getChoosePicPath.
        Intent intent = OpenFiles.getChooseImageIntent();//图片选择
        activity.startActivityForResult(intent, requestCodes);
    }

    /**
     * Asks for the storage group; if granted, opens the multi-picker allowing up to 12 images.
     */
    public void requestRWSD() {
        AndPermission.with(activity)
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        choosePic(12);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // A permanent denial can only be undone in system settings, so that prompt
                        // is shown; a one-time denial just shows a toast.
                        if(AndPermission.hasAlwaysDeniedPermission(activity,permissions)){
                            permissionSetting.showSetting(permissions);
                        }
                        else{
                            ViewUtil.showToast("无法读取到已有的照片！", activity);
                        }
                    }
                }).start();
    }

    private void choosePic(int maxSelectable) {

        // forResult(1) returns results under request code 1, whatever requestCodes is, so
        // getChoosePicPath returns null for them unless requestCodes is also 1.
        Matisse.from(activity)
                .choose(MimeType.allOf())
                .countable(true)  //显示选择的照片数量
                .maxSelectable(maxSelectable)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .theme(R.style.Matisse_Zhihu)
                .forResult(1);
    }

    public void cropPic(String resPath, String cropPath , String picName, int aspectX, int aspectY, int outputX, int outputY, int requestCodes) {
    }
    /**
     * Asks for camera permission and, once granted, checks storage before capturing.
     */
    public void requestTakepic() {
        AndPermission.with(activity)
                .permission(Permission.CAMERA)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // A null result from getPath_Space is treated as not enough storage, and
                        // no photo is taken.
                        if (CarWaitorUtil.getPath_Space(activity) != null) {
                            takePhoto();
                        } else {
                            ViewUtil.showToast(R.string.sdcard_space_not_enough, activity);
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if(AndPermission.hasAlwaysDeniedPermission(activity,permissions)){
                            permissionSetting.showSetting(permissions);
                        }
                        else{
                            ViewUtil.showToast("拍照权限被拒绝", activity);
                        }
                    }
                }).start();
    }
    private void showPermissionDg() {
        new AlertDialog.Builder(activity)
                .setTitle("设置相机权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the app's permission settings; the return arrives under request
                        // code 100.
                        AndPermission.permissionSetting(activity).execute(100);
                    }
                })
                .show();
    }

    /**
     * 获取相册照片保存路径
     * 
     * @param requestCode
     * @param resultCode
     * @param data
     * @return
     */
    public File getChoosePicPath(int requestCode, int resultCode, Intent data) {

        // Each guard returns null without a toast: cleared activity, another request code,
        // cancelled result, or no data.
        if (activity == null) {
            return null;
        }

        if (requestCode != requestCodes) {
            return null;
        }

        if (resultCode != Activity.RESULT_OK) {
            return null;
        }

        if (data == null) {
            return null;
        }

        try {
            //获取选中图片的Uri
            Uri uri = data.getData();
            //查询选择的图片
            //ContentProvider当前应用的数据以某种形式供其他的应用使用，如文件，数据库等。
            //ContentResolver当前应用需要通过ContentResolver对象才能访问到其他应用的ContentProvider
            ContentResolver cr = activity.getContentResolver();
            // Asks the provider for the DATA column, which holds the image's file-system path.
            Cursor cursor = cr.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            String res = null;
            // Without a cursor, the URI's own path is used as the file path.
            if (cursor == null) {
                //对于一些图片管理器.选择的并不是图片
                res = uri.getPath();
            } else {
                //对于绝大部分的图片,都可以进入cursor做处理
                //cursor.getColumnIndexOrThrow()获取所需数据列的索引
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // An empty cursor makes getString throw; the catch below then shows the
                // selection-error toast.
                cursor.moveToFirst();
                res = cursor.getString(columnIndex);
            }
            if (Build.VERSION.SDK_INT < 14) {
                cursor.close();
                cursor = null;
            }
            Boolean isPicture = false;
            // Lowercasing first lets, for example, "IMG.JPG" match as "img.jpg". A null path
            // throws here and ends in the error toast.
            for(String suffix : com.galdalia.waitor.carbase.util.FileUtil.PIC_SUFFIX){
                if(res.toLowerCase().endsWith(suffix)){
                    isPicture = true;
                    break;
                }
            }
            if(!isPicture){
                //不是图片
                ViewUtil.showToast(R.string.please_select_picture, activity);
                return null;
            }

            // Compresses to a 900 by 900 bound; a null path from the compressor falls through to
            // the final return of null, with no toast.
            String filepath =FileUtil.CompressAndSaveImg(new File(res) , 900, 900);
            Log.e("path" , "path=" + filepath);
            if(filepath != null){
                return new File(filepath);
            }

        } catch (Exception e) {
            ViewUtil.showToast(R.string.select_picture_error, activity);
        }

        return null;
    }

    /**
     * 获取拍照保存路径
     * 
     * @param requestCode
     * @param resultCode
     * @param data
     * @return
     */
    public File getTakePhotoPath(int requestCode, int resultCode, Intent data) {

        // Unlike gallery picks, data is not checked, because the camera writes into photoFile
        // rather than returning it in the intent.
        if (requestCode != requestCodes) {
            return null;
        }
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        try {
            File file = photoFile;
            // Compresses to a 960 by 960 bound. The raw capture is then deleted, so calling this
            // twice for one photo fails the second time and returns null.
            String filepath =FileUtil.CompressAndSaveImg(file , 960, 960);
             FileUtils.forceDelete(file);
            return new File(filepath);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Drops the Activity and file references so this helper no longer holds them.
     */
    public void onDestory() {
        if (activity != null) {
            activity = null;
        }
        if (photoFile != null) {
            photoFile = null;
        }
    }

}
