/*
 * Static helpers that fetch the UsedBLE DAO from JPushApplication.getDaoInstant() on each call and
 * store or query rows. insert uses insertOrReplace, so an entity with a null id becomes a new row,
 * and MAC_ADDDR has no unique constraint, so queryByMacAddr returns a list.
 */
package com.example.bjeverboxtest.greendao;

import com.example.bjeverboxtest.JPushApplication;
import com.example.bjeverboxtest.bean.UsedBLE;

import java.util.List;

public class UsedBLEUtils {
    public static void insert(UsedBLE usedBLE) {
        UsedBLEDao dao = JPushApplication.getDaoInstant().getUsedBLEDao();
        dao.insertOrReplace(usedBLE);
    }

    public static List<UsedBLE> queryAll() {
        UsedBLEDao dao = JPushApplication.getDaoInstant().getUsedBLEDao();
        return dao.queryBuilder().list();
    }

    public static List<UsedBLE> queryByMacAddr(String macAddr) {
        UsedBLEDao dao = JPushApplication.getDaoInstant().getUsedBLEDao();
        return dao.queryBuilder().where(UsedBLEDao.Properties.MacAdddr.eq(macAddr)).list();
    }
}
