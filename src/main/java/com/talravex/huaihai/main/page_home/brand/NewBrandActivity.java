/*
 * Screen for the brand area. It fetches banner and brand data in one request and splits the result
 * between a BrandBannerView at the top and a BrandListView grid. Tapping a grid cell opens
 * GoodsListActivity filtered by that brand's id and titled with the brand's name. A loading view
 * is shown when the request starts and removed when it succeeds or fails.
 */
package com.talravex.huaihai.main.page_home.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.common.HomeUnit;
import com.talravex.huaihai.bean.common.NewBrandBean;
import com.talravex.huaihai.main.page_home.goods_list.GoodsListActivity;
import com.talravex.huaihai.tools.ListUtils;

public class NewBrandActivity extends BaseXActivity {

    private BrandBannerView beand_banner_view;
    private BrandListView beand_list_view;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewBrandActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("品牌专区");
    }

    @Override
    protected void initView() {
        super.initView();
        beand_banner_view = findViewById(R.id.beand_banner_view);
        beand_list_view = findViewById(R.id.beand_list_view);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Needs beand_list_view to be set already by initView. The row is read from the adapter's
        // data, so position indexes the same list the grid shows.
        beand_list_view.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeUnit unit = (HomeUnit) beand_list_view.getAdapter().getData().get(position);
                GoodsWords words = new GoodsWords();
                // The numeric id becomes a string, so id 42 gives brandId "42"; the other
                // GoodsWords fields keep their defaults.
                words.brandId = unit.getId()+"";
                GoodsListActivity.start(NewBrandActivity.this, unit.getName(), words);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getHttp();
    }

    private void getHttp() {
        this.showLoadingView();
        // The arguments are passed as "" and 0. onStart does nothing because the loading view is
        // already shown just above.
        CommonApi.buildBrandAreaApi("", 0).submit(new RequestBack<ResponseData<NewBrandBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<NewBrandBean> data) {
                NewBrandActivity.this.hideLoadingView();
                // Each part updates only when it is non-empty. With no banners the banner view
                // stays hidden, and with no units the grid keeps its empty adapter. A non-200 code
                // shows the server's message instead.
                if (data.getCode() == 200) {
                    if (!ListUtils.isEmpty(data.getContent().banner)) {
                        beand_banner_view.setAdvDatas(data.getContent().banner);
                    }
                    if (!ListUtils.isEmpty(data.getContent().list)) {
                        beand_list_view.setList(data.getContent().list);
                    }
                } else {
                    CmToast.showLong(NewBrandActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failure also ends the loading state before the network-error toast, so the
                // loading view does not stay up.
                NewBrandActivity.this.hideLoadingView();
                CmToast.showLong(NewBrandActivity.this, "查询失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_brand;
    }
}
