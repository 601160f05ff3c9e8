/*
 * Supplies the home screen's shortcut entries. getShortCut hands back null rather than cached
 * data, and getDefaultShortCut builds a fixed list of seven ShortBean entries. Each entry pairs a
 * "res:"-prefixed icon name with a title, type 0 and a target id equal to the number in its icon
 * name.
 */
package com.talravex.huaihai.base.dao.cache;

import com.lornelio.xbase.plug.CacheData;
import com.talravex.huaihai.bean.common.ShortBean;

import java.util.ArrayList;
import java.util.List;

public class HomeCahe {

    /**
     * 获取首页快捷方式缓存数据
     */
    public static CacheData<List<ShortBean>> getShortCut() {
        return null;
    }

    /**
     * A new list and new beans are built on every call, so a caller can change the result without
     * affecting later calls. The list order is the order of the add calls below: 1, 15, 5, 13, 17,
     * 16, 2.
     */
    public static List<ShortBean> getDefaultShortCut() {
        List<ShortBean> datas = new ArrayList<>();
        // One variable is reused, but each block assigns a fresh ShortBean before setting fields,
        // so the seven entries never share an instance.
        ShortBean shortBean = new ShortBean();
        shortBean.setIcon("res:icon_cate_1");
        shortBean.setTitle("普药");
        shortBean.setType(0);
        shortBean.setTargetId(1);
        datas.add(shortBean);

        shortBean = new ShortBean();
        shortBean.setIcon("res:icon_cate_15");
        shortBean.setTitle("促销专区");
        shortBean.setType(0);
        shortBean.setTargetId(15);
        datas.add(shortBean);

        shortBean = new ShortBean();
        shortBean.setIcon("res:icon_cate_5");
        shortBean.setTitle("品牌专区");
        shortBean.setType(0);
        shortBean.setTargetId(5);
        datas.add(shortBean);

        shortBean = new ShortBean();
        shortBean.setIcon("res:icon_cate_13");
        shortBean.setTitle("保健品专区");
        shortBean.setType(0);
        shortBean.setTargetId(13);
        datas.add(shortBean);

        shortBean = new ShortBean();
        shortBean.setIcon("res:icon_cate_17");
        shortBean.setTitle("器械专区");
        shortBean.setType(0);
        shortBean.setTargetId(17);
        datas.add(shortBean);

        shortBean = new ShortBean();
        shortBean.setIcon("res:icon_cate_16");
        shortBean.setTitle("积分商城");
        shortBean.setType(0);
        shortBean.setTargetId(16);
        datas.add(shortBean);

        shortBean = new ShortBean();
        shortBean.setIcon("res:icon_cate_2");
        shortBean.setTitle("精品专区");
        shortBean.setType(0);
        shortBean.setTargetId(2);
        datas.add(shortBean);

        return datas;
    }
}
