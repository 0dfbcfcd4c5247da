/*
 * Static helpers over the IllegalCarEntity DAO taken from the application's DAO session. They
 * insert, delete by key, update, change only the status of a stored row, and list or load rows.
 * Each call fetches the DAO again and runs at once; the class keeps no state.
 */
package com.example.bjeverboxtest.greendao;

import com.example.bjeverboxtest.JPushApplication;
import com.example.bjeverboxtest.bean.IllegalCarEntity;

import java.util.List;

public class IllegalCarUtils {

    /**
     * 增加一条数据
     *
     * @param listVoBean
     */
    public static void insert(IllegalCarEntity listVoBean) {
        // insertOrReplace inserts when the id is null and overwrites the stored row when one with
        // the same id exists.
        JPushApplication.getDaoInstant().getIllegalCarEntityDao().insertOrReplace(listVoBean);
    }

    /**
     * 删除一条数据
     *  @param  rowId 主键id
     */
    public static void delete(long rowId) {
        JPushApplication.getDaoInstant().getIllegalCarEntityDao().deleteByKey(rowId);
    }

    /**
     * 更新一条数据
     *
     * @param nowWfEntity
     */
    public static void update(IllegalCarEntity nowWfEntity) {
        JPushApplication.getDaoInstant().getIllegalCarEntityDao().update(nowWfEntity);
    }


    /**
     * 更新一条数据的状态
     *  @param  rowId
     * @param  status
     */
    public static void update(long rowId,String status) {
        // The row must exist: queryById returns null for an unknown id, and calling setStatus on
        // that would throw.
        IllegalCarEntity queryById = queryById(rowId);
        queryById.setStatus(status);
        JPushApplication.getDaoInstant().getIllegalCarEntityDao().update(queryById);
    }

    /**
     * 查询所有数据
     *
     * @return
     */
    public static List<IllegalCarEntity> queryAll() {
        // Highest id first, which puts the newest rows first because AUTOINCREMENT ids grow with
        // each insert.
        return JPushApplication.getDaoInstant().getIllegalCarEntityDao().queryBuilder()
                .orderDesc(IllegalCarEntityDao.Properties.Id)
                .list();
    }

    /**
     * 查询一条数据 按照键值
     *
     * @param rowId
     * @return
     */
    public static IllegalCarEntity queryById(long rowId) {
        // loadByRowId works as a key lookup because _id is INTEGER PRIMARY KEY and so is the row
        // id.
        return JPushApplication.getDaoInstant().getIllegalCarEntityDao().loadByRowId(rowId);
    }

}
