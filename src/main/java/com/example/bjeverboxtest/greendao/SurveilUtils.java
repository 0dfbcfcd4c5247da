/*
 * Static shortcuts that look up the SurveilListEntityDao from the application's DAO session on
 * each call, so callers need no DAO reference of their own.
 */
package com.example.bjeverboxtest.greendao;

import com.example.bjeverboxtest.JPushApplication;
import com.example.bjeverboxtest.bean.SurveilListEntity;

import java.util.List;

public class SurveilUtils {
    public static  void deleteAll(){
        JPushApplication.getDaoInstant().getSurveilListEntityDao().deleteAll();
    }
    /**
     * Matches the row by the entity's id, so the entity needs a non-null id.
     */
    public static void update(SurveilListEntity entity){
        JPushApplication.getDaoInstant().getSurveilListEntityDao().update(entity);
    }
    public static List<SurveilListEntity> queryAll(){
        return   JPushApplication.getDaoInstant().getSurveilListEntityDao().loadAll();
    }
    /**
     * insertOrReplace overwrites the row whose _id equals the entity's id; with a null id, a new
     * row is added and its id is written back.
     */
    public static void insert(SurveilListEntity entity){
        JPushApplication.getDaoInstant().getSurveilListEntityDao().insertOrReplace(entity);
    }
}
