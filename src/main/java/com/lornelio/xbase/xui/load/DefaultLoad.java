/*
 * Default state screens: returns the library's four built-in layouts and wires reload actions into
 * the fail and empty screens, while the other hooks do nothing. Both reload paths switch the
 * owning LoadView to its load state and then call its refresh callback. They do nothing while
 * either the LoadView or its callback is null.
 */
package com.lornelio.xbase.xui.load;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelio.xbase.R;

public class DefaultLoad extends BaseLoad {
    @Override
    protected int getLoadLayoutId() {
        return R.layout.xbase_lv_default_load;
    }

    @Override
    protected int getFailLayoutId() {
        return R.layout.xbase_lv_default_faill;
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.xbase_lv_default_empty;
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.xbase_lv_default_loading;
    }

    @Override
    protected void onLoadShow(View loadView, boolean firstShow, Object obj) {
    }

    @Override
    protected void onFailShow(View failView, boolean firstShow, Object obj) {
        // Listeners are attached only on first show because LoadView keeps the inflated view and
        // shows it again later, so the listener set once stays in place.
        if (firstShow){
            View btnRefresh = failView.findViewById(R.id.load_btn_refresh);
            if(btnRefresh != null){
                btnRefresh.setOnClickListener(v -> {
                    if(loadView != null && loadView.loadRefresh != null){
                        // showLoad hides this fail view (running onFailHide) and shows the load
                        // screen before the host's reload starts.
                        loadView.showLoad();
                        loadView.loadRefresh.onRefresh();
                    }
                });
            }

        }
    }

    @Override
    protected void onEmptyShow(View emptyView, boolean firstShow, Object obj) {
        if (firstShow){
            View swipeRefreshView = emptyView.findViewById(R.id.load_srl_refresh);
            // The id must resolve to a SwipeRefreshLayout or pull-to-refresh on the empty screen
            // stays unwired; the swipe spinner is stopped at once because the load screen shows
            // progress from then on.
            if(swipeRefreshView != null && swipeRefreshView instanceof SwipeRefreshLayout){
                ((SwipeRefreshLayout) swipeRefreshView).setOnRefreshListener(() -> {
                    ((SwipeRefreshLayout) swipeRefreshView).setRefreshing(false);
                    if(loadView != null && loadView.loadRefresh != null){
                        loadView.showLoad();
                        loadView.loadRefresh.onRefresh();
                    }
                });
            }
        }
    }

    @Override
    protected void onLoadingShow(View loadingView, boolean firstShow, Object obj) {
    }

    /**
     * Here the parameter loadView is the inflated load screen and shadows the inherited LoadView
     * field of the same name.
     */
    @Override
    protected void onLoadHide(View loadView) {
    }

    @Override
    protected void onFailHide(View failView) {
    }

    @Override
    protected void onEmptyHide(View emptyView) {
    }

    @Override
    protected void onLoadingHide(View loadingView) {
    }
}
