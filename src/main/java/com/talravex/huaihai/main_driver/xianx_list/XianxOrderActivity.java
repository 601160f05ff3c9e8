/*
 * Builds a screen of order lists with a tab strip (XianxTopView) over a ViewPager that holds one
 * XianxOrderFragment per tab. initCreate allocates the title and fragment lists. initView finds
 * both views. initData reads the tab titles from the strip, maps each title to a PostSearch filter
 * and fills the pager, so it needs the lists and views from the two earlier steps. initListener
 * keeps the highlighted tab and the shown page in step, whichever one the user moves.
 */
package com.talravex.huaihai.main_driver.xianx_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.bean.CheckBean;
import com.talravex.huaihai.bean.PostSearch;
import com.talravex.huaihai.main.page_home.home.MyPagerAdapter;
import com.talravex.huaihai.main_driver.xianx_list.view.XianxTopView;

import java.util.ArrayList;

public class XianxOrderActivity extends BaseXActivity {

    public static void start(Context context){
        Intent intent = new Intent(context,XianxOrderActivity.class);
        context.startActivity(intent);
    }

    private XianxTopView xianx_top_view;
    private ViewPager xianx_pager;

    private ArrayList<String> stringList;
    private ArrayList<Fragment> fragmentList;

    private MyPagerAdapter pagerAdapter;



    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("线下订单");
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        super.initView();
        xianx_top_view = (XianxTopView) findViewById(R.id.xianx_top_view);
        xianx_pager = (ViewPager) findViewById(R.id.xianx_pager);

    }

    @Override
    protected void initData() {
        super.initData();
        // Index i in stringList and fragmentList matches position i in the strip's list, which is
        // why both listeners below can pass one position to the strip and the pager alike.
        for (int i =0;i<xianx_top_view.getList().size();i++){
            String check_title = xianx_top_view.getList().get(i).check_title;
            stringList.add(check_title);
            PostSearch postSearch = new PostSearch();
            // The title picks the string_type filter: "0" for one paid state, "1" for the other,
            // and "" for all orders. A title that matches no case leaves string_type at
            // PostSearch's default, but that title still gets a fragment.
            switch (check_title){
                case "未付款":
                    postSearch.string_type = "0";
                    break;
                case "已付款":
                    postSearch.string_type = "1";
                    break;
                case "全部订单":
                    postSearch.string_type = "";
                    break;
            }
            fragmentList.add(XianxOrderFragment.newInstance(postSearch));
        }
        // MyPagerAdapter receives the fragments and titles as parallel lists of equal length,
        // built in the loop above.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),fragmentList,stringList);
        xianx_pager.setAdapter(pagerAdapter);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Tapping a tab highlights it, scrolls the strip to it and turns the pager. When the page
        // actually changes, setCurrentItem also fires onPageSelected below, which applies the same
        // highlight again.
        xianx_top_view.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                xianx_top_view.seletTitle(position);
                xianx_top_view.setSmoothScrollToPosition(position);
                xianx_pager.setCurrentItem(position);
            }
        });
        xianx_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                xianx_top_view.seletTitle(position);
                xianx_top_view.setSmoothScrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xianx_order;
    }
}
