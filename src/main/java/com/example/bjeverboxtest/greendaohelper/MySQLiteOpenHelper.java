/*
 * Handles greenDAO schema upgrades. MigrationHelper.migrate receives the DAO classes whose tables
 * should keep their rows, plus a listener it calls back to drop and recreate tables through
 * DaoMaster. The upgrade path is the same whatever the old and new version numbers are.
 */
package com.example.bjeverboxtest.greendaohelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.example.bjeverboxtest.greendao.BlePrintBeanDao;
import com.example.bjeverboxtest.greendao.DaoMaster;
import com.example.bjeverboxtest.greendao.IllegalCarEntityDao;
import com.example.bjeverboxtest.greendao.IllegalReportBeanDao;
import com.example.bjeverboxtest.greendao.IllegalparkingEntityDao;
import com.example.bjeverboxtest.greendao.NowWfEntityDao;
import com.example.bjeverboxtest.greendao.SurveilListEntityDao;
import com.example.bjeverboxtest.greendao.UsedBLEDao;
import com.example.bjeverboxtest.greendao.VideoIllegalReportBeanDao;
import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级
 */

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    /**
     * Passes the database name and cursor factory straight to the generated DaoMaster.OpenHelper,
     * which opens the database and calls onUpgrade when the schema version is higher.
     */
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * 升级数据库
     * @param database 数据库
     * @param oldVersion 旧版本
     * @param newVersion 新版本
     */
    @Override
    public void onUpgrade(Database database, final int oldVersion, final int newVersion) {

        // 列举需要迁移数据的DAO对象的.class文件
        MigrationHelper.migrate(database, new MigrationHelper.ReCreateAllTableListener() {
            // MigrationHelper calls back here to rebuild the schema. DaoMaster.createAllTables
            // covers every generated entity, not only the classes listed below.
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            // The drop step, also delegated to DaoMaster, so the set of dropped tables matches the
            // set that createAllTables recreates.
            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, IllegalCarEntityDao.class, NowWfEntityDao.class, SurveilListEntityDao.class, IllegalReportBeanDao.class,
                VideoIllegalReportBeanDao.class, BlePrintBeanDao.class, IllegalparkingEntityDao.class, UsedBLEDao.class);
    }
}
