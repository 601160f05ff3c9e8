/*
 * Popup that shows one gift-purchase row for a goods item. The constructor forwards its arguments
 * to BaseXPopup, and iniCreateData takes objects[0] as the VideoPShopBean. initView binds the row
 * container and the close button. initData then rebuilds the container with the single row from
 * getButView and makes the close button hide the popup.
 */
package com.talravex.huaihai.main.page_home.live.view.but;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.bean.live_bean.VideoPShopBean;
import com.talravex.huaihai.tools.NoDoubleClickListener;

public class GoodsLiveButPop extends BaseXPopup {
    private LinearLayout pop_but_lyout;
    private VideoPShopBean msgList;
    private ImageView pop_but_clear;

    public GoodsLiveButPop(Context context, Object... objects) {
        super(context, 1, objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // The caller must pass a VideoPShopBean as the first argument. A missing argument throws
        // an index error and another type throws a ClassCastException.
        msgList = (VideoPShopBean) objects[0];
    }

    @Override
    protected void initView() {
        super.initView();
        pop_but_lyout = findViewById(R.id.pop_but_lyout);
        pop_but_clear = findViewById(R.id.pop_but_clear);
    }


    @Override
    protected void initData() {
        super.initData();


        // Clearing first means a repeated initData doesn't stack a second row.
        pop_but_lyout.removeAllViews();
        pop_but_lyout.addView(getButView(msgList));


        pop_but_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });


    }


    private View getButView(VideoPShopBean pshopBean) {
        View view = View.inflate(getContext(), R.layout.view_goods_live_but_item, null);
        final TextView label = view.findViewById(R.id.pop_but_label);
        final TextView msg = view.findViewById(R.id.pop_but_msg);
        // If the tag list is null or empty the popup hides itself, but the inflated row is still
        // returned and added.
        try {
            label.setText(pshopBean.tags.get(0));
            msg.setText(pshopBean.giftDesc);
        } catch (Exception e) {
            hide();
        }

        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_but_goods;
    }
}
