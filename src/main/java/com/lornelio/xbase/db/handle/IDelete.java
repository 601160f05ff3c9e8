package com.lornelio.xbase.db.handle;

/**
 * Deletes rows either by condition on a fixed table or by each object's id.
 */
public interface IDelete {

    /**
     * 条件删除
     * @param whereClause
     * @param whereArgs
     * @return
     */
    int dell(String whereClause, String ... whereArgs);

    /**
     * 删除某个对象数据
     * @param objects
     * @return
     */
    int dell(Object ... objects);

    /**
     *  删除某个表中数据
     * @return
     */
    int dellAll();
}
