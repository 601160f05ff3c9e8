/*
 * Inserts one object as a row. Each field declared directly on the object's class that carries
 * AnnFiled is read by reflection and copied into ContentValues under its column name. Inherited
 * fields are not read. The values are then written to the table that DBTools.getTabName gives for
 * the object.
 */
package com.lornelio.xbase.db.impi;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.lornelio.xbase.db.annotation.AnnFiled;
import com.lornelio.xbase.db.handle.IInsert;
import com.lornelio.xbase.db.tools.DBTools;
import com.lornelio.xbase.db.tools.LogDb;

import java.lang.reflect.Field;

/* 插入操作 */

public class MInsert implements IInsert {
    private SQLiteDatabase db;


    public MInsert(SQLiteDatabase db) {
        this.db = db;
    }


    /**
     * Null values are skipped, so the column takes its default. Only Integer, Long, String, Float
     * and Double are accepted, and any other type throws.
     */
    private static void put(ContentValues cv, String key, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof Integer) {
            cv.put(key, (Integer) value);
        } else if (value instanceof Long) {
            cv.put(key, (Long) value);
        } else if (value instanceof String) {
            cv.put(key, (String) value);
        } else if (value instanceof Float) {
            cv.put(key, (Float) value);
        } else if (value instanceof Double) {
            cv.put(key, (Double) value);
        } else {
            throw new RuntimeException("数据格式未知");
        }
    }

    @Override
    public int insert(Object value) {

        Field[] fields = value.getClass().getDeclaredFields();
        ContentValues cv = new ContentValues();
        try {
            for (Field field : fields) {
                final AnnFiled annFiled = field.getAnnotation(AnnFiled.class);
                if (annFiled != null) {
                    // The id column is never written, which leaves its value to the database.
                    if(!"id".equals(annFiled.columnName())){
                        field.setAccessible(true);
                        put(cv, annFiled.columnName(), field.get(value));
                    }

                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            LogDb.err("数据库异常", "插入异常" + e.toString());
        }
        // Returns -1 when there is no database. Otherwise it returns SQLiteDatabase.insert's row
        // id, which is -1 on failure, cast to int.
        if (db == null) {
            return -1;
        }
        return (int) db.insert(DBTools.getTabName(value), null, cv);
    }
}
