/*
 * Feeds a ViewPager one fragment per position from the supplied list, and takes the title for a
 * position from the same index of titles, so titles needs at least as many entries as fragments.
 */
package com.talravex.huaihai.tools;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面适配器：一页一个 Fragment，titles 与页面一一对应，供标签栏显示
 */
public class InnerPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public InnerPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // Only the visible page is moved to RESUMED; the neighbouring pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
