/*
 * A compound view that lists a goods' promotion rows. setData empties its container, then checks
 * the goods' label string for five codes in a fixed order: 38, 22, 37, 4, 17. For each code found,
 * a builder inflates a row with a tab, a detail line and a tap handler. A builder returns null
 * when its code is absent or when filling the row throws, and then that row is skipped. Tapping a
 * row goes through showPop, which shows a toast for an empty detail and a GoodsButPop dialog
 * otherwise.
 */
package com.talravex.huaihai.tools.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.bean.goods.GoodsInfoMsg;
import com.talravex.huaihai.main.page_home.zone_all.pop.GoodsButPop;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;

public class GoodsButView extends BaseXViewGroup {

    /**
     * This container is emptied and refilled by setData, holding one inflated row per matching
     * promotion.
     */
    private LinearLayout re_goods_but_lyout;
    private View re_goods_but_line;

    public GoodsButView(Context context) {
        super(context);
    }

    public GoodsButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsButView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        re_goods_but_lyout = (LinearLayout) findViewById(R.id.re_goods_but_lyout);
        re_goods_but_line = findViewById(R.id.re_goods_but_line);
    }

    /**
     * Each builder runs once for the null test and again for the row that is added, so the added
     * row is a fresh inflation with its own listener.
     */
    public void setData(Goods goods) {
        // Clearing first stops rows from piling up when setData is called again for another goods
        // on the same view.
        re_goods_but_lyout.removeAllViews();
        if (get_zkmj(goods) != null) {
            re_goods_but_lyout.addView(get_zkmj(goods));
        }
        if (get_zhmz(goods) != null) {
            re_goods_but_lyout.addView(get_zhmz(goods));
        }
        if (get_dpmz(goods) != null) {
            re_goods_but_lyout.addView(get_dpmz(goods));
        }
        if (get_mz(goods) != null) {
            re_goods_but_lyout.addView(get_mz(goods));
        }
        if (get_hg(goods) != null) {
            re_goods_but_lyout.addView(get_hg(goods));
        }
    }

    /**
     * 商品折扣满减
     *
     * @param goods
     * @return
     */
    private View get_zkmj(Goods goods) {
        //是否含有该标签
        if (!goods.getLabel().contains("38")) {
            return null;
        }
        // The row is inflated before the try, so a failure inside the try discards it and the
        // method returns null.
        View view = View.inflate(getContext(), R.layout.re_goods_but_item, null);
        LinearLayout goods_but_lyout = (LinearLayout) view.findViewById(R.id.goods_but_lyout);
        GoodsTabsView goods_but_tab = (GoodsTabsView) view.findViewById(R.id.goods_but_tab);
        TextView goods_but_msg = (TextView) view.findViewById(R.id.goods_but_msg);
        try {
            // Only the first discount entry is used; an empty or null list throws here and the row
            // is dropped. The label is set before the tap handler captures the entry, so showPop
            // receives it tagged 38.
            GoodsInfoMsg goodsInfoMsg = goods.getActivity_discount_info().get(0);
            goodsInfoMsg.lable = "38";
            goods_but_msg.setText(goodsInfoMsg.detail);
            goods_but_tab.setTabs("38");
            goods_but_lyout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    showPop(goodsInfoMsg);
                }
            });
            return view;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 组合活动优惠
     *
     * @param goods
     * @return
     */
    private View get_zhmz(Goods goods) {
        //是否含有该标签
        if (!goods.getLabel().contains("22")) {
            return null;
        }
        View view = View.inflate(getContext(), R.layout.re_goods_but_item, null);
        LinearLayout goods_but_lyout = (LinearLayout) view.findViewById(R.id.goods_but_lyout);
        GoodsTabsView goods_but_tab = (GoodsTabsView) view.findViewById(R.id.goods_but_tab);
        TextView goods_but_msg = (TextView) view.findViewById(R.id.goods_but_msg);
        try {
            // Same pattern as the discount row, using the first combination entry tagged 22; with
            // no entries no row is added.
            GoodsInfoMsg goodsInfoMsg = goods.getActivity_combination_info().get(0);
            goodsInfoMsg.lable = "22";
            goods_but_msg.setText(goodsInfoMsg.detail);
            goods_but_tab.setTabs("22");
            goods_but_lyout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    showPop(goodsInfoMsg);
                }
            });
            return view;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 单品满折
     *
     * @param goods
     * @return
     */
    private View get_dpmz(Goods goods) {
        //是否含有该标签
        if (!goods.getLabel().contains("37")) {
            return null;
        }
        View view = View.inflate(getContext(), R.layout.re_goods_but_item, null);
        LinearLayout goods_but_lyout = (LinearLayout) view.findViewById(R.id.goods_but_lyout);
        GoodsTabsView goods_but_tab = (GoodsTabsView) view.findViewById(R.id.goods_but_tab);
        TextView goods_but_msg = (TextView) view.findViewById(R.id.goods_but_msg);
        try {
            // Unlike the list-based rows, this builds a fresh message from the single-item reduce
            // text. An empty text still yields a row, and tapping it shows the no-description
            // toast.
            GoodsInfoMsg goodsInfoMsg = new GoodsInfoMsg();
            goodsInfoMsg.detail = goods.getSingle_reduce_info();
            goodsInfoMsg.lable = "37";
            goods_but_msg.setText(goodsInfoMsg.detail);
            goods_but_tab.setTabs("37");
            goods_but_lyout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    showPop(goodsInfoMsg);
                }
            });
            return view;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 满赠优惠
     *
     * @param goods
     * @return
     */
    private View get_mz(Goods goods) {
        //是否含有该标签
        if (!goods.getLabel().contains("4")) {
            return null;
        }
        View view = View.inflate(getContext(), R.layout.re_goods_but_item, null);
        LinearLayout goods_but_lyout = (LinearLayout) view.findViewById(R.id.goods_but_lyout);
        GoodsTabsView goods_but_tab = (GoodsTabsView) view.findViewById(R.id.goods_but_tab);
        TextView goods_but_msg = (TextView) view.findViewById(R.id.goods_but_msg);
        try {
            // The detail comes from the gift description and is tagged 4.
            GoodsInfoMsg goodsInfoMsg = new GoodsInfoMsg();
            goodsInfoMsg.detail = goods.getGiftDesc();
            goodsInfoMsg.lable = "4";
            goods_but_msg.setText(goodsInfoMsg.detail);
            goods_but_tab.setTabs("4");
            goods_but_lyout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    showPop(goodsInfoMsg);
                }
            });
            return view;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 满额满赠
     *
     * @param goods
     * @return
     */
    private View get_hg(Goods goods) {
        //是否含有该标签
        if (!goods.getLabel().contains("17")) {
            return null;
        }
        View view = View.inflate(getContext(), R.layout.re_goods_but_item, null);
        LinearLayout goods_but_lyout = (LinearLayout) view.findViewById(R.id.goods_but_lyout);
        GoodsTabsView goods_but_tab = (GoodsTabsView) view.findViewById(R.id.goods_but_tab);
        TextView goods_but_msg = (TextView) view.findViewById(R.id.goods_but_msg);
        try {
            // This reads the same gift description as get_mz but tags it 17, so a goods whose
            // label holds both codes shows two rows with the same text.
            GoodsInfoMsg goodsInfoMsg = new GoodsInfoMsg();
            goodsInfoMsg.detail = goods.getGiftDesc();
            goodsInfoMsg.lable = "17";
            goods_but_msg.setText(goodsInfoMsg.detail);
            goods_but_tab.setTabs("17");
            goods_but_lyout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    showPop(goodsInfoMsg);
                }
            });
            return view;
        } catch (Exception e) {
            return null;
        }

    }


    /**
     * 组合商品赠
     *
     * @param goods
     * @return
     */
    private View get_zuheg(Goods goods) {
        //是否含有该标签
        if (!goods.getLabel().contains("18")) {
            return null;
        }
        View view = View.inflate(getContext(), R.layout.re_goods_but_item, null);
        LinearLayout goods_but_lyout = (LinearLayout) view.findViewById(R.id.goods_but_lyout);
        GoodsTabsView goods_but_tab = (GoodsTabsView) view.findViewById(R.id.goods_but_tab);
        TextView goods_but_msg = (TextView) view.findViewById(R.id.goods_but_msg);
        try {
            // The detail comes from the salesman combination message and is tagged 18.
            GoodsInfoMsg goodsInfoMsg = new GoodsInfoMsg();
            goodsInfoMsg.detail = goods.getSalesmanCombinationMessage();
            goodsInfoMsg.lable = "18";
            goods_but_msg.setText(goodsInfoMsg.detail);
            goods_but_tab.setTabs("18");
            goods_but_lyout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    showPop(goodsInfoMsg);
                }
            });
            return view;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a message without detail gives a toast
     * instead of an empty dialog. Otherwise a new GoodsButPop is built and shown on each tap.
     */
    private void showPop(GoodsInfoMsg infoMsg) {
        if (TextUtils.isEmpty(infoMsg.detail)) {
            ToastUtils.show("暂无说明");
        } else {
            GoodsButPop pop = new GoodsButPop(getContext(), infoMsg);
            pop.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_but;
    }


}
