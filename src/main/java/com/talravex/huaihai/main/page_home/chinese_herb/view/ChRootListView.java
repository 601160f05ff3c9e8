/*
 * Builds a refreshable list page. One GET request returns every section. The first success adds
 * five header views above the list, and each section's items are pushed into its header. The
 * headers are created lazily and added only while the adapter has none, so later refreshes reuse
 * them. Filling the headers and showing the divider both depend on the new-goods list being
 * non-empty; those items also go to the base class through simpleRequestData. Loading is hidden
 * when the request finishes, whatever the outcome.
 */
package com.talravex.huaihai.main.page_home.chinese_herb.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.main.page_home.chinese_herb.adapter.ChRootListAdapter;
import com.talravex.huaihai.main.page_home.chinese_herb.bean.ChGalleryBean;
import com.talravex.huaihai.main.page_home.chinese_herb.bean.ChRootBean;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChRootListView extends BaseLitsViewGroup {
    //广告
    private ChBannerView ch_banner_view;
    //快捷导航
    private ChShortcutView ch_short_view;
    //上下画廊
    private ChGalleryView ch_gallery_view;
    //推荐
    private ChRecoView ch_reco_view;
    //上下间隔
    private ChRootTopView ch_root_top_view;


    public ChRootListView(Context context) {
        super(context);
    }

    public ChRootListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChRootListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChRootListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new ChRootListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page_name", "ChineseHerb");
        map.put("client_type", 1);
        OKHttp.get(map, "https://pc.herbstore.example/api/goods/ad/indexChineseHerb", new StringCallBack<HttpRoot<ChRootBean>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<ChRootBean>> response) {
                ChRootBean bean = response.body().content;
                // A header count of zero marks this adapter's first response, so the headers are
                // added once and reused on refresh.
                if (getAdapter().getHeaderLayoutCount() == 0) {
                    setTopView();
                }
                // When new goods is null or empty, only the divider is hidden. setTopData is not
                // called, so the other headers keep their current data and visibility.
                if (bean.ChineseHerbNewGoods == null || ListUtils.isEmpty(bean.ChineseHerbNewGoods.list)) {
                    ch_root_top_view.isShow(false);
                } else {
                    setTopData(bean);
                    ch_root_top_view.isShow(true);
                    // Hands the new-goods items to the base class.
                    simpleRequestData(bean.ChineseHerbNewGoods.list, 0, 0);
                }
            }

            @Override
            public void onError(Response<HttpRoot<ChRootBean>> response) {
                super.onError(response);
                // After the default error handling, shows the failed response's exception message
                // as a toast.
                ToastUtils.show(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                // OkGo calls this after success and after error alike, so the loading indicator is
                // cleared either way.
                hideLoading();
            }
        });

    }

    /**
     * Each header is created at most once, and the fixed indices order them as banner, shortcuts,
     * gallery, recommendations, divider.
     */
    private void setTopView() {
        if (ch_banner_view == null) {
            ch_banner_view = new ChBannerView(getContext());
        }
        if (ch_short_view == null) {
            ch_short_view = new ChShortcutView(getContext());
        }
        if (ch_gallery_view == null) {
            ch_gallery_view = new ChGalleryView(getContext());
        }
        if (ch_reco_view == null) {
            ch_reco_view = new ChRecoView(getContext());
        }
        if (ch_root_top_view == null) {
            ch_root_top_view = new ChRootTopView(getContext());
        }
        getAdapter().addHeaderView(ch_banner_view, 0);
        getAdapter().addHeaderView(ch_short_view, 1);
        getAdapter().addHeaderView(ch_gallery_view, 2);
        getAdapter().addHeaderView(ch_reco_view, 3);
        getAdapter().addHeaderView(ch_root_top_view, 4);
    }

    private void setTopData(ChRootBean bean) {
        // Each child view hides itself when given null or an empty list.
        ch_banner_view.setAdvDatas(bean.ChineseHerbBanner);
        ch_short_view.setData(bean.ChineseHerbNavigation);
        // Only non-empty sections become gallery entries. For example, an empty clinic column with
        // three authentic-material items gives one entry, while two empty sections give an empty
        // list, which hides the gallery.
        List<ChGalleryBean> galleryList = new ArrayList<>();
        if (!ListUtils.isEmpty(bean.ChineseHerbClinicColumn))
            galleryList.add(new ChGalleryBean(R.drawable.icon_zy_zszl, bean.ChineseHerbClinicColumn));
        if (!ListUtils.isEmpty(bean.ChineseHerbAuthenticMedicinalMaterials))
            galleryList.add(new ChGalleryBean(R.drawable.icon_zy_ddhy, bean.ChineseHerbAuthenticMedicinalMaterials));
        ch_gallery_view.setData(galleryList);
        ch_reco_view.setData(bean.ChineseHerbCustomize);
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }
}
