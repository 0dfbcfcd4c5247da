// Stand-in for GreenDaoUpgradeHelper (com.github.yuweiguocn.library.greendao.MigrationHelper): keeps the
// rows of each DAO's table across a schema upgrade. Each table is copied to a temp table, all tables are
// dropped and recreated through the listener, the columns both versions share are copied back, and the
// temp tables are dropped.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MigrationHelper {

    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    private MigrationHelper() {
    }

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            tables.add(new DaoConfig(db, daoClass).tablename);
        }
        List<String> saved = new ArrayList<>();
        for (String table : tables) {
            if (tableExists(db, table)) {
                db.execSQL("DROP TABLE IF EXISTS " + quote(table + TEMP_SUFFIX));
                // The copy is an ordinary table in the main database in this stub, whereas the
                // library makes it a TEMPORARY table, which goes away when the connection closes.
                db.execSQL("CREATE TABLE " + quote(table + TEMP_SUFFIX) + " AS SELECT * FROM " + quote(table));
                saved.add(table);
            }
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : saved) {
            String temp = table + TEMP_SUFFIX;
            Map<String, Boolean> oldColumns = columns(db, temp);
            Map<String, Boolean> newColumns = columns(db, table);
            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            for (Map.Entry<String, Boolean> column : newColumns.entrySet()) {
                String value;
                if (oldColumns.containsKey(column.getKey())) {
                    value = quote(column.getKey());
                } else if (column.getValue()) {
                    value = "0"; // a new NOT NULL column without default (greenDAO's primitives)
                } else {
                    continue;
                }
                if (into.length() > 0) {
                    into.append(',');
                    select.append(',');
                }
                into.append(quote(column.getKey()));
                select.append(value);
            }
            if (into.length() > 0) {
                db.execSQL("INSERT INTO " + quote(table) + " (" + into + ") SELECT " + select
                        + " FROM " + quote(temp));
            }
            db.execSQL("DROP TABLE " + quote(temp));
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table})) {
            return c.moveToFirst();
        }
    }

    /** Column name to "NOT NULL without a default value", in table order. */
    private static Map<String, Boolean> columns(Database db, String table) {
        Map<String, Boolean> columns = new LinkedHashMap<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null)) {
            int name = c.getColumnIndex("name");
            int notNull = c.getColumnIndex("notnull");
            int dflt = c.getColumnIndex("dflt_value");
            while (c.moveToNext()) {
                columns.put(c.getString(name), c.getInt(notNull) != 0 && c.isNull(dflt));
            }
        }
        return columns;
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
