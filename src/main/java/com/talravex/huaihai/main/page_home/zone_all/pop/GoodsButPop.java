/*
 * Popup that shows a goods item's labels and detail text using the pop_but_goods layout. The
 * caller passes a GoodsInfoMsg as the first extra argument, and iniCreateData stores it. initView
 * binds the label tab view and the message text view. initData then fills the tabs from
 * msg.getLable() and the text from msg.detail, so it relies on msg and both views already being
 * set.
 */
package com.talravex.huaihai.main.page_home.zone_all.pop;

import android.content.Context;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.bean.goods.GoodsInfoMsg;
import com.talravex.huaihai.tools.item.GoodsTabsView;

public class GoodsButPop extends BaseXPopup {

    private GoodsInfoMsg msg;
    private GoodsTabsView pop_but_label;
    private TextView pop_but_msg;

    public GoodsButPop(Context context, Object... objects) {
        super(context, 1, objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        msg = (GoodsInfoMsg) objects[0];
    }

    @Override
    protected void initView() {
        super.initView();
        pop_but_label = findViewById(R.id.pop_but_label);
        pop_but_msg = findViewById(R.id.pop_but_msg);
    }

    @Override
    protected void initData() {
        super.initData();
        pop_but_label.setTabs(msg.getLable());
        pop_but_msg.setText(msg.detail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_but_goods;
    }
}
