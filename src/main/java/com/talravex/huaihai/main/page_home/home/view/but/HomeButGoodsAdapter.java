/*
 * Renders a mixed list of HomeButListBase items with two registered view types. Type 1 shows an
 * auto-looping rounded image banner built from the item's recommendPic list. Type 2 shows a goods
 * card with image, name, spec, expiry, maker, price view, cart button, labels and promotion tags.
 * The clicks on the goods card are only registered here; HomeButGoodsListView handles them through
 * onItemChildClick. Banner taps are sent to SkipTools.newSkipAdv with the tapped banner entry.
 */
package com.talravex.huaihai.main.page_home.home.view.but;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeImageAdapter;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeButListBase;
import com.talravex.huaihai.tools.DisplayUtil;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.SkipTools;
import com.talravex.huaihai.tools.item.GoodsAddView;
import com.talravex.huaihai.tools.item.GoodsPriceView;
import com.talravex.huaihai.tools.item.GoodsTabsView;
import com.talravex.huaihai.tools.item.GoodsTupView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeButGoodsAdapter extends BaseMultiItemQuickAdapter<HomeButListBase,BaseViewHolder> {
    public HomeButGoodsAdapter(List<HomeButListBase> data) {
        super(data);

        // The numbers 1 and 2 must match the item type that each HomeButListBase reports, or the
        // item gets no matching layout.
        addItemType(1, R.layout.item_view_home_bt_goods_img);
        addItemType(2, R.layout.item_view_home_bt_goods_rx);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeButListBase homeButListBase) {
        // The view type comes from the holder, which the multi-item adapter created from the
        // item's type. Values other than 1 or 2 fall through the switch, and nothing is bound.
        int type = holder.getItemViewType();
        switch (type) {
            case 1:
                setBanner(holder,homeButListBase.recommendPic);
                break;
            case 2:
                setGoods(holder,homeButListBase.goodsList);
                break;
        }
    }

    /**
     * Every field of the goods card comes from the single Goods object held in the item's
     * goodsList field.
     */
    private void setGoods(BaseViewHolder holder, Goods goods) {
        ImgDown.load((ImageView) holder.getView(R.id.home_but_img), goods.getImg());//商品图
        holder.setText(R.id.home_but_name, goods.getName());//商品名
        // The fixed prefixes before the specification and the expiration date are plain strings.
        // Their values are simply joined with the prefix text.
        holder.setText(R.id.home_but_gg, "\u89c4\u683c: " + goods.getSpecification());//商品规格
        holder.setText(R.id.home_but_xq, "\u6709\u6548\u671f\u81f3: " + goods.getExpirationDate());//商品效期
        holder.setText(R.id.home_but_cj, goods.getManufacturerName());//商品厂家

        // These two ids are the only child clicks from goods cards that reach
        // HomeButGoodsListView's onItemChildClick, which tells them apart by view id.
        holder.addOnClickListener(R.id.home_but_lyout);
        holder.addOnClickListener(R.id.home_but_add);

        ((GoodsPriceView)holder.getView(R.id.view_but_price)).showButPrice(goods);//商品价格展示类
        ((GoodsAddView)holder.getView(R.id.home_but_add)).setCartImg(goods.getQuantity() > 0);
        ((GoodsTabsView) holder.getView(R.id.home_but_tabs)).setTabs(goods.getLabel());
        ((GoodsTupView) holder.getView(R.id.home_but_tups)).setTups(goods.getGoodsTagApp());//商品优惠标签
    }

    /**
     * The banner is configured again on every bind, including its indicator, outline and adapter.
     * This means a recycled holder takes on the new item's images and click targets.
     */
    private void setBanner(BaseViewHolder holder, List<HomeBanner> itemList) {
        List<String> imgList = new ArrayList<>();
        holder.addOnClickListener(R.id.home_but_img);
        Banner banner = (Banner)holder.getView(R.id.home_but_img);
        banner.setIndicator(new CircleIndicator(getContext()));
        // Pages advance every 5000 ms.
        banner.setLoopTime(5000);
        // The outline is a rectangle with 10dp corners sized to the view. Together with
        // setClipToOutline below, it clips the banner images to rounded corners.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(getContext(), 10f));
            }
        });
        banner.setClipToOutline(true);
        // The URLs are collected in list order, so a banner position equals the index into
        // itemList used by the click listener below.
        for (int i = 0; i < itemList.size(); i++) {
            imgList.add(itemList.get(i).img);
        }
        // The context must be a LifecycleOwner, such as the hosting activity, or the cast throws.
        // The observer ties the banner's auto-play to that lifecycle.
        banner.setAdapter(new HomeImageAdapter((imgList)))
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setOnBannerListener((data, posit) -> {
            SkipTools.newSkipAdv(getContext(), itemList.get(posit));
        });

        // The indicator dots are 8dp wide normally and 10dp when selected, spaced 6dp apart, and
        // the selected dot uses colour C1.
        banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(),8),DisplayUtil.dip2px(getContext(),10));
        banner.setIndicatorSelectedColor(mContext.getResources().getColor(R.color.C1));
        banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(),6));

    }
}
