/*
 * Builds the home page's new-brand block: a tappable banner image, a five-column grid of at most
 * ten brands and a two-column grid of promotion images. setData takes one HomeXBrandList, feeds
 * its brand list to the brand adapter and its list entries to the image adapter, and loads the
 * banner from img_backdrop. The view stays GONE from iniView until a non-empty brand list arrives.
 * The banner opens NewBrandActivity, a brand opens GoodsListActivity filtered by its id, and an
 * image hands its target_type and url to SkipTools. The four setLyout methods fill product slots,
 * and setPrice formats a slot's current and struck-through price.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.view.RatioLayout;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.main.page_home.brand.NewBrandActivity;
import com.talravex.huaihai.main.page_home.goods_list.GoodsListActivity;
import com.talravex.huaihai.main.page_home.home.bean.Brand;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeBrandAdapter;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeBrandImgAdapter;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXActTitle;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXBrandList;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXGoods;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.SkipTools;

import java.util.ArrayList;
import java.util.List;

public class HomeNewBrandView extends BaseXViewGroup {

    private LinearLayout actview_bg;
    private ImageView actview_img;
    private RecyclerView view_hnbrand_re;
    private RecyclerView view_hnbrand_re_img;
    private LinearLayout tv_btn_more;
    private HomeBrandAdapter adapter;
    /**
     * setData replaces this list rather than refilling it, so the brand click handler must read
     * this field, not a list captured earlier.
     */
    private List<Brand> itemList;


    /**
     * Points at the server's list after setData; the image click handler indexes it by position.
     */
    private List<HomeXActTitle> hnbrandList;
    private HomeBrandImgAdapter adapterImg;

    private RatioLayout view_hnb_lyout1;
    private RatioLayout view_hnb_lyout2;

    private ImageView view_hnbrand_leftimg1;
    private ImageView view_hnbrand_leftimg2;


    public HomeNewBrandView(Context context) {
        super(context);
    }

    public HomeNewBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeNewBrandView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        adapter = new HomeBrandAdapter(itemList);

        hnbrandList = new ArrayList<>();
        adapterImg = new HomeBrandImgAdapter(hnbrandList);
    }

    @Override
    public void iniView() {
        super.iniView();
        actview_img = findViewById(R.id.actview_img);
        actview_bg = findViewById(R.id.actview_bg);
        tv_btn_more = findViewById(R.id.tv_btn_more);

        view_hnb_lyout1 = findViewById(R.id.view_hnb_lyout1);
        view_hnb_lyout2 = findViewById(R.id.view_hnb_lyout2);

        view_hnbrand_leftimg1 = findViewById(R.id.view_hnbrand_leftimg1);
        view_hnbrand_leftimg2 = findViewById(R.id.view_hnbrand_leftimg2);

        view_hnbrand_re_img = findViewById(R.id.view_hnbrand_re_img);
        view_hnbrand_re_img.setAdapter(adapterImg);
        // Two image tiles per row.
        view_hnbrand_re_img.setLayoutManager(new GridLayoutManager(getContext(), 2));
        view_hnbrand_re_img.setNestedScrollingEnabled(false);


        view_hnbrand_re = findViewById(R.id.view_hnbrand_re);
        view_hnbrand_re.setAdapter(adapter);
        // Five brands per row, so the ten-entry cap in setData gives at most two rows.
        view_hnbrand_re.setLayoutManager(new GridLayoutManager(getContext(), 5));
        view_hnbrand_re.setNestedScrollingEnabled(false);
        // Stays hidden until setData is given a non-empty brand list.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        actview_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                NewBrandActivity.start(getContext());
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsWords ws = new GoodsWords();
                // The brand id is sent as a string in GoodsWords.brandId, with the brand name
                // passed alongside.
                ws.brandId = itemList.get(position).id + "";
                GoodsListActivity.start(getContext(), itemList.get(position).name, ws);
            }
        });
        adapterImg.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeXActTitle it = hnbrandList.get(position);
                // SkipTools decides where the tap leads, from the entry's target_type and url.
                SkipTools.skipNotif(getContext(), it.target_type, it.url);

            }
        });
    }

    public void setData(HomeXBrandList homeXBrandList) {
        // A null block hides the whole view, and nothing else is updated.
        if (homeXBrandList == null) {
            setVisibility(GONE);
            return;
        }
        if (!ListUtils.isEmpty(homeXBrandList.brand)) {
            itemList.clear();
            setVisibility(VISIBLE);
            // itemList is replaced by a copy of the server list, or a view of its first 10 entries,
            // so position lookups in the click handler match the adapter's data. For example, 14
            // brands become 10.
            itemList = new ArrayList<>(homeXBrandList.brand);
            if (itemList.size() > 10) {
                itemList = itemList.subList(0, 10);
            }
            adapter.setNewData(itemList);
            view_hnbrand_re.setVisibility(VISIBLE);
        } else {
            // With no brands only the brand grid is hidden. The whole view keeps its current
            // visibility, so it stays GONE if no earlier call showed it.
            view_hnbrand_re.setVisibility(GONE);
        }

        // The image grid and the banner are updated whether or not brands were present.
        hnbrandList = homeXBrandList.list;
        adapterImg.setNewData(hnbrandList);
        ImgDown.load_null(actview_img, homeXBrandList.img_backdrop);

    }

    /**
     * Fills the first product slot, the views whose ids end in 1, from xitem; the views are looked
     * up again on each call.
     */
    private void setLyout_one(HomeXGoods xitem) {
        LinearLayout actview_lyout1 = findViewById(R.id.view_hnbrand_lyout1);
        ImageView actview_img = findViewById(R.id.view_hnbrand_img1);
        TextView actview_name = findViewById(R.id.view_hnbrand_name1);
        TextView actview_price = findViewById(R.id.view_hnbrand_price1);
        TextView actview_yprice = findViewById(R.id.view_hnbrand_yprice1);
        // A missing item hides the slot with INVISIBLE, so it keeps its space and the other slots
        // do not shift.
        if (xitem == null) {
            actview_lyout1.setVisibility(INVISIBLE);
            return;
        }
        actview_lyout1.setVisibility(VISIBLE);
        ImgDown.load(actview_img, xitem.pic);
        actview_name.setText(xitem.name);
        setPrice(xitem, actview_price, actview_yprice);
        // The listener captures xitem, so each call replaces the slot's previous target with this
        // item's id.
        actview_lyout1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                GoodsDetailActivity.start(getContext(), xitem.id);
            }
        });
    }

    /**
     * Same steps as setLyout_one, for the second slot's views.
     */
    private void setLyout_two(HomeXGoods xitem) {
        LinearLayout actview_lyout1 = findViewById(R.id.view_hnbrand_lyout2);
        ImageView actview_img = findViewById(R.id.view_hnbrand_img2);
        TextView actview_name = findViewById(R.id.view_hnbrand_name2);
        TextView actview_price = findViewById(R.id.view_hnbrand_price2);
        TextView actview_yprice = findViewById(R.id.view_hnbrand_yprice2);
        if (xitem == null) {
            actview_lyout1.setVisibility(INVISIBLE);
            return;
        }
        actview_lyout1.setVisibility(VISIBLE);
        ImgDown.load(actview_img, xitem.pic);
        actview_name.setText(xitem.name);
        setPrice(xitem, actview_price, actview_yprice);
        actview_lyout1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                GoodsDetailActivity.start(getContext(), xitem.id);
            }
        });
    }

    /**
     * Same steps as setLyout_one, for the third slot's views.
     */
    private void setLyout_three(HomeXGoods xitem) {
        LinearLayout actview_lyout1 = findViewById(R.id.view_hnbrand_lyout3);
        ImageView actview_img = findViewById(R.id.view_hnbrand_img3);
        TextView actview_name = findViewById(R.id.view_hnbrand_name3);
        TextView actview_price = findViewById(R.id.view_hnbrand_price3);
        TextView actview_yprice = findViewById(R.id.view_hnbrand_yprice3);
        if (xitem == null) {
            actview_lyout1.setVisibility(INVISIBLE);
            return;
        }
        actview_lyout1.setVisibility(VISIBLE);
        ImgDown.load(actview_img, xitem.pic);
        actview_name.setText(xitem.name);
        setPrice(xitem, actview_price, actview_yprice);
        actview_lyout1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                GoodsDetailActivity.start(getContext(), xitem.id);
            }
        });
    }

    /**
     * Same steps as setLyout_one, for the fourth slot's views.
     */
    private void setLyout_fore(HomeXGoods xitem) {
        LinearLayout actview_lyout1 = findViewById(R.id.view_hnbrand_lyout4);
        ImageView actview_img = findViewById(R.id.view_hnbrand_img4);
        TextView actview_name = findViewById(R.id.view_hnbrand_name4);
        TextView actview_price = findViewById(R.id.view_hnbrand_price4);
        TextView actview_yprice = findViewById(R.id.view_hnbrand_yprice4);
        if (xitem == null) {
            actview_lyout1.setVisibility(INVISIBLE);
            return;
        }
        actview_lyout1.setVisibility(VISIBLE);
        ImgDown.load(actview_img, xitem.pic);
        actview_name.setText(xitem.name);
        setPrice(xitem, actview_price, actview_yprice);
        actview_lyout1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                GoodsDetailActivity.start(getContext(), xitem.id);
            }
        });
    }

    /**
     * 设置价格
     *
     * @param items 商品ITEM
     * @param p     价格
     * @param shan  删除价格
     */
    public void setPrice(HomeXGoods items, TextView p, TextView shan) {
        // Both prices start at 0, so a parse failure leaves 0. If price fails, crossed_price is
        // not parsed either; if only crossed_price fails, price_new keeps its parsed value and
        // price_old stays 0.
        double price_new = 0;
        double price_old = 0;
        try {
            price_new = Double.parseDouble(items.price);
            price_old = Double.parseDouble(items.crossed_price);
        } catch (Exception e) {
        }
        // With priceEnable false, the price text is 审核中 (under review) and no amount is shown.
        if (items.priceEnable) {
            p.setText(BankTools.showRmbMoney(price_new));
        } else {
            p.setText("审核中");
        }

        // The struck-through old price appears only for an enabled price above 0.009 that is lower
        // than crossed_price. For example, price 89 with crossed_price 129 shows 89 and strikes
        // out 129, while price 0, or crossed_price 80, hides it.
        if (items.priceEnable && price_new > 0.009 && price_old > price_new) {
            shan.setText(BankTools.showRmbMoney(price_old));
            shan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            shan.setVisibility(VISIBLE);
        } else {
            shan.setVisibility(GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_brand_new;
    }
}
