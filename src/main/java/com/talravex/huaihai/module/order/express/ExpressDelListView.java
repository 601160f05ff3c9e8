/*
 * A list view group that only displays trace rows supplied from outside; it never loads anything
 * on its own.
 */
package com.talravex.huaihai.module.order.express;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.module.order.adapter.ExpDelListAdapter;
import com.talravex.huaihai.module.order.adapter.ExpListBean;

import java.util.ArrayList;
import java.util.List;

public class ExpressDelListView extends BaseLitsViewGroup {
    public ExpressDelListView(Context context) {
        super(context);
    }

    public ExpressDelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpressDelListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExpressDelListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The adapter starts empty; rows arrive only through `setList`.
        return new ExpDelListAdapter(new ArrayList<>());
    }

    public void setList(List<ExpListBean> list) {
        // Both screens feed traces through here, the detail activity and the inline footer in
        // `ExpressActivity`.
        simpleRequestData(list, 0, 0);
    }

    @Override
    protected void httpRequestData(int showAnim) {

    }
}
