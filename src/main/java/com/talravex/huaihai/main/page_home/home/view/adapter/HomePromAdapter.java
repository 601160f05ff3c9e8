/*
 * Renders each HomeBanner as a promotion card with a header image and name, an optional tinted
 * header background, and a nested vertical list of at most two goods. Tapping the header hands the
 * whole banner to SkipTools.newSkipAdv. Tapping a nested goods row opens GoodsDetailActivity with
 * that goods' id. Every bind builds a new HGoodsAdapter for the inner RecyclerView.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.SkipTools;

import java.util.List;

public class HomePromAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {
    public HomePromAdapter(@Nullable List<HomeBanner> data) {
        super(R.layout.re_prom_root, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HomeBanner item) {

        ImgDown.load_chang((ImageView)viewHolder.getView(R.id.prom_root_img), item.img);
        viewHolder.setText(R.id.prom_root_name, item.name);

        // setList calls size() on item.list, so the banner must carry a non-null goods list.
        setList(viewHolder, item.list, item);
        // 设置背景头部颜色
        if(!TextUtils.isEmpty(item.background_color)){ // 设置顶部颜色
            LinearLayout linearLayout = viewHolder.getView(R.id.prom_root_bg);
            // mutate() gives this card its own drawable state, so setting the colour does not
            // change other drawables loaded from bg_card_prom_top.
            GradientDrawable drawable = (GradientDrawable) mContext.getDrawable(R.drawable.bg_card_prom_top).mutate();
            // Color.parseColor throws IllegalArgumentException for text that is neither a #RRGGBB
            // or #AARRGGBB value nor a recognised colour name.
            drawable.setColor(Color.parseColor(item.background_color));
            linearLayout.setBackground(drawable);
        }
        viewHolder.getView(R.id.prom_root_bg).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SkipTools.newSkipAdv(getContext(), item);
            }
        });

    }



    /**
     * Trims the list to its first two goods; for example, five goods yield rows 0 and 1 only.
     * subList returns a view of the banner's own list.
     */
    private void setList(BaseViewHolder helper, List<Goods> list, HomeBanner banner) {
        if (list.size() > 2) {
            list = list.subList(0, 2);
        }

        RecyclerView mRe = helper.getView(R.id.prom_root_re);
        HGoodsAdapter adapter = new HGoodsAdapter(list);
        mRe.setAdapter(adapter);
        mRe.setLayoutManager(new LinearLayoutManager(mContext));
        mRe.setNestedScrollingEnabled(false);
        // The click handler reads from the trimmed list, so each click position maps directly to a
        // shown row. The separate variable is needed because list was reassigned and anonymous
        // classes capture only effectively final locals.
        List<Goods> finalItem = list;
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goodsListBean = finalItem.get(position);
                GoodsDetailActivity.start(getContext(), goodsListBean.getId());
            }
        });
    }
}
