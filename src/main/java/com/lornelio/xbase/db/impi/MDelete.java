/*
 * Deletes rows from a SQLite database in three ways: all rows of a table, rows of that table
 * matching a where clause, or one row per given object keyed on its id column. Only the per-object
 * delete works without a table name, so the other two need the two-argument constructor.
 */
package com.lornelio.xbase.db.impi;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lornelio.xbase.db.handle.IDelete;
import com.lornelio.xbase.db.tools.DBTools;

public class MDelete implements IDelete {

    private SQLiteDatabase db;
    private String tabName;


    public MDelete(SQLiteDatabase db) {
        this.db = db;
    }

    public MDelete(SQLiteDatabase db, String tableName) {
        this.db = db;
        this.tabName = tableName;
    }


    @Override
    public int dell(String whereClause, String... whereArgs) {
        if (TextUtils.isEmpty(tabName)) {
            throw new RuntimeException("tableName未设置");
        }
        return db.delete(tabName, whereClause, whereArgs);
    }

    @Override
    public int dell(Object... objects) {
        int count = 0;
        for (Object object : objects) {
            // Each object may map to a different table, and the counts from the single-row deletes
            // are added up.
            count += db.delete(DBTools.getTabName(object), "id=?", new String[]{String.valueOf(DBTools.getDataId(object))});
        }
        return count;
    }

    @Override
    public int dellAll() {
        if (TextUtils.isEmpty(tabName)) {
            throw new RuntimeException("tableName未设置");
        }
        return db.delete(tabName, null, null);
    }


}
