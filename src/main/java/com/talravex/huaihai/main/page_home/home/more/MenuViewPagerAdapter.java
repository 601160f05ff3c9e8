/*
 * Feeds a ViewPager with grids built beforehand. Each page is the list's view at that position,
 * added to the container when shown and removed when dropped, and the view itself is the page's
 * key.
 */
package com.talravex.huaihai.main.page_home.home.more;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the "more" menu: one ready-made grid per page.
 */
public class MenuViewPagerAdapter extends PagerAdapter {

    private List<RecyclerView> itemViews;

    public MenuViewPagerAdapter(List<RecyclerView> itemViews) {
        this.itemViews = itemViews;
    }

    @Override
    public int getCount() {
        return itemViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Holds because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = itemViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view stays in the list, so the same grid is added again when its page comes back.
        container.removeView((View) object);
    }
}
