package com.lornelio.xbase.sort.view;

/**
 * In ListScreenView, id is -1 when none was given or after updateData.
 */
public interface ItemClickListener {
    /**
     * 子项点击事件
     *
     * @param id       与tab对应的ID
     * @param position 子列选中下标
     * @param selected 选中的值
     */
    void onItemClick(int id, int position, String selected);

}
