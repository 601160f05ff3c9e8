/*
 * Builds the filter panel's first page once and keeps its view for later onCreateView calls. It
 * adds the category, dosage and specification child fragments into their containers. Clicks on the
 * manufacturer row, reset and confirm go to the IScreenUI supplied by BaseScreenFragment, and do
 * nothing when there is none. updateWorderShow redraws the manufacturer text and asks each section
 * to show its choice again.
 */
package com.talravex.huaihai.main.page_home.goods_list.screen.bottom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.main.page_home.goods_list.screen.base.BaseScreenFragment;
import com.talravex.huaihai.main.page_home.goods_list.screen.base.CateMainFragment;
import com.talravex.huaihai.main.page_home.goods_list.screen.base.DosageFragment;
import com.talravex.huaihai.main.page_home.goods_list.screen.base.GuigMainFragment;
import com.talravex.huaihai.main.page_home.goods_list.screen.imp.IScreenUI;

/**
 * The first page of the filter panel: the chosen manufacturer (opening the manufacturer page),
 * the category, dosage and specification sections, and the reset and confirm buttons.
 */
public class BottomSreenFragment extends BaseScreenFragment {

    private View rootView;
    private TextView tvCompany;
    private CateMainFragment cateFragment;
    private DosageFragment dosageFragment;
    private GuigMainFragment guigFragment;

    public static BottomSreenFragment newInstance() {
        return new BottomSreenFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built only on the first call; later calls return the same view, so the child fragments
        // are added just once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_screen_bottom, container, false);
            tvCompany = rootView.findViewById(R.id.tv_company);
            cateFragment = CateMainFragment.newInstance();
            dosageFragment = DosageFragment.newInstance();
            guigFragment = GuigMainFragment.newInstance();
            // commit does not run at once, so the children may have no views yet when
            // updateWorderShow is called a few lines below.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_cate, cateFragment)
                    .add(R.id.fl_dosage, dosageFragment)
                    .add(R.id.fl_guig, guigFragment)
                    .commit();
            rootView.findViewById(R.id.ll_company).setOnClickListener(v -> {
                IScreenUI screenUI = getScreenUI();
                if (screenUI != null) {
                    screenUI.changeCompany(true, true);
                }
            });
            rootView.findViewById(R.id.tv_reset).setOnClickListener(v -> {
                IScreenUI screenUI = getScreenUI();
                if (screenUI != null) {
                    screenUI.onReset();
                }
            });
            rootView.findViewById(R.id.tv_ensure).setOnClickListener(v -> {
                IScreenUI screenUI = getScreenUI();
                if (screenUI != null) {
                    screenUI.onEnsure();
                }
            });
            updateWorderShow();
        }
        return rootView;
    }

    /**
     * Shows the current words again: the manufacturer here and the choice of each section.
     */
    public void updateWorderShow() {
        // Before onCreateView the fields are still null, so calls made then do nothing.
        if (rootView == null) {
            return;
        }
        GoodsWords words = getWords();
        if (words != null) {
            String company = words.getManufacturerString();
            // An empty manufacturer string shows the "all" label.
            tvCompany.setText(company.isEmpty() ? "全部" : company);
        }
        // Reached even when there are no words, so each section decides for itself what to show
        // then.
        cateFragment.updateChoice();
        dosageFragment.updateChoice();
        guigFragment.updateChoice();
    }
}
