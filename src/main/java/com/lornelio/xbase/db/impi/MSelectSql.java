/*
 * Runs one raw SQL query, stored by selects, and maps each result row to the given class through
 * DBTools.cursor2Obj. The SQL is passed with no bind arguments, so any values must already be
 * inside the string. finds returns null when no database was given. find reuses finds and throws
 * when there is more than one row.
 */
package com.lornelio.xbase.db.impi;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lornelio.xbase.db.handle.ISelectSql;
import com.lornelio.xbase.db.tools.DBTools;
import com.lornelio.xbase.db.tools.LogDb;

import java.util.ArrayList;
import java.util.List;

public class MSelectSql implements ISelectSql{
    private SQLiteDatabase db;
    private String sql;

    public MSelectSql(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ISelectSql selects(String sql) {
        this.sql = sql;
        return this;
    }

    @Override
    public <T> List<T> finds(Class<T> clazz) {
        if (db == null) {
            return null;
        }
        Cursor cursor = db.rawQuery(sql, null);
        List<T> lst = new ArrayList<>();
        if (cursor.moveToFirst()) {
            // A row that fails to convert is logged and skipped, so the list can be shorter than
            // the cursor.
            do {
                try {
                    T t = (T) DBTools.cursor2Obj(cursor, clazz);
                    lst.add(t);
                } catch (Exception e) {
                    LogDb.err("数据库异常", "添加异常" + e.toString());
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lst;
    }

    @Override
    public <T> T find(Class<T> clazz) {
        final List<T> lst = finds(clazz);
        if (lst != null && lst.size() > 1) {
            throw new RuntimeException("查询结果数量大于1");
        }
        return (lst != null && lst.size() == 1) ? lst.get(0) : null;
    }
}
