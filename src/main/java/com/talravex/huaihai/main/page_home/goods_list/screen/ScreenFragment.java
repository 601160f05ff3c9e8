/*
 * Hosts the side filter panel. On first view creation it places a bottom fragment in the container
 * R.id.fragment. A manufacturer overlay and a category-content overlay are added to the same
 * container only when first requested, start hidden, and are then shown or hidden on request.
 * Closing an overlay, calling update or resetting makes the bottom fragment refresh its display of
 * the shared GoodsWords from the host activity. The back key closes a visible overlay before the
 * caller handles it. All public methods except onBackPressed use bottomFragment, so onCreateView
 * must have run first.
 */
package com.talravex.huaihai.main.page_home.goods_list.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.main.page_cate.new_cate.bean.NewCateBean;
import com.talravex.huaihai.main.page_home.goods_list.screen.base.BaseScreenFragment;
import com.talravex.huaihai.main.page_home.goods_list.screen.bottom.BottomSreenFragment;
import com.talravex.huaihai.main.page_home.goods_list.screen.cate.CateContentFragment;
import com.talravex.huaihai.main.page_home.goods_list.screen.company.ScreenManufactorFragment;

public class ScreenFragment extends BaseScreenFragment {

    /**
     * Cached so a later onCreateView on the same instance returns the same view and does not add a
     * second bottom fragment.
     */
    private View rootView;

    private BottomSreenFragment bottomFragment;
    private ScreenManufactorFragment companyFragment; //生产商
    private CateContentFragment cateFrgament;


    public static ScreenFragment newInstance() {
        ScreenFragment fragment = new ScreenFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_left_screen, container, false);

            initView();
        }

        return rootView;
    }

    private void initView() {
        bottomFragment = BottomSreenFragment.newInstance();
        getChildFragmentManager().beginTransaction().add(R.id.fragment, bottomFragment).commit();
    }


    /**
     * 显示生产商
     */
    public void changeCompany(boolean isShow, boolean havaAnim) {
        // Created on first request and added already hidden, so it sits in the container unseen.
        // The add/hide transaction and the show/hide transaction below are separate commits,
        // executed in commit order.
        if (companyFragment == null) {
            companyFragment = ScreenManufactorFragment.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.fragment, companyFragment).hide(
                    companyFragment).commit();
        }
        // Only closing triggers the bottom fragment's updateWorderShow; opening does not.
        if (!isShow) {
            bottomFragment.updateWorderShow();
        }
        if (havaAnim) {
            showFragmentAnim(companyFragment, isShow);
        } else {
            showFragment(companyFragment, isShow);
        }

    }

    /**
     * 显示分类
     */
    public void changeCate(boolean isShow, NewCateBean newCateBean, boolean havaAnim) {
        if (cateFrgament == null) {
            cateFrgament = CateContentFragment.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.fragment, cateFrgament).hide(
                    cateFrgament).commit();
        }
        if (!isShow) {
            bottomFragment.updateWorderShow();
        }
        // The bean is passed on every call, including when hiding, so a null newCateBean reaches
        // setCateItem as well.
        cateFrgament.setCateItem(newCateBean);
        if (havaAnim) {
            showFragmentAnim(cateFrgament, isShow);
        } else {
            showFragment(cateFrgament, isShow);
        }

    }

    public void update() {
        bottomFragment.updateWorderShow();
    }

    /**
     * Clears the shared filter state in place when the host supplies one. It then refreshes the
     * bottom fragment and, if it was ever created, the manufacturer overlay; the category overlay
     * is not refreshed here.
     */
    public void onReset() { //筛选条件重置
        GoodsWords words = getWords();
        if (words != null) {
            words.reset();
        }
        bottomFragment.updateWorderShow();
        if (companyFragment != null) {
            companyFragment.updateShow();
        }
    }

    private void showFragmentAnim(Fragment fragment, boolean isShow) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Within this transaction the first animation plays on show and the second on hide.
        fragmentTransaction.setCustomAnimations(R.anim.anim_screen_right_in, R.anim.anim_screen_right_out);
        if (isShow) {
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.hide(fragment);
        }
        fragmentTransaction.commit();
    }

    private void showFragment(Fragment fragment, boolean isShow) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (isShow) {
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.hide(fragment);
        }
        fragmentTransaction.commit();
    }

    public boolean onBackPressed() { //系统返回键事件
        // The manufacturer overlay is checked first, so if both are visible one press closes only
        // it. True means the press was consumed; false means no overlay was open. Closing here
        // always animates and does not refresh the bottom fragment.
        if (companyFragment != null && !companyFragment.isHidden()) {
            showFragmentAnim(companyFragment, false);

            return true;
        } else if (cateFrgament != null && !cateFrgament.isHidden()) {
            showFragmentAnim(cateFrgament, false);
            return true;
        } else {
            return false;
        }
    }


}
