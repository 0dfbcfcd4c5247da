/*
 * Maps IllegalCarEntity objects to rows of the ILLEGAL_CAR_ENTITY SQLite table for greenDAO's
 * generic AbstractDao, which calls these hooks during inserts, updates and queries. Four places
 * describe the same 21-column layout, with isCheck first and the _id key second: the Properties
 * ordinals, the column order in createTable, the cursor offsets in readEntity and the statement
 * indexes in bindValues. A column change therefore has to be made in all of them together. Keys
 * are Long row ids. An entity without an id gets one from SQLite on insert, and
 * updateKeyAfterInsert then copies it back into the entity.
 */
package com.example.bjeverboxtest.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.bjeverboxtest.bean.IllegalCarEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ILLEGAL_CAR_ENTITY".
*/
public class IllegalCarEntityDao extends AbstractDao<IllegalCarEntity, Long> {

    /**
     * Must stay equal to the table name that createTable and dropTable spell out in their SQL.
     */
    public static final String TABLENAME = "ILLEGAL_CAR_ENTITY";

    /**
     * Properties of entity IllegalCarEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds an ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the column's position in createTable and its cursor offset in readEntity.
         * bindValues binds it at ordinal + 1 because statement indexes start at 1; for example,
         * Jybh has ordinal 2 and is bound at index 3.
         */
        public final static Property IsCheck = new Property(0, int.class, "isCheck", false, "IS_CHECK");
        /**
         * The only property flagged as the primary key. It maps to the _id column, declared
         * INTEGER PRIMARY KEY AUTOINCREMENT, so its value is SQLite's row id.
         */
        public final static Property Id = new Property(1, Long.class, "id", true, "_id");
        public final static Property Jybh = new Property(2, String.class, "jybh", false, "JYBH");
        public final static Property Car_num = new Property(3, String.class, "car_num", false, "CAR_NUM");
        public final static Property Car_type = new Property(4, String.class, "car_type", false, "CAR_TYPE");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
        public final static Property Imgone = new Property(6, String.class, "imgone", false, "IMGONE");
        public final static Property Imgtwo = new Property(7, String.class, "imgtwo", false, "IMGTWO");
        public final static Property Imgthree = new Property(8, String.class, "imgthree", false, "IMGTHREE");
        public final static Property Img_type = new Property(9, String.class, "img_type", false, "IMG_TYPE");
        public final static Property Jy_name = new Property(10, String.class, "jy_name", false, "JY_NAME");
        public final static Property Gps = new Property(11, String.class, "gps", false, "GPS");
        public final static Property Street = new Property(12, String.class, "street", false, "STREET");
        public final static Property StreetNoCode = new Property(13, String.class, "streetNoCode", false, "STREET_NO_CODE");
        public final static Property Road = new Property(14, String.class, "road", false, "ROAD");
        public final static Property Status = new Property(15, String.class, "status", false, "STATUS");
        public final static Property Time1 = new Property(16, String.class, "time1", false, "TIME1");
        public final static Property Time2 = new Property(17, String.class, "time2", false, "TIME2");
        public final static Property Time3 = new Property(18, String.class, "time3", false, "TIME3");
        /**
         * Declared TEXT NOT NULL in createTable, which is why bindValues and readEntity handle
         * this one String without null checks.
         */
        public final static Property WfType = new Property(19, String.class, "wfType", false, "WF_TYPE");
        public final static Property SaveTime = new Property(20, String.class, "saveTime", false, "SAVE_TIME");
    }


    /**
     * Builds the DAO from its config alone, with no session attached.
     */
    public IllegalCarEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to the base class.
     */
    public IllegalCarEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Properties ordinal order; the trailing numbers in the comments are
        // those ordinals, not statement indexes.
        db.execSQL("CREATE TABLE " + constraint + "\"ILLEGAL_CAR_ENTITY\" (" + //
                "\"IS_CHECK\" INTEGER NOT NULL ," + // 0: isCheck
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 1: id
                "\"JYBH\" TEXT," + // 2: jybh
                "\"CAR_NUM\" TEXT," + // 3: car_num
                "\"CAR_TYPE\" TEXT," + // 4: car_type
                "\"ADDRESS\" TEXT," + // 5: address
                "\"IMGONE\" TEXT," + // 6: imgone
                "\"IMGTWO\" TEXT," + // 7: imgtwo
                "\"IMGTHREE\" TEXT," + // 8: imgthree
                "\"IMG_TYPE\" TEXT," + // 9: img_type
                "\"JY_NAME\" TEXT," + // 10: jy_name
                "\"GPS\" TEXT," + // 11: gps
                "\"STREET\" TEXT," + // 12: street
                "\"STREET_NO_CODE\" TEXT," + // 13: streetNoCode
                "\"ROAD\" TEXT," + // 14: road
                "\"STATUS\" TEXT," + // 15: status
                "\"TIME1\" TEXT," + // 16: time1
                "\"TIME2\" TEXT," + // 17: time2
                "\"TIME3\" TEXT," + // 18: time3
                "\"WF_TYPE\" TEXT NOT NULL ," + // 19: wfType
                "\"SAVE_TIME\" TEXT);"); // 20: saveTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is missing; with true it does
        // nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ILLEGAL_CAR_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IllegalCarEntity entity) {
        // The statement is reused across entities, so old bindings are cleared first. Any value
        // skipped below for being null then goes in as SQL NULL rather than keeping the previous
        // entity's value.
        stmt.clearBindings();
        // isCheck is a primitive int stored in a NOT NULL column, so it is bound every time.
        stmt.bindLong(1, entity.getIsCheck());
 
        Long id = entity.getId();
        // A null id leaves index 2 as NULL, and SQLite then assigns the next AUTOINCREMENT row id;
        // a set id targets that exact row.
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String jybh = entity.getJybh();
        if (jybh != null) {
            stmt.bindString(3, jybh);
        }
 
        String car_num = entity.getCar_num();
        if (car_num != null) {
            stmt.bindString(4, car_num);
        }
 
        String car_type = entity.getCar_type();
        if (car_type != null) {
            stmt.bindString(5, car_type);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
 
        String imgone = entity.getImgone();
        if (imgone != null) {
            stmt.bindString(7, imgone);
        }
 
        String imgtwo = entity.getImgtwo();
        if (imgtwo != null) {
            stmt.bindString(8, imgtwo);
        }
 
        String imgthree = entity.getImgthree();
        if (imgthree != null) {
            stmt.bindString(9, imgthree);
        }
 
        String img_type = entity.getImg_type();
        if (img_type != null) {
            stmt.bindString(10, img_type);
        }
 
        String jy_name = entity.getJy_name();
        if (jy_name != null) {
            stmt.bindString(11, jy_name);
        }
 
        String gps = entity.getGps();
        if (gps != null) {
            stmt.bindString(12, gps);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(13, street);
        }
 
        String streetNoCode = entity.getStreetNoCode();
        if (streetNoCode != null) {
            stmt.bindString(14, streetNoCode);
        }
 
        String road = entity.getRoad();
        if (road != null) {
            stmt.bindString(15, road);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(16, status);
        }
 
        String time1 = entity.getTime1();
        if (time1 != null) {
            stmt.bindString(17, time1);
        }
 
        String time2 = entity.getTime2();
        if (time2 != null) {
            stmt.bindString(18, time2);
        }
 
        String time3 = entity.getTime3();
        if (time3 != null) {
            stmt.bindString(19, time3);
        }
        // No null check here: WF_TYPE is NOT NULL, so callers must set wfType before the entity is
        // written.
        stmt.bindString(20, entity.getWfType());
 
        String saveTime = entity.getSaveTime();
        if (saveTime != null) {
            stmt.bindString(21, saveTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IllegalCarEntity entity) {
        // Same binding sequence as the DatabaseStatement overload, for Android's SQLiteStatement;
        // the two must stay identical index for index.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getIsCheck());
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String jybh = entity.getJybh();
        if (jybh != null) {
            stmt.bindString(3, jybh);
        }
 
        String car_num = entity.getCar_num();
        if (car_num != null) {
            stmt.bindString(4, car_num);
        }
 
        String car_type = entity.getCar_type();
        if (car_type != null) {
            stmt.bindString(5, car_type);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
 
        String imgone = entity.getImgone();
        if (imgone != null) {
            stmt.bindString(7, imgone);
        }
 
        String imgtwo = entity.getImgtwo();
        if (imgtwo != null) {
            stmt.bindString(8, imgtwo);
        }
 
        String imgthree = entity.getImgthree();
        if (imgthree != null) {
            stmt.bindString(9, imgthree);
        }
 
        String img_type = entity.getImg_type();
        if (img_type != null) {
            stmt.bindString(10, img_type);
        }
 
        String jy_name = entity.getJy_name();
        if (jy_name != null) {
            stmt.bindString(11, jy_name);
        }
 
        String gps = entity.getGps();
        if (gps != null) {
            stmt.bindString(12, gps);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(13, street);
        }
 
        String streetNoCode = entity.getStreetNoCode();
        if (streetNoCode != null) {
            stmt.bindString(14, streetNoCode);
        }
 
        String road = entity.getRoad();
        if (road != null) {
            stmt.bindString(15, road);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(16, status);
        }
 
        String time1 = entity.getTime1();
        if (time1 != null) {
            stmt.bindString(17, time1);
        }
 
        String time2 = entity.getTime2();
        if (time2 != null) {
            stmt.bindString(18, time2);
        }
 
        String time3 = entity.getTime3();
        if (time3 != null) {
            stmt.bindString(19, time3);
        }
        stmt.bindString(20, entity.getWfType());
 
        String saveTime = entity.getSaveTime();
        if (saveTime != null) {
            stmt.bindString(21, saveTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key lives in the second column, so it is read at offset + 1. A NULL _id yields a
        // null key.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public IllegalCarEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. With offset 0, isCheck is
        // column 0 and saveTime is column 20; a query that places other columns first would pass a
        // larger offset. Nullable columns are checked with isNull so that NULL becomes Java null,
        // while isCheck and wfType come from NOT NULL columns and are read directly.
        IllegalCarEntity entity = new IllegalCarEntity( //
            cursor.getInt(offset + 0), // isCheck
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // jybh
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // car_num
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // car_type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imgone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imgtwo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imgthree
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // img_type
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // jy_name
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // gps
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // street
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // streetNoCode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // road
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // status
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // time1
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // time2
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // time3
            cursor.getString(offset + 19), // wfType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // saveTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IllegalCarEntity entity, int offset) {
        // Overwrites every field of an existing instance from the cursor, using the same offsets
        // as the constructing overload. This lets an entity already held in memory be refreshed
        // without creating a new object.
        entity.setIsCheck(cursor.getInt(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setJybh(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCar_num(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCar_type(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImgone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImgtwo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImgthree(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImg_type(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setJy_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGps(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStreet(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStreetNoCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRoad(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStatus(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTime1(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTime2(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTime3(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Read without isNull, matching the NOT NULL WF_TYPE column.
        entity.setWfType(cursor.getString(offset + 19));
        entity.setSaveTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IllegalCarEntity entity, long rowId) {
        // Called after an insert with the row id SQLite assigned. It stores that id in the entity
        // so later update or delete calls on this object reach the new row, and returns it as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IllegalCarEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IllegalCarEntity entity) {
        // Unlike getKey, this dereferences the entity, so it must not be null. False means the
        // entity has never been given an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that entities of this type can be changed in place, as updateKeyAfterInsert and
        // the filling readEntity do.
        return true;
    }
    
}
