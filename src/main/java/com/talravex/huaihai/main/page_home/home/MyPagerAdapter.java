package com.talravex.huaihai.main.page_home.home;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a caller-owned fragment list. It is built so that replacing fragments in that list
 * actually swaps the pages shown.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments;
    private List<String> titles;
    private FragmentTransaction mCurTransaction;
    private FragmentManager mFragmentManager;

    public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> mFragments, List<String> titles) {
        super(fm);
        this.mFragments = mFragments;
        this.titles=titles;
        mFragmentManager=fm;

    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Page ids are the fragment's hashCode. A new fragment at the same position gets a new id,
        // so the manager does not reuse the old fragment's tag.
        long id = super.getItemId(position);
        if (mFragments != null) {
            if (position < mFragments.size()) {
                return mFragments.get(position).hashCode();
            } else {
                return id;
            }
        }
        return id;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //找到fragment
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The FragmentManager can hand back a fragment restored under the same id that is not the
        // one now in the list. That stale fragment is destroyed and the current one is
        // instantiated instead.
        if(fragment == mFragments.get(position)){
            return fragment;
        }else{
            destroyItem(container,position,fragment);
            return super.instantiateItem(container, position);
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A fragment that the list still holds is only detached, to come back when its page does.
        // One that is no longer in the list (replaced there, or a stale one the manager handed
        // back) is removed at once, so it neither stays in the manager nor is found again by tag.
        if (mFragments.contains(object)) {
            super.destroyItem(container, position, object);
        } else {
            mFragmentManager.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as changed, so notifyDataSetChanged rebuilds all pages instead of
        // keeping the cached ones.
        return POSITION_NONE;
    }
}
