/*
 * Shows a paged list inside a pull-to-refresh layout, with the data source supplied by a subclass.
 * Construction looks up the child views, asks the subclass for its adapter, layout manager,
 * colours and switches, and wires the pull and load-more gestures to httpRequestData. The subclass
 * fetches the requested page and reports back through simpleRequestData on success, or through
 * hideLoading otherwise. Either call ends the refresh animations, and simpleRequestData then
 * replaces or appends rows. The page field is shared by these calls: each refresh variant sets it
 * to 1, and each successful result sets it to the page the caller reports.
 */
package com.talravex.huaihai.base.xxbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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

public abstract class BaseLitsViewGroup extends BaseXViewGroup {

    /**
     * Set from setAdapter during construction. bindToRecyclerView and the data methods use it
     * without a null check, so setAdapter is expected to return an adapter.
     */
    private
    BaseQuickAdapter adapter;

    private SmartRefreshLayout simple_list_refresh;
    private ClassicsHeader simple_list_refresh_header;
    private ClassicsFooter simple_list_refresh_footer;
    private RecyclerView simple_list_re;
    private View simple_list_empty;
    private View simple_list_loading;
    /**
     * Holds 0 before any request, 1 as soon as a refresh starts, and afterwards the page last
     * passed to simpleRequestData.
     */
    private int page = 0;
    public BaseLitsViewGroup(Context context) {
        super(context);
        listCreate();
    }

