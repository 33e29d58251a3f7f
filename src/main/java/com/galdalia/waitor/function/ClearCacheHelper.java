/*
 * Keeps a list of cache directories and adds up the bytes of every file under them. Once that
 * total passes a fixed cap, it asks FileUtil to delete files older than one week in each
 * directory. Register directories with addDir before calling checkAndClearCache.
 */
package com.galdalia.waitor.function;

import com.galdalia.waitor.carbase.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClearCacheHelper {
    /**
     * Cap in bytes: 1024 * 1024 * 800 = 838,860,800, which fits in an int.
     */
    private static final int MAX_CACHE_DIR_SIZE = 1024 * 1024 * 800; //800M
    /**
     * Age in milliseconds: 1000 * 60 * 60 * 24 * 7 = 604,800,000, which still fits in an int.
     */
    private static final int INTERVAL_TIME = 1000 * 60 * 60 * 24 * 7;//间隔时间一周

    private List<File> dirs = new ArrayList<File>();

    public void addDir(File dir) {
        dirs.add(dir);
    }

    /**
     * Sums the lengths of the files in each registered directory; an empty list gives 0.
     */
    public long getSize() {
        long size = 0;
        for (File file : dirs) {
            size += sizeOf(file);
        }
        return size;
    }

    /**
     * Recursive: listFiles returns null for a plain file, so that file's length is counted; a
     * directory adds up all of its children.
     */
    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    public void clearCache() {
        for (File file : dirs) {
            // The cutoff is the current time minus one week; file + "" passes the directory's path
            // string.
            FileUtil.deleteFilesBeforeTime(file + "", new Date().getTime() - INTERVAL_TIME);
        }
    }

    public void checkAndClearCache() {
        // The check is strictly greater, so a total exactly at the cap does not trigger clearing.
        if (getSize() > MAX_CACHE_DIR_SIZE) {
            clearCache();
        }
    }
}
