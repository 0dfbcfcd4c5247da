/*
 * Static helpers over the NowWfEntity DAO from the application's DAO session. They add, delete and
 * update records and list them, either all together or split on the status column. Every call goes
 * straight to the database, and the class holds no state.
 */
package com.example.bjeverboxtest.greendao;

import com.example.bjeverboxtest.JPushApplication;
import com.example.bjeverboxtest.bean.NowWfEntity;

import java.util.List;

public class IllegalNowUtils {

    /**
     * 增加一条数据
     *
     * @param listVoBean
     */
    public static void insert(NowWfEntity listVoBean) {
        // insertOrReplace overwrites a row that has the same key instead of failing on it.
        JPushApplication.getDaoInstant().getNowWfEntityDao().insertOrReplace(listVoBean);
    }

    /**
     * 删除一条数据
     *  @param  rowId 主键id
     */
    public static void delete(long rowId) {
        JPushApplication.getDaoInstant().getNowWfEntityDao().deleteByKey(rowId);
    }

    /**
     * 更新一条数据
     *
     * @param nowWfEntity
     */
    public static void update(NowWfEntity nowWfEntity) {
        JPushApplication.getDaoInstant().getNowWfEntityDao().update(nowWfEntity);
    }

    /**
     * 查询未完成数据
     *
     * @return
     */
    public static List<NowWfEntity> queryUnfinish() {
        // Returns only rows whose status is the string "0", highest id first. Rows with any other
        // status, including NULL, appear in neither this list nor queryFinish.
        return JPushApplication.getDaoInstant().getNowWfEntityDao().queryBuilder()
                .where(NowWfEntityDao.Properties.Status.eq("0"))
                .orderDesc(NowWfEntityDao.Properties.Id)
                .list();
    }


    /**
     * 查询已完成数据
     *
     * @return
     */
    public static List<NowWfEntity> queryFinish() {
        // Same query as queryUnfinish, but matching status "1".
        return JPushApplication.getDaoInstant().getNowWfEntityDao().queryBuilder()
                .where(NowWfEntityDao.Properties.Status.eq("1"))
                .orderDesc(NowWfEntityDao.Properties.Id)
                .list();
    }

    /**
     * 查询所有数据
     *
     * @return
     */
    public static List<NowWfEntity> queryAll() {
        // Unlike the status queries, loadAll applies no ordering.
        return JPushApplication.getDaoInstant().getNowWfEntityDao().loadAll();
    }

    /**
     * 查询一条数据 按照键值
     *
     * @param rowId
     * @return
     */
    public static NowWfEntity queryById(long rowId) {
        return JPushApplication.getDaoInstant().getNowWfEntityDao().loadByRowId(rowId);
    }

    /**
     * 删除所有数据
     */
    public static void deleteAll() {
        // Removes every row but leaves the table itself in place.
        JPushApplication.getDaoInstant().getNowWfEntityDao().deleteAll();
    }

}
