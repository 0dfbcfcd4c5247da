/*
 * Static helpers that fetch the IllegalReportBeanDao from JPushApplication.getDaoInstant() on each
 * call and run one insert, delete, update or load on it.
 */
package com.example.bjeverboxtest.greendao;

import com.example.bjeverboxtest.JPushApplication;
import com.example.bjeverboxtest.bean.IllegalReportBean;

import java.util.List;

public class IllegalReportUtils {

    //插入一条数据
    public static long insert(IllegalReportBean illegalReportBean){

        // Returns the row id; an entity whose id matches an existing row replaces that row instead
        // of adding a new one.
        return JPushApplication.getDaoInstant().getIllegalReportBeanDao().insertOrReplace(illegalReportBean);
    }

    //删除一条数据
    public static void delete(long id){
        JPushApplication.getDaoInstant().getIllegalReportBeanDao().deleteByKey(id);
    }

    //更新数据（根据id）
    public static void update(IllegalReportBean illegalReportBean){

        JPushApplication.getDaoInstant().getIllegalReportBeanDao().update(illegalReportBean);
    }

    //查询所有
    public static List<IllegalReportBean> queryAll(){
        return JPushApplication.getDaoInstant().getIllegalReportBeanDao().loadAll();
    }

    //删除所有
    public static void deleteAll(){
        JPushApplication.getDaoInstant().getIllegalReportBeanDao().deleteAll();
    }

}
