/*
 * Shows a filterable goods list whose query state lives in one GoodsWords object, decoded from the
 * launching intent and then shared with the list view, the drawer's ScreenFragment (through
 * getWords) and the sort, search and drawer callbacks. Each sort change, search result or drawer
 * filter edit is written into that object and pushed back with goods_list_view.setData, which is
 * how the list is reloaded. initView must run before initData, because initData uses the list,
 * refresh and banner views that initView finds or creates. A promotion banner is fetched once for
 * the current columnType and placed above the list.
 */
package com.talravex.huaihai.main.page_home.goods_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.JSONTools;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.dialog.ShortcutMenu;
import com.talravex.huaihai.main.page_cate.new_cate.bean.NewCateBean;
import com.talravex.huaihai.main.page_home.goods_list.bean.GoodsTopBean;
import com.talravex.huaihai.main.page_home.goods_list.screen.ScreenFragment;
import com.talravex.huaihai.main.page_home.goods_list.screen.imp.IScreenUI;
import com.talravex.huaihai.main.page_home.goods_list.view.GoodsBannerView;
import com.talravex.huaihai.main.page_home.goods_list.view.GoodsListView;
import com.talravex.huaihai.main.page_home.goods_list.view.GoodsTopView;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.main.page_min.msg.MsgClass;
import com.talravex.huaihai.module.hunt.HuntActivity;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.Tools;
import com.talravex.huaihai.tools.item.GoodsItemGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListActivity extends BaseXActivity implements IScreenUI, OnAppListener.OnViewChangeListener {
    private ShortcutMenu shortcutMenu;
    private LinearLayout goods_lyout_view;
    private SmartRefreshLayout goods_refresh;
    private GoodsListView goods_list_view;
    private GoodsTopView goods_top_view;
    private GoodsBannerView goods_banner_view;

    private DrawerLayout drawerLayout;
    private ScreenFragment screenFragment;
    private GoodsWords words;
    private MsgClass msgClass;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    /**
     * Serializes words to a JSON string extra so initCreate can rebuild it, and turns a null title
     * into an empty string.
     */
    public static void start(Context context, String title, GoodsWords words) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("title", title == null ? "" : title);
        intent.putExtra("words", JSON.toJSON(words).toString());
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // getRight also creates msgClass, which onDestroy unregisters.
        setToolbarRightView(getRight());
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            String wordsJson = intent.getStringExtra("words");
            setTitleText(title);
            //恢复数据
            try {
                // If parsing throws, the screen shows a toast and calls finish, but words still
                // gets an empty GoodsWords so that saveInitValue and the later setup steps do not
                // hit a null before the activity closes.
                words = JSONTools.fromJson(wordsJson, GoodsWords.class);
                if (words == null) {
                    words = new GoodsWords();
                }
            } catch (Exception e) {
                Toast.makeText(this, "参数错误,请重新进入", Toast.LENGTH_SHORT).show();
                finish();
                words = new GoodsWords();
            }
        } else {
            words = new GoodsWords();
        }
        // Runs on every path, whether words came from the intent, from a parse failure or from a
        // missing intent.
        words.saveInitValue();

        Tools.getUpApp(this);
    }

    @Override
    protected void initView() {
        goods_lyout_view = findViewById(R.id.goods_lyout_view);
        goods_refresh = findViewById(R.id.goods_refresh);
        // Both gestures start disabled; getGoodIndex later decides whether this outer layout or
        // the list's own refresh layout handles pull-to-refresh.
        goods_refresh.setEnableRefresh(false);
        goods_refresh.setEnableLoadMore(false);
        goods_top_view = findViewById(R.id.goods_top_view);
        goods_list_view = findViewById(R.id.goods_list_view);
        drawerLayout = findViewById(R.id.drawerlayout);
        screenFragment = ScreenFragment.newInstance();
        // The banner container must be filled before initData passes goods_lyout_view to the list
        // view and getGoodIndex fills the banner.
        setGoodsView();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_srceen, screenFragment).commit();
    }

    @Override
    protected void initData() {
        super.initData();
        goods_list_view.setData(words);
        // Gives the list view the outer refresh layout and the banner container, so it can drive
        // them during its loads.
        goods_list_view.setRefresh(goods_refresh, goods_lyout_view);
        getGoodIndex();
    }

    @Override
    protected void initListener() {
        super.initListener();

        goods_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only reachable when getGoodIndex enabled this outer layout, which happens when
                // columnType is 1 or more.
                goods_list_view.refresh();
            }
        });

        goods_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The clicked Goods is looked up in the adapter's own data list by the row
                // position.
                Goods item = (Goods) goods_list_view.getAdapter().getData().get(position);
                GoodsItemGo.goods_start_go(GoodsListActivity.this, view, item);
            }
        });

        //侧滑的筛选
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                                           @Override
                                           public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                                           }

                                           @Override
                                           public void onDrawerOpened(@NonNull View drawerView) {
                                           }

                                           @Override
                                           public void onDrawerClosed(@NonNull View drawerView) {
                                               // Closing the drawer collapses both fragment panels.
                                               // The list is reloaded only when the string form of
                                               // words differs from getOldString, so opening and
                                               // closing the drawer without changes does not query
                                               // again.
                                               screenFragment.changeCompany(false, false);
                                               screenFragment.changeCate(false, null, false);
                                               if (words != null && !words.toString().equals(words.getOldString())) {
                                                   goods_list_view.setData(words);
                                               }
                                           }

                                           @Override
                                           public void onDrawerStateChanged(int newState) {

                                           }
                                       }

        );
    }


    //设置广告栏的
    private void setGoodsView() {
        // The banner view is created once and reused; clearing the container first keeps it the
        // only child even if this runs again.
        if (goods_banner_view == null) {
            goods_banner_view = new GoodsBannerView(this);
        }
        goods_lyout_view.removeAllViews();
        goods_lyout_view.addView(goods_banner_view);
    }


    @Override
    public void onBackPressed() {
        // The screen fragment gets the first chance to consume Back, then an open drawer is
        // closed, and only otherwise does the activity finish.
        if (screenFragment != null && screenFragment.onBackPressed()) {
            return;
        }
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (msgClass != null) {
            msgClass.unRegister();
        }
    }


    @Override
    public GoodsWords getWords() {
        return words;
    }

    @Override
    public void changeCompany(boolean isSercher, boolean isQW) {
        screenFragment.changeCompany(isSercher, isQW);
    }

    @Override
    public void changeCate(boolean isSercher, NewCateBean newCateBean, boolean isQW) {
        screenFragment.changeCate(isSercher, newCateBean, isQW);
    }

    @Override
    public void update() {
        screenFragment.update();
    }

    @Override
    public void onReset() {
        screenFragment.onReset();
    }

    @Override
    public void onEnsure() {
        // Only closes the drawer; the reload happens in onDrawerClosed once it has closed.
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 122 is the request code that getRight passes to HuntActivity.start. setData below runs
        // on every result, so the list reloads even when no search data comes back.
        if (requestCode == 122 && resultCode == 56 && data != null) {
            words.searchType = data.getIntExtra("searchType", 0);
            words.keyWords = data.getStringExtra("keyWords");
        }
        goods_list_view.setData(words);
    }

    @Override
    public void onCallback(int ACTION, Object... obj) {
        // obj[0] is the tab index and obj[1] its direction, where 2 maps to sortOrder 0 and any
        // other value to 1. For example, price with obj[1] = 2 gives sortType 3 and sortOrder 0.
        // The coupon-price tab ignores obj[1] and always uses sortOrder 1. Tab 4 only opens the
        // drawer, and any other index changes nothing.
        if (ACTION == 101) {
            int is;
            is = (int) obj[0];
            switch (is) {
                case 0://默认
                    words.sortType = 2;
                    int dd = (int) obj[1];
                    words.sortOrder = dd == 2 ? 0 : 1;
                    goods_list_view.setData(words);
                    break;
                case 1://销量
                    words.sortType = 1;
                    int cc = (int) obj[1];
                    words.sortOrder = cc == 2 ? 0 : 1;
                    goods_list_view.setData(words);
                    break;
                case 2://价格
                    words.sortType = 3;
                    int bb = (int) obj[1];
                    words.sortOrder = bb == 2 ? 0 : 1;
                    goods_list_view.setData(words);
                    break;
                case 3://券后价格
                    words.sortType = 6;
                    words.sortOrder = 1;
                    goods_list_view.setData(words);
                    break;
                case 4://筛选
                    drawerLayout.openDrawer(Gravity.RIGHT);
                    break;
            }

        }
    }

    /**
     * Builds the toolbar's right-hand icons: "more" shows a ShortcutMenu that is created on first
     * tap and reused after that, and "hunt" opens the search screen for a result with request code
     * 122.
     */
    private View getRight() {
        View view = View.inflate(this, R.layout.view_goods_right_top, null);
        ImageView iv_btn_more = view.findViewById(R.id.iv_btn_more);
        ImageView iv_btn_hunt = view.findViewById(R.id.iv_btn_hunt);

        msgClass = new MsgClass(this, iv_btn_more);
        iv_btn_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(GoodsListActivity.this);
                }
                shortcutMenu.show();
            }
        });
        iv_btn_hunt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                HuntActivity.start(GoodsListActivity.this, 122);
            }
        });
        return view;
    }


    //广告图
    public void getGoodIndex() {
        // A columnType below 1 shows the top view and hands pull-to-refresh to the list's inner
        // layout. Otherwise the top view is hidden and the outer layout refreshes instead, so only
        // one of the two is ever enabled.
        if (words.columnType < 1) {
            goods_top_view.setVisibility(View.VISIBLE);
            goods_refresh.setEnableRefresh(false);
            goods_list_view.getRefresh().setEnableRefresh(true);
        } else {
            goods_top_view.setVisibility(View.GONE);
            goods_refresh.setEnableRefresh(true);
            goods_list_view.getRefresh().setEnableRefresh(false);
        }

        Map map = new HashMap<>();
        // The page_name parameter carries columnType, so the ad set depends on the column being
        // shown.
        map.put("page_name", words.columnType);
        map.put("client_type", "1");
        OKHttp.get(map, "https://api.store.example/api/promotion/ad/index", new StringCallBack<HttpRoot<GoodsTopBean>>(this) {

            @Override
            public void onSuccess(Response<HttpRoot<GoodsTopBean>> response) {
                // With no content the banner keeps whatever it had. Only specialPoster is used,
                // wrapped as a one-element list because setAdvDatas takes a list.
                GoodsTopBean root = response.body().content;
                if (root == null) {
                    return;
                }
                if (root.specialPoster != null) {
                    List<HomeBanner> advDatas = new ArrayList<>();
                    advDatas.add(response.body().content.specialPoster);
                    goods_banner_view.setAdvDatas(advDatas);
                }
            }
        });
    }
}
