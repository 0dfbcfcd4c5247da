/*
 * Process-wide SQLite store of download progress, with one data_item row per dataid and any number
 * of data_item_attr rows listing that package's files. Every write goes through update, which
 * inserts the row the first time a dataid is written, so callers need no separate create step.
 */
package com.talrirex.lantario.offline;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线数据下载记录：每个数据包的下载字节数、状态与是否有更新，以及包中的文件。
 */
public class DownloadDB extends SQLiteOpenHelper {

    /**
     * Shared by all callers; getInstance creates it once and is synchronized so two threads cannot
     * each build one.
     */
    private static DownloadDB instance;

    private DownloadDB(Context context) {
        super(context, "lantario_offline.db", null, 1);
    }

    public static synchronized DownloadDB getInstance(Context context) {
        if (instance == null) {
            // Holds the application context so the helper does not keep an Activity alive.
            instance = new DownloadDB(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // dataid is the primary key, so there is at most one progress row per package; columns a
        // write leaves out keep their default of 0.
        db.execSQL("CREATE TABLE data_item (dataid TEXT PRIMARY KEY, down_size INTEGER DEFAULT 0,"
                + " down_status INTEGER DEFAULT 0, is_update INTEGER DEFAULT 0)");
        // Has no key, so a package can list several files, and the same file can be listed more
        // than once.
        db.execSQL("CREATE TABLE data_item_attr (dataid TEXT, file TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public DBDataItemAttr[] queryDataItemAttrByDataId(String dataid) {
        List<DBDataItemAttr> attrs = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT file FROM data_item_attr WHERE dataid = ?",
                new String[]{dataid})) {
            while (c.moveToNext()) {
                attrs.add(new DBDataItemAttr(c.getString(0)));
            }
        }
        // Returns an empty array, never null, when the package lists no files.
        return attrs.toArray(new DBDataItemAttr[0]);
    }

    public void updateDownloadSize(String dataid, long size) {
        ContentValues values = new ContentValues();
        values.put("down_size", size);
        update(dataid, values);
    }

    public void updateDownloadStatus(String dataid, int status) {
        ContentValues values = new ContentValues();
        values.put("down_status", status);
        update(dataid, values);
    }

    /**
     * Writes size and status in one statement, so a reader never sees one changed without the
     * other.
     */
    public void updateDownloadAllSizeAndStatus(String dataid, long size, int status) {
        ContentValues values = new ContentValues();
        values.put("down_size", size);
        values.put("down_status", status);
        update(dataid, values);
    }

    public void updateDownloadStatusAndIsUpdate(String dataid, int status, int isUpdate) {
        ContentValues values = new ContentValues();
        values.put("down_status", status);
        values.put("is_update", isUpdate);
        update(dataid, values);
    }

    private void update(String dataid, ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        // Upsert: if no row matched, the values are inserted with dataid added. For example,
        // updateDownloadSize("a", 100) on an empty table updates nothing, then inserts a row with
        // down_size 100 and down_status and is_update at their default of 0.
        if (db.update("data_item", values, "dataid = ?", new String[]{dataid}) == 0) {
            values.put("dataid", dataid);
            db.insert("data_item", null, values);
        }
    }
}
