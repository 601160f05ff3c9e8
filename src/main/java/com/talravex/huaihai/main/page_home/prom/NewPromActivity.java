/*
 * Promotion screen. One request to buildadPromotionByApp fills the banner, the coupons, the entry
 * adverts and a tab row, and each tab title gets its own NewPromFragment page in a ViewPager2.
 * Tapping a tab and swiping a page both go through seletTime, which leaves one title checked, and
 * both scroll the title row to that position. Pull-to-refresh reruns the same request, and a
 * failed request closes the screen. titleList is shared state: it is replaced on success and read
 * by seletTime.
 */
package com.talravex.huaihai.main.page_home.prom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.page_home.home.bean.PromItem;
import com.talravex.huaihai.main.page_home.home.bean.PromTitleBean;
import com.talravex.huaihai.main.page_home.home.view.HomeAdvView;
import com.talravex.huaihai.main.page_home.home.view.HomeBannerView;
import com.talravex.huaihai.main.page_home.home.view.HomeCouponsView;
import com.talravex.huaihai.main.page_home.prom.list.NewPromFragment;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.ViewPager2Adapter;
import com.talravex.huaihai.views.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class NewPromActivity extends BaseXActivity {

    private HomeBannerView prom_banner_view;
    private AppBarLayout prom_appbar;
    private SmartRefreshLayout prom_refresh;
    private RecyclerView prom_title_re;
    private ViewPager2 prom_pager;
    private HomeCouponsView prom_coup_view;
    private HomeAdvView prom_adv_view;

    private ArrayList<Fragment> fragmentList;
    private ViewPager2Adapter pager2Adapter;
    private NPTitleAdapter titleAdapter;

    /**
     * onSuccess replaces this list with the server's list and passes it to setNewData, so
     * seletTime changes the same objects the adapter draws.
     */
    private List<PromTitleBean> titleList;

    private CenterLayoutManager centerLayoutManager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewPromActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("促销专区");

        // The list and the adapter are created here so that initView can attach the adapter to the
        // title row.
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        titleAdapter = new NPTitleAdapter(titleList);

    }

    @Override
    protected void initView() {
        super.initView();
        prom_banner_view = findViewById(R.id.prom_banner_view);
        prom_coup_view = findViewById(R.id.prom_coup_view);
        prom_adv_view = findViewById(R.id.prom_adv_view);
        prom_appbar = findViewById(R.id.prom_appbar);
        prom_refresh = findViewById(R.id.prom_refresh);
        prom_refresh.setEnableLoadMore(false);
        prom_title_re = findViewById(R.id.prom_title_re);
        prom_title_re.setAdapter(titleAdapter);
        centerLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        prom_title_re.setLayoutManager(centerLayoutManager);
        prom_pager = findViewById(R.id.prom_pager);

        // Posted so it runs after layout, by which time the CoordinatorLayout has attached the app
        // bar's behaviour. canDrag returning true lets the app bar be dragged by touches on the
        // bar itself.
        prom_appbar.post(new Runnable() {
            @Override
            public void run() {
                ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) prom_appbar
                        .getLayoutParams()).getBehavior())
                        .setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                            @Override
                            public boolean canDrag(AppBarLayout appBarLayout) {
                                return true;
                            }
                        });
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        prom_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHttp();
            }
        });

        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setCurrentItem also fires onPageSelected below when the page changes, so a tap
                // runs seletTime and the scroll twice. Both give the same result when repeated.
                seletTime(position);
                prom_pager.setCurrentItem(position);
                centerLayoutManager.smoothScrollToPosition(prom_title_re, new RecyclerView.State(), position);
            }
        });

        prom_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                seletTime(position);
                centerLayoutManager.smoothScrollToPosition(prom_title_re, new RecyclerView.State(), position);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The full loading view is shown only on first load, and later refreshes use the pull
        // indicator.
        showLoadingView();
        getHttp();
    }

    private void getHttp() {
        CommonApi.buildadPromotionByApp().submit(new RequestBack<ResponseData<PromItem>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PromItem> bean) {
                // Both the loading view and the refresh indicator are cleared whatever the
                // response code.
                hideLoadingView();
                prom_refresh.finishRefresh();

                if (bean.getCode() == 200) {

                    // Each section is updated only when its list is non-empty, so an empty list
                    // leaves the content from the last load on screen.
                    if (!ListUtils.isEmpty(bean.getContent().promotionalBanner)) {
                        prom_banner_view.setAdvDatas(bean.getContent().promotionalBanner);
                    }

                    if (!ListUtils.isEmpty(bean.getContent().promotionalCoupon)) {
                        prom_coup_view.setData(bean.getContent().promotionalCoupon);
                    }

                    if (bean.getContent().promotionalEntry != null) {

                        if (!ListUtils.isEmpty(bean.getContent().promotionalEntry)) {
                            prom_adv_view.setData(bean.getContent().promotionalEntry);
                        }
                    }

                    if (!ListUtils.isEmpty(bean.getContent().promotionalInfo)) {

                        titleList = bean.getContent().promotionalInfo;
                        // The first title is checked so the highlight matches page 0 of the new
                        // adapter. A refresh drops the previous selection.
                        titleList.get(0).isCheck = true;
                        // Fragments are rebuilt for every load, and a new pager adapter replaces
                        // the old one, one page per title.
                        fragmentList.clear();
                        for (int i = 0; i < titleList.size(); i++) {
                            fragmentList.add(
                                    NewPromFragment.newInstance(titleList.get(i))
                            );
                        }
                        pager2Adapter = new ViewPager2Adapter(NewPromActivity.this, fragmentList);
                        prom_pager.setAdapter(pager2Adapter);

                        // After this the adapter's data and titleList are the same list, which
                        // seletTime relies on.
                        titleAdapter.setNewData(titleList);
                    }
                }

            }

            @Override
            public void onFailed(ERR err) {
                prom_refresh.finishRefresh();
                CmToast.showLong(NewPromActivity.this, "查询失败");
                hideLoadingView();
                // Any failure closes the screen, including a failed pull-to-refresh.
                finish();
            }
        });
    }

    /**
     * Clears every title and then checks the one at position, so position must be below
     * titleList.size(). For example, tapping index 2 of 5 leaves items 0, 1, 3 and 4 unchecked and
     * item 2 checked, and the full redraw updates every colour.
     */
    private void seletTime(int position) {
        for (int i = 0; i < titleList.size(); i++) {
            titleList.get(i).isCheck = false;
        }
        titleList.get(position).isCheck = true;
        titleAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prom;
    }
}
