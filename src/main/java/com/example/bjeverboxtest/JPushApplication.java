package com.example.bjeverboxtest;

import com.example.baselibrary.base.BaseApplication;
import com.example.bjeverboxtest.greendao.DaoMaster;
import com.example.bjeverboxtest.greendao.DaoSession;
import com.example.bjeverboxtest.greendaohelper.MySQLiteOpenHelper;
import com.example.bjeverboxtest.implUtils.IndexSearchSetCarNumUtils;
import com.lantario.minemapsdk.ImplAccountManager;

/**
 * The app's Application: BaseApplication's process state, the greenDAO session every store
 * helper uses, the map SDK's context, and the plate-scan result hand-over of the combined search.
 */
public class JPushApplication extends BaseApplication {

    private static DaoSession daoSession;

    private final IndexSearchSetCarNumUtils indexSearchSetCarNumUtils = new IndexSearchSetCarNumUtils();

    @Override
    public void onCreate() {
        super.onCreate();
        ImplAccountManager.getInstance(this);
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(this, "bjeverbox.db", null);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }

    public IndexSearchSetCarNumUtils getIndexSearchSetCarNumUtils() {
        return indexSearchSetCarNumUtils;
    }
}
