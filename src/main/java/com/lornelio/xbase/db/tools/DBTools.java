/*
 * Keeps SQLite tables in step with model classes by reflection. Each field carrying AnnFiled
 * becomes a column named by its columnName and typed by its type string. The table name comes from
 * AnnTableName, or else from the lowercased simple class name. update creates a missing table, or
 * adds the annotated columns an existing table lacks; it never drops or retypes a column.
 * cursor2Obj goes the other way, building a new instance from a cursor row, and getDataId reads
 * back the field mapped to the id column.
 */
package com.lornelio.xbase.db.tools;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lornelio.xbase.db.annotation.AnnFiled;
import com.lornelio.xbase.db.annotation.AnnTableName;

import java.lang.reflect.Field;

public class DBTools {


    /**
     * Handles the classes one by one in array order, so each table is created or extended before
     * the next class is looked at; an empty array does nothing.
     */
    public static void update(SQLiteDatabase db, Class[] clazzes) {
        for (Class clazz : clazzes) {
            String tabName = getTabName(clazz);
            if (tableExists(db, tabName)) {
                updateTable(db, tabName, clazz);
            } else {
                createTable(db, tabName, clazz);
            }
        }
    }

    public static String getTabName(Object obj) {
        return getTabName(obj.getClass());
    }

    /**
     * Example: an unannotated class UserInfo maps to the table userinfo, while an AnnTableName
     * value is used exactly as written.
     */
    public static String getTabName(Class clazz) {
        AnnTableName table = (AnnTableName) clazz.getAnnotation(AnnTableName.class);
        return table != null ? table.value() : clazz.getSimpleName().toLowerCase();
    }

