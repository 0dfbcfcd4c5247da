/*
 * Empties the app's internal cache directory and, when external storage is mounted, its external
 * one. It deletes depth-first and stops with an exception at the first entry it cannot remove.
 */
package com.example.baselibrary.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除应用缓存：内部与外部缓存目录下的全部文件。
 */
public class CleanMessageUtil {

    public static void clearAllCache(Context context) throws Exception {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null, which deleteDir treats as nothing to delete.
            deleteDir(context.getExternalCacheDir());
        }
    }

    /** 删除目录下的内容（目录本身保留） */
    private static void deleteDir(File dir) throws Exception {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are removed first, since File.delete fails on a non-empty directory.
                deleteDir(child);
            }
            if (!child.delete()) {
                throw new Exception("无法删除 " + child);
            }
        }
    }
}
