package com.lornelio.xbase.db.handle;

import java.util.List;

/**
 * Fluent query builder; each setter replaces the previous value and returns the same instance, so
 * calls can chain in any order.
 */
public interface ISelect {
    /**
     * 需要查询的列
     * @param columns
     * @return
     */
     ISelect selects(String ... columns);

    /**
     * where 查询条件语句
     * @param selection
     * @param selectionArgs
     * @return
     */
    ISelect where(String selection, String ... selectionArgs);

    /**
     * 分组
     * @param groupBy
     * @return
     */
     ISelect groupBy(String  groupBy);

    /**
     * 排序
     * @param orderBy
     * @return
     */
    ISelect order(String orderBy);

    /**
     * 从第几条记录开始
     * @param offset
     * @return
     */
    ISelect offset(int offset);

    /**
     * 最多想要获得多少条记录
     * @param limit
     * @return
     */
    ISelect limit(int limit);


    /**
     * 查询数据集合
     * @return List<T>
     */
    <T>  List<T> finds(Class<T> clazz);

    /**
     * 查询结果一定为1时使用(多余1时会抛出异常),该方法会调用finds 查询效率低
     * @param clazz
     * @param <T>
     * @return
     */
    <T>  T find(Class<T> clazz);
}
