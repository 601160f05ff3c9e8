/*
 * Applies the card treatment of HomeRecoAdapter to view_reco_two_item, with no banner and a grid
 * of up to nine goods in three columns. The card background is tinted from color_backdrop, and a
 * backdrop image is sized to the card after layout. When there are no goods, the whole card is
 * toggled off. The "more" button goes through SkipTools.skipNotif, and grid taps open
 * GoodsDetailActivity unless the id is 0.
 */
package com.talravex.huaihai.main.page_home.home.view.adapter;

import android.view.View;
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

public class HomeRecoTwoAdapter extends BaseQuickAdapter<HomeDiyTitle, BaseViewHolder> {
    public HomeRecoTwoAdapter(List<HomeDiyTitle> data) {
        super(R.layout.view_reco_two_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDiyTitle item) {
        helper.setText(R.id.reco_title, item.name);


        FrameLayout actview_bg = helper.getView(R.id.actview_bg);
        ImageView actview_img = helper.getView(R.id.actview_img);

        actview_bg.setBackground(Tools.setActColor(mContext, R.drawable.icon_radius_home_ibg, item.color_backdrop));
        ViewTreeObserver vto = actview_bg.getViewTreeObserver();
        // The card's size exists only after layout, so the backdrop image is sized in a global
        // layout listener instead of during binding.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = actview_bg.getViewTreeObserver();
                // Unregistering first limits the listener to one run per bind; left registered, it
                // would resize and reload the backdrop on every later layout pass.
                obs.removeOnGlobalLayoutListener(this);
                int width = actview_bg.getWidth();
                int height = actview_bg.getHeight();
                // The cast holds only while actview_img's direct parent is a FrameLayout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) actview_img.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                actview_img.setLayoutParams(layoutParams);
                ImgDown.load_null(actview_img, item.img_backdrop);
            }
        });


        TextView reco_title_right_txt = helper.getView(R.id.reco_title_right_txt);
        TextView reco_title = helper.getView(R.id.reco_title);
        // Both title views are hidden on every bind, whatever the item contains.
        reco_title_right_txt.setVisibility(View.GONE);
        reco_title.setVisibility(View.GONE);



            // 商品显示
        if (ListUtils.isEmpty(item.list)) {
            // Unlike HomeRecoAdapter, an empty list toggles the whole actview_bg card rather than
            // just the grid, so the coloured backdrop goes with it.
            helper.setGone(R.id.actview_bg, false);
        } else {
            helper.setGone(R.id.actview_bg, true);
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

    private void setList(BaseViewHolder helper, List<HomeXGoods> list) {
        // Caps the grid at nine goods, three full rows of three. Example: 12 goods yield the first
        // 9; 4 goods fill one row plus a single cell in the second.
        if (list.size() > 9) {
            list = list.subList(0, 9);
        }

        RecyclerView mRe = helper.getView(R.id.reco_re);
        HomeRecoTwoItemAdapter adapter = new HomeRecoTwoItemAdapter(list);
        mRe.setAdapter(adapter);
        mRe.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRe.setNestedScrollingEnabled(false);
        // This copy is needed because list may be reassigned above and the anonymous listener can
        // capture only effectively final locals.
        List<HomeXGoods> finalItem = list;
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {

                // An id of 0 is treated as missing goods: a toast replaces navigation to the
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
