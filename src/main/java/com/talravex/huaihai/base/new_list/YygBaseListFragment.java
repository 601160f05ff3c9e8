/*
 * Sets up the shared list-fragment base after its own initialisation. It adds classic refresh
 * header and footer widgets, turns on auto load-more, uses the C6 background, installs YygLoad
 * with a footer, and supplies the custom item-footer layout.
 */
package com.talravex.huaihai.base.new_list;

import com.lornelio.xbase.xui.list.XXBaseListFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.load.YygLoad;

public abstract class YygBaseListFragment extends XXBaseListFragment {

    @Override
    public void onInitBaseComplete() {
        // refreshLayout is used only after the base setup has run.
        super.onInitBaseComplete();
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        refreshLayout.setEnableAutoLoadMore(true);

        setDataBackgroundColor(getResources().getColor(R.color.C6));

        setLoad(new YygLoad());
        // Turns on the footer whose layout comes from getItemFooterLayoutId.
        setHasFooter(true);

    }


    @Override
    protected int getItemFooterLayoutId() {
        return R.layout.layout_custom_item_foot;
    }
}
