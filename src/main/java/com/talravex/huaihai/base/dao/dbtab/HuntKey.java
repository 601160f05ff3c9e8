/*
 * Annotated row type for the hunt_key table. Each AnnFiled maps a private field to a column name
 * and an SQL type, and the setters fill the row before it is written. time has a setter but no
 * getter in this class.
 */
package com.talravex.huaihai.base.dao.dbtab;

import com.lornelio.xbase.db.annotation.AnnFiled;
import com.lornelio.xbase.db.annotation.AnnTableName;

/**
 * 搜索记录表：同一个 key 只存一条，time 为最后搜索时间（秒）
 */
@AnnTableName("hunt_key")
public class HuntKey {

    @AnnFiled(columnName = "type", type = "INTEGER")
    private int type;
    @AnnFiled(columnName = "key", type = "TEXT")
    private String key;
    @AnnFiled(columnName = "time", type = "INTEGER")
    private int time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
