/*
 * Exposes YygSuperListView under its own type and passes each of the three standard View
 * constructors straight through, including the context-and-attributes one used when inflating from
 * XML layouts.
 */
package com.talravex.huaihai.module.columncx;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.talravex.huaihai.base.new_list.YygSuperListView;

/**
 * 优惠券列表
 */
public class CouponListView extends YygSuperListView {
    public CouponListView(Context context) {
        super(context);
    }

    public CouponListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
