/*
 * Binds each HomeXActTitle into the same section layout that HomeActView inflates, showing a
 * title, a tinted background, a backdrop image and a banner of goods pages. Tapping the section
 * opens the item's url through SkipTools, unless the url is empty. The banner pages are rebuilt on
 * every bind.
 */
package com.talravex.huaihai.main.page_home.home.view.act_list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXActTitle;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXGoods;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.SkipTools;
import com.talravex.huaihai.tools.Tools;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeActlAdapter extends BaseQuickAdapter<HomeXActTitle, BaseViewHolder>{

    public HomeActlAdapter(List<HomeXActTitle> data) {
        super(R.layout.view_home_actlist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXActTitle item) {
        helper.setText(R.id.view_actl_name, item.title);
        // Runs on every bind, so a recycled row gets a new GoodsActListBannerAdapter for its
        // current item.
        setList(helper, item.list, item);

        // The listener is replaced on each bind so that the captured item matches the row's
        // current data.
        helper.getView(R.id.view_actl_lyout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // TextUtils.isEmpty is true for both null and "", so either case makes the tap do
                // nothing.
                if (TextUtils.isEmpty(item.url)) return;

                SkipTools.skipNotif(getContext(),5,item.url);
            }
        });


        helper.getView(R.id.actview_bg).setBackground(Tools.setActColor(mContext,R.drawable.icon_radius_c7_act_10dp,item.color_backdrop));
        // The backdrop loads into reco_banner at its layout size, without HomeActView's resize
        // after layout.
        ImgDown.load_null((ImageView) helper.getView(R.id.reco_banner), item.img_backdrop);
    }



    private void setList(BaseViewHolder helper, List<HomeXGoods> goodsList, HomeXActTitle item){

        Banner banner = helper.getView(R.id.view_actl_banner);

        //一张面3个
        List<List<HomeXGoods>> subs = ListUtils.splitList(goodsList, 3);
        // One BannerActBean per sublist, so each sublist becomes one banner page.
        List<BannerActBean> bannerDatas = new ArrayList<>();
        for(int i = 0; i < subs.size(); i++){
            BannerActBean bannerItems = new BannerActBean(subs.get(i));
            bannerDatas.add(bannerItems);
        }

        GoodsActListBannerAdapter bannerAdapter = new GoodsActListBannerAdapter(bannerDatas);
        // The context must implement LifecycleOwner, or the cast throws ClassCastException.
        banner.setAdapter(bannerAdapter).addBannerLifecycleObserver((LifecycleOwner) getContext());

        banner.setLoopTime(5000);
    }
}
