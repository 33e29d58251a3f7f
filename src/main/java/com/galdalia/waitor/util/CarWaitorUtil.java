/*
 * Resolves the app's storage locations. The main directory is toponewaitor under app-specific
 * external files, or the internal cache when that directory is unavailable. Photos go to a record
 * directory under the external cache, and upgrade APKs are stored in the main directory, named by
 * version.
 */
package com.galdalia.waitor.util;

import android.content.Context;

import com.galdalia.waitor.application.CarWaitorApplication;

import java.io.File;

/**
 * 应用存储路径工具类
 */
public class CarWaitorUtil {
    /**
     * app在sdcard的存储路径
     *
     * @param context
     * @return
     */

    public static File getAppSdcardDir(Context context) {
        return new File(getPath_Space(context));
    }

    /**
     * 获取应用程序缓存文件夹的路径
     *
     * @return 应用程序缓存文件夹的路径
     */
    public static String getPath_Space(Context context) {
        try {
            // getExternalFilesDir returns null when external storage is unavailable, and the
            // internal cache directory is used in that case.
            if (context.getExternalFilesDir("toponewaitor") != null) {
                return context.getExternalFilesDir("toponewaitor").getPath();
            } else {
                return context.getCacheDir().getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the lookup throws, the external cache directory is returned instead.
            return context.getExternalCacheDir().getPath();
        }
    }

    public static void createPicCacheDir(Context context) {
        // Call this before writing photos so the record directory exists; mkdirs also creates any
        // missing parent directories.
        File dirFile = new File(getPhotoCacheDir(context));
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
    }

    public static String getPhotoCacheDir(Context context) {
        return context.getExternalCacheDir().getPath() + File.separator + "record";
    }

    public static String getUpgradeApkFilename(String version) {
        // For a version v, the name is TopOnewaiter_v.apk.
        return "TopOnewaiter_" + version + ".apk";
    }

    public static File getUpgradeApkFile(String version) {
        return new File(getPath_Space(CarWaitorApplication.getInstance()) + File.separator
                + getUpgradeApkFilename(version));
    }

}
