/*
 * Maps UsedBLE objects to rows of the two-column USED_BLE SQLite table for greenDAO. createTable
 * and dropTable manage the schema, the bindValues pair copies an entity into a statement, and
 * readKey and the readEntity methods copy a cursor row back. All of them share one column order:
 * id is cursor offset+0 and bind slot 1, and the MAC string is offset+1 and slot 2, so a change in
 * one method must be mirrored in the others.
 */
package com.example.bjeverboxtest.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.bjeverboxtest.bean.UsedBLE;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USED_BLE".
*/
public class UsedBLEDao extends AbstractDao<UsedBLE, Long> {

    /**
     * The create and drop SQL spell this name as a literal, so renaming the table means changing
     * all three.
     */
    public static final String TABLENAME = "USED_BLE";

    /**
     * Properties of entity UsedBLE.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag maps id to column _id, and each ordinal equals the
         * cursor offset that readEntity uses for that field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MacAdddr = new Property(1, String.class, "macAdddr", false, "MAC_ADDDR");
    }


    public UsedBLEDao(DaoConfig config) {
        super(config);
    }
    
    public UsedBLEDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USED_BLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MAC_ADDDR\" TEXT);"); // 1: macAdddr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USED_BLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UsedBLE entity) {
        // The statement is reused, so bindings are cleared first; a null field is then left
        // unbound and SQLite stores NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String macAdddr = entity.getMacAdddr();
        if (macAdddr != null) {
            stmt.bindString(2, macAdddr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UsedBLE entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String macAdddr = entity.getMacAdddr();
        if (macAdddr != null) {
            stmt.bindString(2, macAdddr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset shifts every read so that this entity's columns can start partway into a wider
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UsedBLE readEntity(Cursor cursor, int offset) {
        UsedBLE entity = new UsedBLE( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // macAdddr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UsedBLE entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMacAdddr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UsedBLE entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the insert's row id is the key, and writing it back
        // lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UsedBLE entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UsedBLE entity) {
        // A null id means the entity has not been stored yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
