/*
 * Shows a paged list in a RecyclerView inside a SmartRefreshLayout, with a DefaultLoadView
 * switching between load, loading, empty, fail and data states. A subclass fetches a page in
 * requestData(page) and reports back through setRequestData(page, data). The page counter resets
 * to 0 on refresh and grows by one on each load-more. onCreateView builds the view once: initView
 * sets the layout manager and adapter, initListener wires the gestures and state-view factories,
 * and initData requests page 0. The inner adapter hands creation, binding, counts and view types
 * to overridable hooks, which render the shared datas list.
 */
package com.lornelio.xbase.ui.old;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelio.xbase.R;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.ILoadRefresh;
import com.lornelio.xbase.ui.load.LoadMutual;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment extends Fragment {

    /**
     * Inflated once and kept, so top and bottom views added in initTopAndBottomView become its
     * children.
     */
    private LinearLayout rootView;
    public DefaultLoadView loadView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Rows shown by the adapter; page 0 results replace it and later pages append to it.
     */
    private List datas = new ArrayList<>();
    private RvAdapter adapter;

    /**
     * Index of the page last requested; a failed later page is decremented back, so the next
     * load-more retries the same index.
     */
    private int page = 0;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check runs initView, initListener and initData only on the first call; later
        // calls return the cached root, keeping the list and the page.
        if(rootView == null){
            rootView = (LinearLayout) inflater.inflate(R.layout.xbase_fragment_old_base_list, container,false);
            initView();
            initListener();
            initData();
        }
        return rootView;
    }

    protected void initView(){
        loadView = (DefaultLoadView) rootView.findViewById(R.id.v_load);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);

        // Load-more stays off while the items don't fill the screen, and fires by itself when the
        // list is scrolled to the bottom.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableAutoLoadMore(true);

        int column = getColumn();
        // A column count of 1 or less, including 0 or negative, gives a vertical list; 3 gives a
        // vertical three-column grid.
        if(column <= 1){
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        }else{
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(),column);
            layoutManager.setReverseLayout(false);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            layoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
        }
        adapter = new RvAdapter();
        recyclerView.setAdapter(adapter);

        // Both hooks default to false, so a subclass must override them to get the pull gestures.
        refreshLayout.setEnableLoadMore(canLoadmore());
        refreshLayout.setEnableRefresh(canRefresh());

        initTopAndBottomView();
    }

    protected int getBackgroundColor(){
        return Color.WHITE;
    }

    protected void setDataViewBackgroundColor(int color){
        if(recyclerView != null)
            recyclerView.setBackgroundColor(color);
    }

    protected void initListener(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh does not switch the load view, so the current items stay visible
                // until setRequestData replaces them.
                page = 0;
                requestData(page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; setRequestData undoes this if the page comes back
                // null.
                page++;
                requestData(page);
            }
        });

        // Each factory forwards to an overridable create method, so a subclass customises a state
        // view by overriding that method.
        loadView.setLoadMutual(new LoadMutual() {
            @Override
            public View createLoadView(ViewGroup parent) {
                return BaseListFragment.this.createLoadView(parent);
            }

            @Override
            public View createEmptyView(ViewGroup parent) {
                return BaseListFragment.this.createEmptyView(parent);
            }

            @Override
            public View createFaillView(ViewGroup parent) {
                return BaseListFragment.this.createFaillView(parent);
            }

            @Override
            public View createLoadingView(ViewGroup parent) {
                return BaseListFragment.this.createLoadingView(parent);
            }
        });

        loadView.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                // Retry from a state view shows the load state and starts again from page 0.
                loadView.showLoad();
                page = 0;
                requestData(page);
            }
        });
    }

    protected void initData(){
        loadView.showLoad();
        page = 0;
        requestData(page);
    }

    private void initTopAndBottomView() {
        // 添加topview
        View topView = onCreateTopView(rootView);
        if(null != topView){
            // Index 0 puts the top view above the existing children, and the bottom view goes
            // after all of them.
            rootView.addView(topView,0);
        }
        View bottomView = onCreateBottomView(rootView);
        if (null != bottomView){
            rootView.addView(bottomView,rootView.getChildCount());
        }
    }

    /**
     * Must lead to setRequestData with the same page, since only that call ends the refresh or
     * load-more animation.
     */
    protected abstract void requestData(int page);

    /**
     * True when the list cannot scroll further up (direction -1), or when the view is not created
     * yet.
     */
    public boolean isToTop(){
        if(recyclerView != null)
            return ! recyclerView.canScrollVertically(-1);
        else
            return true;
    }

    public boolean isToBottom(){
        if(recyclerView != null)
            return ! recyclerView.canScrollVertically(1);
        else
            return true;
    }

    /**
     * loadView is set in initView, so the check skips calls made before the view exists; unlike
     * refreshAndLoad, the current state view is kept while page 0 loads.
     */
    public void refreshData(){
        if(loadView != null){
            page = 0;
            requestData(page);
        }
    }

    public void refreshAndLoad(){
        if(loadView != null) {
            loadView.showLoad();
            page = 0;
            requestData(page);
        }
    }

    public void refreshAndLoading(){
        if(loadView != null) {
            loadView.showLoading();
            page = 0;
            requestData(page);
        }
    }

    /**
     * Replaces the bridge from initListener, so the create overrides are no longer used; loadView
     * is null before onCreateView.
     */
    public void setLoadMutual(LoadMutual loadMutual){
        loadView.setLoadMutual(loadMutual);
    }

    public View createLoadView(ViewGroup parent){
        return null;
    }

    /**
     * Returns null unless createRefreshEmptyView gives content; that content is wrapped in a
     * SwipeRefreshLayout whose pull clears its spinner at once and restarts from page 0 through
     * refreshAndLoad.
     */
    public View createEmptyView(ViewGroup parent){
        View emptyView = createRefreshEmptyView(parent);
        if(emptyView != null){
            View parentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_baselist_empty,parent,false);
            parentView.setBackgroundColor(getBackgroundColor());
            final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.srl_refresh);
            swipeRefreshLayout.setOnRefreshListener(() -> {
                swipeRefreshLayout.setRefreshing(false);
                refreshAndLoad();
            });
            swipeRefreshLayout.addView(emptyView);

            return parentView;
        }else{
            return null;
        }
    }

    public View createFaillView(ViewGroup parent){
        return null;
    }

    public View createLoadingView(ViewGroup parent){
        return null;
    }

    protected View createRefreshEmptyView(ViewGroup parent){
        return null;
    }

    /**
     * Null data means failure and an empty list means no more data. On page 0 a failure clears the
     * list and notifies the adapter.
     */
    public void setRequestData(int page, List data){
        loadView.showData();
        if(page == 0){
            if(data == null){
                this.datas.clear();
                adapter.notifyDataSetChanged();
                loadView.showFaill();
            }else if(data.size() == 0){
                loadView.showEmpty();
                this.datas.clear();
                adapter.notifyDataSetChanged();
            }else{
                // A good page 0 turns load-more back on, since an empty later page may have turned
                // it off.
                if(canLoadmore()){
                    setEnableLoadmore(true);
                }
                loadView.showData();
                this.datas.clear();
                this.datas.addAll(data);
                adapter.notifyDataSetChanged();
            }
            // Ends the pull-to-refresh animation for every page 0 outcome.
            refreshLayout.finishRefresh();
        }else{
            if(data == null){
                // Existing items stay; for example, with page at 1, load-more sets 2 and a null
                // result returns it to 1.
                this.page--;
            }else if(data.size() == 0){
                // Load-more stays off until a later page 0 with items turns it on again.
                setEnableLoadmore(false);
            }else{
                this.datas.addAll(data);
                adapter.notifyDataSetChanged();
                loadView.showData();
            }
            refreshLayout.finishLoadMore();
        }
    }

    public <T> T getData(int pos){
        // Unchecked cast: a wrong T throws ClassCastException where the caller assigns the result,
        // and a pos outside 0..size-1 throws IndexOutOfBoundsException.
        return (T)datas.get(pos);
    }

    public <T> List<T> getAllData(){
        // Returns the backing list itself; changes made through it appear only after
        // notifyDataSetChanged.
        return (List<T>) datas;
    }

    public void removeData(Object o){
        // Removes the first equal element; if none is left, the empty state is shown.
        datas.remove(o);
        if(datas.size() == 0){
            loadView.showEmpty();
        }
        adapter.notifyDataSetChanged();
    }
    public void setEnableLoadmore(boolean enable){
        refreshLayout.setEnableLoadMore(enable);
    }
    public void setEnableAutoLoadMore(boolean enable){
        refreshLayout.setEnableAutoLoadMore(enable);
    }
    public void notifyDataSetChanged(){
        adapter.notifyDataSetChanged();
    }
    protected int getRvItemCount() {
        // The adapter reads this count, so an override changes which positions reach
        // onBindRvViewHolder.
        return datas.size();
    }

    protected View onCreateTopView(ViewGroup rootView){
        return null;
    }

    protected View onCreateBottomView(ViewGroup rootView){
        return null;
    }

    protected boolean canLoadmore(){
        return false;
    }

    protected boolean canRefresh(){
        return false;
    }

    protected int getRvItemViewType(int position){
        return 0;
    }

    protected int getColumn(){
        return 1;
    }

    /**
     * Hands each RecyclerView callback to the fragment's hooks, so subclasses don't subclass the
     * adapter.
     */
    class RvAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return onCreateRvViewHolder(viewGroup,i);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            onBindRvViewHolder(viewHolder,i);
        }

        @Override
        public int getItemCount() {
            return getRvItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return getRvItemViewType(position);
        }
    }

    /**
     * viewType is the value getRvItemViewType returned for the position being created.
     */
    protected abstract RecyclerView.ViewHolder onCreateRvViewHolder(final ViewGroup parent, int viewType);

    protected abstract void onBindRvViewHolder(RecyclerView.ViewHolder holder,final int position);
}
