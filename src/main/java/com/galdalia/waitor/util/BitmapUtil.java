/*
 * Decodes an image file downsampled to roughly fit a requested size, retrying once after an
 * out-of-memory error. converBitmap first calls decodeFile with inJustDecodeBounds set, which
 * reads only the dimensions into opts. It then derives an integer sample size from them and calls
 * decodeFile again to decode the pixels.
 */
package com.galdalia.waitor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * 对Bitmap工具类的封装
 */

public class BitmapUtil {

    public static final Logger logger = Logger.getLogger(BitmapUtil.class);

    /**
     * 按最大尺寸采样解码图片
     */
    public static Bitmap converBitmap(final File file, int maxWidthPix, int maxHeightPix) {
        String name = file.getAbsolutePath() + "," + file.lastModified() + "_"
                + maxWidthPix + "_" + maxWidthPix;

        // 获得图片的长宽尺寸
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        decodeFile(file.getAbsolutePath(), opts, maxWidthPix, maxHeightPix);
        // Both limits must be non-zero, or the division throws ArithmeticException. With integer
        // division, a 4000x3000 image and limits of 1000 and 1000 give ratios 3 and 4, so the
        // larger value, 4, is used.
        int withRatio = (opts.outHeight / maxWidthPix);
        int heightRatio = (opts.outWidth / maxHeightPix);
        int inSampleSize = withRatio > heightRatio ? withRatio : heightRatio;
        // Ratios below 1 are raised to 1, so a small image is decoded at full size.
        opts.inSampleSize = inSampleSize < 1 ? 1 : inSampleSize; // 实际压缩比率
        // Clearing inJustDecodeBounds makes the second decode return real pixels instead of only
        // dimensions.
        opts.inJustDecodeBounds = false;
        opts.inInputShareable = true;
        opts.inPurgeable = true;
        return decodeFile(file.getAbsolutePath(), opts, maxWidthPix, maxHeightPix);
    }

    /**
     * 针对OOM处理
     */
    public static Bitmap decodeFile(String filePath, BitmapFactory.Options opts,
                                    int maxWidthPix,
                                    int maxHeightPix) {

        File file = new File(filePath);

        String name = filePath + "," + file.lastModified()
                + (null == opts ? "_1" : "_" + maxWidthPix + "_" + maxHeightPix);

        Bitmap bitmap = null;
        try {
            // While inJustDecodeBounds is set, this call returns null and only fills the size
            // fields of opts; a file that cannot be decoded also yields null.
            bitmap = BitmapFactory.decodeFile(filePath, opts);
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError it requests a collection and yields, then tries once more; a
            // second failure is logged and null is returned.
            System.gc();
            Thread.yield();
            try {
                bitmap = BitmapFactory.decodeFile(filePath, opts);
            } catch (OutOfMemoryError ee) {
                logger.info("get bitmap oom again");
            }
        }
        return bitmap;
    }
}
