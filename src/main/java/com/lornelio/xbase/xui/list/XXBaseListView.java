/*
 * Builds a paged list screen from an inflated layout that holds a load-state view, a
 * pull-to-refresh container and a RecyclerView. The constructors run setup in a fixed order: find
 * the views and pick the layout manager, wire the refresh and retry listeners, install the default
 * load style, then start or skip the first request. Subclasses supply the rows and
 * requestData(page). Results come back through setRequestData or setOutData, which replace the
 * list on page 0 or append otherwise, switch the load view between load, empty, fail and data, and
 * end the refresh or load-more animation. A wrapping adapter appends one footer row once no more
 * pages remain.
 */
package com.lornelio.xbase.xui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.R;
import com.lornelio.xbase.xui.adapter.BaseRvAdapter;
import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;
import com.lornelio.xbase.xui.listener.ILoadRefresh;
import com.lornelio.xbase.xui.load.BaseLoad;
import com.lornelio.xbase.xui.load.DefaultLoad;
import com.lornelio.xbase.xui.load.LoadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public abstract class XXBaseListView extends RelativeLayout implements BaseRvAdapter.IDataView {

    protected BaseRvAdapter adapter;
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected LoadView loadView;
    protected View rootView;

    /**
     * Shared by the adapter wrapper and the result methods; page 0 results replace its contents
     * and later pages append to it.
     */
    protected List data = new ArrayList();
    /**
     * Index of the last requested page; load-more increments it before calling requestData, and a
     * null result for a later page steps it back so the next load-more asks for the same page
     * again.
     */
    protected int page = 0;
    private boolean hasFooter;
    /**
     * When true, load-more is switched off and, if hasFooter is also set, the footer row is shown.
     */
    private boolean mNoMoreData;

    /**
     * Until this is true, setOutData stores results in the out fields below instead of touching
     * the views, and initComplete() applies them later.
     */
    private boolean initComplete = false;
    private int outPage = 0;
    /**
     * Buffered page data; it is set to null to record a failed page 0 result, which initComplete()
     * turns into the fail state.
     */
    private List outData = new ArrayList();
    private boolean outEnd = false;
    private Object outParam;

    public XXBaseListView(Context context) {
        super(context);
        initBaseListView();
    }

    public XXBaseListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBaseListView();
    }

    public XXBaseListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBaseListView();
    }

    /**
     * Runs inside the constructor, so subclass overrides called from here see their own fields
     * still uninitialised; the order matters because the listeners and the load style need the
     * views found in initBaseView.
     */
    private void initBaseListView() {
        rootView = inflate(getContext(), R.layout.xbase_fragment_base_list_v3, this);
        initBaseView();
        initBaseListener();
        onInitBaseComplete();
        onInitBaseData();
    }

    protected final void initBaseView() {
        loadView = rootView.findViewById(R.id.v_load);
        refreshLayout = rootView.findViewById(R.id.refresh);
        recyclerView = rootView.findViewById(R.id.list);

        // 1 or -1 gives a single-column list, and any other value gives a grid with abs(column)
        // spans; the sign picks the direction, e.g. -3 gives a horizontal grid three rows deep and
        // 2 a vertical grid two columns wide.
        int column = getColumn();
        if (column == 1 || column == -1) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(column > 0 ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
        } else {
            GridLayoutManager manager = new GridLayoutManager(getContext(), Math.abs(column));
            manager.setReverseLayout(false);
            manager.setOrientation(column > 0 ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
            manager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(manager);
        }

        // Wraps the subclass callbacks so that one extra footer row can be added without the
        // subclass counting it.
        adapter = new BaseRvAdapter(getContext(), new BaseRvAdapter.IDataView() {
            @Override
            public int getItemCount() {
                int itemCount = XXBaseListView.this.getItemCount();
                // The footer is added only when both flags are set and there is at least one real
                // item, e.g. 5 items give 6 rows while 0 items stay 0.
                return (mNoMoreData && hasFooter && itemCount > 0) ? itemCount + 1 : itemCount;
            }

            @Override
            public int getItemViewType(int position) {
                // Here getItemCount() is the wrapper's own count including the footer, so with 5
                // items position 5 is the footer and gets type -1.
                if (mNoMoreData && hasFooter && getItemCount() - 1 == position) {
                    return -1;
                }
                return XXBaseListView.this.getItemViewType(position);
            }

            @Override
            public int getItemLayoutId(int viewType) {
                // The value -1 matches the footer type returned above.
                if (mNoMoreData && hasFooter && viewType == -1) {
                    return getItemFooterLayoutId();
                }
                return XXBaseListView.this.getItemLayoutId(viewType);
            }

            @Override
            public void onBindViewHolder(BaseRvViewHolder holder, int position) {
                // The footer row is skipped, so the subclass is only bound for positions inside
                // data.
                if (!mNoMoreData || !hasFooter || getItemCount() != position + 1) {
                    XXBaseListView.this.onBindViewHolder(holder, position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Read once during construction, so later changes to canLoadMore or canRefresh only take
        // effect through setNoMoreData or the setEnable calls.
        refreshLayout.setEnableLoadMore(canLoadMore());
        refreshLayout.setEnableRefresh(canRefresh());

    }

    public void setLoad(BaseLoad load) {
        loadView.setLoad(load);
    }

    /**
     * Notifies the adapter because the row count changes by one when the footer appears or
     * disappears.
     */
    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
        adapter.notifyDataSetChanged();
    }

    protected final void initBaseListener() {
        loadView.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                page = 0;
                requestData(page);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                requestData(page);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pre-increment: the counter advances before the request, so starting from 0 the
                // first load-more asks for page 1.
                requestData(++page);
            }
        });

    }

    /**
     * Marks init as complete before any request, so results from here on are applied directly;
     * when auto-loading is off, whatever setOutData buffered is shown instead, or the empty state
     * if nothing was buffered.
     */
    protected void onInitBaseData() {
        initComplete = true;
        if (autoLoadData()) {
            loadView.showLoad();
            page = 0;
            requestData(page);
        } else {
            initComplete();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public BaseRvAdapter getAdapter() {
        return adapter;
    }

    public void setDataBackgroundColor(int color) {
        if (recyclerView != null) {
            recyclerView.setBackgroundColor(color);
        }
    }

    public void setLoadViewBackgroundColor(int color) {
        if (loadView != null) {
            loadView.setBackgroundColor(color);
        }
    }

    public boolean isToTop() {
        // A missing RecyclerView counts as being at the top; otherwise the check is whether it can
        // still scroll up.
        return recyclerView != null ? !recyclerView.canScrollVertically(-1) : true;
    }

    public boolean isToBottom() {
        return recyclerView != null ? !recyclerView.canScrollVertically(1) : true;
    }

    /**
     * The three refresh methods all restart from page 0 and differ only in what the load view
     * shows first: nothing, showLoad or showLoading.
     */
    public void refreshData() {
        if (loadView != null) {
            page = 0;
            requestData(page);
        }
    }

    public void refreshAndLoad() {
        if (loadView != null) {
            loadView.showLoad();
            page = 0;
            requestData(page);
        }
    }

    public void refreshAndLoading() {
        if (loadView != null) {
            loadView.showLoading();
            page = 0;
            requestData(page);
        }
    }

    public synchronized void setOutData(int page, List data, Object param) {
        setOutData(page, data, false, param);
    }

    /**
     * Page 0 replaces the list and other pages append to it. The no-more-data flag is set to the
     * opposite of outEnd, so outEnd false marks the list complete and turns load-more off.
     */
    public synchronized void setOutData(int page, List data, boolean outEnd, Object param) {
        if (initComplete) {
            // The stored page follows the caller's page, so the next load-more requests page + 1.
            this.page = page;
            if (page == 0) {
                if (data == null) {
                    this.data.clear();
                    notifyDataSetChanged();
                    // A null page 0 result drops the old rows and shows the fail view with param.
                    loadView.showFail(param);
                } else {
                    if (data.size() == 0) {
                        setNoMoreData(true);
                        loadView.showEmpty(param);
                    } else {
                        setNoMoreData(!outEnd);
                        loadView.showData();
                    }
                    this.data.clear();
                    this.data.addAll(data);
                    notifyDataSetChanged();
                }
                // Ends the pull-to-refresh animation that the refresh listener started.
                refreshLayout.finishRefresh();
            } else {
                if (data == null) {
                    // A failed later page keeps the existing rows and steps the counter back, so
                    // the same page is requested again.
                    this.page = page - 1;
                    loadView.showData();
                } else {
                    if (data.size() == 0) {
                        setNoMoreData(true);
                        loadView.showData();
                    } else {
                        this.data.addAll(data);
                        notifyDataSetChanged();
                        loadView.showData();
                        setNoMoreData(!outEnd);
                    }
                }
                refreshLayout.finishLoadMore();
            }
        } else {
            // Before init, only the latest page number and end flag are kept; page 0 replaces the
            // buffer and later pages append to it.
            this.outPage = page;
            this.outEnd = outEnd;
            if (page == 0) {
                if (data == null) {
                    this.outData = null;
                    this.outParam = param;
                } else {
                    this.outParam = param;
                    this.outData.clear();
                    this.outData.addAll(data);
                }
            } else {
                if (data == null) {
                    // Steps back the live page counter, not outPage.
                    this.page--;
                } else {
                    this.outData.addAll(data);
                }
            }
        }
    }

    /**
     * Replays what setOutData buffered: null means fail, an empty list means the empty state, and
     * otherwise the rows are appended and the page counter is taken from outPage.
     */
    private synchronized void initComplete() {
        if (outData == null) {
            loadView.showFail(outParam);
        } else {
            if (outData.size() == 0) {
                loadView.showEmpty(outParam);
            } else {
                page = outPage;
                data.addAll(outData);
                notifyDataSetChanged();
                loadView.showData();
                setNoMoreData(!outEnd);
            }
        }
    }


    public void setRequestData(int page, List data) {
        setRequestData(page, data, null);
    }

    /**
     * Unlike setOutData, this leaves page as the listeners set it before requestData; a non-empty
     * page always allows load-more again, and an empty one stops it.
     */
    public void setRequestData(int page, List list, Object param) {
        if (page == 0) {
            if (list == null) {
                this.data.clear();
                notifyDataSetChanged();
                loadView.showFail(param);
            } else {
                if (list.size() == 0) {
                    loadView.showEmpty(param);
                    setNoMoreData(true);
                } else {
                    setNoMoreData(false);
                    loadView.showData();
                }
                this.data.clear();
                this.data.addAll(list);
                notifyDataSetChanged();
            }
            refreshLayout.finishRefresh();
        } else {
            if (list == null) {
                this.page--;
                loadView.showData();
            } else {
                if (list.size() == 0) {
                    setNoMoreData(true);
                    notifyDataSetChanged();
                    loadView.showData();
                } else {
                    setNoMoreData(false);
                    this.data.addAll(list);
                    notifyDataSetChanged();
                    loadView.showData();
                }
            }
            refreshLayout.finishLoadMore();
        }
    }

    public <T> T getData(int position) {
        // Unchecked cast: a wrong T fails with ClassCastException where the result is used, and an
        // out-of-range position throws.
        return (T) data.get(position);
    }

    public <T> List<T> getAllData() {
        // Returns the live list, so changes made through it need notifyDataSetChanged before they
        // show.
        return data;
    }

    public void removeData(Object data) {
        // Removes the first equal element; when the list becomes empty the load view switches to
        // its empty state.
        this.data.remove(data);
        if (this.data.size() == 0) {
            loadView.showEmpty();
        }
        notifyDataSetChanged();
    }


    public void setNoMoreData(boolean noMoreData) {
        this.mNoMoreData = noMoreData;

        // Passing false turns load-more back on only if canLoadMore allows it; the adapter is
        // notified because the footer row depends on this flag.
        if (noMoreData) {
            refreshLayout.setEnableLoadMore(false);
        } else if (canLoadMore()) {
            refreshLayout.setEnableLoadMore(true);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setEnableLoadMore(boolean enable) {
        refreshLayout.setEnableLoadMore(enable);
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    protected boolean autoLoadData() {
        return true;
    }

    protected boolean canRefresh() {
        return false;
    }

    protected boolean canLoadMore() {
        return false;
    }

    /**
     * A positive value means vertical and a negative one horizontal; initBaseView uses the
     * magnitude as the span count.
     */
    protected int getColumn() {
        return 1;
    }

    /**
     * Layout for the footer row, used only while hasFooter and the no-more-data flag are both set.
     */
    protected int getItemFooterLayoutId() {
        return -1;
    }

    /**
     * Public and called during construction; overriding it changes the load style before the first
     * request.
     */
    public void onInitBaseComplete() {
        loadView.setLoad(new DefaultLoad());
    }


    /**
     * Receives 0 for refreshes and the incremented page for load-more; setRequestData and
     * setOutData are the methods that apply a result.
     */
    protected abstract void requestData(int page);

    @Override
    public abstract void onBindViewHolder(BaseRvViewHolder holder, int position);

    @Override
    public abstract int getItemLayoutId(int viewType);

}
