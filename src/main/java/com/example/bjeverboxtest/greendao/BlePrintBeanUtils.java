/*
 * Static helpers that read and write BlePrintBean rows; each call fetches the BlePrintBeanDao
 * again from JPushApplication.getDaoInstant(), so this class holds no state.
 */
package com.example.bjeverboxtest.greendao;

import com.example.bjeverboxtest.JPushApplication;
import com.example.bjeverboxtest.bean.BlePrintBean;

import java.util.List;

public class BlePrintBeanUtils {
    //插入 BLE Structure
    public static void insert(BlePrintBean bean){
        // insertOrReplace overwrites a row with the same key instead of failing, so inserting one
        // bean twice leaves a single row.
        JPushApplication.getDaoInstant().getBlePrintBeanDao().insertOrReplace(bean);
    }

    //删除 BLE Structure
    public static void delete( long id){
        JPushApplication.getDaoInstant().getBlePrintBeanDao().deleteByKey(id);
    }

    //更新 BLE Structure
    public static void update(BlePrintBean bean){
        JPushApplication.getDaoInstant().getBlePrintBeanDao().update(bean);
    }

    //更新 BLE Structure状态
    public static void update(long id, String status){
        // Loads by SQLite row id, changes only the status field, then writes the whole bean back.
        BlePrintBean bean=JPushApplication.getDaoInstant().getBlePrintBeanDao().loadByRowId(id);
        bean.setStatus(status);
        JPushApplication.getDaoInstant().getBlePrintBeanDao().update(bean);
    }

    /**
     * 查询全部
     */
    public static List<BlePrintBean> queryAll(){
        // Sorted by Id descending, so the highest id comes first.
        return JPushApplication.getDaoInstant().getBlePrintBeanDao().queryBuilder().orderDesc(BlePrintBeanDao.Properties.Id).list();
    }

    /**
     * 根据id查询BlePrintBean
     */
    public static BlePrintBean queryById(long id){
        return JPushApplication.getDaoInstant().getBlePrintBeanDao().loadByRowId(id);
    }

    /**
     * 根据unicode查询数据Bean
     */
    public static BlePrintBean queryByUnicode(String unicode){
        // unique() returns null when no row matches and throws when more than one does.
        return JPushApplication.getDaoInstant().getBlePrintBeanDao().queryBuilder().where(BlePrintBeanDao.Properties.Unicode.eq(unicode)).unique();
    }
}
