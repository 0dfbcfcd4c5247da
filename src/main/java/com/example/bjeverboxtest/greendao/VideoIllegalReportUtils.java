/*
 * Static wrappers over the VideoIllegalReportBean DAO, each fetching it anew from
 * JPushApplication.getDaoInstant() and then inserting, replacing, updating, deleting or loading
 * report rows.
 */
package com.example.bjeverboxtest.greendao;

import com.example.bjeverboxtest.JPushApplication;
import com.example.bjeverboxtest.bean.VideoIllegalReportBean;

import java.util.List;

public class VideoIllegalReportUtils {
    /**
     * Returns the row id from insertOrReplace, which is the entity's key; a null id creates a new
     * row, while an existing id replaces that row.
     */
    public static long insert(VideoIllegalReportBean VideoIllegalReportBean) {
        VideoIllegalReportBeanDao dao = JPushApplication.getDaoInstant().getVideoIllegalReportBeanDao();
        return dao.insertOrReplace(VideoIllegalReportBean);
    }

    public static void delete(long id) {
        VideoIllegalReportBeanDao dao = JPushApplication.getDaoInstant().getVideoIllegalReportBeanDao();
        dao.deleteByKey(id);
    }

    public static void update(VideoIllegalReportBean VideoIllegalReportBean) {
        VideoIllegalReportBeanDao dao = JPushApplication.getDaoInstant().getVideoIllegalReportBeanDao();
        dao.update(VideoIllegalReportBean);
    }

    public static List<VideoIllegalReportBean> queryAll() {
        VideoIllegalReportBeanDao dao = JPushApplication.getDaoInstant().getVideoIllegalReportBeanDao();
        return dao.loadAll();
    }

    /**
     * loadByRowId matches the _id key because an INTEGER PRIMARY KEY column is the row id, so an
     * id returned by insert can be passed here.
     */
    public static VideoIllegalReportBean queryById(long id) {
        VideoIllegalReportBeanDao dao = JPushApplication.getDaoInstant().getVideoIllegalReportBeanDao();
        return dao.loadByRowId(id);
    }

    public static void deleteAll() {
        VideoIllegalReportBeanDao dao = JPushApplication.getDaoInstant().getVideoIllegalReportBeanDao();
        dao.deleteAll();
    }
}
