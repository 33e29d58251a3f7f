package com.galdalia.waitor.util;

import android.app.Activity;
import android.content.Intent;

import com.galdalia.waitor.carbase.util.ViewUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.List;

/**
 * Picks one picture, from the gallery or the camera, for the avatar and the ID card. The camera,
 * the single-image picker and reading the results are SelectPhotoForRecord's; only the gallery
 * request differs, since that one opens the multi-select picker.
 */
public class SelectPhoto {

    private final Activity activity;
    private final SelectPhotoForRecord photo;
    private final PermissionSetting permissionSetting;

    /**
     * For the gallery; results come back with requestCode.
     */
    public SelectPhoto(Activity activity, int requestCode) {
        this.activity = activity;
        // This instance has no photo file, so only the gallery side works.
        this.photo = new SelectPhotoForRecord(activity, requestCode);
        // Shown when storage is denied for good.
        this.permissionSetting = new PermissionSetting(activity);
    }

    /**
     * For the camera, which writes its picture to photoFile.
     */
    public SelectPhoto(Activity activity, File photoFile, int requestCode) {
        this.activity = activity;
        this.photo = new SelectPhotoForRecord(activity, photoFile, requestCode);
        this.permissionSetting = new PermissionSetting(activity);
    }

    /**
     * Asks for storage access, then opens the single-image picker.
     */
    public void requestRWSD() {
        // Nothing opens until the storage group is granted.
        AndPermission.with(activity)
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The result comes back to the activity with the constructor's
                        // requestCode.
                        photo.selectPic();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // A plain denial only shows a toast and opens nothing, so the next call
                        // asks again. A permanent denial leads to the settings dialog instead.
                        if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                            permissionSetting.showSetting(permissions);
                        } else {
                            ViewUtil.showToast("无法读取到已有的照片！", activity);
                        }
                    }
                }).start();
    }

    /**
     * Asks for the camera, then takes a picture into the constructor's file.
     */
    public void requestTakepic() {
        // The permission request and the camera intent both belong to SelectPhotoForRecord.
        photo.requestTakepic();
    }

    /**
     * The compressed copy of the picked picture, or null.
     */
    public File getChoosePicPath(int requestCode, int resultCode, Intent data) {
        // Pass the values from onActivityResult unchanged.
        return photo.getChoosePicPath(requestCode, resultCode, data);
    }

    /**
     * The compressed copy of the camera's picture, or null.
     */
    public File getTakePhotoPath(int requestCode, int resultCode, Intent data) {
        // Pass the values from onActivityResult unchanged.
        return photo.getTakePhotoPath(requestCode, resultCode, data);
    }
}
