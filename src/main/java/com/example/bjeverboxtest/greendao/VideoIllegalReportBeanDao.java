/*
 * Maps VideoIllegalReportBean objects to rows of the VIDEO_ILLEGAL_REPORT_BEAN SQLite table for
 * greenDAO, with an autoincrement Long key and 24 nullable text columns. createTable and dropTable
 * manage the schema, the two bindValues methods copy an entity into an insert or update statement,
 * readKey and both readEntity methods copy a cursor row back, and updateKeyAfterInsert writes the
 * generated row id into the entity. Every one of them depends on the same fixed column order,
 * where Property ordinal n is cursor offset+n and bind slot n+1. Adding, removing or reordering a
 * field therefore means editing the properties, the schema and every bind and read method
 * together.
 */
package com.example.bjeverboxtest.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.bjeverboxtest.bean.VideoIllegalReportBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO_ILLEGAL_REPORT_BEAN".
*/
public class VideoIllegalReportBeanDao extends AbstractDao<VideoIllegalReportBean, Long> {

    /**
     * The create and drop SQL spell this name as a literal, so a rename must change all three
     * places.
     */
    public static final String TABLENAME = "VIDEO_ILLEGAL_REPORT_BEAN";

    /**
     * Properties of entity VideoIllegalReportBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, flagged as primary key, maps the id field to column _id, which is the only
         * numeric column in the table.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Every remaining property is a String stored as TEXT. The fourth argument is the Java
         * field name used by QueryBuilder and the fifth is the SQL column name, which is identical
         * when the field name is already uppercase.
         */
        public final static Property JYBH = new Property(1, String.class, "JYBH", false, "JYBH");
        public final static Property HPZL = new Property(2, String.class, "HPZL", false, "HPZL");
        /**
         * Camel-case field names become underscored column names, so RoadMessage at ordinal 3 is
         * stored in column ROAD_MESSAGE.
         */
        public final static Property RoadMessage = new Property(3, String.class, "RoadMessage", false, "ROAD_MESSAGE");
        public final static Property CustomRoad = new Property(4, String.class, "CustomRoad", false, "CUSTOM_ROAD");
        public final static Property ZPLX = new Property(5, String.class, "ZPLX", false, "ZPLX");
        public final static Property HPHM = new Property(6, String.class, "HPHM", false, "HPHM");
        public final static Property WFDD = new Property(7, String.class, "WFDD", false, "WFDD");
        public final static Property CSYS = new Property(8, String.class, "CSYS", false, "CSYS");
        public final static Property GPS = new Property(9, String.class, "GPS", false, "GPS");
        public final static Property ZQMJ = new Property(10, String.class, "ZQMJ", false, "ZQMJ");
        /**
         * WFSJ1, WFSJ2 and WFSJ3 are three independent columns at ordinals 11 to 13, each bound
         * and read on its own.
         */
        public final static Property WFSJ1 = new Property(11, String.class, "WFSJ1", false, "WFSJ1");
        public final static Property WFSJ2 = new Property(12, String.class, "WFSJ2", false, "WFSJ2");
        public final static Property WFSJ3 = new Property(13, String.class, "WFSJ3", false, "WFSJ3");
        public final static Property XZQH = new Property(14, String.class, "XZQH", false, "XZQH");
        public final static Property ZPSTR = new Property(15, String.class, "ZPSTR", false, "ZPSTR");
        public final static Property TimeStr = new Property(16, String.class, "timeStr", false, "TIME_STR");
        public final static Property WFXW = new Property(17, String.class, "WFXW", false, "WFXW");
        /**
         * img1Url to img3Url take ordinals 18 to 20, so they bind to slots 19 to 21 and are read
         * at offset+18 to offset+20.
         */
        public final static Property Img1Url = new Property(18, String.class, "img1Url", false, "IMG1_URL");
        public final static Property Img2Url = new Property(19, String.class, "img2Url", false, "IMG2_URL");
        public final static Property Img3Url = new Property(20, String.class, "img3Url", false, "IMG3_URL");
        public final static Property VideoUrl = new Property(21, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property VideoId = new Property(22, String.class, "videoId", false, "VIDEO_ID");
        /**
         * isInvalid and isWarn are stored as strings, not booleans, so queries must compare them
         * against the same text values that callers write.
         */
        public final static Property IsInvalid = new Property(23, String.class, "isInvalid", false, "IS_INVALID");
        public final static Property IsWarn = new Property(24, String.class, "isWarn", false, "IS_WARN");
    }


