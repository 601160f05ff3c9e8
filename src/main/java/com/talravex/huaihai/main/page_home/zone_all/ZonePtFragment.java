/*
 * Shows the group-buying zone as a horizontal strip of tabs above a ViewPager with one
 * ZonePtItemFragment page per tab. The arguments supply an optional background color and optional
 * keywords. initCreate builds empty lists and the tab adapter, initView binds the views, and
 * initData fetches the tab list through CommonApi.buildgroupPurchaseTime. On a 200 reply the
 * fetched beans drive both the tab titles and the pages, built in one loop so that tab i and page
 * i match. Tapping a tab or swiping to a page goes through seletTime, which leaves exactly one
 * bean flagged, and smooth-scrolls the strip to that tab.
 */
package com.talravex.huaihai.main.page_home.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.page_home.home.MyPagerAdapter;
import com.talravex.huaihai.main.page_home.zone_all.adapter.ZonePtTopAdapter;
import com.talravex.huaihai.main.page_home.zone_all.bean.ZPtTopListBean;
import com.talravex.huaihai.views.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团专区Fragment
 */
public class ZonePtFragment extends ZoneBaseFragment {
    private RecyclerView zone_title_re;

    private ZonePtTopAdapter adapter;
    private ArrayList<String> stringList;
    private ArrayList<Fragment> fragmentList;
    private ViewPager zone_pager;
    private MyPagerAdapter pagerAdapter;
    private List<ZPtTopListBean> beanList;
    private LinearLayout zone_lyout;

    private String color;
    private String keywords;

    /**
     * Leaves keywords unset, so initCreate reads null for it and no keyword is copied onto the
     * pages.
     */
    public static ZonePtFragment newInstance(String color) {
        Bundle args = new Bundle();
        args.putSerializable("color", color);
        ZonePtFragment fragment = new ZonePtFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both values travel as Serializable String arguments and are read back under the same keys in
     * initCreate.
     */
    public static ZonePtFragment newInstance(String color, String keywords) {
        Bundle args = new Bundle();
        args.putSerializable("color", color);
        args.putSerializable("keywords", keywords);
        ZonePtFragment fragment = new ZonePtFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_pt;
    }

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            color = (String) arguments.getSerializable("color");
            keywords = (String) arguments.getSerializable("keywords");
        }

        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        beanList = new ArrayList<>();
        // The adapter starts on this empty list; getHttpTop later replaces beanList with the
        // fetched list and passes it to setNewData.
        adapter = new ZonePtTopAdapter(beanList);

    }

    @Override
    protected void initView() {
        super.initView();
        zone_lyout = (LinearLayout) findViewById(R.id.zone_lyout);
        zone_title_re = (RecyclerView) findViewById(R.id.zone_title_re);
        zone_title_re.setAdapter(adapter);
        // Kept in a field so both the tab click listener and the page listener can smooth-scroll
        // the selected tab toward the center.
        centerLayoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        zone_title_re.setLayoutManager(centerLayoutManager);

        zone_pager = (ViewPager) findViewById(R.id.zone_pager);
        // Only a null or empty color is skipped; any other value must be a string Color.parseColor
        // accepts, such as "#FF6600", or the call throws IllegalArgumentException.
        if (!TextUtils.isEmpty(color)) {
            zone_lyout.setBackgroundColor(Color.parseColor(color));
        }

    }

    @Override
    protected void initData() {
        super.initData();
        getHttpTop();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tab's position is also its page index because tabs and pages come from the
                // same loop over beanList. setCurrentItem fires onPageSelected when the page
                // changes, and that applies the same selection again.
                seletTime(position);
                zone_pager.setCurrentItem(position);
                centerLayoutManager.smoothScrollToPosition(zone_title_re, new RecyclerView.State(), position);

            }
        });

        zone_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe arrives here without any tab tap, so the highlight and the strip scroll
                // have to be updated here as well.
                seletTime(position);
                centerLayoutManager.smoothScrollToPosition(zone_title_re, new RecyclerView.State(), position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Assigned in initView; the listeners set up in initListener use it, so initView must run
     * before any tab tap or page change.
     */
    private CenterLayoutManager centerLayoutManager;

    /**
     * 请求时间
     */
    private void getHttpTop() {
        CommonApi.buildgroupPurchaseTime()
                .submit(new RequestBack<ResponseData<List<ZPtTopListBean>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<List<ZPtTopListBean>> data) {
                        if (data.getCode() == 200) {
                            // Non-200 codes and onFailed leave the lists, the pager and the strip
                            // as they were.
                            beanList = data.getContent();
                            // The first tab starts selected when there is one; a null code-200
                            // response fails earlier.
                            if (!beanList.isEmpty()) {
                                beanList.get(0).isClick = true;
                            }
                            // Both lists are cleared before they are refilled, so a repeated call
                            // does not append a second set of titles and pages.
                            fragmentList.clear();
                            stringList.clear();
                            for (int i = 0; i < beanList.size(); i++) {
                                stringList.add(beanList.get(i).title);
                                //有关键词时带入每个子页
                                if (!TextUtils.isEmpty(keywords)) {
                                    beanList.get(i).keywords = keywords;
                                }

                                fragmentList.add(ZonePtItemFragment.newInstance(beanList.get(i)));
                            }
                            // The pages are children of this fragment, so they use
                            // getChildFragmentManager. The page list and the title list are passed
                            // in matching order.
                            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList, stringList);
                            zone_pager.setAdapter(pagerAdapter);
                            // After this the strip shows the fetched titles, with the first one
                            // highlighted.
                            adapter.setNewData(beanList);
                        }
                    }

                    // On failure nothing is shown and there is no retry; the strip and the pager
                    // keep whatever they showed before.
                    @Override
                    public void onFailed(ERR err) {

                    }
                });
    }


    /**
     * Clears every flag, then sets the flag at position and redraws the strip. With 3 tabs and
     * position 2 the flags become false, false, true. Position must fall within beanList, which
     * holds because it comes from the strip or from the pager built from that list.
     */
    private void seletTime(int position) {
        for (int i = 0; i < beanList.size(); i++) {
            beanList.get(i).isClick = false;
        }
        beanList.get(position).isClick = true;
        adapter.notifyDataSetChanged();
    }
}
