/*
 * Shows a list that the caller supplies whole, with no paging or refresh gestures, in a
 * RecyclerView under a DefaultLoadView. setData copies the items in, and updateLoadView picks the
 * empty or data state and notifies the adapter. The uiFinish flag lets setData be called before
 * the view exists: the items are stored, and initData shows them once onCreateView has built the
 * view. The inner adapter hands each callback to overridable hooks over the shared data list.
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

import com.lornelio.xbase.R;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.ILoadRefresh;
import com.lornelio.xbase.ui.load.LoadMutual;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class DataListFragment extends Fragment {

    private LinearLayout rootView;
    public DefaultLoadView loadView;
    private RecyclerView recyclerView;
    private List data = new ArrayList<>();
    private RvAdapter adapter;

    /**
     * While false, updateLoadView returns at once, since loadView and adapter are not created yet.
     */
    private boolean uiFinish = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check builds and initialises the view only on the first call; later calls
        // return the cached root with its items.
        if(rootView == null){
            rootView = (LinearLayout) inflater.inflate(R.layout.fragment_base_list_data, container,false);
            initView();
            initListener();
            initData();
        }
        return rootView;
    }

    protected void initView(){
        loadView = (DefaultLoadView) rootView.findViewById(R.id.v_load);
        // Here the background color is applied to the load view itself.
        loadView.setLoadBackgroundColor(getBackgroundColor());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);

        int column = getColumn();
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

        initTopView();
    }

    protected int getBackgroundColor(){
        return Color.WHITE;
    }

    protected void setDataViewBackgroundColor(int color){
        if(recyclerView != null)
            recyclerView.setBackgroundColor(color);
    }

    protected void initListener(){
        // Retry only switches to the data view; no request is made, because the items come from
        // setData.
        loadView.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                loadView.showData();
            }
        });
    }

    protected void initData(){
        // Set before updateLoadView so items passed earlier through setData are shown now.
        uiFinish = true;
        updateLoadView();
    }

    private void initTopView() {
        View topView = onCreateTopView(rootView);
        if(null != topView){
            rootView.addView(topView,0);
        }
    }

    public void setLoadCreateView(LoadMutual loadMutual){
        loadView.setLoadMutual(loadMutual);
    }

    public void setData(List data){
        // Elements are copied in, so later changes to the argument don't reach the list; null
        // leaves it empty, which shows the empty state.
        this.data.clear();
        if(data != null){
            this.data.addAll(data);
        }
        updateLoadView();
    }

    private void updateLoadView(){
        if(! uiFinish){
            return;
        }
        // The adapter is notified in both branches, so the rows always match the list.
        if(data.size() == 0){
            loadView.showEmpty();
        }else {
            loadView.showData();
        }
        adapter.notifyDataSetChanged();
    }

    public <T> T getData(int pos){
        return (T)data.get(pos);
    }

    public <T> List<T> getAllData(){
        // Returns the backing list itself; changes made through it appear only after
        // notifyDataSetChanged.
        return (List<T>) data;
    }

    public void removeData(Object o){
        // Uses loadView and adapter without the uiFinish check, so it needs the view to exist; it
        // removes the first equal element.
        data.remove(o);
        if(data.size() == 0){
            loadView.showEmpty();
        }
        adapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged(){
        adapter.notifyDataSetChanged();
    }
    protected int getRvItemCount() {
        return data.size();
    }

    protected View onCreateTopView(ViewGroup rootView){
        return null;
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

    protected abstract RecyclerView.ViewHolder onCreateRvViewHolder(final ViewGroup parent, int viewType);

    protected abstract void onBindRvViewHolder(RecyclerView.ViewHolder holder,final int position);
}
