/*
 * Maps IllegalparkingEntity objects to rows of the ILLEGALPARKING_ENTITY SQLite table for
 * greenDAO: it creates and drops the table, binds an entity's fields into insert or update
 * statements, and rebuilds entities from cursor rows. Every column has a fixed ordinal from
 * Properties, and createTable, both bindValues overloads and both readEntity methods depend on
 * that same order. The key is the _id column at ordinal 1, which updateKeyAfterInsert fills from
 * the row id returned by an insert.
 */
package com.example.bjeverboxtest.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.bjeverboxtest.bean.IllegalparkingEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ILLEGALPARKING_ENTITY".
*/
public class IllegalparkingEntityDao extends AbstractDao<IllegalparkingEntity, Long> {

    /**
     * The same name appears again, quoted, inside the createTable and dropTable SQL, so a rename
     * has to change all three places.
     */
    public static final String TABLENAME = "ILLEGALPARKING_ENTITY";

    /**
     * Properties of entity IllegalparkingEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal. It equals the column's position in
         * createTable and the cursor position relative to offset in readEntity, and it is one less
         * than the bind index in bindValues. Changing one of these without the others misaligns
         * every later column. Id is the only entry flagged as primary key, and its column is named
         * _id rather than an upper-cased field name.
         */
        public final static Property IsCheck = new Property(0, int.class, "isCheck", false, "IS_CHECK");
        public final static Property Id = new Property(1, Long.class, "id", true, "_id");
        public final static Property Unicode = new Property(2, String.class, "unicode", false, "UNICODE");
        public final static Property Wfsj1 = new Property(3, String.class, "wfsj1", false, "WFSJ1");
        public final static Property Wfsj2 = new Property(4, String.class, "wfsj2", false, "WFSJ2");
        public final static Property Wfsj3 = new Property(5, String.class, "wfsj3", false, "WFSJ3");
        public final static Property Zpstr = new Property(6, String.class, "zpstr", false, "ZPSTR");
        public final static Property Sbsj = new Property(7, String.class, "sbsj", false, "SBSJ");
        public final static Property Jybh = new Property(8, String.class, "jybh", false, "JYBH");
        public final static Property Police_id = new Property(9, String.class, "police_id", false, "POLICE_ID");
        public final static Property Status = new Property(10, String.class, "status", false, "STATUS");
        public final static Property Imgone = new Property(11, String.class, "imgone", false, "IMGONE");
        public final static Property Imgtwo = new Property(12, String.class, "imgtwo", false, "IMGTWO");
        public final static Property Imgthree = new Property(13, String.class, "imgthree", false, "IMGTHREE");
        public final static Property Img_type = new Property(14, String.class, "img_type", false, "IMG_TYPE");
        public final static Property SaveTime = new Property(15, String.class, "saveTime", false, "SAVE_TIME");
    }


    public IllegalparkingEntityDao(DaoConfig config) {
        super(config);
    }
    
    public IllegalparkingEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_CHECK is the only NOT NULL column, matching its primitive int field. _id as INTEGER
        // PRIMARY KEY aliases SQLite's rowid, and AUTOINCREMENT keeps the ids of deleted rows from
        // being handed out again. Every other field is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"ILLEGALPARKING_ENTITY\" (" + //
                "\"IS_CHECK\" INTEGER NOT NULL ," + // 0: isCheck
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 1: id
                "\"UNICODE\" TEXT," + // 2: unicode
                "\"WFSJ1\" TEXT," + // 3: wfsj1
                "\"WFSJ2\" TEXT," + // 4: wfsj2
                "\"WFSJ3\" TEXT," + // 5: wfsj3
                "\"ZPSTR\" TEXT," + // 6: zpstr
                "\"SBSJ\" TEXT," + // 7: sbsj
                "\"JYBH\" TEXT," + // 8: jybh
                "\"POLICE_ID\" TEXT," + // 9: police_id
                "\"STATUS\" TEXT," + // 10: status
                "\"IMGONE\" TEXT," + // 11: imgone
                "\"IMGTWO\" TEXT," + // 12: imgtwo
                "\"IMGTHREE\" TEXT," + // 13: imgthree
                "\"IMG_TYPE\" TEXT," + // 14: img_type
                "\"SAVE_TIME\" TEXT);"); // 15: saveTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table raises an SQL error; with true the drop is
        // skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ILLEGALPARKING_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement through greenDAO's DatabaseStatement wrapper. Bind indexes are
     * 1-based, so the field at ordinal n goes to index n + 1; for example, saveTime at ordinal 15
     * is bound at 16.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, IllegalparkingEntity entity) {
        // Clearing first resets every parameter to NULL. Null fields below are skipped rather than
        // bound, so a reused statement would otherwise carry the previous entity's values into
        // them.
        stmt.clearBindings();
        // isCheck is a primitive int and is bound unconditionally, which satisfies the NOT NULL
        // column.
        stmt.bindLong(1, entity.getIsCheck());
 
        Long id = entity.getId();
        // A null id leaves index 2 as NULL, so on insert SQLite assigns a fresh rowid, which
        // updateKeyAfterInsert then copies back into the entity.
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String unicode = entity.getUnicode();
        if (unicode != null) {
            stmt.bindString(3, unicode);
        }
 
        String wfsj1 = entity.getWfsj1();
        if (wfsj1 != null) {
            stmt.bindString(4, wfsj1);
        }
 
        String wfsj2 = entity.getWfsj2();
        if (wfsj2 != null) {
            stmt.bindString(5, wfsj2);
        }
 
        String wfsj3 = entity.getWfsj3();
        if (wfsj3 != null) {
            stmt.bindString(6, wfsj3);
        }
 
        String zpstr = entity.getZpstr();
        if (zpstr != null) {
            stmt.bindString(7, zpstr);
        }
 
        String sbsj = entity.getSbsj();
        if (sbsj != null) {
            stmt.bindString(8, sbsj);
        }
 
        String jybh = entity.getJybh();
        if (jybh != null) {
            stmt.bindString(9, jybh);
        }
 
        String police_id = entity.getPolice_id();
        if (police_id != null) {
            stmt.bindString(10, police_id);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(11, status);
        }
 
        String imgone = entity.getImgone();
        if (imgone != null) {
            stmt.bindString(12, imgone);
        }
 
        String imgtwo = entity.getImgtwo();
        if (imgtwo != null) {
            stmt.bindString(13, imgtwo);
        }
 
        String imgthree = entity.getImgthree();
        if (imgthree != null) {
            stmt.bindString(14, imgthree);
        }
 
        String img_type = entity.getImg_type();
        if (img_type != null) {
            stmt.bindString(15, img_type);
        }
 
        String saveTime = entity.getSaveTime();
        if (saveTime != null) {
            stmt.bindString(16, saveTime);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload above, but for Android's native
     * SQLiteStatement, so the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IllegalparkingEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getIsCheck());
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String unicode = entity.getUnicode();
        if (unicode != null) {
            stmt.bindString(3, unicode);
        }
 
        String wfsj1 = entity.getWfsj1();
        if (wfsj1 != null) {
            stmt.bindString(4, wfsj1);
        }
 
        String wfsj2 = entity.getWfsj2();
        if (wfsj2 != null) {
            stmt.bindString(5, wfsj2);
        }
 
        String wfsj3 = entity.getWfsj3();
        if (wfsj3 != null) {
            stmt.bindString(6, wfsj3);
        }
 
        String zpstr = entity.getZpstr();
        if (zpstr != null) {
            stmt.bindString(7, zpstr);
        }
 
        String sbsj = entity.getSbsj();
        if (sbsj != null) {
            stmt.bindString(8, sbsj);
        }
 
        String jybh = entity.getJybh();
        if (jybh != null) {
            stmt.bindString(9, jybh);
        }
 
        String police_id = entity.getPolice_id();
        if (police_id != null) {
            stmt.bindString(10, police_id);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(11, status);
        }
 
        String imgone = entity.getImgone();
        if (imgone != null) {
            stmt.bindString(12, imgone);
        }
 
        String imgtwo = entity.getImgtwo();
        if (imgtwo != null) {
            stmt.bindString(13, imgtwo);
        }
 
        String imgthree = entity.getImgthree();
        if (imgthree != null) {
            stmt.bindString(14, imgthree);
        }
 
        String img_type = entity.getImg_type();
        if (img_type != null) {
            stmt.bindString(15, img_type);
        }
 
        String saveTime = entity.getSaveTime();
        if (saveTime != null) {
            stmt.bindString(16, saveTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset + 1 because _id is the second column, and offset is where this
        // entity's columns start in the cursor row; with offset 0 it reads cursor column 1. A NULL
        // column yields null instead of a number.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public IllegalparkingEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, whose argument order must follow
        // the ordinals. Each nullable column is checked with isNull first so that NULL becomes
        // null. isCheck is read without a check because its column is NOT NULL.
        IllegalparkingEntity entity = new IllegalparkingEntity( //
            cursor.getInt(offset + 0), // isCheck
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // unicode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // wfsj1
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // wfsj2
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // wfsj3
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // zpstr
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sbsj
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // jybh
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // police_id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // imgone
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // imgtwo
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // imgthree
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // img_type
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // saveTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IllegalparkingEntity entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same
        // offset-plus-ordinal positions as the constructor-based readEntity. A NULL column sets
        // the field to null rather than keeping its old value.
        entity.setIsCheck(cursor.getInt(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUnicode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWfsj1(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWfsj2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWfsj3(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setZpstr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSbsj(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setJybh(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPolice_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImgone(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImgtwo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setImgthree(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setImg_type(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSaveTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IllegalparkingEntity entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the insert's rowId is the _id value itself, so
        // storing it gives the entity its key; a rowId of 42 sets id to 42 and returns 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IllegalparkingEntity entity) {
        // Returns null both for a null entity and for an entity whose id has not yet been set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IllegalparkingEntity entity) {
        // True once an id is set, whether by the caller or by updateKeyAfterInsert; entity must
        // not be null here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type are updatable rather than
        // read-only.
        return true;
    }
    
}
