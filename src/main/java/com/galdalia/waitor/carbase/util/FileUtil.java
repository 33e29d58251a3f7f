package com.galdalia.waitor.carbase.util;

import com.galdalia.waitor.carbase.util.logger.SevenZipCompressAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers for logs and caches (the picture helpers are in util.FileUtil).
 */
public class FileUtil {

    /** Lower-case endings of the picture files the app accepts. */
    public static final String[] PIC_SUFFIX = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    /**
     * Length of the file in bytes; 0 when it is null, missing or not a file.
     */
    public static int getFileSize(File file) {
        if (file == null || !file.isFile()) {
            return 0;
        }
        long length = file.length();
        // Files over Integer.MAX_VALUE bytes (about 2 GB) report Integer.MAX_VALUE.
        return length > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) length;
    }

    /**
     * Writes data, passed through the adapter first, to dir/name, creating dir when needed.
     * With append false the file is started over.
     *
     * @return the number of bytes written; less than 1 on failure
     */
    public static int writeSDCardByBytes(byte[] data, SevenZipCompressAdapter adapter, boolean append,
                                         String dir, String name) {
        if (data == null || dir == null || name == null) {
            return -1;
        }
        // The count returned is of these bytes, after the adapter, not of data.
        byte[] bytes = adapter == null ? data : adapter.compress(data);
        if (bytes == null) {
            return -1;
        }
        File folder = new File(dir);
        // An existing folder is reused. A path that exists as a file fails here.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return -1;
        }
        FileOutputStream out = null;
        try {
            // append false truncates any existing file.
            out = new FileOutputStream(new File(folder, name), append);
            out.write(bytes);
            out.flush();
            // Empty data writes nothing and returns 0.
            return bytes.length;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes every file under dir, sub-folders included, last modified before time (ms since
     * the epoch). Folders themselves are kept.
     */
    public static void deleteFilesBeforeTime(String dir, long time) {
        if (dir == null) {
            return;
        }
        deleteBefore(new File(dir), time);
    }

    private static void deleteBefore(File file, long time) {
        if (file.isDirectory()) {
            // null when the folder cannot be read; that folder is skipped.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteBefore(child, time);
                }
            }
        } else if (file.isFile() && file.lastModified() < time) {
            // The delete result is ignored; a file that cannot be deleted stays without notice.
            file.delete();
        }
    }
}
