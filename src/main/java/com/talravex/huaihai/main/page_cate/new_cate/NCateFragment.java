/*
 * Category tab screen. It fetches the category tree and builds one NCateButFragment page per
 * top-level category in a ViewPager, with a SlidingTabLayout titled by category name. stringList
 * and fragmentList are parallel: index i holds the title and page for the same category. The
 * loading view is shown when a request starts and hidden in onFinish. An empty or failed result
 * shows the empty layout, and tapping it sends the request again. The search bar opens
 * HuntActivity.
 */
package com.talravex.huaihai.main.page_cate.new_cate;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.xxbase.BaseXFragment;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.main.page_cate.new_cate.bean.NewCateBean;
import com.talravex.huaihai.module.hunt.HuntActivity;
import com.talravex.huaihai.tools.InnerPagerAdapter;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NCateFragment extends BaseXFragment {
    private SlidingTabLayout simple_sliding_tab;
    private LinearLayout simple_empty_lyout, cate_search;
    private ViewPager pager;
    private InnerPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> stringList;

    public static NCateFragment newInstance() {
        Bundle args = new Bundle();
        NCateFragment fragment = new NCateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cate;
    }

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        // Created once here and filled only by getHttp's success callback.
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        super.initView();
        cate_search = findViewById(R.id.cate_search);
        pager = findViewById(R.id.pager);
        simple_empty_lyout = findViewById(R.id.simple_empty_lyout);
        simple_sliding_tab = findViewById(R.id.simple_sliding_tab);
    }

    @Override
    protected void initListener() {
        super.initListener();
        cate_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                HuntActivity.start(getContext());
            }
        });

        simple_empty_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Tapping the empty layout retries the category request.
                getHttp();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getHttp();
    }

    private void getHttp() {
        showLoadingView();
        Map map = new HashMap<>();
        // The request parameters are level 3 and parent_id 0.
        map.put("level", 3);
        map.put("parent_id", 0);
        OKHttp.get(map, "https://shop.example/api/goods/category/menu", new StringCallBack<HttpRoot<List<NewCateBean>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<NewCateBean>>> response) {
                List<NewCateBean> list = response.body().content;
                if (ListUtils.isEmpty(list)) {
                    simple_empty_lyout.setVisibility(View.VISIBLE);
                } else {
                    simple_empty_lyout.setVisibility(View.GONE);
                    for (int i = 0; i < list.size(); i++) {
                        stringList.add(list.get(i).name);
                        // Each top category's children become the left list of its page, and its
                        // id becomes that page's parent_id.
                        fragmentList.add(NCateButFragment.newInstance(list.get(i).children, list.get(i).id));
                    }

                    // A tab count of zero means the pager is not yet bound, so the first
                    // successful load builds the adapter. The titles are passed as an array built
                    // from stringList at that moment. Later loads only notify the adapter and the
                    // tabs.
                    if (simple_sliding_tab.getTabCount() == 0) {
                        pagerAdapter = new InnerPagerAdapter(getChildFragmentManager(), fragmentList, getArr());
                        pager.setAdapter(pagerAdapter);
                        simple_sliding_tab.setViewPager(pager);
                    } else {
                        pagerAdapter.notifyDataSetChanged();
                        simple_sliding_tab.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response<HttpRoot<List<NewCateBean>>> response) {
                // Shows the exception message from the failed response, then the empty layout so
                // the user can retry.
                ToastUtils.show(response.getException().getMessage());
                simple_empty_lyout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                // Hides the loading view that getHttp showed.
                hideLoadingView();
            }
        });
    }

    /**
     * Returns an empty array when there are no titles. Otherwise it returns the titles in the
     * order they were added.
     */
    private String[] getArr() {
        if (ListUtils.isEmpty(stringList)) return new String[0];
        return stringList.toArray(new String[0]);
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // Sets the navigation bar colour to C7 and uses dark status bar icons.
        ImmersionBar.with(this).navigationBarColor(R.color.C7).statusBarDarkFont(true).init();
    }
}
