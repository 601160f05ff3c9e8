package com.lornelio.xbase.db.handle;

import android.content.ContentValues;

/**
 * Updates either raw values on a set table or a mapped object by id or by a where clause.
 */
public interface IUpdate {
    /**
     *  更新某行数据
     *  @param values 代表想要更新的数据
     *  @return 返回影响的行数
     */
    int update(ContentValues values);

    /**
     *  更新某个对象数据
     * @param o 对象会自动映射到数据库字段(注意匹配关系) 未使用where 语句时按对象主键ID 更新
     * @return
     */
    int update(Object o);


    /**
     *  更新条件
     * @param whereClause
     * @param whereArgs
     * @return
     */
    IUpdate where(String whereClause, String... whereArgs);
}
