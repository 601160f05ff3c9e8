/*
 * Renders each HomeDiyTitle as a recommendation block on a card whose background is tinted from
 * color_backdrop. Once the card is laid out, a backdrop image is sized to match it. An optional
 * banner and a three-column grid of at most three HomeXGoods follow. The "more" button and the
 * banner both route through SkipTools.skipNotif, and grid taps open GoodsDetailActivity.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.badge.DisplayUtil;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeDiyTitle;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXGoods;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.SkipTools;
import com.talravex.huaihai.tools.Tools;

import java.util.List;

public class HomeRecoAdapter extends BaseQuickAdapter<HomeDiyTitle, BaseViewHolder> {
    public HomeRecoAdapter(List<HomeDiyTitle> data) {
        super(R.layout.view_reco_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDiyTitle item) {
        helper.setText(R.id.reco_title, item.name);


        FrameLayout actview_bg = helper.getView(R.id.actview_bg);
        ImageView actview_img = helper.getView(R.id.actview_img);

        actview_bg.setBackground(Tools.setActColor(mContext, R.drawable.icon_radius_home_ibg, item.color_backdrop));
        // The card's size is known only after layout, so the backdrop image is sized inside a
        // global layout listener.
        ViewTreeObserver vto = actview_bg.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = actview_bg.getViewTreeObserver();
                // Removing the listener first makes it run once per bind; otherwise it would
                // resize and reload the image on every later layout pass.
                obs.removeOnGlobalLayoutListener(this);
                int width = actview_bg.getWidth();
                int height = actview_bg.getHeight();
                // The cast requires actview_img to sit directly inside a FrameLayout, because the
                // params class follows the parent.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) actview_img.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                actview_img.setLayoutParams(layoutParams);
                // The image load starts only after the measured card size has been applied to
                // actview_img.
                ImgDown.load_null(actview_img, item.img_backdrop);
            }
        });


        TextView reco_title_right_txt = helper.getView(R.id.reco_title_right_txt);
        TextView reco_title = helper.getView(R.id.reco_title);
        // Both title views are hidden on every bind, whatever the item contains.
        reco_title_right_txt.setVisibility(View.GONE);
        reco_title.setVisibility(View.GONE);


        // banner 显示
        if (TextUtils.isEmpty(item.img)) {
            // An empty img passes false and skips setBanner, so the banner gets no new height or
            // click listener on this bind.
            helper.setGone(R.id.reco_banner, false);
        } else {
            helper.setGone(R.id.reco_banner, true);
            setBanner(helper, item);
        }

        // 商品显示
        if (ListUtils.isEmpty(item.list)) {
            // A goods list that ListUtils.isEmpty reports as empty hides the grid by passing
            // false, and setList is not called.
            helper.setGone(R.id.reco_re, false);
        } else {
            helper.setGone(R.id.reco_re, true);
            setList(helper, item.list);
        }

        LinearLayout mMore = helper.getView(R.id.reco_more);
        mMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SkipTools.skipNotif(mContext, item.target_type, item.url);
            }
        });

    }

    private void setBanner(BaseViewHolder helper, HomeDiyTitle item) {
        ImageView mBanner = helper.getView(R.id.reco_banner);

        // 给banner 设置宽高
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = (ViewGroup.LayoutParams) mBanner.getLayoutParams();
        // The height is 30% of the screen width minus 40dp, truncated to int. Example: on a 1080px
        // screen at density 3, (1080 − 120) × 0.3 = 288px.
        lp.height = (int) ((displayMetrics.widthPixels - DisplayUtil.dp2px(getContext(), 40)) * 0.3);
        mBanner.setLayoutParams(lp);

        ImgDown.loadBanner(mBanner, item.img);
        mBanner.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The banner uses the same target_type and url as the "more" button, so both lead
                // to the same destination.
                SkipTools.skipNotif(getContext(), item.target_type, item.url);
            }
        });

    }

    private void setList(BaseViewHolder helper, List<HomeXGoods> list) {
        // Keeps at most three goods, so the three-column grid shows a single row; for example,
        // five items yield the first three.
        if (list.size() > 3) {
            list = list.subList(0, 3);
        }

        RecyclerView mRe = helper.getView(R.id.reco_re);
        HomeRecoItemAdapter adapter = new HomeRecoItemAdapter(list);
        mRe.setAdapter(adapter);
        mRe.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRe.setNestedScrollingEnabled(false);
        // This copy is needed because list is reassigned above and the anonymous listener can
        // capture only effectively final locals.
        List<HomeXGoods> finalItem = list;
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {

                // An id of 0 is treated as missing goods and shows a toast instead of opening the
                // detail page.
                if (finalItem.get(i).id == 0) {
                    CmToast.showLong(mContext, "未查询到商品信息");
                } else {
                    GoodsDetailActivity.start(mContext, finalItem.get(i).id);
                }

            }
        });
    }

}
