/*
 * Feeds a ViewPager2 from a list of ready-made fragments: the page count is the list size, and
 * each position returns the fragment stored at that index.
 */
package com.talravex.huaihai.tools;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 的页面适配器：一页一个 Fragment
 */
public class ViewPager2Adapter extends FragmentStateAdapter {
    /**
     * The list is held by reference, so its current size decides getItemCount on each call.
     */
    private List<Fragment> fragments;

    public ViewPager2Adapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
