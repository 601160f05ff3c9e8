/*
 * Shows several asset pages as fragments in one container, switched by a TabLayout. onCreateUI
 * reads the wanted page index "icount" from the intent, creates all nine fragments, then setTab
 * builds the tabs and selects the page. Tabs are matched to fragments by their text, and show adds
 * the chosen fragment if needed and hides the other eight. The activity closes when icount is
 * outside 0 to 8 or names a page that has no tab.
 */
package com.talravex.huaihai.module.means;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.Tab;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.dialog.ShortcutMenu;
import com.talravex.huaihai.module.means.fragment.BalanceFragment;
import com.talravex.huaihai.module.means.fragment.BoutiqueFragment;
import com.talravex.huaihai.module.means.fragment.CouponFragment;
import com.talravex.huaihai.module.means.fragment.CreditFragment;
import com.talravex.huaihai.module.means.fragment.ExplosiveGoldFragment;
import com.talravex.huaihai.module.means.fragment.GoldCoinFragment;
import com.talravex.huaihai.module.means.fragment.MemberPointsFragment;
import com.talravex.huaihai.module.means.fragment.RechargeFragment;
import com.talravex.huaihai.module.means.fragment.RedPacketFragment;
import com.talravex.huaihai.tools.TabView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 我的资产
 */
