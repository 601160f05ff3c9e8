/*
 * Gives the list-view base the same setup as the fragment version. It adds classic refresh header
 * and footer, turns on auto load-more, installs YygLoad with a footer, and supplies the custom
 * item-footer layout. The data background here is plain white rather than the C6 colour the
 * fragment uses. All three constructors only delegate, so the configuration happens in
 * onInitBaseComplete.
 */
package com.talravex.huaihai.base.new_list;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.lornelio.xbase.xui.list.XXBaseListView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.load.YygLoad;

public abstract class YygBaseListView extends XXBaseListView {
    public YygBaseListView(Context context) {
        super(context);
    }

    public YygBaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YygBaseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitBaseComplete() {
        // The base setup must run first, because refreshLayout is configured only after it
        // returns.
        super.onInitBaseComplete();
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        refreshLayout.setEnableAutoLoadMore(true);

        setDataBackgroundColor(Color.WHITE);

        setLoad(new YygLoad());
        setHasFooter(true);
    }


    /**
     * This layout is the footer switched on by setHasFooter(true).
     */
    @Override
    protected int getItemFooterLayoutId() {
        return R.layout.layout_custom_item_foot;
    }
}
