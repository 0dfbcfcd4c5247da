/*
 * Maps BlePrintBean objects to rows of the SQLite table BLE_PRINT_BEAN for greenDAO's AbstractDao,
 * which drives inserts, updates, loads and deletes through the hooks defined here. Every column
 * has a fixed position: Properties gives each one an ordinal, createTable declares the columns in
 * that order, both bindValues variants write to statement slot ordinal + 1, and both readEntity
 * variants read cursor column offset + ordinal. These five places must stay in the same order,
 * because a shift in any one of them silently moves values into the wrong columns. The key is the
 * nullable Long id at ordinal 1, and updateKeyAfterInsert fills it in from the row id that SQLite
 * assigns.
 */
package com.example.bjeverboxtest.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.bjeverboxtest.bean.BlePrintBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BLE_PRINT_BEAN".
 */
public class BlePrintBeanDao extends AbstractDao<BlePrintBean, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable, which do not use
     * this constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "BLE_PRINT_BEAN";

    /**
     * Properties of entity BlePrintBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal that the bind and read methods use. isCheck
         * is a primitive int, so its column is NOT NULL and it is always bound and read without a
         * null check.
         */
        public final static Property IsCheck = new Property(0, int.class, "isCheck", false, "IS_CHECK");
        /**
         * This is the only property whose primary-key flag is true. It sits at ordinal 1 rather
         * than 0, which is why readKey and updateKeyAfterInsert work with column offset + 1 and
         * not with the first column.
         */
        public final static Property Id = new Property(1, Long.class, "id", true, "_id");
        /**
         * createTable declares UNICODE as UNIQUE, so inserting a second row with an equal non-null
         * value fails with a constraint error. Because SQLite treats NULLs as distinct, any number
         * of rows may leave it null.
         */
        public final static Property Unicode = new Property(2, String.class, "unicode", false, "UNICODE");
        public final static Property Dy_jybh = new Property(3, String.class, "dy_jybh", false, "DY_JYBH");
        public final static Property Dy_police_id = new Property(4, String.class, "dy_police_id", false, "DY_POLICE_ID");
        public final static Property Dyr = new Property(5, String.class, "dyr", false, "DYR");
        public final static Property Qzr = new Property(6, String.class, "qzr", false, "QZR");
        public final static Property QzrId = new Property(7, String.class, "qzrId", false, "QZR_ID");
        public final static Property QzrCode = new Property(8, String.class, "qzrCode", false, "QZR_CODE");
        public final static Property Hphm = new Property(9, String.class, "hphm", false, "HPHM");
        public final static Property Csys = new Property(10, String.class, "csys", false, "CSYS");
        public final static Property Csysmc = new Property(11, String.class, "csysmc", false, "CSYSMC");
        public final static Property Cllx = new Property(12, String.class, "cllx", false, "CLLX");
        public final static Property Cllxmc = new Property(13, String.class, "cllxmc", false, "CLLXMC");
        public final static Property Hpys = new Property(14, String.class, "hpys", false, "HPYS");
        public final static Property Hpysmc = new Property(15, String.class, "hpysmc", false, "HPYSMC");
        public final static Property Wfsj = new Property(16, String.class, "wfsj", false, "WFSJ");
        public final static Property Gps = new Property(17, String.class, "gps", false, "GPS");
        public final static Property Wfdd = new Property(18, String.class, "wfdd", false, "WFDD");
        /**
         * RoadMessage and CustomRoad keep upper-case property names to match their getters and
         * setters, while their columns follow the same upper-snake-case pattern as the rest.
         */
        public final static Property RoadMessage = new Property(19, String.class, "RoadMessage", false, "ROAD_MESSAGE");
        public final static Property CustomRoad = new Property(20, String.class, "CustomRoad", false, "CUSTOM_ROAD");
        public final static Property Wfxw = new Property(21, String.class, "wfxw", false, "WFXW");
        public final static Property Sbsj = new Property(22, String.class, "sbsj", false, "SBSJ");
        public final static Property Lybh = new Property(23, String.class, "lybh", false, "LYBH");
        public final static Property Dyzt = new Property(24, String.class, "dyzt", false, "DYZT");
        public final static Property Status = new Property(25, String.class, "status", false, "STATUS");
        public final static Property Wfsj1 = new Property(26, String.class, "wfsj1", false, "WFSJ1");
        public final static Property Wfsj2 = new Property(27, String.class, "wfsj2", false, "WFSJ2");
        public final static Property Wfsj3 = new Property(28, String.class, "wfsj3", false, "WFSJ3");
        public final static Property Zpstr = new Property(29, String.class, "zpstr", false, "ZPSTR");
        public final static Property Imgone = new Property(30, String.class, "imgone", false, "IMGONE");
        public final static Property Imgtwo = new Property(31, String.class, "imgtwo", false, "IMGTWO");
        public final static Property Imgthree = new Property(32, String.class, "imgthree", false, "IMGTHREE");
        public final static Property Img_type = new Property(33, String.class, "img_type", false, "IMG_TYPE");
        public final static Property UpState = new Property(34, String.class, "upState", false, "UP_STATE");
        /**
         * saveTime is the last ordinal, 35. A new property would take ordinal 36 and bind slot 37,
         * and it would also need a matching column in createTable and in both read methods.
         */
        public final static Property SaveTime = new Property(35, String.class, "saveTime", false, "SAVE_TIME");
    }


    /**
     * Passes only the configuration to AbstractDao, with no session attached.
     */
    public BlePrintBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the DaoSession to AbstractDao, which keeps it so that entities loaded through
     * this DAO can be tied to that session.
     */
    public BlePrintBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the concatenation well formed. With true the statement begins
        // CREATE TABLE IF NOT EXISTS "BLE_PRINT_BEAN", and with false the call fails if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it is the row id: an insert that leaves it
        // NULL receives the next number, and numbers of deleted rows are never handed out again.
        // Only IS_CHECK is NOT NULL. Every other column is nullable TEXT, which matches the null
        // checks in the bind and read methods.
        db.execSQL("CREATE TABLE " + constraint + "\"BLE_PRINT_BEAN\" (" +
                "\"IS_CHECK\" INTEGER NOT NULL ," + // 0: isCheck
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 1: id
                "\"UNICODE\" TEXT UNIQUE ," + // 2: unicode
                "\"DY_JYBH\" TEXT," + // 3: dy_jybh
                "\"DY_POLICE_ID\" TEXT," + // 4: dy_police_id
                "\"DYR\" TEXT," + // 5: dyr
                "\"QZR\" TEXT," + // 6: qzr
                "\"QZR_ID\" TEXT," + // 7: qzrId
                "\"QZR_CODE\" TEXT," + // 8: qzrCode
                "\"HPHM\" TEXT," + // 9: hphm
                "\"CSYS\" TEXT," + // 10: csys
                "\"CSYSMC\" TEXT," + // 11: csysmc
                "\"CLLX\" TEXT," + // 12: cllx
                "\"CLLXMC\" TEXT," + // 13: cllxmc
                "\"HPYS\" TEXT," + // 14: hpys
                "\"HPYSMC\" TEXT," + // 15: hpysmc
                "\"WFSJ\" TEXT," + // 16: wfsj
                "\"GPS\" TEXT," + // 17: gps
                "\"WFDD\" TEXT," + // 18: wfdd
                "\"ROAD_MESSAGE\" TEXT," + // 19: RoadMessage
                "\"CUSTOM_ROAD\" TEXT," + // 20: CustomRoad
                "\"WFXW\" TEXT," + // 21: wfxw
                "\"SBSJ\" TEXT," + // 22: sbsj
                "\"LYBH\" TEXT," + // 23: lybh
                "\"DYZT\" TEXT," + // 24: dyzt
                "\"STATUS\" TEXT," + // 25: status
                "\"WFSJ1\" TEXT," + // 26: wfsj1
                "\"WFSJ2\" TEXT," + // 27: wfsj2
                "\"WFSJ3\" TEXT," + // 28: wfsj3
                "\"ZPSTR\" TEXT," + // 29: zpstr
                "\"IMGONE\" TEXT," + // 30: imgone
                "\"IMGTWO\" TEXT," + // 31: imgtwo
                "\"IMGTHREE\" TEXT," + // 32: imgthree
                "\"IMG_TYPE\" TEXT," + // 33: img_type
                "\"UP_STATE\" TEXT," + // 34: upState
                "\"SAVE_TIME\" TEXT);"); // 35: saveTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this builds DROP TABLE IF EXISTS "BLE_PRINT_BEAN", which does nothing
        // when the table is absent; with false, dropping a missing table raises an error from
        // SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLE_PRINT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BlePrintBean entity) {
        // greenDAO reuses prepared statements between entities. A null field skips its bind call,
        // so without this reset the slot would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
        // Slot 1 is bound unconditionally because isCheck is a primitive and cannot be null, which
        // also satisfies the NOT NULL column.
        stmt.bindLong(1, entity.getIsCheck());
 
        Long id = entity.getId();
        // A null id leaves slot 2 NULL so that SQLite generates the key. A non-null id is written
        // as given, which targets the existing row on a replace or an update.
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String unicode = entity.getUnicode();
        // SQLite binding is 1-based, so each slot is the property ordinal plus one; for example,
        // unicode has ordinal 2 and goes to slot 3. The same pattern continues down to saveTime.
        if (unicode != null) {
            stmt.bindString(3, unicode);
        }
 
        String dy_jybh = entity.getDy_jybh();
        if (dy_jybh != null) {
            stmt.bindString(4, dy_jybh);
        }
 
        String dy_police_id = entity.getDy_police_id();
        if (dy_police_id != null) {
            stmt.bindString(5, dy_police_id);
        }
 
        String dyr = entity.getDyr();
        if (dyr != null) {
            stmt.bindString(6, dyr);
        }
 
        String qzr = entity.getQzr();
        if (qzr != null) {
            stmt.bindString(7, qzr);
        }
 
        String qzrId = entity.getQzrId();
        if (qzrId != null) {
            stmt.bindString(8, qzrId);
        }
 
        String qzrCode = entity.getQzrCode();
        if (qzrCode != null) {
            stmt.bindString(9, qzrCode);
        }
 
        String hphm = entity.getHphm();
        if (hphm != null) {
            stmt.bindString(10, hphm);
        }
 
        String csys = entity.getCsys();
        if (csys != null) {
            stmt.bindString(11, csys);
        }
 
        String csysmc = entity.getCsysmc();
        if (csysmc != null) {
            stmt.bindString(12, csysmc);
        }
 
        String cllx = entity.getCllx();
        if (cllx != null) {
            stmt.bindString(13, cllx);
        }
 
        String cllxmc = entity.getCllxmc();
        if (cllxmc != null) {
            stmt.bindString(14, cllxmc);
        }
 
        String hpys = entity.getHpys();
        if (hpys != null) {
            stmt.bindString(15, hpys);
        }
 
        String hpysmc = entity.getHpysmc();
        if (hpysmc != null) {
            stmt.bindString(16, hpysmc);
        }
 
        String wfsj = entity.getWfsj();
        if (wfsj != null) {
            stmt.bindString(17, wfsj);
        }
 
        String gps = entity.getGps();
        if (gps != null) {
            stmt.bindString(18, gps);
        }
 
        String wfdd = entity.getWfdd();
        if (wfdd != null) {
            stmt.bindString(19, wfdd);
        }
 
        // The local variables copy the property names, including their upper-case first letter,
        // but the slot still follows ordinal + 1: ordinal 19 binds to slot 20.
        String RoadMessage = entity.getRoadMessage();
        if (RoadMessage != null) {
            stmt.bindString(20, RoadMessage);
        }
 
        String CustomRoad = entity.getCustomRoad();
        if (CustomRoad != null) {
            stmt.bindString(21, CustomRoad);
        }
 
        String wfxw = entity.getWfxw();
        if (wfxw != null) {
            stmt.bindString(22, wfxw);
        }
 
        String sbsj = entity.getSbsj();
        if (sbsj != null) {
            stmt.bindString(23, sbsj);
        }
 
        String lybh = entity.getLybh();
        if (lybh != null) {
            stmt.bindString(24, lybh);
        }
 
        String dyzt = entity.getDyzt();
        if (dyzt != null) {
            stmt.bindString(25, dyzt);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(26, status);
        }
 
        String wfsj1 = entity.getWfsj1();
        if (wfsj1 != null) {
            stmt.bindString(27, wfsj1);
        }
 
        String wfsj2 = entity.getWfsj2();
        if (wfsj2 != null) {
            stmt.bindString(28, wfsj2);
        }
 
        String wfsj3 = entity.getWfsj3();
        if (wfsj3 != null) {
            stmt.bindString(29, wfsj3);
        }
 
        String zpstr = entity.getZpstr();
        if (zpstr != null) {
            stmt.bindString(30, zpstr);
        }
 
        String imgone = entity.getImgone();
        if (imgone != null) {
            stmt.bindString(31, imgone);
        }
 
        String imgtwo = entity.getImgtwo();
        if (imgtwo != null) {
            stmt.bindString(32, imgtwo);
        }
 
        String imgthree = entity.getImgthree();
        if (imgthree != null) {
            stmt.bindString(33, imgthree);
        }
 
        String img_type = entity.getImg_type();
        if (img_type != null) {
            stmt.bindString(34, img_type);
        }
 
        String upState = entity.getUpState();
        if (upState != null) {
            stmt.bindString(35, upState);
        }
 
        String saveTime = entity.getSaveTime();
        if (saveTime != null) {
            // Slot 36 is the last placeholder, matching the 36 columns of the statement the base
            // class prepares. A new column needs slot 37 in both bindValues methods.
            stmt.bindString(36, saveTime);
        }
    }

    /**
     * Same column-to-slot mapping as the DatabaseStatement version, for when the statement is a
     * raw Android SQLiteStatement. The two methods have to be edited together, or rows will differ
     * depending on which statement type is in use.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BlePrintBean entity) {
        // Clears leftover values from the reused statement for the same reason as above: fields
        // that are null are never bound.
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
 
        String dy_jybh = entity.getDy_jybh();
        if (dy_jybh != null) {
            stmt.bindString(4, dy_jybh);
        }
 
        String dy_police_id = entity.getDy_police_id();
        if (dy_police_id != null) {
            stmt.bindString(5, dy_police_id);
        }
 
        String dyr = entity.getDyr();
        if (dyr != null) {
            stmt.bindString(6, dyr);
        }
 
        String qzr = entity.getQzr();
        if (qzr != null) {
            stmt.bindString(7, qzr);
        }
 
        String qzrId = entity.getQzrId();
        if (qzrId != null) {
            stmt.bindString(8, qzrId);
        }
 
        String qzrCode = entity.getQzrCode();
        if (qzrCode != null) {
            stmt.bindString(9, qzrCode);
        }
 
        String hphm = entity.getHphm();
        if (hphm != null) {
            stmt.bindString(10, hphm);
        }
 
        String csys = entity.getCsys();
        if (csys != null) {
            stmt.bindString(11, csys);
        }
 
        String csysmc = entity.getCsysmc();
        if (csysmc != null) {
            stmt.bindString(12, csysmc);
        }
 
        String cllx = entity.getCllx();
        if (cllx != null) {
            stmt.bindString(13, cllx);
        }
 
        String cllxmc = entity.getCllxmc();
        if (cllxmc != null) {
            stmt.bindString(14, cllxmc);
        }
 
        String hpys = entity.getHpys();
        if (hpys != null) {
            stmt.bindString(15, hpys);
        }
 
        String hpysmc = entity.getHpysmc();
        if (hpysmc != null) {
            stmt.bindString(16, hpysmc);
        }
 
        String wfsj = entity.getWfsj();
        if (wfsj != null) {
            stmt.bindString(17, wfsj);
        }
 
        String gps = entity.getGps();
        if (gps != null) {
            stmt.bindString(18, gps);
        }
 
        String wfdd = entity.getWfdd();
        if (wfdd != null) {
            stmt.bindString(19, wfdd);
        }
 
        String RoadMessage = entity.getRoadMessage();
        if (RoadMessage != null) {
            stmt.bindString(20, RoadMessage);
        }
 
        String CustomRoad = entity.getCustomRoad();
        if (CustomRoad != null) {
            stmt.bindString(21, CustomRoad);
        }
 
        String wfxw = entity.getWfxw();
        if (wfxw != null) {
            stmt.bindString(22, wfxw);
        }
 
        String sbsj = entity.getSbsj();
        if (sbsj != null) {
            stmt.bindString(23, sbsj);
        }
 
        String lybh = entity.getLybh();
        if (lybh != null) {
            stmt.bindString(24, lybh);
        }
 
        String dyzt = entity.getDyzt();
        if (dyzt != null) {
            stmt.bindString(25, dyzt);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(26, status);
        }
 
        String wfsj1 = entity.getWfsj1();
        if (wfsj1 != null) {
            stmt.bindString(27, wfsj1);
        }
 
        String wfsj2 = entity.getWfsj2();
        if (wfsj2 != null) {
            stmt.bindString(28, wfsj2);
        }
 
        String wfsj3 = entity.getWfsj3();
        if (wfsj3 != null) {
            stmt.bindString(29, wfsj3);
        }
 
        String zpstr = entity.getZpstr();
        if (zpstr != null) {
            stmt.bindString(30, zpstr);
        }
 
        String imgone = entity.getImgone();
        if (imgone != null) {
            stmt.bindString(31, imgone);
        }
 
        String imgtwo = entity.getImgtwo();
        if (imgtwo != null) {
            stmt.bindString(32, imgtwo);
        }
 
        String imgthree = entity.getImgthree();
        if (imgthree != null) {
            stmt.bindString(33, imgthree);
        }
 
        String img_type = entity.getImg_type();
        if (img_type != null) {
            stmt.bindString(34, img_type);
        }
 
        String upState = entity.getUpState();
        if (upState != null) {
            stmt.bindString(35, upState);
        }
 
        String saveTime = entity.getSaveTime();
        if (saveTime != null) {
            stmt.bindString(36, saveTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row. It is 0 for a plain
        // query and larger when the entity's columns follow other columns. The key sits one column
        // further on, and a NULL there yields null rather than 0.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public BlePrintBean readEntity(Cursor cursor, int offset) {
        // The arguments must follow the parameter order of BlePrintBean's all-fields constructor,
        // which matches the ordinals. Each string column is checked with isNull first, because
        // getString on a NULL column does not give a reliable null. With offset 0, saveTime comes
        // from column 35; with offset 5, it comes from column 40.
        BlePrintBean entity = new BlePrintBean(
            cursor.getInt(offset + 0), // isCheck
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // unicode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dy_jybh
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dy_police_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dyr
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // qzr
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // qzrId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // qzrCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // hphm
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // csys
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // csysmc
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cllx
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // cllxmc
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // hpys
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // hpysmc
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // wfsj
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // gps
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // wfdd
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // RoadMessage
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // CustomRoad
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // wfxw
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // sbsj
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // lybh
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // dyzt
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // status
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // wfsj1
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // wfsj2
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // wfsj3
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // zpstr
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // imgone
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // imgtwo
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // imgthree
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // img_type
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // upState
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35) // saveTime
        );
        // A new instance is built for every row; any identity caching is left to the base class.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BlePrintBean entity, int offset) {
        // Refreshes an existing instance in place instead of creating one. Every setter runs, so a
        // NULL column sets the field to null rather than keeping its old value. isCheck is read
        // without a null check because its column is NOT NULL.
        entity.setIsCheck(cursor.getInt(offset + 0));
        // Changing the id here changes the entity's key. The offsets in this method must match
        // those in the constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUnicode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDy_jybh(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDy_police_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDyr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQzr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setQzrId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setQzrCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHphm(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCsys(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCsysmc(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCllx(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCllxmc(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHpys(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHpysmc(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWfsj(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setGps(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWfdd(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRoadMessage(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCustomRoad(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setWfxw(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSbsj(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLybh(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDyzt(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setStatus(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setWfsj1(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setWfsj2(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setWfsj3(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setZpstr(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setImgone(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setImgtwo(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setImgthree(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setImg_type(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setUpState(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // This must remain the last read, at ordinal 35, in the same order as the other methods.
        entity.setSaveTime(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BlePrintBean entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the rowId returned by the insert is the generated
        // key itself. Storing it in the entity lets later updates and deletes address this row,
        // and the returned value is what the base class uses as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BlePrintBean entity) {
        // A null entity gives a null key instead of throwing. An entity that has not been inserted
        // also returns null, since its id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BlePrintBean entity) {
        // Expects a non-null entity, because it calls getId directly. It returns false until an id
        // has been assigned, either by the caller or by updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this type may be updated and refreshed
        // through their key, not only inserted and deleted.
        return true;
    }
    
}
