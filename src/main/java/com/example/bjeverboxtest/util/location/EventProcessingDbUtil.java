/*
 * Stores event id to state pairs in one SQLite table, in a database file under the app's external
 * podcasts directory. Every public method first checks sqlite_master for the table. If the table
 * is missing, it does nothing, or returns an empty string or null. Each check and each operation
 * opens its own connection and closes it before returning, so no connection is held between calls.
 * The constructor creates the directory and the table, so it runs before any other method. Most
 * operations come in two forms: ContentValues and where-argument helpers, or raw SQL with bound
 * parameters.
 */
package com.example.bjeverboxtest.util.location;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EventProcessingDbUtil {
    private static final String TABLE_NAME = "event_processing_info";
    /**
     * Kept so the external files directory can be found again each time a connection is opened.
     */
    private Context context;

    public EventProcessingDbUtil(Context context) {
        this.context = context;
        File mainDBFileStorage;
        // The same directory getDataBase puts the file in; it is created here so
        // openOrCreateDatabase has a parent directory to create the file in.
        mainDBFileStorage=context.getExternalFilesDir(Environment.DIRECTORY_PODCASTS);
        if(!mainDBFileStorage.exists()){
            mainDBFileStorage.mkdirs();
        }
        // 创建表
        createTable();
    }

    // 表是否存在
    private boolean tableExist() {
        boolean tabelflag = false;
        SQLiteDatabase db = getDataBase();
        // A row in sqlite_master with this name means the table was already created; the count is
        // 0 or 1.
        String sql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='" + TABLE_NAME + "'";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            int count = cursor.getInt(0);
            if (count > 0) {
                tabelflag = true;
            }
        }
        cursor.close();
        db.close();
        return tabelflag;
    }

    // 创建表
    private void createTable() {
        // This guard lets construction repeat on an existing file without touching its rows.
        if (tableExist()) {
            return;
        }
        SQLiteDatabase db = getDataBase();
        // evId has no unique constraint and _id autoincrements, so calling insert twice with the
        // same id stores two rows.
        String createSql3 = "create table  " + TABLE_NAME + "(" +
                "_id integer primary key autoincrement, " +
                "evId text, " +
                "evState text)";

        db.execSQL(createSql3);
        db.close();
    }

    // 插入一条记录
    public void insert(String evId, String evState) {
        if (!tableExist()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("evId", evId);
        values.put("evState", evState);

        SQLiteDatabase db = getDataBase();
        // insert returns the new row id, or -1 on failure; that value is only logged.
        long ll = db.insert(TABLE_NAME, null, values);

        Log.i("back", "" + ll);

        db.close();
    }

    // 插入一条记录
    public void insertBySQL(String evId, String evState) {
        if (!tableExist()) {
            return;
        }
        String insertSql = "insert into " + TABLE_NAME
                + "(evId,evState)"
                + " values(?,?)";
        SQLiteDatabase db = getDataBase();
        db.execSQL(insertSql, new Object[]{evId, evState});
        db.close();
    }

    // 删除一条记录
    public void delete(String evId) {
        if (!tableExist()) {
            return;
        }
        String deleSql = "evId=?";
        String[] whereValue = {evId};

        SQLiteDatabase db = getDataBase();
        // Removes every row with this evId, duplicates included, and logs how many were removed.
        long ll = db.delete(TABLE_NAME, deleSql, whereValue);

        Log.i("back", "" + ll);

        db.close();
    }

    // 删除一条记录
    public void deleteBySQL(String evId) {
        if (!tableExist()) {
            return;
        }
        String deleSql = "delete from " + TABLE_NAME
                + " where evId = ?";

        SQLiteDatabase db = getDataBase();
        db.execSQL(deleSql, new Object[]{evId});
        db.close();
    }

    // 更新一条记录
    public void update(String evId, String evState) {
        if (!tableExist()) {
            return;
        }
        String updateStr = "evId=?";
        ContentValues values = new ContentValues();
        values.put("evState", evState);
        String[] whereValue = {evId};

        SQLiteDatabase db = getDataBase();
        // Changes every row matching evId; when none match, nothing is added.
        db.update(TABLE_NAME, values, updateStr, whereValue);
        db.close();
    }

    // 更新一条记录
    public void updataBySQL(String evId, String evState) {
        if (!tableExist()) {
            return;
        }
        String updateSql = "update " + TABLE_NAME
                + " set evState=?"
                + " where evId = ?";
        SQLiteDatabase db = getDataBase();
        db.execSQL(updateSql, new Object[]{evState, evId});
        db.close();
    }

    // 查询一条数据
    public String query(String evId) {
        boolean tableExit = tableExist();
        // The empty string is the not-found result, and it is also returned when the table is
        // missing. EventProcessingHelper.insertOrUpdate relies on it to choose between insert and
        // update.
        String evState = "";
        if (tableExit) {
            String[] columns = {"evId", "evState"};
            String selection = "evId=?";
            String[] selectionArgs = {evId};

            SQLiteDatabase db = getDataBase();
            Cursor cursor = db.query(TABLE_NAME, columns, selection, selectionArgs, null, null, null);

            // With duplicate rows the last one read wins; the equals check repeats the selection
            // filter.
            while (cursor.moveToNext()) {
                if (cursor.getString(cursor.getColumnIndex("evId")).equals(evId)) {
                    evState = cursor.getString(cursor.getColumnIndex("evState"));
                }
            }
            cursor.close();
            db.close();
        }

        return evState;
    }

    // 查询全部数据
    public Map<String,String> queryAll() {
        if (!tableExist()) {
            // Returns null rather than an empty map when the table is missing.
            return null;
        }
        Map<String,String> map = new HashMap<>();
        SQLiteDatabase db = getDataBase();
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null,null);

        while (cursor.moveToNext()) {
            String evId=cursor.getString(cursor.getColumnIndex("evId"));
            String evState=cursor.getString(cursor.getColumnIndex("evState"));
            // Duplicate evIds collapse into one entry, with the later row's state overwriting the
            // earlier one.
            map.put(evId,evState);
        }

        cursor.close();
        db.close();

        return map;
    }

    // 清空所有数据
    public void clear() {
        if (!tableExist()) {
            return;
        }
        SQLiteDatabase db = getDataBase();
        // A null where clause deletes all rows but keeps the table.
        db.delete(TABLE_NAME, null, null);
        db.close();
    }

    // 清空所有数据
    public void clearBySQL() {
        if (!tableExist()) {
            return;
        }
        String clearSql = "delete from "+TABLE_NAME;
        SQLiteDatabase db = getDataBase();
        db.execSQL(clearSql);
        db.close();
    }

    private SQLiteDatabase getDataBase() {
        File mainDBFileStorage;

        mainDBFileStorage=context.getExternalFilesDir(Environment.DIRECTORY_PODCASTS);

        String dbPath = mainDBFileStorage.getAbsolutePath()+"/event_processing_info.db";
        // Opens a fresh connection on every call; each caller closes it.
        return SQLiteDatabase.openOrCreateDatabase(dbPath, null);
    }
}
