/*
 * Gives a ViewPager 100000 pages and maps each page position back to an index in a subclass's list
 * of getSize() items, so paging either way from the middle position appears to loop; pages are
 * removed from the container on destroy and matched to their views by identity.
 */
package com.lornelio.xbase.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 无限
 * Looper 循环Viewpager适配器
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    private static int middle = 50000;

    public static int getCount(int position, int size) {
        if (size <= 0) {
            return -1;
        }
        // Position middle maps to index 0; with size 3, position 49999 gives -1 % 3 = -1, which
        // becomes 2, the last item.
        int data_position = (position - middle) % size;
        return data_position < 0 ? data_position + size : data_position;
    }

    @Override
    public final int getCount() {
        return middle * 2;
    }

    /**
     * 获取中间的 position
     */
    public int getMiddle() {
        return middle;
    }

    /**
     * 获取数据 position
     */
    public int getCount(int position) {
        // A size of zero or less returns -1 instead of dividing by zero, so callers must check for
        // it.
        int size = getSize();
        if (size <= 0) {
            return -1;
        }
        int data_position = (position - middle) % size;
        return data_position < 0 ? data_position + size : data_position;
    }

    /**
     * 获取 Size
     */
    public abstract int getSize();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        /*
          POSITION_NONE makes notifyDataSetChanged refresh the child views.
         */
        return POSITION_NONE;
    }
}
