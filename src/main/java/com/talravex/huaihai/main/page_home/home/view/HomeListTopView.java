/*
 * Inflates the re_hbut_top layout as a home-list header and adds no data, state or listeners of
 * its own.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;

public class HomeListTopView extends BaseXViewGroup {


    public HomeListTopView(Context context) {
        super(context);
    }

    public HomeListTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeListTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeListTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        // Only defers to the base class; nothing is created here.
        super.iniCreate(context);
    }

    @Override
    protected int getLayoutId() {
        // Layout resource this header supplies to the base class.
        return R.layout.re_hbut_top;
    }
}
