/*
 * Fragment page that shows a single web page in an XWebView and sets the navigation bar colour and
 * light status bar text in initEvery.
 */
package com.talravex.huaihai.main.page_pt;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXFragment;

public class PtFragment extends BaseXFragment {

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static PtFragment newInstance() {
        Bundle args = new Bundle();
        PtFragment fragment = new PtFragment();
        fragment.setArguments(args);
        return fragment;
    }

    XWebView x_web;

    @Override
    protected void initView() {
        super.initView();
        x_web = findViewById(R.id.x_web);
        // Loading starts as soon as the view is bound, going through XWebView.setUrl and its token
        // handling.
        x_web.setUrl("https://appweb.shop.example/#/grouping");
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        ImmersionBar.with(this).navigationBarColor(R.color.C7).statusBarDarkFont(false).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pt;
    }
}
