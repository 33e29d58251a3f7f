package com.galdalia.waitor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * Compresses the pictures picked for a record off the main thread, into the record cache folder,
 * and hands the new paths back on the main thread.
 */
public class CompressPhotoUtils {

    private static final Logger logger = Logger.getLogger(CompressPhotoUtils.class);

    /** Largest width and height kept, as for camera pictures. */
    private static final int MAX_SIZE = 960;
    private static final int QUALITY = 90;

    public interface CompressCallBack {
        /** The paths of the compressed copies, in the order given; unreadable pictures are left out. */
        void success(List<String> compressedPaths);
    }

    public void CompressPhoto(Context context, final List<String> paths, final CompressCallBack callBack) {
        // Only the folder path goes into the thread, not the context.
        final String dir = CarWaitorUtil.getPhotoCacheDir(context.getApplicationContext());
        // The callback is posted on the main looper, so it runs on the main thread whichever
        // thread called.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread("compress-photo") {
            @Override
            public void run() {
                final List<String> result = new ArrayList<>();
                // A null list still gets an answer, an empty list.
                if (paths != null) {
                    new File(dir).mkdirs();
                    // One stamp per call plus the index gives names like stamp_0.jpg and
                    // stamp_1.jpg. The fixed locale keeps the format the same on every device.
                    String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
                    for (int i = 0; i < paths.size(); i++) {
                        // The index comes from the input, so a skipped picture leaves a gap in the
                        // numbering.
                        String path = compress(paths.get(i), new File(dir, stamp + "_" + i + ".jpg"));
                        if (path != null) {
                            result.add(path);
                        }
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With a null callback the files are still written, but the result is
                        // dropped.
                        if (callBack != null) {
                            callBack.success(result);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Writes a JPEG copy of source no larger than MAX_SIZE into target; null on failure.
     */
    private static String compress(String source, File target) {
        // A null path, a missing file or a folder is logged and left out of the result.
        if (source == null || !new File(source).isFile()) {
            logger.warn("no picture at " + source);
            return null;
        }
        Bitmap bitmap = BitmapUtil.converBitmap(new File(source), MAX_SIZE, MAX_SIZE);
        if (bitmap == null) {
            logger.warn("cannot decode " + source);
            return null;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            return target.getPath();
        } catch (IOException e) {
            logger.warn("cannot write " + target, e);
            return null;
        } finally {
            // The bitmap is recycled on success and on failure alike, and is not used after this.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
