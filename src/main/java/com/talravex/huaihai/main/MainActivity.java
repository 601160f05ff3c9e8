/*
 * Hosts the app's main screen, a bottom bar above a frame that shows one page per tab. Every tab
 * change goes through the bar: switchTab, called from a launch or new Intent, asks the bar to
 * select an id, and onEventBusCome maps the answering id back to an index and shows that page.
 * Each page is created once under its index tag and afterwards only hidden and shown. The cart
 * badge is refreshed on every resume and on each cart-change event.
 */
package com.talravex.huaihai.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.AppManager;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.event.MsgEvent;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.page_cart.new_cart.NewCartFragment;
import com.talravex.huaihai.main.page_cate.new_cate.NCateFragment;
import com.talravex.huaihai.main.page_home.home.NewBaseFragment;
import com.talravex.huaihai.main.page_home.home.view.BottomBar;
import com.talravex.huaihai.main.page_min.min.MinFragment;
import com.talravex.huaihai.main.page_pt.PtFragment;
import com.talravex.huaihai.manage.UserTool;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面: the tabs home (0), categories (1), cart (2) and mine (3), plus the grouping page of the
 * bottom bar. The bar reports a tap as event 333333 with the tab's id; a change to the cart
 * (event 332133) refreshes the cart badge.
 */
public class MainActivity extends BaseXActivity {

    /**
     * Bottom bar ids by tab index, as start(context, index) numbers them; the grouping page has
     * no index of its own.
     */
    private static final int[] TAB_IDS = {R.id.view_bottombar_home, R.id.view_bottombar_cate,
            R.id.view_bottombar_cart, R.id.view_bottombar_mine, R.id.view_bottombar_pt};

    /**
     * Brings the existing main screen to the front (closing the screens above it) on the given
     * tab.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("index", index);
        // CLEAR_TOP with SINGLE_TOP reuses a running main screen, which then gets the new index in
        // onNewIntent instead of being created again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * With type 1 the whole task is replaced by a new main screen, so no screen keeps data of the
     * account used before; other types open it like start.
     */
    public static void startNew(Context context, int index, int type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("index", index);
        if (type == 1) {
            // CLEAR_TASK only takes effect together with NEW_TASK; combined, they finish every
            // screen in the task before the new main screen starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);
    }

    private BottomBar main_bottombar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_tab;
    }

    @Override
    public boolean ishideBar() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Turned on so that onEventBusCome receives the bar's tab events and the cart changes.
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        main_bottombar = findViewById(R.id.main_bottombar);
    }

    @Override
    protected void initData() {
        super.initData();
        // When the extra is missing, this gives 0, the home tab.
        switchTab(getIntent().getIntExtra("index", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that a later getIntent returns this Intent rather than the one that first
        // created the screen.
        setIntent(intent);
        switchTab(intent.getIntExtra("index", 0));
    }

    @Override
    protected void onResumeNormal() {
        super.onResumeNormal();
        // Runs on each return to this screen, so the badge also reflects cart changes made on
        // other screens.
        getCartNum();
    }

    /**
     * Selects a tab through the bottom bar, which answers with the event that shows its page. An
     * index out of range opens home.
     */
    public void switchTab(int index) {
        // Only 0 to 3 are accepted, so the grouping page at TAB_IDS[4] cannot be opened by index;
        // for example, both 4 and -1 open home.
        if (index < 0 || index > 3) {
            index = 0;
        }
        main_bottombar.setDefSelection(TAB_IDS[index]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBusCome(MsgEvent eventCenter) {
        switch (eventCenter.action) {
            case 333333:
                // The event carries the selected bar view id as its data.
                int id = (int) eventCenter.data;
                // The id's position in TAB_IDS is also the fragment tag and the buildFragment
                // case; for example, the grouping id gives 4. An id that is not in TAB_IDS shows
                // no page.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == id) {
                        showFragment(i);
                    }
                }
                break;
            case 332133:
                getCartNum();
                break;
        }
    }

    private Fragment buildFragment(int index) {
        switch (index) {
            case 0:
                return NewBaseFragment.newInstance();
            case 1:
                return NCateFragment.newInstance();
            case 2:
                // Type 0: the cart as a tab, without a back button.
                return NewCartFragment.newInstance(0);
            case 3:
                return MinFragment.newInstance();
            default:
                // Only index 4, the grouping page, reaches this case from showFragment.
                return PtFragment.newInstance();
        }
    }

    //隐藏全部Fragment后添加或显示目标Fragment
    private void showFragment(int index) {
        FragmentManager manager = getSupportFragmentManager();
        String tag = String.valueOf(index);
        FragmentTransaction transaction = manager.beginTransaction();
        // Hides every fragment the manager holds, not only the tab pages, so after the commit only
        // the target page is visible.
        for (Fragment f : manager.getFragments()) {
            transaction.hide(f);
        }
        Fragment fragment = manager.findFragmentByTag(tag);
        // The first visit creates the page under its index tag; later visits show the kept
        // instance, so its state survives tab switches.
        if (fragment == null) {
            transaction.add(R.id.main_frame, buildFragment(index), tag);
        } else {
            transaction.show(fragment);
        }
        // Done at once, so a second tap finds the page by its tag.
        transaction.commitNow();
    }

    /**
     * 购物车数量角标; only a logged-in user has a cart.
     */
    private void getCartNum() {
        // When logged out, the badge is set to 0 without sending a request.
        if (!UserTool.isLogin()) {
            main_bottombar.setCartNum(0);
            return;
        }
        CommonApi.buildGetBasketCount().submit(new RequestBack<ResponseData<Integer>>() {
            @Override
            public void onStart() {

            }

            // A failed request leaves the badge at its last value.
            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onSuccess(ResponseData<Integer> data) {
                // Only a 200 code with content updates the badge; any other answer leaves it
                // unchanged.
                if (data.getCode() == 200 && data.getContent() != null) {
                    main_bottombar.setCartNum(data.getContent());
                }
            }
        });
    }

    /**
     * Starts at 0, so the first back press always lies far more than 2000 ms after it and only
     * shows the hint.
     */
    private long lastTime = 0;

    @Override
    public void onBackPressed() {
        // A second back press within 2000 ms exits the app; the first only shows a hint.
        if (System.currentTimeMillis() - lastTime < 2000) {
            AppManager.getInstance().AppExit();
        } else {
            // The hint time opens a new 2000 ms window; for example, after a press at 5000 ms, the
            // app exits only if the next press comes before 7000 ms.
            lastTime = System.currentTimeMillis();
            Toast.makeText(MainActivity.this, "再点击一次，退出应用", Toast.LENGTH_SHORT).show();
        }
    }
}
