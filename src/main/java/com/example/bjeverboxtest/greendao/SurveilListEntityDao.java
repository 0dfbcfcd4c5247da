/*
 * Maps SurveilListEntity objects to the three-column SURVEIL_LIST_ENTITY table for greenDAO. The
 * _id key is column 0, followed by WFMS and BIANMA. The bindValues overloads fill statement
 * positions 1 to 3 from the entity, while readKey and the two readEntity methods read cursor
 * positions offset to offset + 2. After an insert, updateKeyAfterInsert stores the row id SQLite
 * generated back in the entity.
 */
package com.example.bjeverboxtest.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.bjeverboxtest.bean.SurveilListEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SurveilListEntityDao extends AbstractDao<SurveilListEntity,Long> {
        public static final String TABLENAME = "SURVEIL_LIST_ENTITY";
        public SurveilListEntityDao(DaoConfig config) {
            super(config);
        }
        public SurveilListEntityDao(DaoConfig daoConfig,DaoSession daoSession) {
            super(daoConfig, daoSession);
        }
        /**
         * With ifNotExists true an existing table is left alone; with false, SQLite raises an
         * error if the table is already there.
         */
        public static void createTable(Database db, boolean ifNotExists) {
            String constraint = ifNotExists ? "IF NOT EXISTS " : "";
            db.execSQL("CREATE TABLE " + constraint + "\"SURVEIL_LIST_ENTITY\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                    "\"WFMS\" TEXT," + // 1: wfms
                    "\"BIANMA\" TEXT);"); // 2: bianma
        }
        public static void dropTable(Database db,boolean ifExists) {
            String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SURVEIL_LIST_ENTITY\"";
            db.execSQL(sql);
        }
        @Override
        protected final void bindValues(DatabaseStatement statement,SurveilListEntity entity) {
            // Clearing is needed because the statement is reused and null fields are not bound;
            // without it a null field would inherit the previous entity's value.
            statement.clearBindings();
            Long id = entity.getId();
            // A null id leaves position 1 as NULL, so SQLite generates the key for the
            // AUTOINCREMENT column.
            if (id != null) {
                statement.bindLong(1, id);
            }
            String wfms = entity.getWfms();
            if (wfms != null) {
                statement.bindString(2, wfms);
            }
            String bianma = entity.getBianma();
            if (bianma != null){
                statement.bindString(3,bianma);
            }
        }
        @Override
        protected final void bindValues(SQLiteStatement stmt, SurveilListEntity entity) {
            stmt.clearBindings();
            Long id = entity.getId();
            if (id != null) {
                stmt.bindLong(1, id);
            }
            String wfms = entity.getWfms();
            if (wfms != null) {
                stmt.bindString(2, wfms);
            }
            String bianma = entity.getBianma();
            if (bianma != null){
                stmt.bindString(3,bianma);
            }
        }
        @Override
        public Long readKey(Cursor cursor, int offset) {
            // Here the key is the first column, so it is read at offset + 0, unlike NowWfEntityDao
            // where it sits at offset + 1.
            return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        }
    @Override
        public SurveilListEntity readEntity(Cursor cursor, int offset) {
            // Constructor arguments follow the table column order: id, wfms, bianma. A NULL column
            // becomes a null field.
            SurveilListEntity entity = new SurveilListEntity(
                    cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                    cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // wfms
                    cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)  // bianma
            );
            return entity;
        }
        @Override
        public void readEntity(Cursor cursor, SurveilListEntity entity, int offset) {
            entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
            entity.setWfms(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
            entity.setBianma(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        }
        @Override
        protected final Long updateKeyAfterInsert(SurveilListEntity entity, long rowId) {
            // The row id returned by the insert equals _id because that column is the INTEGER
            // PRIMARY KEY.
            entity.setId(rowId);
            return rowId;
        }
        @Override
        public Long getKey(SurveilListEntity entity) {
            if(entity != null) {
                return entity.getId();
            } else {
                return null;
            }
        }
        @Override
        public boolean hasKey(SurveilListEntity entity) {
            return entity.getId() != null;
        }
        @Override
        protected final boolean isEntityUpdateable() {
            return true;
        }
        /**
         * Ordinals 0 to 2 match the cursor positions read in readEntity, and only Id carries the
         * primary-key flag.
         */
        public static class Properties {
            public final static Property Id = new Property(0, Long.class, "id", true, "_id");
            public final static Property Wfms = new Property(1, String.class, "wfms", false, "WFMS");
            public final static Property  Bianma = new Property(2, String.class, "bianma", false, "BIANMA");
        }
    }
