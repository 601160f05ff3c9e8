/*
 * Paged list component that inflates a layout holding a SmartRefreshLayout, a RecyclerView and a
 * LoadView, and drives them through a caller-supplied DataHelper. Pull-to-refresh, the LoadView
 * reload callback and refreshData all reset page to 0 and call requestData(0); load-more
 * increments page first and requests that page. The caller answers with setRequestData, which
 * replaces or appends rows in the shared data list, picks the LoadView state, stops the refresh or
 * load-more animation and updates the no-more-data flag. The adapter reads data, mNoMoreData and
 * hasFooter on every query, adding an optional footer row once no more data remain.
 */
package com.lornelio.xbase.xui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.R;
import com.lornelio.xbase.xui.adapter.BaseRvAdapter;
import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;
import com.lornelio.xbase.xui.listener.ILoadRefresh;
import com.lornelio.xbase.xui.load.BaseLoad;
import com.lornelio.xbase.xui.load.LoadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RefreshListView<br/>
 * 封装RecycleView及SmartRefreshLayout及无数据状态<br/>
 */
public class RefreshListView extends RelativeLayout {

    protected SmartRefreshLayout smartRefreshLayout;
    protected RecyclerView recyclerView;
    protected View rootView;
    protected LoadView loadView;

    /**
     * Backing list read by the adapter on every query; changes appear only after
     * notifyDataSetChanged.
     */
    protected List data = new ArrayList<>();
    protected BaseRvAdapter adapter;
    /**
     * Index of the last requested page, with 0 as the first page.
     */
    protected int page = 0;
    private Context mContext;
    private int column = 1; // 列数
    private boolean hasFooter;
    private int footerLayoutId;
    /**
     * Set when a page comes back empty; disables load-more and turns on the footer row when
     * hasFooter is set.
     */
    private boolean mNoMoreData;
    private DataHelper dataHelper;
    /**
     * The caller's load-more setting, kept so setNoMoreData(false) re-enables load-more only when
     * it was allowed; defaults to false.
     */
    private boolean canLoadMore;


    public RefreshListView(Context context) {
        super(context);
        this.initView(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    /**
     * Called from every constructor; the listeners registered here call dataHelper, so
     * setDataHelper must run before the user can pull, load more or tap reload.
     */
    protected final void initView(Context context) {
        this.mContext = context;
        rootView = inflate(getContext(), R.layout.xbase_base_list_v3, this);

        loadView = rootView.findViewById(R.id.x_load);
        recyclerView = rootView.findViewById(R.id.x_rv);
        smartRefreshLayout = rootView.findViewById(R.id.x_smart_refresh);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                dataHelper.requestData(0);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is incremented before the request, and setRequestData rolls it back on
                // failure. Example: with page 2 loaded, load-more requests 3, and a null result
                // sets page back to 2.
                dataHelper.requestData(++page);
            }
        });

