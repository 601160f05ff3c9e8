/*
 * The driver's main screen hosts two fragments in act_dri_frameLayout and switches between them on
 * the bottom bar's codes 100 and 101. The fragment list is built lazily by getFragments.
 * showFragment hides every fragment the manager holds, then adds the target or shows it under tag
 * "0" or "1". On creation it asks for a refresh of the driver user, and pressing back twice within
 * 2000 ms exits the app.
 */
package com.talravex.huaihai.main_driver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.AppManager;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.http.PublicHttp;
import com.talravex.huaihai.main_driver.drv_min.DriverMinFragment;
import com.talravex.huaihai.main_driver.drv_order.DriverHomeFragment;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.OnAppListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 司机主界面
 */
public class DriverMainActivity extends BaseXActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, DriverMainActivity.class);
        context.startActivity(intent);
    }


    private DriverBottomBar act_dri_bottombar;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        ImmersionBar.with(this).navigationBarColor(R.color.C7).statusBarDarkFont(false).init();


        // The refresh is sent with no listener, so its result is not handled here.
        // DriverMinFragment requests it again with a callback that redraws its fields.
        PublicHttp.getInstance().upDriverUser(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_main;
    }

    @Override
    protected void initView() {
        super.initView();
        act_dri_bottombar = findViewById(R.id.act_dri_bottombar);
    }

    @Override
    protected void initListener() {
        super.initListener();
        act_dri_bottombar.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... args) {
                switch (type){
                    case 100:

                        // The list is rebuilt when it is empty or the slot is null. Rebuilding
                        // creates new instances of both fragments.
                        if (ListUtils.isEmpty(fragments) || fragments.get(0)==null) {
                            fragments = getFragments();
                        }
                        showFragment(R.id.act_dri_frameLayout, fragments.get(0),"0");
                        break;
                    case 101:

                        if (ListUtils.isEmpty(fragments) || fragments.get(1)==null) {
                            fragments = getFragments();
                        }
                        showFragment(R.id.act_dri_frameLayout, fragments.get(1),"1");
                        break;

                }
            }
        });
        // This runs after the listener is installed, so it triggers code 100 and the home fragment
        // is shown at start-up.
        act_dri_bottombar.setDefSelection(0);
    }

    private List<Fragment> fragments;

    /**
     * Index 0 is the home fragment and index 1 is the min fragment, matching tags "0" and "1" and
     * codes 100 and 101. Each call also overwrites the fragments field.
     */
    public List<Fragment> getFragments() {
        fragments = new ArrayList<>();
        fragments.add(DriverHomeFragment.newInstance());
        fragments.add(DriverMinFragment.newInstance());
        return fragments;
    }

    //隐藏全部Fragment后添加或显示目标Fragment
    private void showFragment(int layoutId, Fragment fragment,String tag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = supportFragmentManager
                .beginTransaction();
        // The loop stops at the first null entry, so fragments listed after a null are not hidden.
        for (Fragment f : supportFragmentManager.getFragments()) {
            if (f == null) {
                break;
            }
            fragmentTransaction.hide(f);
        }
        // The instance is added only when it is not yet added and no fragment carries the tag.
        // Otherwise the fragment found by tag is shown, which can be a different instance from the
        // one passed in. requireNonNull throws if the fragment is added but nothing has that tag.
        if (!fragment.isAdded() && supportFragmentManager.findFragmentByTag(tag) == null) {
            fragmentTransaction.add(layoutId, fragment,tag);
        } else {
            Fragment showFragment = supportFragmentManager.findFragmentByTag(tag);
            Objects.requireNonNull(showFragment);
            fragmentTransaction.show(showFragment);
        }

        fragmentTransaction.commit();

    }

    @Override
    public boolean ishideBar() {
        return false;
    }



    private long lastTime = 0;

    @Override
    public void onBackPressed() {

        // lastTime starts at 0, so the first press always shows the toast. Example: a press at t
        // and another at t+1500 ms exits the app, while a second press at t+2500 ms only resets
        // the timer and toasts again.
        if (System.currentTimeMillis() - lastTime < 2000) {
            AppManager.getInstance().AppExit();
        } else {
            lastTime = System.currentTimeMillis();
            Toast.makeText(DriverMainActivity.this, "再点击一次，退出应用", Toast.LENGTH_SHORT).show();
        }
    }

}
