/*
 * Screen that gives BaseXActivity the activity_assets layout through getLayoutId and sets its
 * title in initCreate, after the base implementation has run.
 */
package com.talravex.huaihai.main.page_min.assets;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.tools.InnerPagerAdapter;

import java.util.ArrayList;

public class AssetsActivity extends BaseXActivity {

    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> stringList;
    private InnerPagerAdapter pagerAdapter;
    private SlidingTabLayout simple_sliding_tab;
    private ViewPager pager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assets;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);

        setTitleText("我的资产");
    }
}
