/*
 * Updates rows in one of two ways: from ready ContentValues on a table fixed at construction, or
 * from an object whose AnnFiled fields are read by reflection into ContentValues. A where clause
 * set beforehand applies to both. Without one, update(ContentValues) changes every row of the
 * table, and update(Object) matches the row by the object's id field. The where condition stays on
 * the instance for later calls.
 */
package com.lornelio.xbase.db.impi;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lornelio.xbase.db.annotation.AnnFiled;
import com.lornelio.xbase.db.handle.IUpdate;
import com.lornelio.xbase.db.tools.DBTools;
import com.lornelio.xbase.db.tools.LogDb;

import java.lang.reflect.Field;

/* 更新操作 */

public class MUpdate implements IUpdate {
    private SQLiteDatabase db;
    private String tableName;//该参数必须手动设置
    private String selection;
    private String[] selectionArgs;

    public MUpdate(SQLiteDatabase db) {
        this.db = db;
    }

    public MUpdate(SQLiteDatabase db, String tableName) {
        this.db = db;
        this.tableName = tableName;
    }




    @Override
    public IUpdate where(String selection, String... selectionArgs) {
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        return this;
    }

    @Override
    public int update(ContentValues values) {
        if (TextUtils.isEmpty(tableName)) {
            throw new RuntimeException("tableName未设置");
        }
        return db.update(tableName, values, selection, selectionArgs);
    }

    @Override
    public int update(Object value) {
        Field[] fields = value.getClass().getDeclaredFields();
        ContentValues cv = new ContentValues();
        // Stays -1 when no field maps to id, so the id match then looks for a row with id -1.
        int idValue = -1;
        try {
            for (Field field : fields) {
                final AnnFiled annFiled = field.getAnnotation(AnnFiled.class);
                if (annFiled != null) {
                    field.setAccessible(true);
                    //字段值
                    if (annFiled.columnName().equals("id")) {
                        Object valueId = field.get(value);
                        if (!(valueId instanceof Integer)) {
                            throw new RuntimeException(value.getClass().getSimpleName() + "数据对象主键不为整型");
                        }
                        idValue = (int) valueId;
                    } else {
                        put(cv, annFiled.columnName(), field.get(value));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            LogDb.err("数据库异常", "插入异常" + e.toString());
            // An access failure is logged and reports zero rows changed, without touching the
            // database.
            return 0;
        }
        // For example, an object with id 7 and no where clause updates through "id=?" with "7"
        // bound.
        if(TextUtils.isEmpty(selection)){
            return db.update(DBTools.getTabName(value), cv, "id=?", new String[]{idValue + ""});
        }
        return db.update(DBTools.getTabName(value), cv, selection, selectionArgs);
    }

    /**
     * Same conversion as in MInsert: nulls are skipped, leaving those columns unchanged, and types
     * other than Integer, Long, String, Float and Double throw.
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


}