    /**
     * 获取该对象的id
     * @param obj
     * @return
     */
    public static int getDataId(Object obj){
        // Only a field whose columnName is exactly "id" counts, and its value is unboxed from
        // Integer. The result is -1 when a class declares no such field, even if createTable added
        // an id column for it, and also when reading the field fails.
        Class clazz=obj.getClass();
        Field[] declaredFields = clazz.getDeclaredFields();
        for (Field field : declaredFields) {
            AnnFiled column = field.getAnnotation(AnnFiled.class);
            if (column != null) {
                if ("id".equals(column.columnName())){
                    field.setAccessible(true);
                    try {
                        return (Integer) field.get(obj);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return -1;
    }

    public static boolean tableExists(SQLiteDatabase db, String tableName) {
        if (null == tableName) {
            return false;
        }
        boolean result = false;
        // Counts the sqlite_master rows of type table that have the trimmed name, which is bound
        // as a parameter; any count above zero means the table exists.
        String sql = "select count(*) as c from sqlite_master where type ='table' and name = ? ";
        Cursor cursor = db.rawQuery(sql, new String[]{tableName.trim()});
        if (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            if (count > 0) {
                result = true;
            }
        }
        cursor.close();
        return result;
    }

    /**
     * Adds one "name type ," entry per annotated field, in getDeclaredFields order, which Java
     * does not guarantee. The field named id gets the primary key clause. When no field maps to
     * id, an auto-increment id column is appended, so the list is never empty and cutting its last
     * comma is always valid.
     */
    public static void createTable(SQLiteDatabase db, String tabName, Class clazz) {
        Field[] declaredFields = clazz.getDeclaredFields();
        StringBuilder sb = new StringBuilder();
        boolean isHaveId=false;
        for (Field field : declaredFields) {
            AnnFiled column = field.getAnnotation(AnnFiled.class);
            if (column != null) {
                if (column.columnName().equals("id")) {
                    //必须要是主键
                    sb.append(column.columnName()).append(" ").append(column.type()).append(" PRIMARY KEY AUTOINCREMENT UNIQUE ,");
                    isHaveId=true;
                }else{
                    sb.append(column.columnName()).append(" ").append(column.type()).append(" ,");
                }
            }
        }
        if (!isHaveId){
            //添加id
            sb.append("id INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,");
        }
        // Example: fields name TEXT and age INTEGER with no id give "CREATE TABLE user ( name TEXT
        // ,age INTEGER ,id INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE );" once the final comma is
        // dropped.
        String sub = sb.substring(0, sb.length() - 1);

        db.execSQL("CREATE TABLE " + tabName + " ( " + sub + ");");
    }

    public static void updateTable(SQLiteDatabase db, String tabName, Class clazz) {
        // Only the presence of each column is checked, so changing the type string of an existing
        // column has no effect; every annotated field runs its own schema query.
        Field[] declaredFields = clazz.getDeclaredFields();
        for (Field declaredField : declaredFields) {
            AnnFiled column = declaredField.getAnnotation(AnnFiled.class);
            if (column != null) {
                updateTableColumn(db, tabName, column.columnName(), column.type());
            }
        }
    }

    /**
     * 表中缺少该字段时增加字段
     * @param db
     * @param tabName
     * @param columnName
     * @param columnType
     */
    private static void updateTableColumn(SQLiteDatabase db, String tabName, String columnName, String columnType) {
        // LIMIT 0 returns no rows but still carries the column names, so an index of -1 means the
        // column is missing; ADD COLUMN then appends it with the declared type only, without any
        // key clause.
        Cursor cursor = db.rawQuery("SELECT * FROM " + tabName + " LIMIT 0", null);
        if (cursor != null) {
            if (cursor.getColumnIndex(columnName) == -1) { //如果不存在字段
                //就增加字段
                db.execSQL("ALTER TABLE " + tabName
                        + " ADD COLUMN " + columnName + " " + columnType);
            }
            cursor.close();
        }
    }

    /**
     * 解析数据结构
     * @param cursor
     * @param clazz
     * @return
     * @throws Exception
     */
    public static Object cursor2Obj(Cursor cursor, Class clazz) throws Exception {
        //要返回的对象
        Object obj = null;
        //cursor里拿到列名
        String[] columnNames = cursor.getColumnNames();
        //创建对象
        obj = clazz.newInstance();

        //获得所有成员变量
        Field[] declaredFields = clazz.getDeclaredFields();
        //遍历成员变量
        for (Field field : declaredFields) {
            //获取每个成员变量的注解
            AnnFiled column = field.getAnnotation(AnnFiled.class);
            if (column != null) {
                //根据成员变量的注解找到cursor游标取值
                for (int i = 0; i < columnNames.length; i++) {
                    String s = columnNames[i];
                    // Names are compared ignoring case, and only the first matching column is
                    // used, because every path out of this branch breaks the inner loop.
                    if (s.equalsIgnoreCase(column.columnName())) {
                        Object value = null;
                        // INTEGER is boxed as Integer and TEXT read as String, so the field type
                        // must match for set to succeed; any other type string leaves value null.
                        switch (column.type()) {
                            case "INTEGER":
                                value = cursor.getInt(cursor.getColumnIndex(s));
                                break;
                            case "TEXT":
                                value = cursor.getString(cursor.getColumnIndex(s));
                                break;
                            case "REAL":
                                // REAL is read as double for double or Double fields, otherwise as
                                // float, so the field must be one of those types for the set to succeed.
                                if (field.getType() == double.class || field.getType() == Double.class) {
                                    value = cursor.getDouble(cursor.getColumnIndex(s));
                                } else {
                                    value = cursor.getFloat(cursor.getColumnIndex(s));
                                }
                                break;
                        }
                        // A null value, from an unhandled type string or a NULL text cell, leaves
                        // the field as the no-argument constructor set it.
                        if (value == null) {
                            break;
                        }

                        field.setAccessible(true);
                        field.set(obj, value);
                        break;
                    }
                }

            }
        }
        // Logs the built object through its toString before returning it.
        Log.i("内容", obj.toString());
        return obj;
    }


}
