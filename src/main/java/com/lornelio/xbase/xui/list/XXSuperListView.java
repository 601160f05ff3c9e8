/*
 * Makes the abstract list configurable at runtime through an EachInter object, to which it
 * forwards the row, footer and request callbacks. The base constructor runs before eachInter can
 * be set, so automatic loading is off and setEachInter applies the refresh and load-more switches
 * again. After setting it, loadData starts the first request.
 */
package com.lornelio.xbase.xui.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;
import com.lornelio.xbase.xui.listener.ILoadRefresh;

/**
 * 如还需列表更灵活的封装，请使用该类
 */
public class XXSuperListView extends XXBaseListView {

    /**
     * Set by setEachInter; the forwarding methods below read it directly.
     */
    private EachInter eachInter;

    public XXSuperListView(Context context) {
        super(context);
    }

    public XXSuperListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XXSuperListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setEachInter(EachInter eachInter) {
        this.eachInter = eachInter;
        if (eachInter == null) return;
        // The switches chosen during construction saw a null eachInter and used the base defaults,
        // so they are set again here.
        refreshLayout.setEnableRefresh(this.eachInter.canRefresh());
        refreshLayout.setEnableLoadMore(this.eachInter.canLoadMore());
        // Retrying from the load view now goes through refreshAndLoad, which shows the load
        // indicator before requesting page 0.
        loadView.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                refreshAndLoad();
            }
        });
    }

    @Override
    protected boolean canRefresh() {
        // Falls back to the base default while eachInter is null, as it is during construction.
        if (eachInter == null) {
            return super.canRefresh();
        }
        return eachInter.canRefresh();
    }

    @Override
    protected boolean canLoadMore() {
        if (eachInter == null) {
            return super.canLoadMore();
        }
        return eachInter.canLoadMore();
    }

    public void loadData() {
        refreshAndLoad();
    }

    @Override
    protected int getItemFooterLayoutId() {
        return eachInter.getItemFooterLayoutId();
    }

    @Override
    protected void requestData(int page) {
        eachInter.requestData(page);
    }

    @Override
    public int getItemViewType(int position) {
        return eachInter.getItemViewType(position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return eachInter.getItemLayoutId(viewType);
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder holder, int position) {
        eachInter.onBindViewHolder(holder, position);
    }

    @Override
    protected boolean autoLoadData() {
        // Off so that the constructor makes no request before eachInter exists; the view starts in
        // the empty state until loadData is called.
        return false;
    }

    /**
     * Callbacks a caller supplies; by default there is no refresh, no load-more, footer layout -1
     * and the single view type 0.
     */
    public static abstract class EachInter {

        protected boolean canRefresh() {
            return false;
        }

        protected boolean canLoadMore() {
            return false;
        }

        protected int getItemFooterLayoutId() {
            return -1;
        }

        protected int getItemViewType(int position) {
            return 0;
        }

        protected abstract void requestData(int page);

        protected abstract void onBindViewHolder(BaseRvViewHolder holder, int position);

        protected abstract int getItemLayoutId(int viewType);

    }

}
