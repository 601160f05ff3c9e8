/*
 * Custom view group for the top of the personal page. iniCreate builds both adapters from INIData.
 * iniView then finds the children and attaches those adapters to two grids, so it must run after
 * iniCreate. initListener wires the buttons. The page pushes data in through setData and setZcData
 * and reaches the order views and adapters through the getters.
 */
package com.talravex.huaihai.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.user.AssetsBean;
import com.talravex.huaihai.bean.user.XUserBean;
import com.talravex.huaihai.main.page_min.min.INIData;
import com.talravex.huaihai.main.page_min.min.adapter.MinTopAdapter;
import com.talravex.huaihai.main.page_min.min.adapter.MinZcAdapter;
import com.talravex.huaihai.main.page_min.min.bean.AssetsItem;
import com.talravex.huaihai.main.page_min.msg.MsgActivity;
import com.talravex.huaihai.tools.NoDoubleClickListener;

/**
 * Top of the personal page: the user's names, the message and QR buttons, the order states and
 * the asset totals. A tap on the QR button is passed to the listener.
 */
public class MinTopView extends BaseXViewGroup {
    private TextView min_top_name;
    private TextView min_top_user;
    private View min_top_msg;
    private View min_top_ewm;
    private View min_top_order_all;
    private RecyclerView min_top_order_re;
    private RecyclerView min_top_zc_re;
    private MinTopAdapter orderAdapter;
    private MinZcAdapter zcAdapter;

    public MinTopView(Context context) {
        super(context);
    }

    public MinTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MinTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // The adapters exist before iniView attaches them; if iniView ran first, setAdapter would
        // get null.
        orderAdapter = new MinTopAdapter(INIData.getMinTop(context));
        zcAdapter = new MinZcAdapter(INIData.getMinZc());
    }

    @Override
    public void iniView() {
        super.iniView();
        min_top_name = findViewById(R.id.min_top_name);
        min_top_user = findViewById(R.id.min_top_user);
        min_top_msg = findViewById(R.id.min_top_msg);
        min_top_ewm = findViewById(R.id.min_top_ewm);
        min_top_order_all = findViewById(R.id.min_top_order_all);
        min_top_order_re = findViewById(R.id.min_top_order_re);
        min_top_zc_re = findViewById(R.id.min_top_zc_re);
        min_top_order_re.setAdapter(orderAdapter);
        // Five columns lay the order-state items out in one row of five.
        min_top_order_re.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // Nested scrolling is off so the grids don't scroll on their own inside the scrolling
        // page.
        min_top_order_re.setNestedScrollingEnabled(false);
        min_top_zc_re.setAdapter(zcAdapter);
        min_top_zc_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        min_top_zc_re.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        min_top_msg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The message button handles itself by opening MsgActivity; nothing reaches the
                // listener.
                MsgActivity.start(getContext());
            }
        });
        min_top_ewm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only the QR button reports through the listener, with code 0.
                getListener().onCallback(0);
            }
        });
    }

    public void setData(XUserBean user) {
        // user itself must not be null. With no user_info, both name views keep whatever they
        // showed before.
        if (user.user_info == null) {
            return;
        }
        min_top_name.setText(user.user_info.business_name);
        min_top_user.setText(user.user_info.username);
    }

    /**
     * Puts the totals into the asset items (id 2 points, id 8 coupons, as INIData builds them).
     */
    public void setZcData(AssetsBean assets) {
        // Items are matched by id and changed in place in the adapter's own list; items with any
        // other id keep their value. A single notifyDataSetChanged then redraws the grid.
        for (AssetsItem item : zcAdapter.getData()) {
            if (item.id == 2) {
                item.value = assets.point;
            } else if (item.id == 8) {
                item.value = assets.coupon;
            }
        }
        zcAdapter.notifyDataSetChanged();
    }

    /**
     * The views returned here are null until iniView has run.
     */
    public View getMsgView() {
        return min_top_msg;
    }

    public View getOrderAll() {
        return min_top_order_all;
    }

    /**
     * The adapters returned here are null until iniCreate has run.
     */
    public MinTopAdapter getOrderAdapter() {
        return orderAdapter;
    }

    public MinZcAdapter getZcAdapter() {
        return zcAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_top;
    }
}