    public BaseLitsViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        listCreate();
    }

    public BaseLitsViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listCreate();
    }

    public BaseLitsViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        listCreate();
    }

    /**
     * Called from every constructor, so subclass hooks such as setAdapter, isRefresh and the
     * colour methods run before the subclass's own field initialisers and constructor body. They
     * should not rely on subclass fields.
     */
    private void listCreate() {
        simple_list_empty = findViewById(R.id.simple_list_empty);

        simple_list_loading = findViewById(R.id.simple_list_loading);
        simple_list_loading.setBackgroundColor(setLoading_bg());

        simple_list_refresh = findViewById(R.id.simple_list_refresh);
        simple_list_refresh_header = findViewById(R.id.simple_list_refresh_header);
        simple_list_refresh_footer = findViewById(R.id.simple_list_refresh_footer);

        simple_list_re = findViewById(R.id.simple_list_re);
        ((SimpleItemAnimator) simple_list_re.getItemAnimator()).setSupportsChangeAnimations(false);
        if (setAdapter() != null) {
            adapter = setAdapter();
            simple_list_re.setAdapter(adapter);
            simple_list_re.setLayoutManager(setLayoutManager());
            // With isErr true (the default), the adapter shows the view from setEmptyView whenever
            // it has no rows.
            if (isErr()) {
                adapter.setEmptyView(setEmptyView());
            }
        }
        // Makes the refresh layout only as tall as its content, replacing the height set in the
        // layout file.
        if (isWrapContent()) {
            ViewGroup.LayoutParams params = simple_list_refresh.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            simple_list_refresh.setLayoutParams(params);
        }
        adapter.bindToRecyclerView(simple_list_re);
        // These four switches come from overridable hooks. With the defaults, auto load-more is
        // on, but both pull-to-refresh and load-more are off.
        simple_list_refresh.setEnableAutoLoadMore(isAutoLoadMore());
        simple_list_refresh.setEnableLoadMoreWhenContentNotFull(isALLLoadMore());
        simple_list_refresh.setEnableLoadMore(isLoadMore());
        simple_list_refresh.setEnableRefresh(isRefresh());

        simple_list_refresh_header.setAccentColor(setHeander_txt_color());
        simple_list_refresh_footer.setAccentColor(setfooter_txt_color());

        simple_list_refresh_header.setPrimaryColor(setHeander_color());
        simple_list_refresh_footer.setPrimaryColor(setfooter_color());


        // A pull-down gesture goes through the same reset to page 1 as a direct call to refresh().
        simple_list_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        simple_list_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested without advancing the counter. simpleRequestData
                // later sets it to the page the caller reports back.
                httpRequestData(page + 1);
            }
        });
        //设置点击事件和触摸事件要在adapter 数据填充后
        AdapterListener();
    }

    /***********网络数据***************/
    //主动请求数据
    public void refresh() {
        // Resets to page 1 and asks the subclass for it, leaving the loading overlay as it is.
        page=0;
        page = 0;
        page++;
        httpRequestData(page);
    }

    //只是刷新不能刷用户体验
    public void refreshNullLoading() {
        page=0;
        page = 0;
        page++;
        // The loading overlay appears only when the list has no rows yet, so refreshing over
        // existing rows keeps them on screen.
        if (adapter.getData() == null || ListUtils.isEmpty(adapter.getData())) {
            showLoadingView();
        }
        httpRequestData(page);
    }

    //显示加载视图并刷新
    public void refreshLoading() {
        page=0;
        page = 0;
        page++;
        // Unlike refreshNullLoading, this shows the overlay even when rows are already displayed.
        showLoadingView();
        httpRequestData(page);
    }

    //请求相应的数据
    protected abstract void httpRequestData(int page);

    //如果你获取到数据是空的话,以及是请求数据失败了，在首页发起的那次刷新一定要写这句话
    public void hideLoading() {
        // Ends both the pull animation and the load-more animation, because either gesture may be
        // pending. Rows and page are left unchanged.
        hideLoadingView();
        simple_list_refresh.finishLoadMore();
        simple_list_refresh.finishRefresh();
    }

    //请求数据成功时调用此方法
    public void simpleRequestData(List list, int page, int pageSize) {
        hideLoadingView();
        simple_list_refresh.finishLoadMore();
        simple_list_refresh.finishRefresh();
        // A null list clears every row but leaves page and the load-more switch as they were.
        if (list == null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            return;
        }
        // Stored so that the next load-more gesture asks for this page plus one.
        this.page = page;
        // pageSize is compared with the page number, so it works as the last page number. For
        // example, page 3 with pageSize 3 turns load-more off, while page 2 turns it back on only
        // if isLoadMore allows.
        if (page >= pageSize) {
            simple_list_refresh.setEnableLoadMore(false);
        } else {
            if (isLoadMore()) {
                simple_list_refresh.setEnableLoadMore(true);
            }
        }
        // Pages 0 and 1 replace all rows, and higher pages append. For example, page 2's rows are
        // added after page 1's.
        if (page <= 1) {
            adapter.getData().clear();
            adapter.addData(list);
        } else {
            adapter.addData(list);
        }
    }

    /***********网络数据***************/

    //获取控件
    public SmartRefreshLayout getRefresh() {
        return simple_list_refresh;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecy() {
        return simple_list_re;
    }

    /***********初始化***************/
    @Override
    protected int getLayoutId() {
        // Supplies the ids that listCreate looks up.
        return R.layout.simple_view_list;
    }

    protected abstract BaseQuickAdapter setAdapter();

    /**
     * Override to supply a custom empty view. It is used only when isErr returns true.
     */
    protected View setEmptyView() {
        return getEmpView();
    }

    //获取空布局
    private View getEmpView() {
        View v = View.inflate(getContext(), R.layout.simple_empty_view, null);
        // Tapping the default empty view reloads from page 1 and shows the loading overlay.
        v.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                refreshLoading();
            }
        });
        return v;
    }

    //设置背景颜色
    protected int setLoading_bg() {
        return getContext().getColor(R.color.C6);
    }

    //设置头部文字颜色
    protected int setHeander_txt_color() {
        return getContext().getColor(R.color.C2);
    }

    protected int setfooter_txt_color() {
        return getContext().getColor(R.color.C2);
    }

    //设置头部颜色
    protected int setHeander_color() {
        return getContext().getColor(R.color.C6);
    }

    protected int setfooter_color() {
        return getContext().getColor(R.color.C6);
    }

    //设置当前空布局是否显示
    public void setIsEmpty(boolean empty) {
        // Toggles the layout's own empty view, which is separate from the adapter's empty view.
        if (empty) {
            simple_list_empty.setVisibility(VISIBLE);
        } else {
            simple_list_empty.setVisibility(GONE);
        }
    }
    //是否自动加载更多--true：列表滑动到最后一个可满屏显示的item时,自动加载下一页,如果当页没有占满全屏,就自动加载更多
    protected boolean isAutoLoadMore(){
        return true;
    }
    //是否自动加载更多--true,如果当页没有占满全屏,就自动加载更多
    protected boolean isALLLoadMore(){
        return false;
    }

    protected boolean isRefresh(){
        return false;
    }
    protected boolean isLoadMore(){
        return false;
    }
    protected boolean isErr(){
        return true;
    }
    protected boolean isWrapContent(){
        return false;
    }
    /***********初始化***************/
    protected RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * GONE removes the overlay from layout, and the visibility check skips setting a state that is
     * already in place.
     */
    public void hideLoadingView() {
        if (simple_list_loading.getVisibility() == View.VISIBLE) {
            simple_list_loading.setVisibility(GONE);
        }
    }

    public void showLoadingView() {
        if (simple_list_loading.getVisibility() != View.VISIBLE) {
            simple_list_loading.setVisibility(View.VISIBLE);
        }
    }

    public RecyclerView getRecycler(){
        return simple_list_re;
    }

    public void AdapterListener(){}
}
