/*
 * Puts a RecyclerView inside a SmartRefreshLayout, with top and bottom containers, an empty
 * overlay and a loading overlay, and runs paged loading. Subclasses supply the adapter through
 * setAdapter and fetch data in httpRequestData(page). They must answer every request with
 * simpleRequestData, or with hideLoading on failure, so the refresh widgets finish and the page
 * counter stays in step. Page 1 replaces the data, later pages append it, and reaching pageCount
 * turns load-more off and shows the bottom container.
 */
package com.talravex.huaihai.base.xxbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talravex.huaihai.R;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;

import java.util.List;

public abstract class BaseLitsMultipleView  extends BaseXViewGroup {

    private RecyclerView simple_list_re;
    private BaseQuickAdapter adapter;
    private View emptyView;

    /**
     * simple_list_empty is an empty-state overlay toggled by setIsEmpty. It is separate from the
     * adapter's own empty view.
     */
    private View simple_list_empty,simple_list_loading;

    private LinearLayout simple_list_top,simple_list_but;
    private SmartRefreshLayout simple_list_refresh;
    private ClassicsHeader simple_list_refresh_hander;
    private ClassicsFooter simple_list_refresh_footer;


    /**
     * Every constructor runs listCreate after super. listCreate calls overridable hooks such as
     * setAdapter and isLoadMore, and those run before any field initialisers in the subclass.
     */
    public BaseLitsMultipleView(Context context) {
        super(context);
        listCreate();
    }

