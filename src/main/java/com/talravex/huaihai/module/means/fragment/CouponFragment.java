/*
 * Hosts three coupon lists behind a tab bar, one CouponItemFragment per tab, created with the
 * arguments 0, 1 and -1. onCreateView inflates the view, wires it once and caches it in rootView.
 * setTab builds the tabs and shows the first list. After that, the selection listener swaps the
 * visible list by replacing the child container and restyles the tabs.
 */
package com.talravex.huaihai.module.means.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talravex.huaihai.R;
import com.talravex.huaihai.tools.TabView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CouponFragment extends Fragment {
    private View rootView;
    private TabLayout coupon_means_tab;
    private Fragment fragment1,fragment2,fragment3;
    public static CouponFragment newInstance() {
        Bundle args = new Bundle();
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because rootView is cached, later onCreateView calls return the same view without
        // rebuilding the tabs or the child fragments.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_means_coupon,container,false);
            initView();
            initListener();
        }
        return rootView;
    }

    private void initView() {
        coupon_means_tab=rootView.findViewById(R.id.coupon_means_tab);
        // Tab positions 0, 1 and 2 map to fragment1, fragment2 and fragment3, which are created
        // with 0, 1 and -1. The switch in the listener depends on this order.
        fragment1=CouponItemFragment.newInstance(0);
        fragment2=CouponItemFragment.newInstance(1);
        fragment3=CouponItemFragment.newInstance(-1);
        // setTab runs before initListener, so the first tab is added while no listener is
        // attached. setTab therefore styles tab 0 and shows fragment1 itself.
        setTab();
    }

    private void initListener() {
        coupon_means_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected( TabLayout.Tab tab) {
                // A selected tab is bold at size 14 and an unselected one is size 13, matching the
                // initial styling done in setTab.
                TabView tabView=new TabView(tab.getCustomView());
                tabView.setSelectedOrBold(true,true);
                tabView.setTextSize(14);
                switch (tab.getPosition()){
                    case 0:
                        show(fragment1);
                        break;
                    case 1:
                        show(fragment2);
                        break;
                    case 2:
                        show(fragment3);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabView tabView=new TabView(tab.getCustomView());
                tabView.setSelectedOrBold(false,false);
                tabView.setTextSize(13);
            }

            // Tapping the tab that is already selected does nothing, so its list is not replaced
            // or reloaded.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * replace removes whichever child is in fragment_coupon. The same fragment instance is put
     * back when its tab is chosen again.
     */
    public void show(Fragment f){
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_coupon,f)
                .commit();
    }

    private void setTab() {
        List<String> tabs = new ArrayList<>();
        // Clearing the tabs first keeps a repeated call from adding duplicates.
        coupon_means_tab.removeAllTabs();
        tabs.add("未使用");
        tabs.add("已使用");
        tabs.add("已过期");
        for (int i = 0;i < tabs.size(); i++) {
            TabLayout.Tab tab = coupon_means_tab.newTab();
            tab.setTag(i);
            tab.setText(tabs.get(i));
            coupon_means_tab.addTab(tab);
        }
        // Custom views are installed in a second pass, once all tabs exist. requireNonNull fails
        // at once if inflating tab_item_text leaves the tab without a view.
        for (int i = 0;i < tabs.size(); i++) {
            TabLayout.Tab tabAt = coupon_means_tab.getTabAt(i);
            tabAt.setCustomView(R.layout.tab_item_text);
            View tabView = tabAt.getCustomView();
            Objects.requireNonNull(tabView);
            TabView tab = new TabView(tabView);

            tab.setText(tabs.get(i));
            tab.setTextSize(13);
            if (i==0){
                tab.setSelectedOrBold(true,true);
                tab.setTextSize(14);
                show(fragment1);
            }
        }
    }

}
