/*
 * Shows a franchise area screen made of a promotional top section and a paged, tab-filtered goods
 * list below it. onCreateUI binds the views, then initView builds five category tabs and
 * initListener wires scroll, tab and refresh handlers. initData then fires two requests:
 * getHttpTop loads three ad groups that getTopData merges into sections for joinTopView, and
 * getHttpBut loads goods into joinButView. The fields page and pageType drive every goods request,
 * while scrollHeight and isScr keep the tab strip pinned during scrolling and footer drags. Every
 * request callback calls dismiss, which ends the loading view and any refresh or load-more in
 * progress.
 */
package com.talravex.huaihai.module.Join;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.loading.LoadingView;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.bean.common.HomeUnit;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.dialog.NewBuyGoodsDialog;
import com.talravex.huaihai.dialog.ShortcutMenu;
import com.talravex.huaihai.main.page_home.home.bean.PageList;
import com.talravex.huaihai.module.Join.bean.JoinLiatAll;
import com.talravex.huaihai.module.Join.view.JoinButView;
import com.talravex.huaihai.module.Join.view.JoinTopView;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.module.hunt.HuntActivity;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.ListenedScrollView;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.SkipTools;
import com.talravex.huaihai.tools.WordsTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JoinActivity extends BaseActivity implements OnAppListener.OnViewChangeListener {

    /**
     * Filled by ButterKnife.bind in onCreateUI and null before that call.
     */
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    private JoinTopView joinTopView;
    private JoinButView joinButView;
    private SmartRefreshLayout joinRefresh;
    private RelativeLayout joinRelyout;
    private ListenedScrollView joinScroll;
    private TabLayout joinButTab;

    /**
     * Created before initData runs, because every request callback reaches dismiss, which hides
     * it.
     */
    private LoadingView dialog;

    private ShortcutMenu shortcutMenu;

    /**
     * Zero-based page index; requests send page + 1, so page 0 asks the server for page 1.
     */
    private int page = 0;
    /**
     * The selected tab position (0 to 4), sent as a string to choose the goods category.
     */
    private int pageType = 0;

    private List<JoinLiatAll> allList;

    /**
     * Distance the scroll has passed the top of joinRelyout; isScr is true while the tab strip is
     * being held at the top, and onFooterMoving reads both.
     */
    private int scrollHeight;
    private boolean isScr = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, JoinActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so the bound views can be found.
        setContentView(R.layout.activity_join);
        ButterKnife.bind(this);

        dialog = new LoadingView(this);

        tvTitleCenter.setText("加盟专区");

        initView();
        initListener();
        initData();
    }

    private void initView() {
        joinTopView = findViewById(R.id.join_top_view);
        joinButView = findViewById(R.id.join_but_view);
        joinRefresh = findViewById(R.id.join_refresh);
        joinRelyout = findViewById(R.id.join_relyout);
        joinScroll = findViewById(R.id.join_scroll);
        joinButTab = findViewById(R.id.join_but_tab);

        // setTab runs before initListener attaches the tab listener, so the first tab becoming
        // selected as it is added triggers no request; initData makes the first load instead.
        setTab();

        joinRefresh.setEnableOverScrollBounce(false);

        findViewById(R.id.iv_btn_more).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_btn_hunt).setVisibility(View.VISIBLE);
    }

    private void initListener() {
        //监听滚动
        joinScroll.setOnScrollListener(new ListenedScrollView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(ListenedScrollView listenedScrollView, int scrollState) {

            }

            @Override
            public void onScrollChanged(int l, int scrollY, int oldL, int oldScrollY) {
                // Once the scroll passes the container's top, the tab strip is moved down by the
                // overflow to stay visible; for example, with a top of 600 and scrollY 750,
                // scrollHeight is 150 and the tab sits at Y 150.
                if (scrollY >= joinRelyout.getTop()) {//根据情况进行适度的调整
                    scrollHeight = scrollY - joinRelyout.getTop();
                    joinButTab.setY(scrollHeight);
                    isScr = true;
                } else {
                    joinButTab.setY(0);
                    isScr = false;
                }
            }

            @Override
            public void onBottomArrived() {

            }
        });

        joinButTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Relies on setTab having given every tab a custom view holding tv_tab_name; the
                // selected style (16sp, bold) matches the style setTab gives tab 0.
                TabView tabView = new TabView(tab.getCustomView());
                tabView.tvTabName.setSelected(true);
                tabView.tvTabName.setTextSize(16);
                tabView.tvTabName.getPaint().setFakeBoldText(true);

                // Resetting page to 0 makes getHttpBut replace the list rather than append to it.
                page = 0;
                pageType = tab.getPosition();
                dialog.show();
                getHttpBut();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabView tabView = new TabView(tab.getCustomView());
                tabView.tvTabName.setSelected(false);
                tabView.tvTabName.setTextSize(14);
                tabView.tvTabName.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        //下拉刷新、上拉加载
        joinRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the request; getHttpBut steps it back on a non-200 reply
                // so the same page is asked for again.
                page = page + 1;
                getHttpBut();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down reloads both the top section and the first goods page.
                page = 0;
                getHttpTop();
                getHttpBut();
            }
        });

        joinRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                // While pinned, the tab follows the footer drag; for example, scrollHeight 150
                // plus offset 40 places it at Y 190.
                if (offset != 0 && isScr) {
                    joinButTab.setY(scrollHeight + offset);
                }
            }
        });
    }

    @Override
    public void onCallback(int code, Object... data) {
        // data[0] is cast to the type each code expects: 101 opens an item's detail, 102 a goods
        // detail, 103 a buy dialog, and 104 an ad target; other codes are ignored.
        switch (code) {
            case 101:
                GoodsDetailActivity.start(this, ((HomeItem) data[0]).getId());
                break;
            case 102:
                GoodsDetailActivity.start(this, ((Goods) data[0]).getId());
                break;
            case 103:
                Goods goods = (Goods) data[0];
                // The buy dialog opens only when stock is positive; otherwise a toast says the
                // item is out of stock.
                if (goods.getStockNum() > 0) {
                    new NewBuyGoodsDialog(this, goods).show();
                } else {
                    CmToast.showLong(this, "该产品已无库存");
                }
                break;
            case 104:
                SkipTools.skipAdv(this, (HomeItem) data[0]);
                break;
        }
    }

    private void initData() {
        getHttpTop();
        getHttpBut();
    }

    /**
     * The first loop adds plain text tabs, and the second swaps each for the tab_item_text custom
     * view and styles it. Tab order sets pageType, so index 0 is "all" and 1 to 4 are the
     * categories.
     */
    private void setTab() {
        List<String> title = new ArrayList<>();
        title.add("全部");
        title.add("西药");
        title.add("中药");
        title.add("保健品");
        title.add("器械");

        for (int i = 0; i < title.size(); i++) {
            joinButTab.addTab(joinButTab.newTab().setText(title.get(i)));
        }

        for (int i = 0; i < title.size(); i++) {
            TabLayout.Tab tab = joinButTab.getTabAt(i);
            tab.setCustomView(R.layout.tab_item_text);
            View v = tab.getCustomView();
            TabView tabView = new TabView(v);
            tabView.tvTabName.setText(title.get(i));
            tabView.tvTabName.setTextSize(14);
            // Tab 0 starts selected, so it gets the selected style here, because no listener is
            // attached yet to apply it.
            if (i == 0) {
                tabView.tvTabName.setSelected(true);
                tabView.tvTabName.setTextSize(16);
                tabView.tvTabName.getPaint().setFakeBoldText(true);
            }
        }
    }

    /*加盟专区顶部数据*/
    private void getHttpTop() {
        CommonApi.buildAdvApi("franchise").submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                // On code 200 the content map is read under three fixed keys, and their sub-topics
                // go to getTopData; any other code shows the server message.
                if (data.getCode() == 200) {
                    List<HomeUnit> unitBrand = data.getContent().get("franchiseBrand").getSubTopic();
                    List<HomeUnit> unitChoice = data.getContent().get("franchiseSelection").getSubTopic();
                    List<HomeUnit> unitHot = data.getContent().get("franchiseRecommend").getSubTopic();
                    joinTopView.setData(getTopData(unitBrand, unitChoice, unitHot));
                } else {
                    CmToast.showLong(JoinActivity.this, data.getMessage());
                }
                dismiss();
            }

            @Override
            public void onFailed(ERR error) {
                dismiss();
            }
        });
    }

    /*加盟专区底部数据*/
    private void getHttpBut() {
        // Requests the page page + 1 for the current tab's category, with the last argument fixed
        // at 4.
        CommonApi.buildPromotionAreaApi1(page + 1, pageType + "", 4).submit(new RequestBack<ResponseData<PageList<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageList<Goods>> data) {
                if (data.getCode() == 200) {
                    joinButTab.setVisibility(View.VISIBLE);
                    // Page 0 (first load, refresh or tab change) replaces the list; later pages
                    // append.
                    if (page == 0) {
                        joinButView.setData(data.getContent().list);
                    } else {
                        joinButView.addData(data.getContent().list);
                    }
                } else {
                    page--;
                    CmToast.showShort(JoinActivity.this, data.getMessage());
                }
                dismiss();
            }

            @Override
            public void onFailed(ERR error) {
                // On failure the list is cleared and paging restarts at 0.
                page = 0;
                joinButView.setData(new ArrayList<>());
                dismiss();
            }
        });
    }

    /**
     * Builds up to three sections in the order selection, brand, recommend. A group is added only
     * if it is non-empty and has at least one item under a position containing "Banner" or "List";
     * each section gets its own icon and label.
     */
    private List<JoinLiatAll> getTopData(List<HomeUnit> unitBrand, List<HomeUnit> unitChoice, List<HomeUnit> unitHot) {
        allList = new ArrayList<>();

        if (!ListUtils.isEmpty(unitChoice) && (!ListUtils.isEmpty(getImgList(unitChoice)) || !ListUtils.isEmpty(getUnitList(unitChoice)))) {
            JoinLiatAll joinLiatAll = new JoinLiatAll(unitChoice);
            joinLiatAll.img = R.drawable.icon_add_join;
            joinLiatAll.name = "加盟专区";
            allList.add(joinLiatAll);
        }

        if (!ListUtils.isEmpty(unitBrand) && (!ListUtils.isEmpty(getImgList(unitBrand)) || !ListUtils.isEmpty(getUnitList(unitBrand)))) {
            JoinLiatAll joinLiatAll2 = new JoinLiatAll(unitBrand);
            joinLiatAll2.img = R.drawable.icon_add_join2;
            joinLiatAll2.name = "加盟专属";
            allList.add(joinLiatAll2);
        }

        if (!ListUtils.isEmpty(unitHot) && (!ListUtils.isEmpty(getImgList(unitHot)) || !ListUtils.isEmpty(getUnitList(unitHot)))) {
            JoinLiatAll joinLiatAll3 = new JoinLiatAll(unitHot);
            joinLiatAll3.img = R.drawable.icon_add_join3;
            joinLiatAll3.name = "店铺热销";
            allList.add(joinLiatAll3);
        }
        return allList;
    }

    /**
     * Called from every request callback; it ends both refresh and load-more, because the same
     * callbacks serve pull-down refresh, load-more and tab changes.
     */
    private void dismiss() {
        dialog.hide();
        joinRefresh.finishRefresh();
        joinRefresh.finishLoadMore();
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_hunt, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_hunt:
                // Opens the search screen with the join area's search words.
                HuntActivity.start(this, WordsTools.getJoinArea());
                break;
            case R.id.iv_btn_more:
                // The menu is created on first tap and the same instance is reused after that.
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;
        }
    }

    /**
     * Wraps a tab's custom view; a new one is made on each use and looks up tv_tab_name again.
     */
    class TabView {
        TextView tvTabName;

        public TabView(View view) {
            tvTabName = view.findViewById(R.id.tv_tab_name);
        }
    }

    /**
     * Gathers the items of units whose position contains "List" (case-sensitive); getTopData uses
     * the result only to test for emptiness.
     */
    private List<HomeItem> getUnitList(List<HomeUnit> unitBrand) {
        List<HomeItem> itemList = new ArrayList<>();
        for (int i = 0; i < unitBrand.size(); i++) {
            if (unitBrand.get(i).getPosition().contains("List")) {
                itemList.addAll(unitBrand.get(i).getItems());
            }
        }
        return itemList;
    }

    /**
     * Same as getUnitList, but for positions containing "Banner".
     */
    private List<HomeItem> getImgList(List<HomeUnit> unitBrand) {
        List<HomeItem> itemList = new ArrayList<>();
        for (int i = 0; i < unitBrand.size(); i++) {
            if (unitBrand.get(i).getPosition().contains("Banner")) {
                itemList.addAll(unitBrand.get(i).getItems());
            }
        }
        return itemList;
    }
}