    public BaseLitsMultipleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listCreate();
    }

    public BaseLitsMultipleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listCreate();
    }


    public BaseLitsMultipleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        listCreate();
    }

    /**
     * AdapterStart runs before any view lookup or adapter creation, so a subclass can prepare
     * state that setAdapter needs.
     */
    private void listCreate(){
        AdapterStart();
        simple_list_empty = findViewById(R.id.simple_list_empty);
        simple_list_loading = findViewById(R.id.simple_list_loading);
        simple_list_top = findViewById(R.id.simple_list_top);
        simple_list_but = findViewById(R.id.simple_list_but);
        simple_list_refresh = findViewById(R.id.simple_list_refresh);
        simple_list_refresh_hander = findViewById(R.id.simple_list_refresh_hander);
        simple_list_refresh_footer = findViewById(R.id.simple_list_refresh_footer);
        // The default colours are set here. setRefreshColor and setfooterColor can replace them
        // later.
        simple_list_refresh_hander.setAccentColorId(R.color.C2);
        simple_list_refresh_hander.setPrimaryColorId(R.color.C6);
        simple_list_refresh_footer.setAccentColorId(R.color.C2);
        simple_list_refresh_footer.setPrimaryColorId(R.color.C6);
        simple_list_re  = findViewById(R.id.simple_list_re);
        simple_list_re.setBackgroundColor(setLayout_bg());
        ((SimpleItemAnimator)simple_list_re.getItemAnimator()).setSupportsChangeAnimations(false);
        // setAdapter is called twice. If it builds a new adapter on each call, the second one is
        // kept.
        if(setAdapter() != null){
            adapter = setAdapter();
            simple_list_re.setAdapter(adapter);
            simple_list_re.setLayoutManager(setLayoutManager());
            // isErr is true by default, so the adapter gets the inflated empty view unless a
            // subclass turns it off.
            if(isErr()){
                emptyView = setEmptyView();
                adapter.setEmptyView(emptyView);
            }
        }

        simple_list_re.setNestedScrollingEnabled(false);
        // The adapter is used here whether or not the check above passed, so setAdapter must
        // return a non-null adapter.
        adapter.bindToRecyclerView(simple_list_re);
        // With the default hooks, auto load-more is on but load-more and pull-to-refresh are both
        // off. A subclass has to override isLoadMore and isRefresh to enable them.
        simple_list_refresh.setEnableAutoLoadMore(isAutoLoadMore());
        simple_list_refresh.setEnableLoadMoreWhenContentNotFull(isALLLoadMore());
        simple_list_refresh.setEnableLoadMore(isLoadMore());
        simple_list_refresh.setEnableRefresh(isRefresh());
        simple_list_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        simple_list_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request and is set back by simpleRequestData or
                // hideLoading, so a failed request must still end in one of those calls.
                page++;
                httpRequestData(page);
            }
        });
        iniAdapterListener();
    }


    /**
     * page is the page most recently requested. loadedPage is the last page that simpleRequestData
     * delivered, and hideLoading rolls page back to it.
     */
    private int page=0;
    private int loadedPage=0;
    /**
     * Null data clears the list and returns before page and loadedPage are updated, and load-more
     * and the bottom container are left unchanged. For example, with pageCount 3 and nowPage 3,
     * load-more is switched off and the bottom container is shown.
     */
    public void simpleRequestData(List newDataList, int nowPage, int pageCount){
        hideLoadingView();
        simple_list_refresh.finishLoadMore();
        simple_list_refresh.finishRefresh();
        if(newDataList == null){
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            return;
        }
        page = nowPage;
        loadedPage = nowPage;
        if(nowPage >= pageCount){
            simple_list_refresh.setEnableLoadMore(false);
            simple_list_but.setVisibility(VISIBLE);
        }else{
            // When this is not the last page and isLoadMore is false, load-more and the bottom
            // container's visibility are left as they were.
            if(isLoadMore()){
                simple_list_refresh.setEnableLoadMore(true);
                simple_list_but.setVisibility(GONE);
            }
        }
        // Both 0 and 1 count as a first page. The list is replaced and iniAdapterUpData runs. Any
        // later page is appended and iniAdapterAddData runs instead.
        if(nowPage <= 1){
            adapter.getData().clear();
            adapter.addData(newDataList);
            iniAdapterUpData();
        }else{
            adapter.addData(newDataList);
            iniAdapterAddData();
        }
    }



    /**
     * Each of these returns the container itself, so the caller can keep working on it.
     */
    public View addTopView(View view){
        simple_list_top.addView(view);
        return simple_list_top;
    }
    public View clearTopView(){
        simple_list_top.removeAllViews();
        return simple_list_top;
    }
    public View addButView(View view){
        simple_list_but.addView(view);
        return simple_list_but;
    }
    public View clearButView(){
        simple_list_but.removeAllViews();
        return simple_list_but;
    }
    public View getTopAllView(){
        return simple_list_top;
    }
    public View getButAllView(){
        return simple_list_but;
    }

    //停止所有加载
    public void hideLoading() {
        // A failed request is rolled back. For example, if page 2 was loaded and page 3 failed,
        // page returns to 2 and the next load-more asks for page 3 again.
        page = loadedPage;
        hideLoadingView();
        simple_list_refresh.finishLoadMore();
        simple_list_refresh.finishRefresh();
    }
    //刷新1页并显示loading
    public void refreshLoading() {
        // Page is reset to 0 and then raised, so the request is always for page 1.
        page = 0;
        page++;
        showLoadingView();
        httpRequestData(page);

    }

    //刷新第1页
    public void refresh() {
        page = 0;
        page++;
        httpRequestData(page);

    }
    //刷新1页并且当数据为null时显示loading
    public void refreshNullLoading() {
        page = 0;
        page++;
        if(adapter.getData() == null || ListUtils.isEmpty(adapter.getData())){
            showLoadingView();
        }
        httpRequestData(page);
    }

    protected abstract BaseQuickAdapter setAdapter();

    /**
     * By default, a first-page load clears the top container. An override drops that unless it
     * calls super.
     */
    public void iniAdapterUpData(){
        clearTopView();
    }
    public void iniAdapterAddData(){}
    protected abstract void httpRequestData(int page);

    public BaseQuickAdapter getAdapter(){
        return adapter;
    }

    public RecyclerView getRecy(){
        return simple_list_re;
    }
    protected boolean isErr(){
        return true;
    }

    /**
     * Returns the view used as the adapter's empty view when isErr is true.
     */
    protected View setEmptyView(){
        return getEmpView();
    }

    private View getEmpView(){
        View v = View.inflate(getContext(),R.layout.simple_empty_view,null);
        LinearLayout simple_empty_lyout = v.findViewById(R.id.simple_empty_lyout);
        simple_empty_lyout.setBackgroundColor(setEmpty_bg());
        // Tapping the empty view reloads page 1 and shows the loading overlay.
        v.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                refreshLoading();
            }
        });
        return v;
    }



    protected boolean isLoadMore(){
        return false;
    }
    protected boolean isALLLoadMore(){
        return false;
    }
    protected boolean isRefresh(){
        return false;
    }
    protected boolean isAutoLoadMore(){
        return true;
    }
    protected int setLoading_bg(){
        return getContext().getColor(R.color.C6);
    }
    protected int setEmpty_bg(){
        return getContext().getColor(R.color.C6);
    }
    protected int setLayout_bg(){
        return getContext().getColor(R.color.C6);
    }

    /**
     * true shows the empty overlay and repaints it with setEmpty_bg. false removes it from the
     * layout.
     */
    public void setIsEmpty(boolean isEm){
        if(isEm){
            simple_list_empty.setVisibility(VISIBLE);
            simple_list_empty.setBackgroundColor(setEmpty_bg());
        }else{
            simple_list_empty.setVisibility(GONE);
        }
    }

    public RecyclerView getRecycler(){
        return simple_list_re;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.simple_view_multiple_list;
    }


    /**
     * The default is a vertical linear layout manager. It is applied only when setAdapter returns
     * an adapter.
     */
    protected RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Runs at the very start of listCreate, before the views are looked up.
     */
    public void AdapterStart(){};

    /**
     * Runs last in listCreate, after the adapter is bound and the refresh listeners are set.
     */
    public void iniAdapterListener(){};

    /**
     * GONE takes the overlay out of the layout entirely.
     */
    public void hideLoadingView(){
        if(simple_list_loading.getVisibility() == View.VISIBLE){
            simple_list_loading.setVisibility(View.GONE);
        }
    }
    public void showLoadingView(){
        if(simple_list_loading.getVisibility() != View.VISIBLE){
            simple_list_loading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both arguments are colour resource ids and affect only the refresh header. The footer is
     * coloured separately through setfooterColor.
     */
    public void setRefreshColor(@ColorRes int backgroundColor, @ColorRes int accentColor){
        simple_list_refresh_hander.setAccentColorId(accentColor);
        simple_list_refresh_hander.setPrimaryColorId(backgroundColor);
    }
    public void setfooterColor(@ColorRes int backgroundColor, @ColorRes int accentColor){
        simple_list_refresh_footer.setAccentColorId(accentColor);
        simple_list_refresh_footer.setPrimaryColorId(backgroundColor);

    }

}
