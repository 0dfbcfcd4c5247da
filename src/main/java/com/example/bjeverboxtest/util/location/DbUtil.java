/*
 * Keeps one database handle between open and close. open creates the file and the table on first
 * use. queryRecordAll reads every distance text in id order and wraps each one in a PathRecord.
 */
package com.example.bjeverboxtest.util.location;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.baselibrary.bean.PathRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 行走路径记录的本地库（path_record 表，每行一段路径的距离，单位米）。先 open，用完 close。
 */
public class DbUtil {

    private static final String DB_NAME = "path_record.db";
    private final Context context;
    private SQLiteDatabase db;

    public DbUtil(Context context) {
        this.context = context;
    }

    public void open() {
        db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        // IF NOT EXISTS lets open run every time without failing once the table is there.
        db.execSQL("CREATE TABLE IF NOT EXISTS path_record (id INTEGER PRIMARY KEY AUTOINCREMENT, distance TEXT)");
    }

    public List<PathRecord> queryRecordAll() {
        List<PathRecord> records = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT distance FROM path_record ORDER BY id", null);
        // An empty table gives an empty list, not null.
        while (cursor.moveToNext()) {
            records.add(new PathRecord(cursor.getString(0)));
        }
        cursor.close();
        return records;
    }

    public void close() {
        db.close();
    }
}
