/*
 * Shows a looping banner of HomeItem ads in a ViewPager, with a StripSlide indicator marking the
 * current ad. The view is built once in onCreateView and kept. setDatas refills the list that
 * BannerPagerAdapter reads, and updateAdvView then refreshes the pager, its visibility and the
 * indicator. AutoSlidePresenter is registered in onResume and unregistered in onPause, so auto
 * sliding is tied to the resumed state. setDatas can arrive before the view exists; the first
 * onCreateView then shows that data with a reset.
 */
package com.talravex.huaihai.ui.base;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.xbase.common.LoopPagerAdapter;
import com.lornelio.xbase.view.StripSlide;
import com.talravex.huaihai.R;
import com.talravex.huaihai.app.Const;
import com.talravex.huaihai.module.columncx.adapter.BannerPagerAdapter;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.module.columncx.item.AutoSlidePresenter;

import java.util.ArrayList;
import java.util.List;

public class AdvFragment extends Fragment {
    private StripSlide stripSlide;
    private View rootView;
    private ViewPager viewPager;
    private BannerPagerAdapter bannerPagerAdapter;
    private AutoSlidePresenter autoSlidePresenter;
    /**
     * This same list object is given to BannerPagerAdapter, so it must be changed in place and
     * never reassigned.
     */
    private List<HomeItem> advs = new ArrayList<>();


    public static AdvFragment newInstance() {
        Bundle args = new Bundle();
        AdvFragment fragment = new AdvFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view recreation, so inflating, wiring and the first reset happen only
        // once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base_top_adv, container, false);
            initView();
            initListener();
            updateAdvView(true);
        }
        return rootView;
    }

    private void initView() {
        viewPager = rootView.findViewById(R.id.viewpage);
        stripSlide = rootView.findViewById(R.id.v_ss);
        bannerPagerAdapter = new BannerPagerAdapter(getContext(), advs);
        viewPager.setAdapter(bannerPagerAdapter);
        autoSlidePresenter = new AutoSlidePresenter(viewPager);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // Height follows the screen width at the banner's constant aspect ratio. With a width of
        // 1080 and constants of 9 and 16, this gives 1080 * 9 / 16 = 607. Multiplying first keeps
        // integer division from truncating the ratio to zero.
        layoutParams.height = (dm.widthPixels) * Const.Activit_banner_height / Const.Activit_banner_width;
        viewPager.setLayoutParams(layoutParams);
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // The count is refreshed on each page change, and the offset comes from
                // LoopPagerAdapter.getCount with the pager position and the number of ads.
                stripSlide.setIcount(advs.size());
                stripSlide.setOffset(LoopPagerAdapter.getCount(position, advs.size()));
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The pager jumps back only when the number of ads changes. Three ads replaced by three others
     * keep the current page, while three replaced by four reset to the middle. A null list empties
     * the banner without a reset.
     */
    public void setDatas(List<HomeItem> advs) {
        boolean sameS = false;
        if (advs != null) {
            sameS = advs.size() == this.advs.size();
            this.advs.clear();
            this.advs.addAll(advs);
            updateAdvView(!sameS);
        } else {
            this.advs.clear();
            updateAdvView(false);
        }
    }

    private void updateAdvView(boolean reset) {
        // This returns early before onCreateView has built the adapter; the call at the end of
        // onCreateView covers that case.
        if (getContext() == null || bannerPagerAdapter == null) return;
        // The whole banner is hidden when the adapter reports no items and shown again once it has
        // some.
        if (bannerPagerAdapter.getSize() > 0) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
        bannerPagerAdapter.notifyDataSetChanged();
        if (reset){
            viewPager.setCurrentItem(bannerPagerAdapter.getMiddle());
        }
        stripSlide.setIcount(advs.size());
        stripSlide.setOffset(BannerPagerAdapter.getCount(viewPager.getCurrentItem(), advs.size()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoSlidePresenter exists by now, because onCreateView runs before the first onResume.
        autoSlidePresenter.register();
    }

    @Override
    public void onPause() {
        super.onPause();
        autoSlidePresenter.unregister();
    }
}
