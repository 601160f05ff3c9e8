package com.lornelio.xbase.db.handle;

import java.util.List;

/**
 * Runs a raw query with no bind arguments; values must already be written into the SQL text.
 */
public interface ISelectSql {

    /**
     * 执行sql 必须是查询语句
     * @param sql
     * @return
     */
    ISelectSql selects(String sql);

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