        loadView.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                page = 0;
                dataHelper.requestData(0);
            }
        });
    }

    private void initListView() {

        // 1 gives a vertical list and -1 a horizontal one; any other value gives a grid with
        // |column| spans, vertical when positive, so -3 is a horizontal grid of 3 spans. The value
        // must be nonzero, since a grid needs at least one span.
        if (column == 1 || column == -1 /*-1为水平*/) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(column > 0? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, Math.abs(column));
            layoutManager.setReverseLayout(false);
            layoutManager.setOrientation(column > 0? GridLayoutManager.VERTICAL : GridLayoutManager.HORIZONTAL);
            layoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
        }
        // The layout manager is replaced on every call, but the adapter is built only once, so
        // changing columns keeps the current adapter and data.
        if (adapter == null) {
            adapter = new BaseRvAdapter(mContext, new BaseRvAdapter.IDataView() {
                @Override
                public int getItemViewType(int position) {
                    // Positions past the data belong to the footer row and get view type -1.
                    if(position < data.size()) {
                        return dataHelper.getItemViewType(position);
                    }else{
                        return -1;
                    }
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    // -1 is reserved for the footer while it is active; a data row that dataHelper
                    // types as -1 would also get the footer layout.
                    if(mNoMoreData && hasFooter && viewType == -1){
                        return footerLayoutId;
                    }else {
                        return dataHelper.getItemLayoutId(viewType);
                    }
                }

                @Override
                public int getItemCount() {
                    // An empty list reports no rows even with a footer, so the footer never shows
                    // without data. Example: 10 rows, no more data, footer on gives 11 rows, the
                    // last being the footer.
                    if(data.size() > 0) {
                        if(mNoMoreData && hasFooter) {
                            return data.size() + 1;
                        }else {
                            return data.size();
                        }
                    }
                    return 0;
                }

                @Override
                public void onBindViewHolder(BaseRvViewHolder holder, int position) {
                    // The footer binds with type 2 and data rows with type 1, each at its adapter
                    // position; with 10 rows the footer is position 10.
                    if(mNoMoreData && hasFooter && data.size() == position){
                        dataHelper.onBindViewHolder(holder, 2, position);
                    }else {
                        dataHelper.onBindViewHolder(holder, 1, position);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }

    }

    /**
     * Caller-supplied bridge for row types, layouts, binding and page requests; each requestData
     * answer comes back through setRequestData, which is the only place the refresh and load-more
     * animations are stopped.
     */
    public interface DataHelper {
        void onBindViewHolder(BaseRvViewHolder item, int type, int position);
        int getItemViewType(int position);
        int getItemLayoutId(int viewType);
        void requestData(int page);
    }

    public View getXRootView(){
        return rootView;
    }

    public void xInit(){
        // Builds the list once; later calls do nothing.
        if(adapter == null){
            initListView();
        }
    }
    public void xInitAndData(){
        // Same as xInit, then shows the load state and requests page 0.
        if(adapter == null){
            initListView();
        }
        this.loadView.showLoad();
        this.page = 0;
        this.dataHelper.requestData(0);
    }

    /**
     * 是否需要刷新
     * @param enableRefresh
     */
    public void setEnableRefresh(boolean enableRefresh){
        smartRefreshLayout.setEnableRefresh(enableRefresh);
    }
    /**
     * 是否可以加载更多
     * @param enableLoadMore
     */
    public void setEnableLoadMore(boolean enableLoadMore){
        // Stored so setNoMoreData can restore this setting after a non-empty page.
        this.canLoadMore = enableLoadMore;
        smartRefreshLayout.setEnableLoadMore(enableLoadMore);
    }

    /**
     * 设置列表列数
     * @param column 默认为1，
     *               -1 - 列表横向排列
     *               大于1 - 网格排列
     *               小于-1 - 网格横向排列
     */
    public void setListColumn(int column) {
        this.column = column;
        // Rebuilds the layout manager immediately, and creates the adapter if none exists yet, so
        // it works before or after xInit.
        initListView();
    }

    /**
     * 设置列表无更多数据时底部显示的layout
     *  @param hasFooter 是否显示，type=-1
     * @param footerLayoutId
     */
    public void setHasFooter(boolean hasFooter, int footerLayoutId) {
        this.hasFooter = hasFooter;
        this.footerLayoutId = footerLayoutId;
        // Requires the adapter to exist already (via xInit, xInitAndData or setListColumn), since
        // it is notified here.
        adapter.notifyDataSetChanged();
    }

    public void setDataBgColor(int dataBgColor) {
        if (this.recyclerView != null) {
            this.recyclerView.setBackgroundColor(dataBgColor);
        }
    }

    public void setLoad(BaseLoad load) {
        loadView.setLoad(load);
    }


    public void setLoadBgColor(int loadBgColor) {
        this.loadView.setBackgroundColor(loadBgColor);
    }

    public void setDataHelper(DataHelper dataHelper) {
        this.dataHelper = dataHelper;
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Requests page 0 without changing the LoadView state, so the current screen stays until
        // setRequestData answers.
        this.page = 0;
        this.dataHelper.requestData(0);
    }

    public void refreshAndLoad(){
        if(this.loadView == null){
            throw new RuntimeException("loadView未初始化");
        }
        this.loadView.showLoad();
        this.page = 0;
        this.dataHelper.requestData(0);
    }

    public void refreshAndLoading(){
        if(this.loadView == null){
            throw new RuntimeException("loadView未初始化");
        }
        // Same as refreshAndLoad but shows the loading state instead of the load state.
        this.loadView.showLoading();
        this.page = 0;
        this.dataHelper.requestData(0);
    }
    /**
     * 设置请求到的RecyclerView数据
     *
     * @param type 0刷新数据，否则加载更多数据
     * @param datas 请求到的数据，为null时表示请求失败，为空时表示无数据
     * @param loadViewParam Load加载View时传递的参数
     */
    public void setRequestData(int type, List datas, Object loadViewParam) {
        // Refresh result: null clears the rows and shows fail; empty shows the empty state and
        // marks no more data; otherwise the rows are replaced and every state view is hidden. The
        // refresh animation is stopped in each case.
        if (type == 0) {
            if(datas == null){
                data.clear();
                notifyDataSetChanged();
                loadView.showFail(loadViewParam);
            } else {
                // The state switches before the rows change; an empty result still clears the list
                // so old rows do not remain under the empty screen.
                if(datas.size() == 0){
                    loadView.showEmpty(loadViewParam);
                    setNoMoreData(true);
                } else {
                    setNoMoreData(false);
                    loadView.showData();
                }
                data.clear();
                data.addAll(datas);
                notifyDataSetChanged();
            }
            smartRefreshLayout.finishRefresh();
        } else {
            if(datas == null){
                // A failed page undoes the increment made by load-more so the next attempt asks
                // for the same page; rows already shown are kept.
                page--;
                loadView.showData();
            } else {
                if (datas.size() == 0) {
                    // An empty page ends paging: load-more is disabled, and the notify makes the
                    // footer row appear when one is configured.
                    setNoMoreData(true);
                    notifyDataSetChanged();
                    loadView.showData();
                } else {
                    setNoMoreData(false);
                    data.addAll(datas);
                    notifyDataSetChanged();
                    loadView.showData();
                }
            }
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 获取指定位置数据
     */
    public <T> T getData(int position){
        // Unchecked cast: the element must really be a T, or a ClassCastException surfaces where
        // the caller uses the result.
        return (T) data.get(position);
    }

    /**
     * 获取所有数据
     */
    public <T> List<T> getAllData(){
        // Returns the live backing list, not a copy; changes made through it need
        // notifyDataSetChanged.
        return data;
    }

    public void removeData(Object obj){
        // Removes the first equal element; when the list becomes empty, the empty state is shown.
        data.remove(obj);
        if(data.size() == 0){
            loadView.showEmpty();
        }
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Requires the adapter built by xInit, xInitAndData or setListColumn.
        adapter.notifyDataSetChanged();
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return this.smartRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public BaseRvAdapter getAdapter() {
        return this.adapter;
    }

    public boolean isToTop() {
        if (this.recyclerView != null) {
            // At the top when it cannot scroll further up (direction -1); without a RecyclerView,
            // this check and isToBottom both report true.
            return !this.recyclerView.canScrollVertically(-1);
        }
        return true;
    }

    public boolean isToBottom() {
        if (this.recyclerView != null) {
            return !this.recyclerView.canScrollVertically(1);
        }
        return true;
    }
    private void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        // No more data always disables load-more; otherwise load-more is re-enabled only after
        // setEnableLoadMore(true), because canLoadMore defaults to false.
        if(noMoreData){
            smartRefreshLayout.setEnableLoadMore(false);
        }else if(canLoadMore){
            smartRefreshLayout.setEnableLoadMore(true);
        }else {
            smartRefreshLayout.setEnableLoadMore(false);
        }

    }
}
