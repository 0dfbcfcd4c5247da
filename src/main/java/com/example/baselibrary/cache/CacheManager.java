/*
 * Stores Serializable objects as private files in the app's internal files directory and reads
 * them back with Java serialization, keyed only by file name. readObject returns null on any
 * failure, and isCacheDataFailure judges age from the file's last-modified time, allowing five
 * minutes on Wi-Fi and thirty otherwise.
 */
package com.example.baselibrary.cache;

import android.content.Context;

import com.example.baselibrary.util.NetUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 缓存管理器
 */

public class CacheManager {
    // 30分钟
    private static long other_cache_time = 30 * 60 * 1000;
    //5分钟缓存时间
    private static long wifi_cache_time = 5 * 60 * 1000;

    /**
     * 保存对象
     */
    public static boolean saveObject(Context context, Serializable ser,
                                     String file) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE without append replaces any earlier file of the same name, which also
            // resets the last-modified time that isCacheDataFailure measures from.
            fos = context.openFileOutput(file, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(ser);
            oos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an object graph holding a non-serializable field, is reported
            // as false instead of being thrown.
            return false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除文件
     */
    public static void deleteObject(Context context, String file) {
        // Same directory that openFileOutput and getFileStreamPath use, so this removes exactly
        // what saveObject wrote; an absent file is a no-op.
        String path = context.getFilesDir().getPath() + "/" + file;
        File data = new File(path);
        if (data.exists()) {
            data.delete();
        }
    }

    /**
     * 读取对象
     */
    public static Serializable readObject(Context context, String file) {
        // Also covers a null context, since isExistDataCache reports false for it.
        if (!isExistDataCache(context, file)) {
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = context.openFileInput(file);
            ois = new ObjectInputStream(fis);
            return (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
            // 反序列化失败 - 删除缓存文件
            if (e instanceof InvalidClassException) {
                // A class change since the file was written leaves it unreadable for good, so it
                // is deleted; the next read returns null and the next save starts fresh.
                File data = context.getFileStreamPath(file);
                data.delete();
            }
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Callers cannot tell a missing entry from a failed read, because both give null.
        return null;
    }

    /**
     * 判断缓存是否存在
     */
    public static boolean isExistDataCache(Context context, String file) {
        if (context == null) return false;
        File data = context.getFileStreamPath(file);
        return data.exists();
    }

    /**
     * 判断缓存是否失效
     */
    public static boolean isCacheDataFailure(Context context, String file) {
        File data = context.getFileStreamPath(file);
        // 判断缓存是否存在,
        if (!data.exists()) {
            // A missing file counts as not expired, so callers need isExistDataCache to tell
            // absent from fresh.
            return false;
        }
        //存在时判断缓存保留时间
        long existTime = System.currentTimeMillis() - data.lastModified();
        boolean failure = false;
        //wifi情况下
        if (NetUtil.isWifiOpen(context)) {
            // Example: a file written six minutes ago has an age of 360000 ms, over the 300000 ms
            // Wi-Fi limit, so it is stale; off Wi-Fi it stays fresh until 1800000 ms.
            failure = existTime > wifi_cache_time;
            //非wifi情况下,30分钟
        } else {
            failure = existTime > other_cache_time;
        }
        return failure;
    }

}
