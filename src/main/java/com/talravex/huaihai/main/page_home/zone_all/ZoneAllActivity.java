/*
 * Builds a promotions screen with a horizontal tab strip above a ViewPager, one page per menu
 * entry from the server. Loading runs in sequence: initData fetches a background colour, then
 * getTHttp fetches the menus using that colour or a fallback. It creates one fragment per entry,
 * sets both adapters and selects the entry whose id matches the chooseId extra. seletTitle keeps
 * tabs and pages in step from tab clicks and page changes. Both the strip and seletTitle index
 * beanList by position.
 */
package com.talravex.huaihai.main.page_home.zone_all;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.page_home.home.MyPagerAdapter;
import com.talravex.huaihai.main.page_home.zone_all.adapter.ZoneTitleAdapter;
import com.talravex.huaihai.main.page_home.zone_all.bean.ZTitleBean;
import com.talravex.huaihai.main.page_home.zone_all.view.ZoneAllBannerView;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.ToastUtils;
import com.talravex.huaihai.views.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ZoneAllActivity extends BaseXActivity {

    private LinearLayout view_zone_lyout;
    private ZoneAllBannerView zone_banner_view;
    private RecyclerView zone_re;
    private ViewPager zone_pager;
    private ArrayList<String> stringList;
    private ArrayList<Fragment> fragmentList;
    private MyPagerAdapter pagerAdapter;
    /**
     * Starts empty for the adapter built in initCreate, then is replaced by the menu list; tab
     * positions, page positions and indexes here must line up.
     */
    private List<ZTitleBean> beanList;
    private ZoneTitleAdapter adapter;

    private CenterLayoutManager centerLayoutManager;
    /**
     * Id of the menu entry to open first, taken from the intent; 0 means the first tab.
     */
    private int chooseId = 0;


    /**
     * id is matched against ZTitleBean.id after the menus load; pass 0 to start on the first tab.
     */
    public static void start(Context context, int id){
        Intent intent = new Intent(context, ZoneAllActivity.class);
        intent.putExtra("chooseId", id);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("促销专区");
        isTopVisible(true);
        isTitleVisible(true);

        chooseId = getIntent().getIntExtra("chooseId", 0);
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        beanList = new ArrayList<>();
        // The adapter exists before initView and initListener, so the view can be attached and
        // clicks registered before any data arrives.
        adapter = new ZoneTitleAdapter(beanList);
    }

    @Override
    protected void initView() {
        super.initView();
        view_zone_lyout = (LinearLayout) findViewById(R.id.view_zone_lyout);
        zone_banner_view = (ZoneAllBannerView) findViewById(R.id.zone_banner_view);
        zone_re = (RecyclerView) findViewById(R.id.zone_re);
        zone_pager = (ViewPager) findViewById(R.id.zone_pager);

        zone_re.setAdapter(adapter);
        // Kept in a field because every selection path scrolls the chosen tab through it.
        centerLayoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
        zone_re.setLayoutManager(centerLayoutManager);
    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // seletTitle runs first, then the pager moves; if the page actually changes,
                // onPageSelected repeats the selection and scroll.
                seletTitle(position);
                zone_pager.setCurrentItem(position);
                centerLayoutManager.smoothScrollToPosition(zone_re, new RecyclerView.State(), position);
            }
        });

        zone_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes drive the tab strip: the selected page index is used directly as the tab
                // index.
                seletTitle(position);
                centerLayoutManager.smoothScrollToPosition(zone_re, new RecyclerView.State(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        getConfig();
    }

    /**
     * 获取背景色配置
     */
    private void getConfig(){
        // The loading view stays up across both requests and is hidden only in getTHttp.
        showLoadingView();
        CommonApi.buildBackground()
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> response) {
                      // Only code 200 with non-empty content uses the server colour. Any other
                      // reply, or a failure, passes #FA735D to the fragments and leaves the layout
                      // background unchanged. Example: content #123456 gives the fragments #123456
                      // and sets it as the background.
                      if (response.getCode() == 200){
                          if (!TextUtils.isEmpty(response.getContent())){
                              getTHttp(response.getContent());
                              view_zone_lyout.setBackgroundColor(Color.parseColor(response.getContent()));
                          }else {
                              getTHttp("#FA735D");
                          }
                      }else {
                          getTHttp("#FA735D");
                      }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        getTHttp("#FA735D");
                    }
                });
    }

    private void getTHttp(final String color){
        CommonApi.buildGetMenus()
                .submit(new RequestBack<ResponseData<List<ZTitleBean>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<ZTitleBean>> response) {
                       hideLoadingView();
                        if (response.getCode() == 200){
                            // An empty menu list shows a toast and closes the screen, since there
                            // are no pages to show.
                            if (ListUtils.isEmpty(response.getContent())){
                                ToastUtils.show("促销专区暂无数据");
                                finish();
                            }else {
                                // The reply list replaces beanList, so seletTitle and the posted
                                // runnable below index the new entries.
                                beanList = response.getContent();
                                fragmentList.clear();
                                // Each entry yields a title and a fragment at the same index, with
                                // its id sent as a string and the shared colour.
                                for (int i = 0; i < beanList.size(); i++) {
                                    stringList.add(beanList.get(i).name);
                                    fragmentList.add(getSatateFragment(beanList.get(i).url,
                                            beanList.get(i).id+"", color));
                                }
                                pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),
                                        fragmentList, stringList);
                                zone_pager.setAdapter(pagerAdapter);
                                adapter.setNewData(beanList);
                                // Posting queues the first selection on the pager's message queue,
                                // after the adapters set above.
                                zone_pager.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int cId = 0;
                                        // A chooseId with no matching entry leaves cId at 0.
                                        // Example: ids 3, 7, 9 with chooseId 7 give cId 1,
                                        // selecting the second tab and page.
                                        if (chooseId != 0){
                                            for (int i = 0; i < beanList.size(); i++) {
                                                if (beanList.get(i).id == chooseId){
                                                    cId = i;
                                                    break;
                                                }
                                            }
                                        }else {
                                            cId = 0;
                                        }
                                        seletTitle(cId);
                                        // false switches pages without animation; onPageSelected
                                        // may still fire and repeat the selection.
                                        zone_pager.setCurrentItem(cId, false);
                                        centerLayoutManager.smoothScrollToPosition(zone_re, new RecyclerView.State(), cId);
                                    }
                                });
                            }
                        }else {
                            // A non-200 reply only shows its message, and the screen stays open
                            // with no pages.
                            ToastUtils.show(response.getMessage());
                        }

                    }

                    @Override
                    public void onFailed(ERR err) {
                      // On failure the loading view is hidden and no tabs or pages are built.
                      hideLoadingView();
                    }
                });
    }

    /**
     * 按专区类型获取对应的Fragment
     * @return
     */
    private Fragment getSatateFragment(String url, String id, String color){
        // Picks the fragment by url. Five known values map to dedicated fragments; any other url
        // falls back to ZoneGoodsFragment with the entry id. Example: url specialZone with id 12
        // gives ZoneTJGoodsFragment.newInstance("12", color). The group, coupon and combination
        // fragments receive only the colour.
        switch (url){
            case "groupZone"://拼团
                return ZonePtFragment.newInstance(color);
            case "useCoupon"://优惠券
                return ZoneCouponsFragment.newInstance(color);
            case "combZone"://组合
                return ZoneComFragment.newInstance(color);
            case "specialZone"://特价
                return ZoneTJGoodsFragment.newInstance(id, color);
            case "mzZone"://满折
                return ZoneMZGoodsFragment.newInstance(id, color);
        }
        return ZoneGoodsFragment.newInstance(id, color);
    }

    /**
     * 选中状态改变
     * @param position
     */
    private void seletTitle(int position){
        // Clears isCheck on every entry and sets it only at position, so one tab is checked, then
        // refreshes the whole strip. position must be a valid index into beanList. The banner gets
        // a one-item list when banner_app is non-empty, and an empty list otherwise.
        for (int i = 0; i < beanList.size(); i++) {
            beanList.get(i).isCheck = false;
        }
        beanList.get(position).isCheck = true;
        adapter.notifyDataSetChanged();
        List<String> bannerStr = new ArrayList<>();
        if (!TextUtils.isEmpty(beanList.get(position).banner_app)){
            bannerStr.add(beanList.get(position).banner_app);
        }
        zone_banner_view.setData(bannerStr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zone_all;
    }
}
