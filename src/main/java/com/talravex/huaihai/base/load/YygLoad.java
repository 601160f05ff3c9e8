/*
 * Load-state styling built on the xbase library's DefaultLoad. Load and loading share one loading
 * layout, fail uses the default fail layout with optional hint text, and empty uses the goods-list
 * empty layout. The fail and empty views wire a retry on their first show; it shows the load state
 * and then calls the loadRefresh callback reached through the inherited loadView.
 */
package com.talravex.huaihai.base.load;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talravex.huaihai.R;

/**
 * description：加载样式
 */
public class YygLoad extends com.lornelio.xbase.xui.load.DefaultLoad {

    @Override
    protected int getLoadLayoutId() {
        return R.layout.activity_loading_view;
    }

    @Override
    protected void onLoadHide(View layoutView) {
        if (loadAnim!=null){
            loadAnim.cancel();
        }
    }

    @Override
    protected void onLoadShow(View layoutView, boolean isFirst, Object data) {
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.activity_loading_view;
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
        // The fail view is reused after inflation, so the retry listener is attached only on the
        // first show.
        if (isFirst) {
            View refreshView = layoutView.findViewById(R.id.load_btn_refresh);
            if (refreshView != null) {
                refreshView.setOnClickListener(view -> {
                    // showLoad runs before onRefresh, so a state the callback sets synchronously
                    // replaces the load view.
                    if (loadView != null) {
                        if (loadView.loadRefresh != null) {
                            loadView.showLoad();
                            loadView.loadRefresh.onRefresh();
                        }
                    }
                });
            }
        }
        // Unlike the listener, the hint is set on every show. For example, showFail("No network")
        // puts that text in tv_hint; null or non-String data leaves the layout's text as it is.
        if(data!=null&&data instanceof String){
            TextView tvHint = layoutView.findViewById(R.id.tv_hint);
            tvHint.setText((String)data);
        }
    }

    private ObjectAnimator loadAnim;

    @Override
    protected int getEmptyLayoutId() {
        // Same layout that CustomLoadMutual inflates, so the styles share one empty appearance.
        return R.layout.layout_goods_list_empty;
    }

    @Override
    protected void onEmptyHide(View layoutView) {

    }

    @Override
    protected void onEmptyShow(View layoutView, boolean isFirst, Object data) {
        if (isFirst) {
            View refreshView = layoutView.findViewById(R.id.load_srl_refresh);
            // If the empty layout has no SwipeRefreshLayout with this id, it offers no refresh.
            // The spinner is stopped at once since the load view shows progress instead.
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
