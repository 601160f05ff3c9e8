/*
 * Configures the super-list base with classic refresh header and footer, auto load-more, and
 * YygLoad with a footer. Its data background is left to the base. Per-item behaviour comes through
 * an EachInter. The nested YygEachInter fixes the item-footer layout, and setEachInter here
 * accepts only that subtype.
 */
package com.talravex.huaihai.base.new_list;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.xbase.xui.list.XXSuperListView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.load.YygLoad;

public class YygSuperListView extends XXSuperListView {
    public YygSuperListView(Context context) {
        super(context);
    }

    public YygSuperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YygSuperListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitBaseComplete() {
        super.onInitBaseComplete();

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        refreshLayout.setEnableAutoLoadMore(true);


        // The load handler is set before the footer is enabled.
        setLoad(new YygLoad());
        setHasFooter(true);

    }

    /**
     * Narrowing the parameter type means only a YygEachInter can be passed here, so callers always
     * get the custom footer layout.
     */
    public void setEachInter(YygEachInter inter) {
        super.setEachInter(inter);
    }

    /**
     * Subclasses implement the remaining callbacks. Only the footer layout is decided here.
     */
    public static abstract class YygEachInter extends XXSuperListView.EachInter{

        @Override
        protected int getItemFooterLayoutId() {
            return R.layout.layout_custom_item_foot;
        }
    }
}
