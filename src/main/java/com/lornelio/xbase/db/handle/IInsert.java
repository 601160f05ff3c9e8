package com.lornelio.xbase.db.handle;

/**
 * Inserts one mapped object and returns the insert result as an int.
 */
public interface IInsert {
    /**
     * 插入对象数据
     * @param o
     * @return
     */
    int insert(Object o);
}
