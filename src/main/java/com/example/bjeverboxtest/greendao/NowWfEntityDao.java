/*
 * Maps NowWfEntity objects to and from the NOW_WF_ENTITY SQLite table for greenDAO. createTable
 * and dropTable manage the schema. The two bindValues overloads copy an entity's fields into an
 * insert or update statement, and readKey and the two readEntity methods turn a cursor row back
 * into fields. Every method relies on one column order: IS_CHECK first, the _id key second, then
 * 23 text columns, and the Properties ordinals follow the same order. Statement bind positions are
 * one-based while cursor positions are zero-based, so the field in column n is bound at position n
 * + 1.
 */
package com.example.bjeverboxtest.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.bjeverboxtest.bean.NowWfEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long, so the entity's id is nullable and a null id means the row has not been
 * inserted yet.
 */
public class NowWfEntityDao extends AbstractDao<NowWfEntity,Long>{
    /**
     * The same table name is written as a literal inside the createTable and dropTable SQL, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "NOW_WF_ENTITY";
    public NowWfEntityDao(DaoConfig config) {
        super(config);
    }
    public NowWfEntityDao(DaoConfig daoConfig,DaoSession daoSession) {
        super(daoConfig, daoSession);
    }
    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on an
     * existing database is harmless; with false, SQLite raises an error if the table is already
     * there.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order in this statement fixes the positions used by bindValues, readKey,
        // readEntity and Properties, so adding or moving a column means updating all of them
        // together. IS_CHECK is NOT NULL while every other non-key column accepts NULL, and _id is
        // declared as INTEGER PRIMARY KEY, so in SQLite it is the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"NOW_WF_ENTITY\" (" +
                "\"IS_CHECK\" INTEGER NOT NULL ," + // 0: isCheck
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 1: id
                "\"CAR_NUM\" TEXT," + // 2: carNum
                "\"JYBH\" TEXT," + // 3: jybh
                "\"JY_NAME\" TEXT," + // 4: jy_name
                "\"IMGONE\" TEXT," + // 5: imgone
                "\"IMGTWO\" TEXT," + // 6: imgtwo
                "\"IMGTHREE\" TEXT," + // 7: imgthree
                "\"IMG_TYPE\" TEXT," + // 8: img_type
                "\"WF_TYPE\" TEXT," + // 9: wfType
                "\"WF_TYPE_CONTENT\" TEXT," + // 10: wfTypeContent
                "\"ADDRESS\" TEXT," + // 11: address
                "\"STREET\" TEXT," + // 12: street
                "\"STREET_NO_CODE\" TEXT," + // 13: streetNoCode
                "\"GPS\" TEXT," + // 14: gps
                "\"TIME1\" TEXT," + // 15: time1
                "\"TIME2\" TEXT," + // 16: time2
                "\"TIME3\" TEXT," + // 17: time3
                "\"SAVE_TIME\" TEXT," + // 18: saveTime
                "\"CAR_NUM_TYPE\" TEXT," + // 19: carNumType
                "\"CUSTOM_ROAD\" TEXT," + // 20: customRoad
                "\"STATUS\" TEXT," + // 21: status
                "\"SFTY\" TEXT," + // 22: sfty
                "\"ZFTCC\" TEXT," + // 23: zftcc
                "\"PARKING_CODE\" TEXT);"); // 24: parkingCode
    }
    /**
     * With ifExists true, dropping a missing table is a no-op instead of an SQL error; the table's
     * rows are lost either way.
     */
    public static void dropTable(Database db,boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOW_WF_ENTITY\"";
        db.execSQL(sql);
    }
    @Override
    protected final void bindValues(DatabaseStatement statement,NowWfEntity entity) {
        // The statement is reused across entities and null fields are skipped below, so without
        // clearing, a null field would keep the previous entity's value instead of becoming NULL.
        statement.clearBindings();
        // isCheck is a primitive int, so it is always bound, which keeps the NOT NULL IS_CHECK
        // column satisfied.
        statement.bindLong(1, entity.getIsCheck());
        Long id = entity.getId();
        // A null id leaves position 2 unbound, so NULL is inserted and SQLite assigns a new row id
        // for the INTEGER PRIMARY KEY column.
        if (id != null) {
            statement.bindLong(2, id);
        }
        // Each text field follows the same rule: non-null values are bound at the column index
        // plus one, and null values stay unbound and are stored as NULL.
        String carNum = entity.getCarNum();
        if (carNum != null) {
            statement.bindString(3, carNum);
        }
        String Jybh = entity.getJybh();
        if (Jybh != null) {
            statement.bindString(4, Jybh);
        }
        String jy_name = entity.getJy_name();
        if (jy_name != null) {
            statement.bindString(5, jy_name);
        }
        String imgone = entity.getImgone();
        if (imgone != null) {
            statement.bindString(6,imgone);
        }
        String imgtwo = entity.getImgtwo();
        if (imgtwo != null) {
            statement.bindString(7,imgtwo);
        }
        String imgthree = entity.getImgthree();
        if (imgthree != null){
            statement.bindString(8,imgthree);
        }
        // For example, img_type is column 8 in the table, so it is bound at position 9.
        String img_Type = entity.getImg_type();
        if (img_Type != null){
            statement.bindString(9,img_Type);
        }
        String  wfType = entity.getWfType();
        if (wfType != null){
            statement.bindString(10,wfType);
        }
        String wfTypeContent = entity.getWfTypeContent();
        if (wfTypeContent != null){
            statement.bindString(11,wfTypeContent);
        }
        String address = entity.getAddress();
        if (address != null){
            statement.bindString(12, address);
        }
        String stret = entity.getStreet();
        if (stret != null){
            statement.bindString(13,stret);
        }
        String streetNoCode = entity.getStreetNoCode();
        if (streetNoCode != null){
            statement.bindString(14,streetNoCode);
        }
        String gps = entity.getGps();
        if (gps != null){
            statement.bindString(15,gps);
        }
        String time1 = entity.getTime1();
        if ((time1) != null){
            statement.bindString(16,time1);
        }
        String time2 = entity.getTime2();
        if (time2 != null){
            statement.bindString(17,time2);
        }
        String time3 = entity.getTime3();
        if (time3 != null){
            statement.bindString(18,time3);
        }
        String saveTime = entity.getSaveTime();
        if (saveTime != null){
            statement.bindString(19,saveTime);
        }
        String carNumType = entity.getCarNumType();
        if (carNumType != null){
            statement.bindString(20,carNumType);
        }
        String customRoad = entity.getCustomRoad();
        if (customRoad != null){
            statement.bindString(21,customRoad);
        }

        String status = entity.getStatus();
        if (status != null){
            statement.bindString(22,status);
        }

        String sfty = entity.getSfty();
        if (sfty != null){
            statement.bindString(23,sfty);
        }

        String zftcc = entity.getZftcc();
        if (zftcc != null){
            statement.bindString(24,zftcc);
        }

        // parkingCode is the last column, index 24, so it takes the highest bind position, 25,
        // matching the 25 columns of the table.
        String parkingCode = entity.getParkingCode();
        if (parkingCode != null){
            statement.bindString(25,parkingCode);
        }
    }
    @Override
    protected final void bindValues(SQLiteStatement statement, NowWfEntity entity) {
        // As in the other overload, clearing first turns every skipped null field into NULL
        // instead of a stale value.
        statement.clearBindings();
        statement.bindLong(1, entity.getIsCheck());
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(2, id);
        }
        String carNum = entity.getCarNum();
        if (carNum != null) {
            statement.bindString(3, carNum);
        }
        String Jybh = entity.getJybh();
        if (Jybh != null) {
            statement.bindString(4, Jybh);
        }
        String jy_name = entity.getJy_name();
        if (jy_name != null) {
            statement.bindString(5, jy_name);
        }
        String imgone = entity.getImgone();
        if (imgone != null) {
            statement.bindString(6, imgone);
        }
        String imgtwo = entity.getImgtwo();
        if (imgtwo != null) {
            statement.bindString(7, imgtwo);
        }
        String imgthree = entity.getImgthree();
        if (imgthree != null){
            statement.bindString(8,imgthree);
        }
        String img_Type = entity.getImg_type();
        if (img_Type != null){
            statement.bindString(9,img_Type);
        }
        String wfType = entity.getWfType();
        if (wfType != null){
            statement.bindString(10,wfType);
        }
        String wfTypeContent = entity.getWfTypeContent();
        if (wfTypeContent != null){
            statement.bindString(11, wfTypeContent);
        }
        String address = entity.getAddress();
        if (address != null){
            statement.bindString(12,address);
        }
        String street = entity.getStreet();
        if (street != null) {
            statement.bindString(13, street);
        }

