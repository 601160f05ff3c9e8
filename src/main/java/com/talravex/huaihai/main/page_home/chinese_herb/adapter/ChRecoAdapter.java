/*
 * Binds each HomeBanner section to a header image plus a horizontal list of its goods, and routes
 * clicks inside that list. convert shows or hides the nested RecyclerView depending on whether
 * item.list has entries. setList builds a new ChRecoItemAdapter for the list and handles child
 * clicks on the add button and the card layout, which that item adapter registers.
 */
package com.talravex.huaihai.main.page_home.chinese_herb.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.goods_list.GoodsAddPop;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;

import java.util.List;

/*
 * 中药专区 商品列表
 */
public class ChRecoAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {

    public ChRecoAdapter(List<HomeBanner> data) {
        super(R.layout.view_ch_reco_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBanner item) {
        ImgDown.load((ImageView) helper.getView(R.id.chr_reco_imgt), item.img);
        // setGone with false hides the nested list when the section has no goods, so setList is
        // reached only with a non-empty list.
        if (ListUtils.isEmpty(item.list)) {
            helper.setGone(R.id.chr_reco_re, false);
        } else {
            helper.setGone(R.id.chr_reco_re, true);
            setList(helper, item.list);
        }

    }

    private void setList(BaseViewHolder helper, List<Goods> lis) {
        RecyclerView view = helper.getView(R.id.chr_reco_re);
        ChRecoItemAdapter adapter = new ChRecoItemAdapter(lis);
        view.setAdapter(adapter);
        // Nested scrolling is turned off so this horizontal list does not take part in the
        // enclosing list's scrolling.
        view.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        view.setNestedScrollingEnabled(false);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {

                    case R.id.re_chro_add:
                        // A goods id of 0 counts as missing data: both click targets show a toast
                        // instead of opening the add popup or the detail page.
                        if (lis.get(i).getId() == 0) {
                            CmToast.showLong(mContext, "未查询到商品信息");
                        } else {
                            GoodsAddPop pop = new GoodsAddPop(getContext(), GoodsAddPop.setData(lis.get(i)));
                            pop.show();
                        }
                        break;
                    case R.id.re_chro_lyout:
                        if (lis.get(i).getId() == 0) {
                            CmToast.showLong(mContext, "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(mContext, lis.get(i).getId());
                        break;
                }

            }
        });
    }
}
