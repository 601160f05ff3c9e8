/*
 * Shows the shipment packages of one order and their tracking traces. `start` passes the order id
 * as an extra, `initCreate` reads it and builds the adapter on an empty list, `initView` attaches
 * the adapter with an empty view, and `initData` shows the loading view and fetches the packages.
 * When the server returns more than one package, each row opens `ExpressDelActivity` with that
 * package's traces. A single package instead gets its traces appended inline as a list footer. The
 * tapping empty view repeats the same fetch.
 */
package com.talravex.huaihai.module.order.express;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.module.order.adapter.ExpBean;
import com.talravex.huaihai.module.order.adapter.ExpDelAdapter;
import com.talravex.huaihai.module.order.adapter.ExpListBean;
import com.talravex.huaihai.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class ExpressActivity extends BaseXActivity {
    private RecyclerView exp_re;
    private String orderId = "";
    /**
     * Reassigned to the server list on each successful load, and the adapter gets the same list,
     * so the item click below indexes exactly the rows on screen.
     */
    private List<ExpBean> expBeanList;
    private ExpDelAdapter adapter;

    public static void start(Context context, String orderId) {
        Intent starter = new Intent(context, ExpressActivity.class);
        starter.putExtra("orderId", orderId);
        context.startActivity(starter);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("物流信息");
        // `getStringExtra` returns null when the extra is absent, which replaces the empty-string
        // default.
        orderId = getIntent().getStringExtra("orderId");
        expBeanList = new ArrayList<>();
        adapter = new ExpDelAdapter(expBeanList);
    }

    @Override
    protected void initView() {
        super.initView();
        exp_re = findViewById(R.id.exp_re);
        exp_re.setAdapter(adapter);
        exp_re.setLayoutManager(new LinearLayoutManager(this));
        // The empty view also acts as a retry button, so a failed or empty load can be fetched
        // again.
        adapter.setEmptyView(getEmpView());
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are only tappable when there are several packages; with one package its
                // traces are already shown in the footer, so a tap does nothing.
                if (expBeanList.size() > 1) {
                    ExpressDelActivity.start(ExpressActivity.this, expBeanList.get(position).LogisticsInfo);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_exp;
    }


    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        getHttp();
    }

    private void getHttp() {
        CommonApi.buildgetOrderLogistics(orderId).submit(new RequestBack<ResponseData<List<ExpBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<ExpBean>> data) {
                hideLoadingView();
                // Any code other than 200 leaves the current list and footer as they were; the
                // loading view is already hidden by then.
                if (data.getCode() == 200) {
                    expBeanList = data.getContent();
                    // Both branches load the list; only the single-or-none branch may add a
                    // footer, for example one package gives one row plus its traces beneath it.
                    if (expBeanList.size() > 1) {
                        adapter.setNewData(expBeanList);
                    } else {
                        adapter.setNewData(expBeanList);
                        // a single package shows its traces directly below the list
                        if (!expBeanList.isEmpty()) {
                            adapter.setFooterView(getHutList(expBeanList.get(0).LogisticsInfo));
                        }
                    }
                }
            }

            @Override
            public void onFailed(ERR err) {
                // Failure only removes the loading view, leaving the empty view available for a
                // retry tap.
                hideLoadingView();
            }
        });
    }

    private ExpressDelListView getHutList(List<ExpListBean> list) {
        ExpressDelListView listView = new ExpressDelListView(this);
        listView.setList(list);
        // Disabling nested scrolling keeps the footer's inner list from scrolling separately
        // inside the outer RecyclerView.
        listView.getRecycler().setNestedScrollingEnabled(false);
        return listView;
    }

    private View getEmpView() {
        View view = View.inflate(this, R.layout.express_empty_view, null);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                showLoadingView();
                getHttp();
            }
        });
        return view;
    }
}
