/*
 * Base class for list screens: a RecyclerView inside a SmartRefreshLayout, with a LoadView for
 * loading, empty and failure states. Subclasses supply layouts, binding and requestData(page), and
 * report results through setRequestData or setOutData. Page 0 replaces the data and any other page
 * appends to it; either way the state view is updated, the refresh or load-more animation ends,
 * and the no-more-data flag is set. The adapter reads from an inner IDataView that adds a footer
 * row after the data when that flag and hasFooter are both on. Results that arrive through
 * setOutData before initialization are buffered and later applied by initComplete.
 */
package com.lornelio.xbase.xui.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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

public abstract class XXBaseListFragment extends Fragment implements BaseRvAdapter.IDataView {

    protected LoadView loadView;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected List data = new ArrayList<>();
    protected BaseRvAdapter adapter;
    protected int page = 0;
    protected View rootView;

    private boolean hasFooter;

    private boolean mNoMoreData;//没有更多数据了
    /**
     * Set at the start of onInitBaseData. Until then, setOutData only fills the out fields below.
     */
    private boolean initComplete = false;

    /**
     * Together these hold a result that arrived before initialization: its page, the collected
     * items, the no-more flag and the state-view parameter.
     */
    private int outPage = 0;
    private List outData = new ArrayList<>();
    private boolean outEnd =false;
    private Object outParam;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //rootView只创建一次，之后直接复用
        if(rootView==null) {
            // The steps run in this order because the listeners and onInitBaseComplete need the
            // views found by initBaseView, and onInitBaseData may request data straight away.
            rootView = inflater.inflate(R.layout.xbase_fragment_base_list_v3, container, false);
            initBaseView();
            initBaseListener();
            onInitBaseComplete();
            onInitBaseData();
        }
        return rootView;
    }

    protected final void initBaseView() {
        loadView = rootView.findViewById(R.id.v_load);
        refreshLayout = rootView.findViewById(R.id.refresh);
        recyclerView = rootView.findViewById(R.id.list);
        // The sign of column sets the orientation and its size sets the span count. For example, 1
        // gives a vertical list, -1 a horizontal list, and -3 a horizontal grid three rows deep.
        // Zero fails, because GridLayoutManager needs at least one span.
        int column = getColumn();
        if(column==1 || column==-1){
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(column>0?GridLayoutManager.VERTICAL: GridLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        }else{
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), Math.abs(column));
            layoutManager.setReverseLayout(false);
            layoutManager.setOrientation(column>0?GridLayoutManager.VERTICAL: GridLayoutManager.HORIZONTAL);
            layoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
        }
        adapter = new BaseRvAdapter(getContext(), new BaseRvAdapter.IDataView() {
            @Override
            public int getItemCount() {
                // The footer adds a row only when there is at least one data item, so an empty
                // list has no footer. With 10 items the count is 11 and position 10 is the footer.
                int dataSize = XXBaseListFragment.this.getItemCount();
                if(mNoMoreData && hasFooter && dataSize>0){
                    dataSize=dataSize+1;
                }
                return dataSize;
            }
            @Override
            public int getItemViewType(int position) {
                // The getItemCount called here is the inner one, so the last position is the
                // footer row. It gets type -1, which getItemLayoutId maps to
                // getItemFooterLayoutId. While the footer is on, a subclass view type of -1 would
                // also get the footer layout.
                if(mNoMoreData && hasFooter && (getItemCount()-1)==position) {
                    return -1;
                }
                return XXBaseListFragment.this.getItemViewType(position);
            }

            @Override
            public int getItemLayoutId(int viewType) {
                if(mNoMoreData && hasFooter && viewType==-1) {
                    return XXBaseListFragment.this.getItemFooterLayoutId();
                }
                return XXBaseListFragment.this.getItemLayoutId(viewType);
            }

            @Override
            public void onBindViewHolder(BaseRvViewHolder holder, int position) {
                // The footer row is left unbound, so the subclass onBindViewHolder only sees
                // positions below data.size().
                if(mNoMoreData && hasFooter && getItemCount()==(position+1)){
                    return;
                }
                XXBaseListFragment.this.onBindViewHolder(holder, position);
            }
        });
        recyclerView.setAdapter(adapter);
        // Both switches are read from the subclass hooks once, when the views are built. Later,
        // setNoMoreData turns load more back on only if canLoadMore allows it.
        refreshLayout.setEnableLoadMore(canLoadMore());
        refreshLayout.setEnableRefresh(canRefresh());
    }

    public void setLoad(BaseLoad load){
        loadView.setLoad(load);
    }

    /**
     * 设置是否在没有更多数据时显示底部布局
     * @param hasFooter
     */
    public void setHasFooter(boolean hasFooter){
        this.hasFooter = hasFooter;
        // This uses the adapter, so it may be called only after onCreateView has built the views.
        adapter.notifyDataSetChanged();
    }

    /**
     * Receives 0 for a refresh and the next page number for load more. The subclass answers with
     * setRequestData or setOutData for that page.
     */
    protected abstract void requestData(int page);

    protected final void initBaseListener(){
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
                // The page moves forward before the request, and the result setters move it back
                // when that page fails. For example, if page 2 fails, page returns to 1 and the
                // next load more asks for 2 again.
                page = page+1;
                requestData(page);
            }
        });
    }
    public void onInitBaseComplete() {
        loadView.setLoad(new DefaultLoad());
    }

    protected void onInitBaseData() {
        // Set before the request, so a result delivered from inside requestData is applied at once
        // instead of buffered.
        initComplete = true;
        if(autoLoadData()) {
            loadView.showLoad();
            page = 0;
            requestData(page);
        }else{
            // Buffered out data is applied only on this path. When autoLoadData returns true, a
            // new page-0 request is made and the buffer is not read. If nothing was buffered, the
            // still-empty list shows the empty state.
            initComplete();
        }
    }
    //======================For External===============================

    public RecyclerView getRecyclerView(){
        return recyclerView;
    }
    public BaseRvAdapter getAdapter(){
        return adapter;
    }

    protected void setDataBackgroundColor(int backgroundColor) {
        if(recyclerView!=null) recyclerView.setBackgroundColor(backgroundColor);
    }

    public boolean isToTop(){
        // canScrollVertically(-1) is false at the top edge. Without a RecyclerView, both edge
        // checks report true.
        if(recyclerView!=null) return ! recyclerView.canScrollVertically(-1);
        return true;
    }
    public boolean isToBottom(){
        if(recyclerView!=null) return ! recyclerView.canScrollVertically(1);
        return true;
    }

    /**
     * The three refresh methods do nothing until the views exist. They differ only in which
     * LoadView state they show while page 0 is requested.
     */
    public void refreshData(){
        if(loadView!=null) {
            page = 0;
            requestData(page);
        }
    }
    public void refreshAndLoad(){
        if(loadView!=null) {
            loadView.showLoad();
            page = 0;
            requestData(page);
        }
    }

    public void refreshAndLoading(){
        if(loadView!=null) {
            loadView.showLoading();
            page = 0;
            requestData(page);
        }
    }
    public synchronized void setOutData(int page, List list, Object outParam){
        setOutData(page, list, false, outParam);
    }

    public synchronized void setOutData(int page, List list, boolean hasNo, Object outParam){
        if(initComplete) {
            // The caller's page becomes the current page, so later load-more requests continue
            // from it.
            this.page = page;
            if (page == 0) {
                if(list== null) {
                    data.clear();
                    this.notifyDataSetChanged();;

                    loadView.showFail(outParam);
                }else {
                    // An empty first page shows the empty state and turns load more off. A
                    // non-empty one takes the caller's hasNo flag. In both cases the list is
                    // replaced.
                    if (list.size() == 0) {
                        loadView.showEmpty(outParam);
                        this.setNoMoreData(true);
                    } else {
                        this.setNoMoreData(hasNo);
                        loadView.showData();
                    }
                    data.clear();
                    data.addAll(list);
                    this.notifyDataSetChanged();
                }
                refreshLayout.finishRefresh();
            } else {
                if (list == null) {//获取下一页出错了
                    this.page --;
                    loadView.showData();
                } else if (list.size() == 0) {
                    this.setNoMoreData(true);
                    loadView.showData();
                }else{
                    data.addAll(list);
                    this.notifyDataSetChanged();
                    loadView.showData();
                    this.setNoMoreData(hasNo);
                }
                refreshLayout.finishLoadMore();
            }
        }else{//保存起来等待初始化完成
            this.outPage = page;
            this.outEnd = hasNo;
            if(outData==null && list!=null) outData = new ArrayList<>();
            if(page==0) {
                if(list==null){
                    // A null buffer marks a page-0 failure until a later non-null answer
                    // starts a new buffer.
                    outData =null;
                    this.outParam = outParam;
                }else {
                    this.outParam = outParam;
                    outData.clear();
                    outData.addAll(list);
                }
            }else{
                if(list==null){
                    this.page --;
                }else {
                    outData.addAll(list);
                }
            }
        }
    }

    /**
     * A null buffer means page 0 failed, and an empty buffer shows the empty state. Otherwise the
     * items are appended to data, and the buffered page and no-more flag are restored.
     */
    private synchronized void initComplete(){
        if(outData==null){
            loadView.showFail(outParam);
        }else{
            if(outData.size()==0){
                loadView.showEmpty(outParam);
            }else {
                page = outPage;
                data.addAll(outData);
                this.notifyDataSetChanged();
                loadView.showData();
                this.setNoMoreData(outEnd);
            }
        }
    }

    protected void setRequestData(int loadPage,List list){
        setRequestData(loadPage, list,null);
    }

    /**
     * Follows the same flow as setOutData after initialization, with two differences: the current
     * page is kept instead of being taken from loadPage, and a non-empty answer always clears the
     * no-more flag.
     */
    protected void setRequestData(int loadPage,List list,Object param){
        if(loadPage==0){
            if(list==null){
                data.clear();
                notifyDataSetChanged();
                loadView.showFail(param);
            }else {
                if(list.size()==0) {
                    this.setNoMoreData(true);
                    loadView.showEmpty(param);
                }else{
                    this.setNoMoreData(false);
                    loadView.showData();
                }
                data.clear();
                data.addAll(list);
                notifyDataSetChanged();
            }
            refreshLayout.finishRefresh();
        }else{
            if(list==null){//获取下一页出错了
                page = page-1;
                loadView.showData();
            }else {
                if (list.size() == 0) {
                    this.setNoMoreData(true);
                    notifyDataSetChanged();
                    loadView.showData();
                }else{
                    this.setNoMoreData(false);
                    data.addAll(list);
                    notifyDataSetChanged();
                    loadView.showData();
                }
            }
            refreshLayout.finishLoadMore();
        }
    }

    public <T> T getData(int pos) {
        return (T)data.get(pos);
    }

    /**
     * Returns the backing list itself, so changes made through it need notifyDataSetChanged before
     * the adapter shows them.
     */
    public <T> List<T> getAllData() {
        return  (List<T>)data;
    }

    public void removeData(Object obj) {
        // Removes the first element equal to obj. If that leaves the list empty, the empty state
        // is shown.
        data.remove(obj);
        if(data.size()==0){
            loadView.showEmpty();
        }
        notifyDataSetChanged();
    }

    public void setNoMoreData(boolean noMore) {
        mNoMoreData = noMore;
        // Clearing the flag turns load more back on only when canLoadMore allows it. The adapter
        // is refreshed so the footer row appears or disappears.
        if(noMore){
            refreshLayout.setEnableLoadMore(false);
        }else{//还有更多数据时，按需开启加载更多
            if(canLoadMore()){
                refreshLayout.setEnableLoadMore(true);
            }
        }
        if(adapter!=null) adapter.notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean isEnable){
        refreshLayout.setEnableLoadMore(isEnable);
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    //======================For Adapter===============================
    @Override
    public int getItemCount() {
        return data.size();
    }
    //======================For Subclass===============================

    protected boolean autoLoadData(){
        return true;
    }

    protected boolean canLoadMore(){
        return false;
    }
    protected boolean canRefresh(){
        return false;
    }

    protected int getColumn(){
        return 1;
    }
    protected int getItemFooterLayoutId(){
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;//默认只有一种布局类别
    }

    @Override
    public abstract int getItemLayoutId(int itemViewType);
    @Override
    public abstract void onBindViewHolder(BaseRvViewHolder holder, int position);

}
