/*
 * Lists the salesman's customers page by page, with pull to refresh, load-more and a keyword
 * search that all go through getHttp and share the page counter. Refresh and search reset the
 * counter to 1, load-more raises it, and endLoad lowers it again when a later page fails, so it
 * always names the page the next request should ask for. Tapping a row posts that customer's
 * username, stores the token the server returns, updates the user data and starts the main screen
 * anew.
 */
package com.talravex.huaihai.main.page_afront.ywy_user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.PublicHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.bean.base.PageResult;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.user.YwyUserBean;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务员的客户: a salesman picks the customer to order for. The list pages by 50 and filters by
 * keyword; picking a customer switches the session to it and opens the main screen.
 */
public class YwyUserActivity extends BaseXActivity {

    /**
     * With type 1 this screen replaces the task (after login or at start), so Back leaves the app.
     */
    public static void start(Context context, int type) {
        // Any type other than 1 just pushes this screen onto the current task.
        Intent intent = new Intent(context, YwyUserActivity.class);
        if (type == 1) {
            // NEW_TASK with CLEAR_TASK ends every activity in the task, including the one that
            // called start.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Also used to detect the last page: a reply with fewer than 50 rows turns load-more off.
     */
    private static final int PAGE_SIZE = 50;

    private EditText ywy_search;
    private SmartRefreshLayout ywy_refresh;
    private YwyAdapter adapter;
    /**
     * 1-based page that the next getHttp asks for.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ywy_user;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("选择客户");
        ywy_search = findViewById(R.id.ywy_search);
        ywy_refresh = findViewById(R.id.ywy_refresh);
        RecyclerView ywy_list = findViewById(R.id.ywy_list);
        // Starts empty; the first page replaces the list through setNewData.
        adapter = new YwyAdapter(new ArrayList<>());
        ywy_list.setLayoutManager(new LinearLayoutManager(this));
        ywy_list.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        ywy_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 with the keyword now in the box.
                page = 1;
                getHttp();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request is sent; endLoad takes it back if the request fails.
                page++;
                getHttp();
            }
        });
        findViewById(R.id.ywy_search_ok).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hideSoftKeyboard(YwyUserActivity.this);
                // A search starts again at page 1, so the new keyword's results replace the old
                // rows instead of being appended.
                page = 1;
                showLoadingView();
                getHttp();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes the adapter's current list, which holds every page loaded so
                // far.
                changeUser(adapter.getData().get(position));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        getHttp();
    }

    private void getHttp() {
        // The keyword is read again for each request, so load-more uses whatever is in the box
        // now, even if it changed since the last search.
        CommonApi.ywyUserList(page, ywy_search.getText().toString().trim())
                .submit(new RequestBack<ResponseData<PageResult<YwyUserBean>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<PageResult<YwyUserBean>> data) {
                        // endLoad(true) is used even for a non-200 code, so page is not taken back
                        // in that case.
                        endLoad(true);
                        if (data.getCode() != 200) {
                            ToastUtils.show(data.getMessage());
                            return;
                        }
                        List<YwyUserBean> list = data.getContent().getData();
                        // A list that ListUtils reports as empty is swapped for a new one, so page
                        // 1 then clears the rows and load-more is turned off.
                        if (ListUtils.isEmpty(list)) {
                            list = new ArrayList<>();
                        }
                        // Page 1 replaces the rows; a short page is the last one.
                        if (page == 1) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // Example: 50 rows keep load-more on, while 37 rows turn it off; a later
                        // refresh turns it back on only if page 1 comes back full.
                        ywy_refresh.setEnableLoadMore(list.size() >= PAGE_SIZE);
                    }

                    @Override
                    public void onFailed(ERR err) {
                        endLoad(false);
                        ToastUtils.show("数据加载失败,请检查网络是否通畅");
                    }
                });
    }

    /**
     * Ends the loading state of one request; a failed load-more asks for the same page again
     * next time.
     */
    private void endLoad(boolean success) {
        hideLoadingView();
        // Both kinds of loading are finished because getHttp does not know whether a refresh, a
        // load-more or a search started it.
        ywy_refresh.finishRefresh();
        ywy_refresh.finishLoadMore();
        // Example: load-more raised page from 3 to 4 and the request failed, so page goes back to
        // 3 and the next load-more asks for page 4 again. Page 1 is never lowered.
        if (!success && page > 1) {
            page--;
        }
    }

    /**
     * The server answers with the token for ordering as this customer.
     */
    private void changeUser(YwyUserBean user) {
        showLoadingView();
        Map<String, String> maps = new HashMap<>();
        // Only the username is sent to choose the customer.
        maps.put("username", user.username);
        OKHttp.post(maps, "https://pc.mall.example/api/user/common/changeUser", new StringCallBack<HttpRoot<String>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<String>> response) {
                // The token is stored before getUpUser runs and before the main screen starts.
                UserTool.setToken(response.body().content);
                PublicHttp.getInstance().getUpUser();
                MainActivity.startNew(YwyUserActivity.this, 0, 1);
            }

            @Override
            public void onError(Response<HttpRoot<String>> response) {
                ToastUtils.show(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                // Runs after success and after error alike, so the loading view never stays up.
                hideLoadingView();
            }
        });
    }

    /**
     * Rows built from item_ywy_user, showing business_name, username and user_sn.
     */
    static class YwyAdapter extends BaseQuickAdapter<YwyUserBean, BaseViewHolder> {
        YwyAdapter(List<YwyUserBean> data) {
            super(R.layout.item_ywy_user, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, YwyUserBean item) {
            helper.setText(R.id.tv_name, item.business_name);
            helper.setText(R.id.tv_user, item.username);
            helper.setText(R.id.tv_sn, item.user_sn);
        }
    }
}
