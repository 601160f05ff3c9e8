/*
 * Default styling for LoadView, using the default layout for each state. Most hooks are left
 * empty. Only the fail and empty views get behavior: on their first show they wire a retry, a
 * button on one and pull-to-refresh on the other. The retry puts LoadView back into the load state
 * and then calls its loadRefresh callback.
 */
package com.talravex.huaihai.base.load;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talravex.huaihai.R;

/**
 * description：默认加载样式
 */
public class DefaultLoad extends BaseLoad {


    @Override
    protected int getLoadLayoutId() {
        return R.layout.xbase_lv_default_load;
    }

    @Override
    protected void onLoadHide(View layoutView) {

    }

    @Override
    protected void onLoadShow(View layoutView, boolean isFirst, Object data) {

    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.xbase_lv_default_loading;
    }

    @Override
    protected void onLoadingHide(View layoutView) {

    }

    @Override
    protected void onLoadingShow(View layoutView, boolean isFirst, Object data) {

    }

    @Override
    protected int getFailLayoutId() {
        return R.layout.xbase_lv_default_faill;
    }

    @Override
    protected void onFailHide(View layoutView) {

    }

    @Override
    protected void onFailShow(View layoutView, boolean isFirst, Object data) {
        // The inflated fail view is cached and reused, so the listener is registered once, on
        // first show, and not again on later shows.
        if (isFirst) {
            View refreshView = layoutView.findViewById(R.id.load_btn_refresh);
            if (refreshView != null) {
                refreshView.setOnClickListener(view -> {
                    // If no refresh callback has been set, the tap does nothing and the fail view
                    // stays.
                    if (loadView != null) {
                        if (loadView.loadRefresh != null) {
                            // showLoad runs before onRefresh. If the callback switches state
                            // synchronously, for example to showFail or showData, that later state
                            // is the one left visible.
                            loadView.showLoad();
                            loadView.loadRefresh.onRefresh();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.xbase_lv_default_empty;
    }

    @Override
    protected void onEmptyHide(View layoutView) {

    }

    @Override
    protected void onEmptyShow(View layoutView, boolean isFirst, Object data) {
        if (isFirst) {
            View refreshView = layoutView.findViewById(R.id.load_srl_refresh);
            // If the layout has no SwipeRefreshLayout with this id, the empty view gets no
            // pull-to-refresh. Inside the listener, the spinner is stopped at once because the
            // load view takes over showing progress.
            if (refreshView != null && refreshView instanceof SwipeRefreshLayout) {
                ((SwipeRefreshLayout) refreshView).setOnRefreshListener(() -> {
                    ((SwipeRefreshLayout) refreshView).setRefreshing(false);
                    if (loadView != null) {
                        if (loadView.loadRefresh != null) {
                            loadView.showLoad();
                            loadView.loadRefresh.onRefresh();
                        }
                    }
                });
            }
        }
    }
}
