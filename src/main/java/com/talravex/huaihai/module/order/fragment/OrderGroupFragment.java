/*
 * Shows one category of orders as a paged, pull-to-refresh list and runs the actions offered on
 * each row. newInstance stores the category in the arguments, initCreate reads it back and builds
 * the adapter over itemList, initView binds the list, and initListener wires refresh, load-more
 * and the row buttons. Every load goes through getHttp, which reads filter values from the host
 * activity, requests the page held in the shared page field, and then either replaces or appends
 * to itemList. Cancelling an order, a payment event with status 0, upData and initEvery all
 * restart from page 0, and the isUp flag lets one initEvery skip its reload after the detail
 * screen is opened.
 */
package com.talravex.huaihai.module.order.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXFragment;
import com.talravex.huaihai.base.xxbase.XXPopup;
import com.talravex.huaihai.base.xxbase.event.MyEvent;
import com.talravex.huaihai.bean.base.PageResult;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.OrderItem;
import com.talravex.huaihai.bean.common.OrderPay;
import com.talravex.huaihai.module.order.OrderDetailActivity;
import com.talravex.huaihai.module.order.OrderMangerActivity;
import com.talravex.huaihai.module.order.adapter.OrderGroupAdapter;
import com.talravex.huaihai.module.order.express.ExpressActivity;
import com.talravex.huaihai.module.order.up_von.UpVoncherActivity;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.ShareInvoiceUtils;
import com.talravex.huaihai.tools.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderGroupFragment extends BaseXFragment {


    private SmartRefreshLayout group_fresh;
    private RecyclerView group_re;
    /**
     * Zero-based page index sent with each list request; set to 0 for a fresh load, raised by one
     * on load-more and lowered by one when a request fails.
     */
    private int page = 0;
    /**
     * Order category taken from the arguments and passed unchanged to the order list request; it
     * stays 0 if no arguments were set.
     */
    private int type;
    /**
     * Rows shown by the adapter; replaced by the response list on a first-page load and appended
     * to on later pages.
     */
    private List<OrderItem> itemList;
    private OrderGroupAdapter adapter;
    /**
     * When false, the next initEvery skips its reload and sets this back to true; it is cleared
     * only when the detail screen is opened from a row.
     */
    private boolean isUp = true;


    /**
     * Stores the category under the "type" key, which initCreate reads back.
     */
    public static OrderGroupFragment newInstance(int type) {
        Bundle args = new Bundle();
        OrderGroupFragment fragment = new OrderGroupFragment();

        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // The list and adapter are created here, before initView binds them to the RecyclerView,
        // so initView depends on this having run first.
        itemList = new ArrayList<>();
        adapter = new OrderGroupAdapter(itemList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_group;
    }

    @Override
    protected void initView() {
        super.initView();
        group_fresh = findViewById(R.id.group_fresh);
        group_re = findViewById(R.id.group_re);
        group_re.setAdapter(adapter);
        group_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // Binding lets the later setEmptyView calls, which take only a layout id, inflate that
        // layout into this list.
        adapter.bindToRecyclerView(group_re);

    }


    @Override
    protected void initListener() {
        super.initListener();
        // Load-more runs only when the user pulls up, not automatically near the end, and not when
        // the content is shorter than the screen.
        group_fresh.setEnableAutoLoadMore(false);
        group_fresh.setEnableLoadMoreWhenContentNotFull(false);
        group_fresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down always restarts from the first page, and getHttp then clears and
                // replaces the list.
                OrderGroupFragment.this.page = 0;
                getHttp();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Pull-up asks for the next page, e.g. page 1 after the first load, and getHttp
                // appends its rows.
                OrderGroupFragment.this.page = page + 1;
                getHttp();

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.v_btn_scan:
                        // Clearing isUp means that returning from the detail screen does not
                        // trigger a reload in initEvery.
                        isUp = false;
                        OrderDetailActivity.start(getContext(), itemList.get(position).getOrderNumber());
                        break;
                    case R.id.tv_btn_1:
                        //表单类订单只提供支付方式3
                        if (itemList.get(position).getCategory() == 2) {
                            Tools.showPay(getActivity(), 1,
                                    itemList.get(position).getId() + ""
                                    , itemList.get(position).getOrderNumber(),
                                    itemList.get(position).getPayableAmount()
                                    , Arrays.asList(3));
                        } else {
                            // Orders of any other category are offered all three payment options:
                            // 1, 2 and 3.
                            Tools.showPay(getActivity(), 1,
                                    itemList.get(position).getId() + ""
                                    , itemList.get(position).getOrderNumber(),
                                    itemList.get(position).getPayableAmount()
                                    , Arrays.asList(1, 2, 3));
                        }

                        break;
                    //取消订单

                    case R.id.tv_btn_2:
                        // Asks for confirmation first; only the confirm listener calls
                        // orderCancel, and the second listener does nothing, so dismissing leaves
                        // the order untouched.
                        new XXPopup(getContext(),
                                "是否确认取消订单"
                                , new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View view) {
                                orderCancel(itemList.get(position).getOrderNumber());
                            }
                        }, new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View view) {

                            }
                        }).show();

                        break;
                    //上传凭证
                    case R.id.tv_btn_3:
                        // Passes the order's pay-image flag and id to the voucher upload screen.
                        UpVoncherActivity.start(getContext(), itemList.get(position).isPayImgFlag(), itemList.get(position).getId());
                        break;
                    //再次购买

                    case R.id.tv_btn_0:
                        buyAgain(itemList.get(position).getOrderNumber());
                        break;
                    //下载发票
                    case R.id.tv_btn_5:
                        // No invoices gives a toast, exactly one opens its link at once, and two
                        // or more show a chooser with one button per invoice.
                        if (ListUtils.isEmpty(itemList.get(position).getElectronicInvoice())) {
                            CmToast.showLong(getContext(), "无发票信息");
                        } else {
                            if (itemList.get(position).getElectronicInvoice().size() == 1) {
                                ShareInvoiceUtils.loadPdf(getActivity(),
                                        itemList.get(position).getElectronicInvoice().get(0).getLink());
                            } else {

                                List<String> butList = new ArrayList<>();
                                for (int i = 0; i < itemList.get(position).getElectronicInvoice().size(); i++) {
                                    // Button labels are numbered from 1, e.g. three invoices give
                                    // 下载发票1, 下载发票2 and 下载发票3.
                                    butList.add("下载发票" + (i + 1));
                                }
                                ButListPop listPop = new ButListPop(getContext(), butList);
                                listPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                                    @Override
                                    public void onCallback(int what, Object... params) {
                                        // Only callbacks with code 12122 download; params[1] is
                                        // cast to int and used as the zero-based index into this
                                        // order's invoice list.
                                        if (what == 12122) {
                                            ShareInvoiceUtils.loadPdf(getActivity(),
                                                    itemList.get(position).getElectronicInvoice().get((int) params[1]).getLink());
                                        }

                                    }
                                });
                                listPop.show();
                            }
                        }
                        break;
                    //查看物流
                    case R.id.tv_btn_6:
                        ExpressActivity.start(getContext(), itemList.get(position).getOrderNumber());
                        break;
                }

            }
        });
    }

    /**
     * @MethodName: upData
     * @Description: 刷新数据
     */
    public void upData() {
        // Restarts from the first page with the loading view shown, whatever page was reached
        // before.
        page = 0;
        showLoadingView();
        getHttp();
    }

    @Override
    protected void initEvery() {
        super.initEvery();

        // The loading view is shown only when nothing is listed yet, so a list that already has
        // rows is refreshed in place.
        if (isUp) {
            if (ListUtils.isEmpty(adapter.getData())) {
                showLoadingView();
            }
            page = 0;
            getHttp();
        } else {
            isUp = true;
        }


    }

    /**
     * @MethodName: onMessageWxPay
     * @Description: 支付回调重新加载数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay page) {
        // Only status 0 triggers a reload. The parameter named page hides the field, which is why
        // the field is written as this.page.
        if (page.getStatus() == 0) {
            showLoadingView();
            this.page = 0;
            getHttp();
        }
    }

    private void getHttp() {
        // The filters default to empty strings and keep those values if the host is not an
        // OrderMangerActivity, is absent, or a getter throws, since every exception is swallowed.
        String startTime = "";
        String endTime = "";
        String orderNumber = "";
        String orderSource = "";

        try {
            startTime = ((OrderMangerActivity) getActivity()).getStartTime();
            endTime = ((OrderMangerActivity) getActivity()).getEndTime();
            orderNumber = ((OrderMangerActivity) getActivity()).getTxt();
            orderSource = ((OrderMangerActivity) getActivity()).getName();
        } catch (Exception ignored) {
        }
        CommonApi.buildOrderListApi(type, page, orderNumber, startTime, endTime, orderSource)
                .submit(new RequestBack<ResponseData<PageResult<OrderItem>>>() {
                    @Override
                    public void onSuccess(ResponseData<PageResult<OrderItem>> data) {
                        if (data.getCode() == 200) {
                            // On the first page the old rows are cleared and the view updated
                            // before the empty check, so an empty response shows the empty layout
                            // rather than stale rows.
                            if (OrderGroupFragment.this.page == 0) {
                                OrderGroupFragment.this.itemList.clear();
                                adapter.notifyDataSetChanged();
                                if (ListUtils.isEmpty(data.getContent().getData())) {
                                    adapter.setEmptyView(R.layout.layout_base_empty);
                                } else {
                                    // A non-empty first page replaces itemList with the response
                                    // list and hands that same list to the adapter, so later
                                    // appends to itemList reach the adapter.
                                    OrderGroupFragment.this.itemList = data.getContent().getData();
                                    adapter.setNewData(OrderGroupFragment.this.itemList);
                                }
                            } else {
                                // Later pages are appended, so rows already on screen keep their
                                // positions and the row click handlers index into the combined
                                // list.
                                OrderGroupFragment.this.itemList.addAll(data.getContent().getData());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-200 code undoes the page step, e.g. a failed request for page
                            // 2 leaves page at 1, so the next pull-up asks for page 2 again; the
                            // server message is then shown.
                            page--;
                            adapter.setEmptyView(R.layout.layout_base_empty);
                            CmToast.showLong(getContext(), data.getMessage());
                        }
                        // The loading view and both refresh indicators are closed on every
                        // response, so neither pull gesture is left waiting.
                        hideLoadingView();
                        group_fresh.finishLoadMore();
                        group_fresh.finishRefresh();
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // On a failed request the page step is undone and the listed rows are
                        // cleared, leaving the empty layout and a network toast.
                        page--;
                        itemList.clear();
                        adapter.notifyDataSetChanged();
                        adapter.setEmptyView(R.layout.layout_base_empty);
                        hideLoadingView();
                        group_fresh.finishLoadMore();
                        group_fresh.finishRefresh();
                        CmToast.showLong(getContext(), "切换失败，请检查网络是否通畅");
                    }

                    @Override
                    public void onStart() {

                    }
                });


    }


    private void buyAgain(String orderNumber) {

        showLoadingView();
        CommonApi.buildOrderBuyApi(orderNumber).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                // On code 200 the order is reported as added to the cart and event 332133 is sent
                // through MyEvent; any other code shows the server message instead.
                if (data.getCode() == 200) {

                    CmToast.showLong(getContext(), "已添加到购物车");
                    MyEvent.sendEvent(332133);
                } else {

                    CmToast.showLong(getContext(), data.getMessage());
                }
                hideLoadingView();
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "再次购买失败，请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });


    }

    private void orderCancel(String orderNumber) {

        showLoadingView();
        CommonApi.buildOrderCancelApi(orderNumber).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                // The loading view is hidden before the code check. On success a toast is shown
                // and the list is fetched again from page 0, replacing the current rows.
                hideLoadingView();
                if (data.getCode() == 200) {

                    CmToast.showLong(getContext(), "取消成功");
                    page = 0;
                    getHttp();
                } else {

                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "订单取消失败，请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });


    }




}
