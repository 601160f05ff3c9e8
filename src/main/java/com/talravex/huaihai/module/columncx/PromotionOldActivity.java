/*
 * Shows a promotions screen whose banner and tabs are all driven by one server request. initData
 * asks CommonApi for a map of HomeUnit sections and, on a 200 code, setData fills the banner
 * fragment and up to four tab fragments, hides each tab whose section is empty and checks the
 * leftmost remaining tab. Checking a tab runs the RadioGroup listener, which swaps that tab's
 * fragment into the content container and scrolls the tab strip. The DefaultLoadView tracks the
 * request state, and its refresh callback reruns initData. The bound view fields are usable only
 * after ButterKnife.bind in onCreateUI.
 */
package com.talravex.huaihai.module.columncx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.talravex.huaihai.dialog.ShortcutMenu;
import com.talravex.huaihai.main.page_min.msg.MsgClass;
import com.talravex.huaihai.module.columncx.item.ExchangeItemFragment;
import com.talravex.huaihai.module.columncx.item.LadderFragment;
import com.talravex.huaihai.module.columncx.item.TopAdvFragment;
import com.talravex.huaihai.module.columncx.item.WeekItemFragment;
import com.talravex.huaihai.module.hunt.HuntActivity;
import com.talravex.huaihai.tools.ScreenUtils;

import java.util.HashMap;

public class PromotionOldActivity extends BaseActivity {


    /**
     * Created once in initView and kept for the activity's life, so data passed in by setData
     * stays with the same instance when tabs are switched back and forth.
     */
    private TopAdvFragment advFragment;
    private WeekItemFragment weekFragment;
    private ExchangeItemFragment exchangeFragment;
    /**
     * A second ExchangeItemFragment instance; it holds the "buyFree" section while
     * exchangeFragment holds "exchangePurchase".
     */
    private ExchangeItemFragment buyfreeeFragment;
    private LadderFragment ladderFragment;

