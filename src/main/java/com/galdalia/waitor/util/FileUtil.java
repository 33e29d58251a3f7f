/*
 * Compresses an image file into a JPEG named by timestamp in the photo cache directory. It
 * downsamples through BitmapUtil.converBitmap with the given size limits, writes the bitmap at
 * quality 90 and returns the new path. It returns null when decoding produces no bitmap.
 */
package com.galdalia.waitor.util;

import android.graphics.Bitmap;

import com.galdalia.waitor.application.CarWaitorApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {


    /**
     * 压缩保存图片 和 设置照片名 yyyyMMdd_HHmmss.jpg + file路径
     *
     * @return  imagPath
     */
    public static String CompressAndSaveImg(File oldFile , int w,int h) throws IOException {

        Date currentDate = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String imgName = format.format(currentDate);

        // 得到压缩后的bitmap图片
        Bitmap bm = BitmapUtil.converBitmap(oldFile, w, h);

        String fileName = CarWaitorUtil.getPhotoCacheDir(CarWaitorApplication
                .getInstance())
                + File.separator + imgName + ".jpg";

        // The record directory must already exist (see createPicCacheDir); otherwise
        // FileOutputStream throws FileNotFoundException, an IOException that reaches the caller.
        File file = new File(fileName);
        if (bm != null) {
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return fileName;
        }
        return null;
    }

}
