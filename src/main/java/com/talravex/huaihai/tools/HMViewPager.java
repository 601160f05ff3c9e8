/*
 * A ViewPager that keeps a reference to one HMRecyclerView, set by that view once it finds this
 * pager among its ancestors; a later call replaces the earlier one.
 */
package com.talravex.huaihai.tools;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class HMViewPager extends ViewPager {
    public HMViewPager(Context context) {
        super(context);
    }

    public HMViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    HMRecyclerView recyc;

    public void setNestedChildView(HMRecyclerView recyc) {
        this.recyc = recyc;
    }


}