    private ShortcutMenu shortcutMenu;//快捷菜单
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_4)
    RadioButton rb4;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.scrollview_h)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.cl_adv)
    ConstraintLayout llAdv;
    @BindView(R.id.v_load)
    DefaultLoadView vLoad;

    /**
     * Launches this screen with no extras, so callers need only a Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PromotionOldActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        // The layout must be set before binding, and binding must come before initView and
        // initListener, because both read the bound fields.
        setContentView(R.layout.activity_area_promotion);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // msgClass is created in initView, so the null check covers a destroy that happens before
        // initView has run.
        if (null != msgClass)
            msgClass.unRegister();
    }



    private void initView() {
        tvTitleCenter.setText("促销专区");
        advFragment = TopAdvFragment.newInstance();
        weekFragment = WeekItemFragment.newInstance();
        exchangeFragment = ExchangeItemFragment.newInstance();
        buyfreeeFragment = ExchangeItemFragment.newInstance();
        ladderFragment = LadderFragment.newInstance();

        // The banner fragment is attached hidden at startup, and setData shows it only when the
        // banner section has items.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_adv, advFragment).hide(advFragment).commit();
        if (null != clTitle)
            clTitle.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);

        msgClass = new MsgClass(this, findViewById(R.id.iv_btn_more));
    }

    private void initListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab scrolls the strip to the x of the child one position before it, so a
                // neighbour stays visible on the left. rb_3 scrolls to child 1 and rb_4 to child
                // 2, while rb_1 has no earlier child, so it and rb_2 both scroll to child 0.
                switch (checkedId) {
                    case R.id.rb_1:
                        showFragment(weekFragment);
                        horizontalScrollView.scrollTo((int) radioGroup.getChildAt(0).getX(), 0);
                        break;
                    case R.id.rb_2:
                        showFragment(exchangeFragment);
                        horizontalScrollView.scrollTo((int) radioGroup.getChildAt(0).getX(), 0);
                        break;
                    case R.id.rb_3:
                        showFragment(buyfreeeFragment);
                        horizontalScrollView.scrollTo((int) radioGroup.getChildAt(1).getX(), 0);
                        break;
                    case R.id.rb_4:
                        showFragment(ladderFragment);
                        horizontalScrollView.scrollTo((int) radioGroup.getChildAt(2).getX(), 0);
                        break;
                }
            }
        });
        // A retry from the load view repeats the whole request, including the banner.
        vLoad.setLoadRefresh(new ILoadRefresh() {//重新加载时
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    private void showFragment(Fragment show) {
        // replace removes whatever fragment was in the content container, so only the chosen tab's
        // fragment is attached at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, show).commit();
    }

    private void initData() {

        // Shows the loading state before the request; each outcome below moves it on to the data,
        // empty or failure state.
        vLoad.showLoading();
        CommonApi.buildPromotionAreaApi().submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                // A response can arrive but still carry a non-200 code; then the server message is
                // shown as a toast and the failure view offers a retry.
                if (data.getCode() == 200) {
                    setData(data.getContent());
                } else {
                    CmToast.showLong(PromotionOldActivity.this, data.getMessage());
                    vLoad.showFaill();
                }
            }

            @Override
            public void onFailed(ERR err) {
                // Transport failures show a fixed network message, because there is no server
                // message to show.
                CmToast.showLong(PromotionOldActivity.this, "查询失败,请检查网络是否通畅");
                vLoad.showFaill();
            }
        });
    }

    private void setData(HashMap<String, HomeUnit> data) {
        HomeUnit topAdv = data.get("promotionalBanner");

        // A missing banner section, or one with no items, clears the banner fragment's data and
        // hides its container.
        if (topAdv != null && topAdv.getItems().size() > 0) {
            advFragment.setDatas(topAdv.getItems());
            getSupportFragmentManager().beginTransaction().show(advFragment).commit();
            llAdv.setVisibility(View.VISIBLE);
        } else {
            advFragment.setDatas(null);
            llAdv.setVisibility(View.GONE);
        }

        //radiobutton
        int position = -1;//默认没有数据
        // Sections are checked from the rightmost tab to the leftmost, and each one with data
        // overwrites position, so position ends at the leftmost visible tab. For example, with
        // only "tieredPricing" and "exchangePurchase" filled, position goes 3 and then 1, and
        // child 1 is selected.
        HomeUnit ladder = data.get("tieredPricing"); //阶梯价
        if (ladder != null && ladder.getItems() != null && ladder.getItems().size() > 0) {
            position = 3;
            radioGroup.getChildAt(3).setVisibility(View.VISIBLE);
            ladderFragment.setData(ladder.getItems());
        } else {
            radioGroup.getChildAt(3).setVisibility(View.GONE);
        }

        HomeUnit buy = data.get("buyFree"); //买一送一
        if (buy != null && buy.getItems() != null && buy.getItems().size() > 0) {
            position = 2;
            radioGroup.getChildAt(2).setVisibility(View.VISIBLE);
            buyfreeeFragment.setData(buy.getItems());
        }else {
            radioGroup.getChildAt(2).setVisibility(View.GONE);
        }

        HomeUnit exchange = data.get("exchangePurchase"); //加钱换购
        if (exchange != null && exchange.getItems() != null && exchange.getItems().size() > 0) {
            position = 1;
            radioGroup.getChildAt(1).setVisibility(View.VISIBLE);
            exchangeFragment.setData(exchange.getItems());
        } else {
            radioGroup.getChildAt(1).setVisibility(View.GONE);
        }

        HomeUnit week = data.get("promotionalWeek"); //每周特价
        // The weekly section counts as filled only with at least two subtopics and with items in
        // both the first and the second. A single subtopic, or an empty second one, hides the tab.
        if ((week != null && week.getSubTopic() != null && week.getSubTopic().size() > 1)
                && week.getSubTopic().get(0).getItems().size() > 0
                && week.getSubTopic().get(1).getItems().size() > 0) {
            position = 0;
            radioGroup.getChildAt(0).setVisibility(View.VISIBLE);
            weekFragment.setData(week.getSubTopic());
        } else {
            radioGroup.getChildAt(0).setVisibility(View.GONE);
        }

        // Checking the button fires the listener from initListener, which shows the matching
        // fragment. Position -1 means every tab was hidden, so the empty view is shown instead.
        if (position > -1) {
            ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
            vLoad.showData();
        } else {
            vLoad.showEmpty();
        }
    }


    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more, R.id.iv_btn_hunt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // The menu is built on the first tap and reused on later taps.
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;
            case R.id.iv_btn_hunt:
                HuntActivity.start(this);
                break;
        }
    }
}