        String streetNoCode = entity.getStreetNoCode();
        if (streetNoCode != null){
            statement.bindString(14,streetNoCode);
        }
        String gps = entity.getGps();
        if (gps != null){
            statement.bindString(15,gps);
        }
        String time1 = entity.getTime1();
        if ((time1) != null){
            statement.bindString(16,time1);
        }
        String time2 = entity.getTime2();
        if (time2 != null){
            statement.bindString(17,time2);
        }
        String time3 = entity.getTime3();
        if (time3 != null){
            statement.bindString(18,time3);
        }
        String saveTime = entity.getSaveTime();
        if (saveTime != null){
            statement.bindString(19,saveTime);
        }
        String carNumType = entity.getCarNumType();
        if (carNumType != null){
            statement.bindString(20,carNumType);
        }
        String customRoad = entity.getCustomRoad();
        if (customRoad != null){
            statement.bindString(21,customRoad);
        }

        String status = entity.getStatus();
        if (status != null){
            statement.bindString(22,status);
        }

        String sfty = entity.getSfty();
        if (sfty != null){
            statement.bindString(23,sfty);
        }

        String zftcc = entity.getZftcc();
        if (zftcc != null){
            statement.bindString(24,zftcc);
        }

        String parkingCode = entity.getParkingCode();
        if (parkingCode != null){
            statement.bindString(25,parkingCode);
        }
    }
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }
    @Override
    public NowWfEntity readEntity(Cursor cursor, int offset) {
        NowWfEntity entity = new NowWfEntity(
                cursor.getInt(offset + 0), // isCheck
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // carNum
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // jybh
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // jy_name
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),  //imgone
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), //imgtwo
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), //imgthree
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), //img_type
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), //wfType
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), //wfTypeContent
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), //address
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),//street
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),  //streetNoCode
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), //gps
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),  //time1
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), //time2
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), //time3
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), //saveTime
                (cursor.isNull(offset + 19)) ? null : cursor.getString(offset + 19), //carNumType
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), //customRoad
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21),  //status
                (cursor.isNull(offset + 22)) ? null : cursor.getString(offset + 22), // sfty
                (cursor.isNull(offset + 23)) ? null : cursor.getString(offset + 23), // zftcc
                (cursor.isNull(offset + 24)) ? null : cursor.getString(offset + 24)  // parkingCode
                );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NowWfEntity entity, int offset) {
        entity.setIsCheck(cursor.getInt(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCarNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJybh(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJy_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImgone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImgtwo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImgthree(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImg_type(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWfType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWfTypeContent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAddress(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStreet(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStreetNoCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGps(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTime1(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTime2(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTime3(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSaveTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCarNumType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCustomRoad(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setStatus(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSfty(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setZftcc(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setParkingCode(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
    }
    @Override
    protected final Long updateKeyAfterInsert(NowWfEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    @Override
    public Long getKey(NowWfEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NowWfEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Column descriptors for building queries. Each ordinal equals the column's cursor position,
     * and only Id is flagged as the primary key.
     */
    public static class Properties {
        public final static Property IsCheck = new Property(0,int.class,"isCheck",false,"IS_CHECK");
        /**
         * The ordinal 1 and the "_id" name must agree with readKey reading offset + 1 and with
         * bindValues binding the id at position 2.
         */
        public final static Property Id = new Property(1, Long.class, "id", true, "_id");
        public final static Property CarNum= new Property(2, String.class, "carNum", false, "CAR_NUM");
        public final static Property Jybh= new Property(3, String.class, "jybh", false, "JYBH");
        public final static Property Jy_name = new Property(4, String.class, "jy_name", false, "JY_NAME");
        public final static Property Imgone = new Property(5, String.class, "imgone", false, "IMGONE");
        public final static Property Imgtwo = new Property(6, String.class, "imgtwo", false, "IMGTWO");
        public final static Property Imgthree = new Property(7, String.class, "imgthree", false, "IMGTHREE");
        public final static Property Img_type = new Property(8, String.class, "img_type",false, "IMG_TYPE");
        public final static Property WfType = new Property(9, String.class, "wfType", false, "WF_TYPE");
        public final static Property WfTypeContent = new Property(10, String.class, "wfTypeContent", false, "WF_TYPE_CONTENT");
        public final static Property Address = new Property(11, String.class, "address", false, "ADDRESS");
        public final static Property Street = new Property(12, String.class, "street", false, "STREET");
        public final static Property StreetNoCode = new Property(13, String.class, "streetNoCode", false, "STREET_NO_CODE");
        public final static Property Gps = new Property(14, String.class, "gps", false, "GPS");
        public final static Property Time1 = new Property(15, String.class, "time1", false, "TIME1");
        public final static Property Time2 = new Property(16, String.class, "time2",false, "TIME2");
        public final static Property Time3 = new Property(17, String.class, "time3", false, "TIME3");
        public final static Property SaveTime = new Property(18, String.class, "saveTime", false, "SAVE_TIME");
        public final static Property CarNumType = new Property(19, String.class, "carNumType", false, "CAR_NUM_TYPE");
        public final static Property CustomRoad = new Property(20, String.class, "customRoad", false, "CUSTOM_ROAD");
        public final static Property Status = new Property(21, String.class, "status", false, "STATUS");
        public final static Property Sfty = new Property(22, String.class, "sfty", false, "SFTY");
        public final static Property Zftcc = new Property(23, String.class, "zftcc", false, "ZFTCC");
        /**
         * The highest ordinal, 24, matches the last constructor argument in readEntity and bind
         * position 25.
         */
        public final static Property ParkingCode = new Property(24, String.class, "parkingCode",false,"PARKING_CODE");
    }

}
