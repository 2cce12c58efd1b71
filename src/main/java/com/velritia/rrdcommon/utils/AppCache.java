/*
 * Measures and clears the app's internal and external cache directories. The size is the recursive
 * byte total of both, formatted as a two-decimal KB, MB or GB string. Clearing removes everything
 * inside each directory but keeps the directories themselves.
 */
package com.velritia.rrdcommon.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存(内部及外部cache目录)的大小与清理
 */
public class AppCache {

    /**
     * 缓存总大小，如 "1.25MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is not available;
        // getFolderSize counts that as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * 清空缓存目录
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Recursively sums file lengths; a missing or null path counts as 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when the directory cannot be read, and that directory is then
        // counted as empty.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A directory is emptied before its own delete call, since a non-empty directory
            // cannot be deleted.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            // The delete result is not checked, so files that fail to delete are simply left in
            // place.
            child.delete();
        }
    }

    private static String getFormatSize(long size) {
        double kiloByte = size / 1024d;
        // Below 1024 bytes the result is "0K".
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Example: 1,310,720 bytes gives 1280 KB, then 1.25 MB, so the result is "1.25MB"; a
            // value under 1 MB such as 512000 bytes gives "500.00KB".
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
