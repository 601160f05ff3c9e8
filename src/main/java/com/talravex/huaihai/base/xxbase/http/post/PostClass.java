/*
 * Builds the JSON request body for a paged goods search from a GoodsWords filter set.
 */
package com.talravex.huaihai.base.xxbase.http.post;

import com.talravex.huaihai.base.xxbase.http.call.JSONTools;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.common.GoodsWordsPost;

import java.util.Map;

public class PostClass {

    /**
     * 根据条件搜索商品
     */
    public static String post_onCondition(int p, GoodsWords words) {
        // A Gson round trip copies every same-named field into the post bean.
        GoodsWordsPost con = JSONTools.modelAconvertoB(words, GoodsWordsPost.class);
        if (con.clinicCategoryId > 0) {
            con.columnType = 0;
        }
        con.pageSize = 40;
        con.pageNumber = p;
        // Going through a Map lets unset keys be dropped. For example, pharmaCategoryId -1 is
        // omitted from the body, while 4 is sent.
        Map<String, Object> map = JSONTools.fromJsonMap(JSONTools.toJSON(con));
        if (con.pharmaCategoryId < 0) {
            map.remove("pharmaCategoryId");
        }
        if (con.newCategoryLabelId < 0) {
            map.remove("newCategoryLabelId");
        }
        return JSONTools.toJSON(map);
    }
}
