/*
 * Creates, drops and opens the SQLite schema for eight entity tables at schema version 13, and
 * hands out DaoSession objects bound to that database. The static table helpers and the
 * constructor each walk the same eight DAO classes. onCreate and DevOpenHelper.onUpgrade call the
 * table helpers, and the constructor registers each DAO class so its config is in daoConfigMap
 * before newSession passes that map on. newDevSession chains these steps: it opens a writable
 * database, wraps it in a DaoMaster and returns a session.
 */
package com.example.bjeverboxtest.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 13): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers; when the stored database version differs from this number, the
     * helper's onUpgrade runs.
     */
    public static final int SCHEMA_VERSION = 13;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // onCreate calls this with ifNotExists false, because a new database has no tables yet.
        // Adding an entity means adding its DAO here, in dropAllTables and in the constructor.
        BlePrintBeanDao.createTable(db, ifNotExists);
        IllegalCarEntityDao.createTable(db, ifNotExists);
        IllegalReportBeanDao.createTable(db, ifNotExists);
        IllegalparkingEntityDao.createTable(db, ifNotExists);
        NowWfEntityDao.createTable(db, ifNotExists);
        SurveilListEntityDao.createTable(db, ifNotExists);
        UsedBLEDao.createTable(db, ifNotExists);
        VideoIllegalReportBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // ifExists true lets each drop succeed even when that table is absent.
        BlePrintBeanDao.dropTable(db, ifExists);
        IllegalCarEntityDao.dropTable(db, ifExists);
        IllegalReportBeanDao.dropTable(db, ifExists);
        IllegalparkingEntityDao.dropTable(db, ifExists);
        NowWfEntityDao.dropTable(db, ifExists);
        SurveilListEntityDao.dropTable(db, ifExists);
        UsedBLEDao.dropTable(db, ifExists);
        VideoIllegalReportBeanDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every table is dropped and recreated empty, so a version change discards all stored
            // rows.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up each DAO's config in daoConfigMap by class, so a DAO missing here
        // makes that lookup return null in the session constructor.
        registerDaoClass(BlePrintBeanDao.class);
        registerDaoClass(IllegalCarEntityDao.class);
        registerDaoClass(IllegalReportBeanDao.class);
        registerDaoClass(IllegalparkingEntityDao.class);
        registerDaoClass(NowWfEntityDao.class);
        registerDaoClass(SurveilListEntityDao.class);
        registerDaoClass(UsedBLEDao.class);
        registerDaoClass(VideoIllegalReportBeanDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope keeps loaded entities in a per-session cache, so loading one key twice
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens a writable database through a {@link DevOpenHelper} and returns a new session on it.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call opens a new helper and creates a new DaoMaster and session; nothing is reused
        // between calls.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

}
