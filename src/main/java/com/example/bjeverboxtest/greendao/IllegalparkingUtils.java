/*
 * Static helpers that reach the IllegalparkingEntity DAO through JPushApplication's session to
 * save, delete, update and read records.
 */
package com.example.bjeverboxtest.greendao;

import com.example.bjeverboxtest.JPushApplication;
import com.example.bjeverboxtest.bean.IllegalparkingEntity;

import java.util.List;

public class IllegalparkingUtils {
    public static void insert(IllegalparkingEntity bean) {
        // insertOrReplace overwrites any row with the same id; a null id inserts a new row.
        JPushApplication.getDaoInstant().getIllegalparkingEntityDao().insertOrReplace(bean);
    }

    public static void delete(long id) {
        JPushApplication.getDaoInstant().getIllegalparkingEntityDao().deleteByKey(id);
    }

    public static void update(IllegalparkingEntity bean) {
        JPushApplication.getDaoInstant().getIllegalparkingEntityDao().update(bean);
    }

    public static void update(long id, String status){
        // Only status changes, but every field is written back; a row with this id must exist,
        // since the loaded bean is dereferenced directly.
        IllegalparkingEntity bean = JPushApplication.getDaoInstant().getIllegalparkingEntityDao().loadByRowId(id);
        bean.setStatus(status);
        JPushApplication.getDaoInstant().getIllegalparkingEntityDao().update(bean);
    }

    public static List<IllegalparkingEntity> queryAll() {
        // Descending id puts the newest-inserted rows first.
        return JPushApplication.getDaoInstant().getIllegalparkingEntityDao().queryBuilder().orderDesc(IllegalparkingEntityDao.Properties.Id).list();
    }

    public static IllegalparkingEntity queryById(long id) {
        // _id aliases the rowid, so loading by rowid finds the row with that id.
        return JPushApplication.getDaoInstant().getIllegalparkingEntityDao().loadByRowId(id);
    }
}
