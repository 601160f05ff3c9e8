/*
 * Shows an auto-sliding banner of promotion items with a position indicator, and hides itself when
 * the adapter has no pages. The root view is inflated and set up only on the first onCreateView
 * and reused afterwards. setDatas refills advs, the list handed to the adapter when it was
 * created, and then refreshes the pager and indicator. Auto-sliding is registered in onResume and
 * unregistered in onPause.
 */
package com.talravex.huaihai.module.columncx.item;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.xbase.badge.DisplayUtil;
import com.lornelio.xbase.common.LoopPagerAdapter;
import com.lornelio.xbase.view.StripSlide;
import com.talravex.huaihai.R;
import com.talravex.huaihai.app.Const;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.module.columncx.adapter.BannerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopAdvFragment extends Fragment {
    private AutoSlidePresenter autoSlidePresenter;
    private StripSlide stripSlide;
    private ViewPager viewPager;
    private BannerPagerAdapter bannerPagerAdapter;
    private List<HomeItem> advs = new ArrayList<>();
    private LinearLayout llAdv;

    public static TopAdvFragment newInstance() {
        Bundle args = new Bundle();
        TopAdvFragment fragment = new TopAdvFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing rootView keeps the pager, adapter and presenter across view recreation. Only the
        // first call builds them.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_promtion_top_adv, container, false);
            initView();
            initListener();
            updateAdvView(true);
        }
        return rootView;
    }

    private void initView() {
        llAdv = rootView.findViewById(R.id.ll_adv);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpage);
        stripSlide = (StripSlide) rootView.findViewById(R.id.v_ss);
        bannerPagerAdapter = new BannerPagerAdapter(getContext(), advs);
        viewPager.setAdapter(bannerPagerAdapter);
        autoSlidePresenter = new AutoSlidePresenter(viewPager);

        // 轮播高度按配置的宽高比计算
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = llAdv.getLayoutParams();
        // The integer math multiplies before it divides, to keep precision. For example, a 1080px
        // screen with a 68px inset gives 1012px, which is then scaled by the configured height
        // over width.
        layoutParams.height = (dm.widthPixels - DisplayUtil.dp2px(getContext(), 22.5f)) * Const.Promotion_banner_height / Const.Promotion_banner_width;
        llAdv.setLayoutParams(layoutParams);
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The indicator gets the item count and the index LoopPagerAdapter.getCount
                // derives from the pager position and that count.
                stripSlide.setIcount(advs.size());
                stripSlide.setOffset(LoopPagerAdapter.getCount(position, advs.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setDatas(List<HomeItem> list) {
        if (list != null) {
            // If the size changed, the pager is re-centred. If the size is the same, it keeps its
            // current page and only refreshes.
            boolean isSame = list.size() == advs.size();
            advs.clear();
            advs.addAll(list);
            //判断是否长度相同,如果相同则直接刷新轮播
            updateAdvView(!isSame);
        } else {
            // A null list clears all banners without moving the pager.
            advs.clear();
            updateAdvView(false);
        }
    }

    private void updateAdvView(boolean needUpdateViewPager) {
        // Before the view exists, the adapter is null, so data given early is only stored. The
        // first onCreateView then shows it through updateAdvView(true).
        if (getContext() == null || bannerPagerAdapter == null) {
            return;
        }
        if (bannerPagerAdapter.getCount() > 0) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
        bannerPagerAdapter.notifyDataSetChanged();
        if (needUpdateViewPager) {
            // Jumps to the adapter's middle position. This happens only when re-centring was
            // requested.
            viewPager.setCurrentItem(bannerPagerAdapter.getMiddle());
        }
        stripSlide.setIcount(advs.size());
        stripSlide.setOffset(BannerPagerAdapter.getCount(viewPager.getCurrentItem(), advs.size()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sliding is registered here and unregistered in onPause, so it runs only while the
        // fragment is resumed.
        autoSlidePresenter.register();
    }

    @Override
    public void onPause() {
        super.onPause();
        autoSlidePresenter.unregister();
    }
}
