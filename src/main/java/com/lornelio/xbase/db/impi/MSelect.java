/*
 * Builds a query step by step. The chained setters store columns, the where clause and its args,
 * grouping, order, offset and limit. finds runs all of them as one SQLiteDatabase.query against
 * the table named by AnnTableName, or by the lowercased simple class name when that annotation is
 * absent. Each row goes through DBTools.cursor2Obj, and find wraps finds for single results. The
 * settings stay on the instance, so reusing it keeps earlier conditions.
 */
package com.lornelio.xbase.db.impi;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lornelio.xbase.db.annotation.AnnTableName;
import com.lornelio.xbase.db.handle.ISelect;
import com.lornelio.xbase.db.tools.DBTools;
import com.lornelio.xbase.db.tools.LogDb;

import java.util.ArrayList;
import java.util.List;

public class MSelect implements ISelect {
    private SQLiteDatabase db;
    private String[] columns;
    private String selection;
    private String[] selectionArgs;
    private String groupBy;
    private String orderBy;
    /**
     * Offset and row count for the LIMIT clause; zero in either field means it was not set.
     */
    private int start;
    private int icount;

    public MSelect(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public ISelect selects(String... columns) {
        this.columns = columns;
        return this;
    }

    @Override
    public ISelect where(String selection, String... selectionArgs) {
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        return this;
    }

    @Override
    public ISelect groupBy(String groupBy) {
        this.groupBy = groupBy;
        return this;
    }

    @Override
    public ISelect order(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    @Override
    public ISelect offset(int offset) {
        this.start = offset;
        return this;
    }

    @Override
    public ISelect limit(int limit) {
        this.icount = limit;
        return this;
    }

    @Override
    public <T> List<T> finds(Class<T> clazz) {
        if (db == null) {
            return null;
        }
        final AnnTableName annTableName = clazz.getAnnotation(AnnTableName.class);
        final String tabName = annTableName != null?annTableName.value(): clazz.getSimpleName().toLowerCase();
        String limit = null;
        // For example, offset 20 and limit 10 give "20,10", which SQLite reads as skip 20 rows and
        // return 10.
        if(icount>0){
            limit = start + "," + icount;
        }else if(start>0){
            // With no count, the offset is paired with the largest count so all remaining rows
            // after the offset are returned.
            limit = start + "," + Long.MAX_VALUE;
        }
        // HAVING is always passed as null, so grouped results cannot be filtered here.
        Cursor cursor = db.query(tabName, columns, selection, selectionArgs, groupBy, null, orderBy, limit);
        List<T> lst = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                // A row that fails to convert is logged and dropped, and the loop carries on with
                // the next row.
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
        // More than one row throws, while no rows or no database give null.
        if (lst != null && lst.size() > 1) {
            throw new RuntimeException("查询结果数量大于1");
        }
        return (lst != null && lst.size() == 1) ? lst.get(0) : null;
    }


}
