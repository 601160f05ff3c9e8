/*
 * A header view from a fixed layout that starts hidden and is shown or hidden through isShow;
 * ChRootListView shows it when the new-goods list has items.
 */
package com.talravex.huaihai.main.page_home.chinese_herb.view;

import android.content.Context;
import android.util.AttributeSet;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;

/**
 * 中医馆列表中部分割线
 */
public class ChRootTopView extends BaseXViewGroup {
    public ChRootTopView(Context context) {
        super(context);
    }

    public ChRootTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChRootTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChRootTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        setVisibility(GONE);
    }

    /**
     * true makes the view VISIBLE; false makes it GONE so it takes no space in the list.
     */
    public void isShow(boolean con) {
        setVisibility(con ? VISIBLE : GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.re_ch_top_item;
    }
}