public class MeansActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.means_tab)
    TabLayout means_tab;
    /**
     * Numbered as in the comment above setTab and the icount cases, fragment0 for 余额 through
     * fragment8 for 优惠券; show touches all nine, so none may be null.
     */
    private Fragment fragment0, fragment1, fragment2, fragment3, fragment4, fragment5, fragment6, fragment7, fragment8;

    /**
     * Stays -1 when the intent lacks the extra, which setTab treats as invalid and finishes.
     */
    private int icount = -1;

    /**
     * icount uses the 0 to 8 page numbering of the fragment fields, not tab positions.
     */
    public static void start(Context context, int icount) {
        Intent intent = new Intent(context, MeansActivity.class);
        intent.putExtra("icount", icount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_means);
        ButterKnife.bind(this);
        Intent data = getIntent();
        if (data != null) {
            icount = data.getIntExtra("icount", -1);
        }

        // initView must come first, because setTab calls show, which uses all nine fragment
        // fields.
        initView();
        setTab();
    }

    /*
   初始化组件
    */
    private void initView() {
        tvTitleCenter.setText("我的资产");
        removeRestoredFragments();
        fragment0 = BalanceFragment.newInstance();        //余额
        fragment1 = CreditFragment.newInstance();         //账期
        fragment2 = MemberPointsFragment.newInstance();   //会员积分
        fragment3 = BoutiqueFragment.newInstance();        //精品积分
        fragment4 = ExplosiveGoldFragment.newInstance();   //爆品金
        fragment5 = RedPacketFragment.newInstance();     //红包
        fragment6 = RechargeFragment.newInstance();       //充值余额
        fragment7 = GoldCoinFragment.newInstance();       //积分金币
        fragment8 = CouponFragment.newInstance();         //优惠券
    }

    /**
     * Removes fragments restored into the container after re-creation, so only the new instances
     * are shown.
     */
    private void removeRestoredFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (f.getId() == R.id.fragment_content) {
                ft.remove(f);
            }
        }
        // commitNow applies the removals at once, so they finish before show queues its
        // transactions for the new fragments.
        ft.commitNow();
    }

    private ShortcutMenu shortcutMenu;

    /*
    Tab
    0:余额 1:账期 2:积分 3:精品积分 4:爆品金 5:红包 6:充值余额 7:积分金币 8:优惠券

     */
    private void setTab() {

        // Only seven labels get tabs; 爆品金 and 精品积分 have fragments and switch cases but no tab.
        List<String> tabList = new ArrayList<>();
        means_tab.removeAllTabs();

        // Listed in the order of the switch cases below.
        tabList.add("余额");
        tabList.add("积分");
        tabList.add("红包");
        tabList.add("账期");

        tabList.add("优惠券");
        tabList.add("充值余额");
        tabList.add("积分金币");


        for (int i = 0; i < tabList.size(); i++) {  //添加TAB
            Tab tab = means_tab.newTab();
            // The tag holds the position, but selection code goes by the tab text only.
            tab.setTag(i);
            tab.setText(tabList.get(i));
            means_tab.addTab(tab);
        }

        for (int i = 0; i < tabList.size(); i++) {  //设置自定义视图
            Tab tab = means_tab.getTabAt(i);
            tab.setCustomView(R.layout.tab_item_text);
            View tabV = tab.getCustomView();
            TabView tabView = new TabView(Objects.requireNonNull(tabV));
            tabView.setText(tabList.get(i));
            tabView.setTextSize(14);
            // The listener is attached only after this loop, so the first tab's bold 15-size style
            // and its fragment are applied here by hand.
            if (i == 0) {  //初始化选中
                tabView.setSelectedOrBold(true, true);
                tabView.setTextSize(15);
                switch (tabList.get(i)) {
                    case "余额":
                        show(fragment0);
                        break;
                    case "积分":
                        show(fragment2);
                        break;
                    case "红包":
                        show(fragment5);
                        break;
                    case "账期":
                        show(fragment1);
                        break;
                    case "优惠券":
                        show(fragment8);
                        break;
                    case "爆品金":
                        show(fragment4);
                        break;

                    case "充值余额":
                        show(fragment6);
                        break;

                    case "积分金币":
                        show(fragment7);
                        break;
                    case "精品积分":
                        show(fragment3);
                        break;

                }
            }
        }

        means_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab p0) {
                TabView tabView = new TabView(p0.getCustomView());
                tabView.setSelectedOrBold(true, true);
                tabView.setTextSize(15);
                // Matches on the tab text, so each case label must equal a string added to tabList
                // exactly; an unmatched text shows nothing.
                switch (p0.getText().toString()) {
                    case "余额":
                        show(fragment0);
                        break;
                    case "积分":
                        show(fragment2);
                        break;
                    case "红包":
                        show(fragment5);
                        break;
                    case "优惠券":
                        show(fragment8);
                        break;
                    case "账期":
                        show(fragment1);
                        break;
                    case "爆品金":
                        show(fragment4);
                        break;
                    case "充值余额":
                        show(fragment6);
                        break;
                    case "积分金币":
                        show(fragment7);
                        break;
                    case "精品积分":
                        show(fragment3);
                        break;
                }
            }

            @Override
            public void onTabUnselected(Tab p0) {
                // Back to the unselected style, normal weight and size 14.
                TabView tabView = new TabView(p0.getCustomView());
                tabView.setSelectedOrBold(false, false);
                tabView.setTextSize(14);
            }

            @Override
            public void onTabReselected(Tab p0) {

            }
        });

        // icount becomes a label and then that label's position in tabList, since tab order
        // differs from the icount numbering; for example icount 5 gives 红包, found at position 2.
        if (icount > -1 && icount < 9) {
            String icountStr = "";
            switch (icount) {
                case 0:
                    icountStr = "余额";
                    break;
                case 1:
                    icountStr = "账期";
                    break;
                case 2:
                    icountStr = "积分";
                    break;
                case 3:
                    icountStr = "精品积分";
                    break;
                case 4:
                    icountStr = "爆品金";
                    break;
                case 5:
                    icountStr = "红包";
                    break;
                case 6:
                    icountStr = "充值余额";
                    break;
                case 7:
                    icountStr = "积分金币";
                    break;
                case 8:
                    icountStr = "优惠券";
                    break;
            }
            int icountSub = -1;
            for (int i = 0; i < tabList.size(); i++) {
                if (icountStr.equals(tabList.get(i))) {
                    icountSub = i;
                    break;
                }
            }
            // A label with no tab, as for icount 3 or 4, leaves icountSub at -1 and closes the
            // activity.
            if (icountSub == -1) {
                finish();
                return;
            }
            TabLayout.Tab tab = means_tab.getTabAt(icountSub);
            // Selecting another tab triggers onTabSelected, which shows its fragment; selecting
            // the already-selected first tab goes to onTabReselected, which does nothing, so the
            // fragment shown earlier stays.
            tab.select();

        } else {
            finish();
        }


    }

    /**
     * Adds the fragment on first use, then in a second transaction hides all nine fields and shows
     * the given one; both use commit, so they run later in the order queued.
     */
    public void show(Fragment fragment) {
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, fragment).commit();
        }
        getSupportFragmentManager().beginTransaction()
                .hide(fragment0).hide(fragment1)
                .hide(fragment2).hide(fragment3).hide(fragment4).hide(fragment5)
                .hide(fragment6).hide(fragment7).hide(fragment8)
                .show(fragment).commit();
    }



    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // Created on first tap and reused on later taps.
                if (shortcutMenu == null) {

                    shortcutMenu = new ShortcutMenu(MeansActivity.this);
                }
                shortcutMenu.show();
                break;
        }
    }
}
