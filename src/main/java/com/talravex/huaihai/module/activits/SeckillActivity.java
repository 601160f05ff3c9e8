/*
 * Shows a flash-sale screen: a horizontal strip of sale sessions, a fragment below it for the
 * chosen session, a banner and a keyword search box. onCreateUI binds the views, sets up the
 * listeners and starts the first load. requestData fetches the sessions, and handleData rebuilds
 * seckillItems and a matching fragments list, index for index, then picks a session to show. A
 * timer started in onResume calls checkStatus on each tick, which recomputes each session's status
 * against the server-corrected clock in dTime and jumps to a session that has just begun.
 * Searching or refreshing clears the goods id and reloads both the sessions and the banners.
 */
package com.talravex.huaihai.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.plug.CountTimer;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.ILoadRefresh;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.HomeUnit;
import com.talravex.huaihai.bean.common.SeckillItem;
import com.talravex.huaihai.dialog.ShortcutMenu;
import com.talravex.huaihai.main.page_home.goods_list.view.GoodsBannerView;
import com.talravex.huaihai.main.page_home.goods_list.view.GoodsSearchView;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.main.page_min.msg.MsgClass;
import com.talravex.huaihai.module.activits.adapter.SeckillTopAdapter;
import com.talravex.huaihai.module.activits.fragment.SeckillFragment;
import com.talravex.huaihai.tools.OnAppListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SeckillActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.banner_view)
    GoodsBannerView banner_view;
    @BindView(R.id.v_load)
    DefaultLoadView vLoad;


    @BindView(R.id.view_goods_search)
    GoodsSearchView view_goods_search;

    SeckillTopAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Sessions backing the top strip; the adapter holds this same list, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<SeckillItem> seckillItems = new ArrayList<>();
    /**
     * One fragment per entry of seckillItems at the same index, so a strip position can be used
     * directly as a fragment index.
     */
    private List<SeckillFragment> fragments = new ArrayList<>();
    private ShortcutMenu shortcutMenu;
    /**
     * Parses the start and end time strings of each session; every status check and default choice
     * depends on this pattern.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Offset in milliseconds from the device clock to the server clock, set in handleData and
     * added in getCurrentTime.
     */
    private long dTime;
    private CountTimer countTimer;
    private String stringKey = "";
    private String goodsId = "";

    private void initView() {
        tvTitleCenter.setText("秒杀专区");
        try {
            // A launch without extras leaves the key and goods id empty, so the first request is
            // unfiltered.
            if (getIntent().getStringExtra("key") != null) {
                stringKey = getIntent().getStringExtra("key");
                goodsId = getIntent().getStringExtra("goodsId");

                view_goods_search.setKey(stringKey);
            }
        } catch (Exception e) {
        }
        ivBtnMore.setVisibility(View.VISIBLE);
        msgClass = new MsgClass(this, findViewById(R.id.iv_btn_more));

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvItem.setLayoutManager(linearLayoutManager);
        adapter = new SeckillTopAdapter(this, seckillItems);
        rvItem.setAdapter(adapter);

        countTimer = new CountTimer();
    }

    private void initListener() {
        vLoad.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                vLoad.showLoad();
                // Refresh reloads with no keyword and empties the search box so the shown text
                // matches the request.
                upData("");
                view_goods_search.setKey("");
            }
        });
        adapter.setOnItemClickListener(position -> {
            // Guards against taps that arrive while the fragments list is shorter than the strip,
            // for example during a reload.
            if (position < fragments.size()) {
                showFragment(fragments.get(position));
                scrollToShow(position);
            }
        });
        view_goods_search.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int key, Object... value) {
                // Only callback key 100 triggers a search; value[0] must be the keyword string,
                // and a bad cast or missing value is silently ignored.
                if (key == 100) {
                    try {
                        vLoad.showLoad();
                        String strKey = (String) value[0];
                        upData(strKey);
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    private void initData() {
        vLoad.showLoad();

        requestData(stringKey, goodsId);
        requestBannerData();
    }

    /**
     * 关键词搜索
     */
    private void upData(String key) {
        // A keyword search drops the goods id from the launch intent, so results are no longer
        // tied to that product.
        goodsId = "";
        stringKey = key;
        requestBannerData();

        requestData(stringKey,goodsId);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_activits_seckill);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarted on every resume with a four-hour span and an interval argument of 200; onStop
        // stops it, so status checks run only while the screen is visible.
        countTimer.startCountTimer(4 * 3600 * 1000L, 200, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                checkStatus();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countTimer != null)
            countTimer.stopCountTimer();
    }

    /**
     * 时间校准，保持客户时间准确
     */
    public long getCurrentTime() {
        return System.currentTimeMillis() + dTime;
    }

    /**
     * 刷新秒杀状态
     */
    private void checkStatus() {
        // Position of a session that has just turned to status 1 on this pass; if several do, the
        // last one wins.
        int index = -1;
        boolean isChange = false;
        for (int i = 0; i < seckillItems.size(); i++) {
            SeckillItem item = seckillItems.get(i);
            try {
                // Status 0 is ended, 1 is running and 2 is not yet started. With a server time of
                // 10:05 and a session from 10:00 to 11:00, the end test fails and the start test
                // passes, so the status becomes 1.
                if ((getCurrentTime() - simpleDateFormat.parse(item.getEndTime()).getTime() > 0)) {
                    if (item.getStatus() != 0) {
                        item.setStatus(0);
                        isChange = true;
                    }
                    continue;
                }
                if ((getCurrentTime() - simpleDateFormat.parse(item.getStartTime()).getTime() > 0)) {
                    if (item.getStatus() != 1) {
                        item.setStatus(1);
                        index = i;
                        isChange = true;
                    }
                    continue;
                }
                if (item.getStatus() != 2) {
                    item.setStatus(2);
                    isChange = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The strip is redrawn only when some status changed, and the view jumps only when a
        // session has just started, so a user's manual choice is not reset on every tick.
        if (isChange && adapter != null) {
            if (index > -1 && index < fragments.size()) {
                adapter.setChoice(index);
                showFragment(fragments.get(index));
                scrollToShow(index);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取秒杀广告
     */
    private void requestBannerData() {
        CommonApi.buildAdvApi("flashSale").submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> bean) {
                // Only code 200 updates the banner; any other code shows the server message, and a
                // failed request changes nothing.
                if (bean.getCode() == 200) {

                    List<HomeBanner> banners = new ArrayList<>();
                    // A response without a flashSalePoster unit gives no banners.
                    HomeUnit poster = bean.getContent().get("flashSalePoster");
                    for (int i = 0; poster != null && i < poster.getItems().size(); i++) {
                        HomeBanner homeBanner = new HomeBanner();
                        homeBanner.img = bean.getContent().get("flashSalePoster").getItems().get(i).img;
                        homeBanner.target_type = bean.getContent().get("flashSalePoster").getItems().get(i).targetType;
                        homeBanner.url = bean.getContent().get("flashSalePoster").getItems().get(i).url;

                        banners.add(homeBanner);
                    }
                    banner_view.setAdvDatas(banners);
                } else {
                    CmToast.showLong(SeckillActivity.this, bean.getMessage());
                }
            }

            @Override
            public void onFailed(ERR bean) {

            }
        });
    }

    /**
     * 获取秒杀数据，并初始化
     */
    private void requestData(String key, String goodsId) {

        CommonApi.buildActiivitsSeckillApi(key, goodsId).submit(new RequestBack<ResponseData<List<SeckillItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<SeckillItem>> bean) {
                // Code 200 with no sessions, and code 200508, both show the empty view and close
                // the screen; other codes keep the screen open with the failure view.
                if (bean.getCode() == 200) {
                    if (bean.getContent() != null && bean.getContent().size() >= 1) {
                        try {
                            handleData(bean.getContent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The data view is shown even if handleData threw, because that exception
                        // is caught just above.
                        vLoad.showData();
                    } else {
                        vLoad.showEmpty();
                        CmToast.showLong(SeckillActivity.this, "无秒杀数据");
                        finish();
                    }
                } else if (bean.getCode() == 200508) {
                    vLoad.showEmpty();
                    CmToast.showLong(SeckillActivity.this, bean.getMessage());
                    finish();
                } else {
                    vLoad.showFaill();
                    CmToast.showLong(SeckillActivity.this, bean.getMessage());
                }
            }

            @Override
            public void onFailed(ERR bean) {
                vLoad.showFaill();
                CmToast.showLong(SeckillActivity.this, "数据加载失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * 数据处理
     */
    private void handleData(List<SeckillItem> content) {
        seckillItems.clear();
        if (content != null)
            seckillItems.addAll(content);
        fragments.clear();
        // Stays 0 when no session qualifies, so the first session is shown.
        int defaultIndex = 0;
        boolean isJuHuang = true;
        if (seckillItems.size() > 0) {
            SeckillItem item = seckillItems.get(0);
            // Uses the server time from the first session plus 400 ms. With a server time of
            // 1,000,400 and a device time of 1,000,000, dTime becomes 800.
            dTime = item.getNow() + 400 - System.currentTimeMillis();
        }
        for (int i = 0; i < seckillItems.size(); i++) {
            SeckillItem seckillItem = seckillItems.get(i);
            SeckillFragment goodsListFragment = SeckillFragment.newInstance();
            goodsListFragment.setSeckillData(seckillItem);
            fragments.add(goodsListFragment);
            // Each running session overwrites defaultIndex. The first upcoming session that ends
            // in the future and starts less than 1,800,000 ms (30 minutes) away sets it once; a
            // later running session can still override it.
            if (seckillItem.getStatus() == 1) {
                defaultIndex = i;
            } else if (seckillItem.getStatus() == 2) {
                if (isJuHuang) {
                    try {
                        // With a server time of 10:00, an upcoming session starting at 10:20 is
                        // chosen because it is 20 minutes away; one starting at 10:40 is skipped.
                        if (!((simpleDateFormat.parse(seckillItem.getEndTime()).getTime() - getCurrentTime() <= 0)
                                || (simpleDateFormat.parse(seckillItem.getStartTime()).getTime() - getCurrentTime() >= 1800000))) {
                            defaultIndex = i;
                            isJuHuang = false;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        adapter.setChoice(defaultIndex);
        // requestData only calls this with at least one session, so defaultIndex always points
        // into fragments.
        showFragment(fragments.get(defaultIndex));
        scrollToShow(defaultIndex);
    }

    private void showFragment(Fragment fragment) {
        // Replaces whatever fragment is in the container, so only the chosen session's fragment is
        // attached.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commit();
    }

    /**
     * 跳转到指定页面
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SeckillActivity.class);
        context.startActivity(intent);
    }

    /**
     * The goods id is stored as a string because initView reads it back with getStringExtra.
     */
    public static void start(Context context, String key, int goodsId) {
        Intent intent = new Intent(context, SeckillActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("goodsId", goodsId + "");
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (msgClass != null)
            msgClass.unRegister();
        if (countTimer != null)
            countTimer.stopCountTimer();
    }

    /**
     * Keeps the chosen tab and one neighbour in view. Indexes below 3 scroll to the start. If the
     * item before the chosen one is off to the left, it scrolls to that item. If the item after it
     * is off to the right, it scrolls to that item, clamped to the last position. With items 4 to
     * 7 visible, index 8 scrolls to 9.
     */
    private void scrollToShow(int index) {
        try {
            if (index < 3) {
                rvItem.scrollToPosition(0);
            } else if (index - 1 < linearLayoutManager.findFirstVisibleItemPosition()) {
                rvItem.scrollToPosition(index - 1);
            } else if (index + 1 > linearLayoutManager.findLastVisibleItemPosition()) {
                if (index + 1 >= adapter.getItemCount()) {
                    rvItem.scrollToPosition(adapter.getItemCount() - 1);
                } else {
                    rvItem.scrollToPosition(index + 1);
                }
            }
        } catch (Exception e) {

        }
    }

}
