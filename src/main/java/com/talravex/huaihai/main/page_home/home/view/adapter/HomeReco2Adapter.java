/*
 * Renders each HomeBanner as a recommendation section with a title, an optional full-width banner
 * image, an optional three-column grid of goods and a "more" button. The banner and the "more"
 * button route through SkipTools. Grid taps open GoodsDetailActivity unless the goods id is 0.
 * Each bind creates a new HomeReco2ItemAdapter, and the inner grids share a RecycledViewPool only
 * after setPool has been called.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.badge.DisplayUtil;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.app.Const;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.SkipTools;

import java.util.List;

public class HomeReco2Adapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {
    public HomeReco2Adapter(List<HomeBanner> data) {
        super(R.layout.view_reco2_item, data);
    }

    public void setPool(RecyclerView.RecycledViewPool pool) {
        this.pool = pool;
    }

    /**
     * Pool handed to every inner goods grid so their cell views can be reused across sections; it
     * is null until setPool is called.
     */
    RecyclerView.RecycledViewPool pool;

    @Override
    protected void convert(BaseViewHolder helper, HomeBanner item) {
        helper.setText(R.id.reco_title, item.name);

        // banner 显示
        if(TextUtils.isEmpty(item.img)){
            // The flag is true exactly when an image URL exists, and only then does setBanner size
            // the banner and attach its click listener.
            helper.setGone(R.id.reco_banner, false);
        } else {
            helper.setGone(R.id.reco_banner, true);
            setBanner(helper, item);
        }

        // 商品显示
        if(ListUtils.isEmpty(item.list)){
            // A goods list that ListUtils.isEmpty reports as empty passes false, and no new inner
            // adapter is created on that bind.
            helper.setGone(R.id.reco_re, false);
        } else {
            helper.setGone(R.id.reco_re, true);
            setList(helper, item.list);
        }


        LinearLayout mMore = helper.getView(R.id.reco_more);
        mMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The "more" button passes target_type and url, while the banner click passes the
                // whole item to newSkipAdv.
                SkipTools.skipNotif(mContext, item.target_type, item.url);
            }
        });

    }


    private void setBanner(BaseViewHolder helper, HomeBanner item) {
        ImageView mBanner = helper.getView(R.id.reco_banner);

        // 给banner 设置宽高
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        // Sets the height from the screen width minus 20dp, using the Const height:width ratio.
        // Multiplying before dividing limits integer truncation. Example: on a 1080px-wide screen
        // at density 3, 20dp is 60px, so the height is 1020 × HOME_reco2_height /
        // HOME_reco2_width.
        mBanner.getLayoutParams().height = ((displayMetrics.widthPixels - DisplayUtil.dp2px(getContext(), 20))* Const.HOME_reco2_height)/Const.HOME_reco2_width;

        ImgDown.loadBannerNoRounded(mBanner, item.img);
        mBanner.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SkipTools.newSkipAdv(getContext(), item);
            }
        });

    }

    private void setList(BaseViewHolder helper, List<Goods> item) {
        RecyclerView mRe = helper.getView(R.id.reco_re);
        HomeReco2ItemAdapter adapter = new HomeReco2ItemAdapter(item);
        mRe.setAdapter(adapter);
        // Three columns; the goods list is not trimmed here, so every goods item gets a cell.
        mRe.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRe.setNestedScrollingEnabled(false);
        mRe.setRecycledViewPool(pool);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                // Here item is the goods list parameter. A goods id of 0 is treated as missing: a
                // toast appears instead of the detail page.
                if (item.get(i).getId() == 0) {
                    CmToast.showLong(mContext, "未查询到商品信息");
                } else {
                    GoodsDetailActivity.start(mContext, item.get(i).getId());
                }


            }
        });

    }
}