    public VideoIllegalReportBeanDao(DaoConfig config) {
        super(config);
    }
    
    public VideoIllegalReportBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists, so repeated calls do not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id carries a constraint; every other column is plain nullable TEXT, so any of
        // those fields can come back null.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_ILLEGAL_REPORT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"JYBH\" TEXT," + // 1: JYBH
                "\"HPZL\" TEXT," + // 2: HPZL
                "\"ROAD_MESSAGE\" TEXT," + // 3: RoadMessage
                "\"CUSTOM_ROAD\" TEXT," + // 4: CustomRoad
                "\"ZPLX\" TEXT," + // 5: ZPLX
                "\"HPHM\" TEXT," + // 6: HPHM
                "\"WFDD\" TEXT," + // 7: WFDD
                "\"CSYS\" TEXT," + // 8: CSYS
                "\"GPS\" TEXT," + // 9: GPS
                "\"ZQMJ\" TEXT," + // 10: ZQMJ
                "\"WFSJ1\" TEXT," + // 11: WFSJ1
                "\"WFSJ2\" TEXT," + // 12: WFSJ2
                "\"WFSJ3\" TEXT," + // 13: WFSJ3
                "\"XZQH\" TEXT," + // 14: XZQH
                "\"ZPSTR\" TEXT," + // 15: ZPSTR
                "\"TIME_STR\" TEXT," + // 16: timeStr
                "\"WFXW\" TEXT," + // 17: WFXW
                "\"IMG1_URL\" TEXT," + // 18: img1Url
                "\"IMG2_URL\" TEXT," + // 19: img2Url
                "\"IMG3_URL\" TEXT," + // 20: img3Url
                "\"VIDEO_URL\" TEXT," + // 21: videoUrl
                "\"VIDEO_ID\" TEXT," + // 22: videoId
                "\"IS_INVALID\" TEXT," + // 23: isInvalid
                "\"IS_WARN\" TEXT);"); // 24: isWarn
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail instead of
        // being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_ILLEGAL_REPORT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoIllegalReportBean entity) {
        // The statement is reused between entities, so its bindings are cleared first. A field
        // left null below is then simply not bound, and SQLite stores NULL for it rather than the
        // value from the previous entity.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, which gives NULL for the INTEGER PRIMARY KEY column, so
        // SQLite generates the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bind slots are 1-based, one more than the Property ordinal: JYBH is ordinal 1 and binds
        // at slot 2.
        String JYBH = entity.getJYBH();
        if (JYBH != null) {
            stmt.bindString(2, JYBH);
        }
 
        String HPZL = entity.getHPZL();
        if (HPZL != null) {
            stmt.bindString(3, HPZL);
        }
 
        // RoadMessage binds at slot 4 like any other field; its differing column name ROAD_MESSAGE
        // only matters in SQL text.
        String RoadMessage = entity.getRoadMessage();
        if (RoadMessage != null) {
            stmt.bindString(4, RoadMessage);
        }
 
        String CustomRoad = entity.getCustomRoad();
        if (CustomRoad != null) {
            stmt.bindString(5, CustomRoad);
        }
 
        String ZPLX = entity.getZPLX();
        if (ZPLX != null) {
            stmt.bindString(6, ZPLX);
        }
 
        // HPHM, ordinal 6, goes to slot 7, and each following block repeats the same read, null
        // check and bind pattern.
        String HPHM = entity.getHPHM();
        if (HPHM != null) {
            stmt.bindString(7, HPHM);
        }
 
        String WFDD = entity.getWFDD();
        if (WFDD != null) {
            stmt.bindString(8, WFDD);
        }
 
        String CSYS = entity.getCSYS();
        if (CSYS != null) {
            stmt.bindString(9, CSYS);
        }
 
        String GPS = entity.getGPS();
        if (GPS != null) {
            stmt.bindString(10, GPS);
        }
 
        String ZQMJ = entity.getZQMJ();
        if (ZQMJ != null) {
            stmt.bindString(11, ZQMJ);
        }
 
        // The three WFSJ values take slots 12, 13 and 14 in that order.
        String WFSJ1 = entity.getWFSJ1();
        if (WFSJ1 != null) {
            stmt.bindString(12, WFSJ1);
        }
 
        String WFSJ2 = entity.getWFSJ2();
        if (WFSJ2 != null) {
            stmt.bindString(13, WFSJ2);
        }
 
        String WFSJ3 = entity.getWFSJ3();
        if (WFSJ3 != null) {
            stmt.bindString(14, WFSJ3);
        }
 
        String XZQH = entity.getXZQH();
        if (XZQH != null) {
            stmt.bindString(15, XZQH);
        }
 
        // ZPSTR is ordinal 15, so it binds at slot 16.
        String ZPSTR = entity.getZPSTR();
        if (ZPSTR != null) {
            stmt.bindString(16, ZPSTR);
        }
 
        // timeStr is stored as TEXT, so any ordering or range query on it compares strings, not
        // times.
        String timeStr = entity.getTimeStr();
        if (timeStr != null) {
            stmt.bindString(17, timeStr);
        }
 
        String WFXW = entity.getWFXW();
        if (WFXW != null) {
            stmt.bindString(18, WFXW);
        }
 
        String img1Url = entity.getImg1Url();
        if (img1Url != null) {
            stmt.bindString(19, img1Url);
        }
 
        String img2Url = entity.getImg2Url();
        if (img2Url != null) {
            stmt.bindString(20, img2Url);
        }
 
        String img3Url = entity.getImg3Url();
        if (img3Url != null) {
            stmt.bindString(21, img3Url);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(22, videoUrl);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(23, videoId);
        }
 
        String isInvalid = entity.getIsInvalid();
        if (isInvalid != null) {
            stmt.bindString(24, isInvalid);
        }
 
        // isWarn, ordinal 24, is the last column and binds at slot 25, the highest index used.
        String isWarn = entity.getIsWarn();
        if (isWarn != null) {
            stmt.bindString(25, isWarn);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoIllegalReportBean entity) {
        // Same binding as the DatabaseStatement overload, for greenDAO paths that pass a platform
        // SQLiteStatement. Both overloads must be edited together, or inserts through the two
        // paths will store different data.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String JYBH = entity.getJYBH();
        if (JYBH != null) {
            stmt.bindString(2, JYBH);
        }
 
        String HPZL = entity.getHPZL();
        if (HPZL != null) {
            stmt.bindString(3, HPZL);
        }
 
        // Slot numbering here is identical to the other overload: RoadMessage at 4, and HPHM below
        // at 7.
        String RoadMessage = entity.getRoadMessage();
        if (RoadMessage != null) {
            stmt.bindString(4, RoadMessage);
        }
 
        String CustomRoad = entity.getCustomRoad();
        if (CustomRoad != null) {
            stmt.bindString(5, CustomRoad);
        }
 
        String ZPLX = entity.getZPLX();
        if (ZPLX != null) {
            stmt.bindString(6, ZPLX);
        }
 
        String HPHM = entity.getHPHM();
        if (HPHM != null) {
            stmt.bindString(7, HPHM);
        }
 
        String WFDD = entity.getWFDD();
        if (WFDD != null) {
            stmt.bindString(8, WFDD);
        }
 
        String CSYS = entity.getCSYS();
        if (CSYS != null) {
            stmt.bindString(9, CSYS);
        }
 
        String GPS = entity.getGPS();
        if (GPS != null) {
            stmt.bindString(10, GPS);
        }
 
        String ZQMJ = entity.getZQMJ();
        if (ZQMJ != null) {
            stmt.bindString(11, ZQMJ);
        }
 
        String WFSJ1 = entity.getWFSJ1();
        if (WFSJ1 != null) {
            stmt.bindString(12, WFSJ1);
        }
 
        String WFSJ2 = entity.getWFSJ2();
        if (WFSJ2 != null) {
            stmt.bindString(13, WFSJ2);
        }
 
        String WFSJ3 = entity.getWFSJ3();
        if (WFSJ3 != null) {
            stmt.bindString(14, WFSJ3);
        }
 
        String XZQH = entity.getXZQH();
        if (XZQH != null) {
            stmt.bindString(15, XZQH);
        }
 
        String ZPSTR = entity.getZPSTR();
        if (ZPSTR != null) {
            stmt.bindString(16, ZPSTR);
        }
 
        String timeStr = entity.getTimeStr();
        if (timeStr != null) {
            stmt.bindString(17, timeStr);
        }
 
        String WFXW = entity.getWFXW();
        if (WFXW != null) {
            stmt.bindString(18, WFXW);
        }
 
        String img1Url = entity.getImg1Url();
        if (img1Url != null) {
            stmt.bindString(19, img1Url);
        }
 
        String img2Url = entity.getImg2Url();
        if (img2Url != null) {
            stmt.bindString(20, img2Url);
        }
 
        String img3Url = entity.getImg3Url();
        if (img3Url != null) {
            stmt.bindString(21, img3Url);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(22, videoUrl);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(23, videoId);
        }
 
        String isInvalid = entity.getIsInvalid();
        if (isInvalid != null) {
            stmt.bindString(24, isInvalid);
        }
 
        // Last slot, 25, matching the other overload.
        String isWarn = entity.getIsWarn();
        if (isWarn != null) {
            stmt.bindString(25, isWarn);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset+0; a NULL column returns null
        // instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoIllegalReportBean readEntity(Cursor cursor, int offset) {
        // Passes all 25 columns to the constructor in ordinal order. Each isNull check turns a
        // NULL column into a null field, so that a NULL id, for example, is not read as a number.
        VideoIllegalReportBean entity = new VideoIllegalReportBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // JYBH
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // HPZL
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // RoadMessage
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CustomRoad
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ZPLX
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // HPHM
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // WFDD
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // CSYS
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // GPS
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ZQMJ
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // WFSJ1
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // WFSJ2
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // WFSJ3
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // XZQH
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ZPSTR
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // timeStr
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // WFXW
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // img1Url
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // img2Url
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // img3Url
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // videoUrl
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // videoId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // isInvalid
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // isWarn
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoIllegalReportBean entity, int offset) {
        // Refills an existing entity in place rather than allocating a new one. Every field,
        // including id, is overwritten, so nothing from the entity's earlier contents survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJYBH(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHPZL(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoadMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCustomRoad(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setZPLX(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHPHM(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWFDD(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCSYS(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGPS(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setZQMJ(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWFSJ1(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWFSJ2(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWFSJ3(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setXZQH(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setZPSTR(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTimeStr(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWFXW(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setImg1Url(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setImg2Url(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setImg3Url(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setVideoUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setVideoId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIsInvalid(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // offset+24 is the 25th and last column of this entity.
        entity.setIsWarn(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoIllegalReportBean entity, long rowId) {
        // rowId equals the key because SQLite treats an INTEGER PRIMARY KEY column as the row id;
        // writing it back lets later update and delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoIllegalReportBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VideoIllegalReportBean entity) {
        // True once the entity has an id, either set by the caller or written by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
