/*
 * Builds the list of promotion rows shown on a goods detail from the codes in the goods' label.
 * setData clears the container, asks six builders for a row in a fixed order, appends each row it
 * gets back and shows the view only when at least one row was added. Each builder returns null
 * when its code is absent or when filling the row throws, so one missing piece of activity data
 * drops only that row. Every row comes from the same item layout; only the code-22 and code-18
 * rows show the arrow and respond to taps.
 */
package com.talravex.huaihai.module.goods.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.full_list.FullListActivity;
import com.talravex.huaihai.main.page_home.zone_all.ZoneApartActivity;
import com.talravex.huaihai.main.page_home.zone_all.bean.ZoneApartBean;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.item.GoodsTabsView;

/**
 * 活动view
 */
public class GdelHuodongView extends BaseXViewGroup {

    /**
     * Holds the generated rows; emptied at the start of each setData.
     */
    private LinearLayout gdel_huodong_lyout;

    public GdelHuodongView(Context context) {
        super(context);
    }

    public GdelHuodongView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GdelHuodongView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GdelHuodongView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_huodong;
    }

    @Override
    public void iniView() {
        super.iniView();

        gdel_huodong_lyout = findViewById(R.id.gdel_huodong_lyout);
    }

    /**
     * goods and its label must be non-null, because the label checks run outside the builders' try
     * blocks.
     */
    public void setData(Goods goods) {

        // Clearing first makes repeat calls replace the rows rather than append to them.
        gdel_huodong_lyout.removeAllViews();
        // Rows appear top to bottom in this order of codes: 4, 17, 38, 22, 37, 18.
        View maizheng = get_maizheng(goods);
        if (maizheng != null)
            gdel_huodong_lyout.addView(maizheng);
        View huangou = get_huangou(goods);
        if (huangou != null)
            gdel_huodong_lyout.addView(huangou);
        View zkmj = get_zkmj(goods);
        if (zkmj != null)
            gdel_huodong_lyout.addView(zkmj);
        View zhmz = get_zhmz(goods);
        if (zhmz != null)
            gdel_huodong_lyout.addView(zhmz);
        View dpmz = get_dpmz(goods);
        if (dpmz != null)
            gdel_huodong_lyout.addView(dpmz);
        View zuheg = get_zuheg(goods);
        if (zuheg != null)
            gdel_huodong_lyout.addView(zuheg);

        // Zero rows, e.g. a label with none of the six codes, hides the whole view.
        if (gdel_huodong_lyout.getChildCount() != 0) {
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }

    }

    //满折满减活动
    private View get_zkmj(Goods goods) {
        // The labels are a list of codes and contains matches a whole code, so "138" does not
        // match "38"; the same holds for every code check here.
        if (!goods.getLabel().contains("38")) {
            return null;
        }
        // Inflated with no parent, so the XML root's layout attributes are dropped and addView
        // later gives the row the container's default layout params.
        View view = View.inflate(getContext(), R.layout.gdel_huodong_item, null);
        LinearLayout layout = view.findViewById(R.id.gdel_huodong_lyout);
        ImageView right = view.findViewById(R.id.gdel_huodong_right);
        GoodsTabsView tab = view.findViewById(R.id.gdel_huodong_tab);
        TextView msg = view.findViewById(R.id.gdel_huodong_msg);
        // An empty or null discount info list makes get(0) throw, and the catch drops the row.
        try {
            // No arrow: this row has no click action.
            right.setVisibility(GONE);
            msg.setText(goods.getActivity_discount_info().get(0).detail);
            // The code-22 row also passes 12 to setTabsDel; the other four pass 13.
            tab.setTabsDel("38", 12);

        } catch (Exception e) {
            return null;
        }

        return view;
    }

    //组合活动，点击进入满减专区
    private View get_zhmz(Goods goods) {
        if (!goods.getLabel().contains("22")) {
            return null;
        }
        View view = View.inflate(getContext(), R.layout.gdel_huodong_item, null);
        LinearLayout layout = view.findViewById(R.id.gdel_huodong_lyout);
        ImageView right = view.findViewById(R.id.gdel_huodong_right);
        GoodsTabsView tab = view.findViewById(R.id.gdel_huodong_tab);
        TextView msg = view.findViewById(R.id.gdel_huodong_msg);
        try {
            right.setVisibility(VISIBLE);
            // Shows the first combination entry's detail; an empty list throws and drops the row.
            msg.setText(goods.getActivity_combination_info().get(0).detail);
            tab.setTabsDel("22", 12);
            // The whole row is the tap target and opens FullListActivity.
            layout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    //满减专区
                    FullListActivity.start(GdelHuodongView.this.getContext());
                }
            });
        } catch (Exception e) {
            return null;
        }

        return view;
    }

    //单品满减
    private View get_dpmz(Goods goods) {
        if (!goods.getLabel().contains("37")) {
            return null;
        }
        View view = View.inflate(getContext(), R.layout.gdel_huodong_item, null);
        LinearLayout layout = view.findViewById(R.id.gdel_huodong_lyout);
        ImageView right = view.findViewById(R.id.gdel_huodong_right);
        GoodsTabsView tab = view.findViewById(R.id.gdel_huodong_tab);
        TextView msg = view.findViewById(R.id.gdel_huodong_msg);

        try {
            right.setVisibility(GONE);
            // The single-reduce text is shown as returned, with no index lookup.
            msg.setText(goods.getSingle_reduce_info());
            tab.setTabsDel("37", 13);
        } catch (Exception e) {
            return null;
        }

        return view;
    }

    //组合购
    private View get_zuheg(Goods goods) {
        if (!goods.getLabel().contains("18")) {
            return null;
        }
        View view = View.inflate(getContext(), R.layout.gdel_huodong_item, null);
        LinearLayout layout = view.findViewById(R.id.gdel_huodong_lyout);
        ImageView right = view.findViewById(R.id.gdel_huodong_right);
        GoodsTabsView tab = view.findViewById(R.id.gdel_huodong_tab);
        TextView msg = view.findViewById(R.id.gdel_huodong_msg);

        try {
            right.setVisibility(VISIBLE);
            // Shows the salesman combination message taken from goods.
            msg.setText(goods.getSalesmanCombinationMessage());
            tab.setTabsDel("18", 13);

            // Tapping opens the zone screen with a fixed key and title, not values from goods.
            layout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    ZoneApartBean apartBean = new ZoneApartBean();
                    apartBean.url = "combZone";
                    apartBean.title = "组合购专区";
                    ZoneApartActivity.start(GdelHuodongView.this.getContext(), apartBean);
                }
            });

        } catch (Exception e) {
            return null;
        }

        return view;
    }

    //买赠
    private View get_maizheng(Goods goods) {
        if (!goods.getLabel().contains("4")) {
            return null;
        }
        View view = View.inflate(getContext(), R.layout.gdel_huodong_item, null);
        LinearLayout layout = view.findViewById(R.id.gdel_huodong_lyout);
        ImageView right = view.findViewById(R.id.gdel_huodong_right);
        GoodsTabsView tab = view.findViewById(R.id.gdel_huodong_tab);
        TextView msg = view.findViewById(R.id.gdel_huodong_msg);

        // Any exception while filling drops the row, as in the other builders.
        try {
            right.setVisibility(GONE);
            msg.setText(goods.getGiftRule());
            tab.setTabsDel("4", 13);
        } catch (Exception e) {
            return null;
        }

        return view;
    }

    //换购
    private View get_huangou(Goods goods) {
        if (!goods.getLabel().contains("17")) {
            return null;
        }
        View view = View.inflate(getContext(), R.layout.gdel_huodong_item, null);
        LinearLayout layout = view.findViewById(R.id.gdel_huodong_lyout);
        ImageView right = view.findViewById(R.id.gdel_huodong_right);
        GoodsTabsView tab = view.findViewById(R.id.gdel_huodong_tab);
        TextView msg = view.findViewById(R.id.gdel_huodong_msg);

        try {
            // No arrow and no click action, like the code-4 row.
            right.setVisibility(GONE);
            msg.setText(goods.getGiftRule());
            tab.setTabsDel("17", 13);
        } catch (Exception e) {
            return null;
        }

        return view;
    }

}
