package com.lornelio.xbase.sort;

import android.widget.TextView;

import com.lornelio.xbase.sort.model.TabMenu;

/**
 * SortScreenMenu 的点击回调
 */
public interface MenuOnClickListener {

    /**
     * 排序 tab 被选中或切换了方向
     *
     * @param current         被点击的 tab
     * @param position        tab 下标
     * @param doubleOrderflag 排序值为 1 时为 true, 为 2 时为 false
     */
    void onOrderChange(TextView current, int position, boolean doubleOrderflag);

    /**
     * 任何 tab 被点击时先回调
     *
     * @return true 表示已处理, 不再切换排序或弹出窗口
     */
    boolean onMenuClick(TextView current, int position, TabMenu tab);
}
