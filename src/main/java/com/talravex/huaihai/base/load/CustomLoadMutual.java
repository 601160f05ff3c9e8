/*
 * Makes the goods-list empty layout the empty view of the library's LoadMutual, inflating it with
 * the context given at construction.
 */
package com.talravex.huaihai.base.load;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.xbase.ui.load.LoadMutual;
import com.talravex.huaihai.R;

/**
 * description：商品列表空白视图
 */
public class CustomLoadMutual extends LoadMutual {

    private Context context;
    public CustomLoadMutual(Context context) {
        this.context = context;
    }

    @Override
    public View createEmptyView(ViewGroup container) {
        // With no context there is nothing to inflate with, so no empty view is offered.
        if (context ==null) {
            return null;
        }
        // attachToRoot is false, so container only supplies layout params and the caller adds the
        // view.
        return LayoutInflater.from(context).inflate(R.layout.layout_goods_list_empty, container, false);
    }
}
