/*
 * Shows a gift-purchase strip on a live-stream goods item, with the item's first tag and its gift
 * text, and opens GoodsLiveButPop for the same item when the strip is tapped. iniView binds the
 * child views once the layout is inflated, and setData reads those fields, so setData must come
 * after iniView. The strip is shown only when is_gift_purchase is 1 or 2; any other value, and any
 * item whose tag or text can't be read, leaves it hidden.
 */
package com.talravex.huaihai.main.page_home.live.view.but;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.live_bean.VideoPShopBean;
import com.talravex.huaihai.tools.NoDoubleClickListener;

public class GoodsItemLiveButView extends BaseXViewGroup {

    private TextView live_tabs_text;
    private LinearLayout live_but_lyout;
    private TextView live_but_msg;
    private TextView live_but_ok;

    public GoodsItemLiveButView(Context context) {
        super(context);
    }

    public GoodsItemLiveButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsItemLiveButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsItemLiveButView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        live_tabs_text = findViewById(R.id.live_tabs_text);
        live_but_lyout = findViewById(R.id.live_but_lyout);
        live_but_msg = findViewById(R.id.live_but_msg);
        live_but_ok = findViewById(R.id.live_but_ok);
    }


    public void setData(final VideoPShopBean item) {
        // Values other than 1 or 2, including 0, go to the else branch and hide the strip.
        if (item.is_gift_purchase == 1 || item.is_gift_purchase == 2) {
            try {
                live_but_lyout.setVisibility(VISIBLE);
                // tags.get(0) throws when tags is null or empty, so the catch below hides the
                // strip that was just made visible.
                live_tabs_text.setText(item.tags.get(0));
                live_but_msg.setText(item.giftDesc);

                // The listener is replaced on each setData call, so a reused view opens the popup
                // for the item it was last bound to.
                live_but_lyout.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        new GoodsLiveButPop(getContext(), item).show();
                    }
                });

            } catch (Exception e) {
                live_but_lyout.setVisibility(GONE);
            }
        } else {
            live_but_lyout.setVisibility(GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_live_item_but;
    }
}
