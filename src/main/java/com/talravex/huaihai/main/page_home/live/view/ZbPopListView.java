/*
 * Loads the goods list for a live pop-up filtered by ids and keyword, then keeps each item's stock
 * status current by polling. upData sets the filters and reloads, and a successful load reports
 * code 112, stores the server list and starts an immediate stock refresh in upQu. While the window
 * is visible, a Handler reruns upQu: first after 350 ms, then 20 s after each reply, whether it
 * succeeds or fails. A non-null handler marks the loop as active, and hiding or detaching the view
 * clears it, which ends the loop.
 */
package com.talravex.huaihai.main.page_home.live.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.live_bean.VGoodsQuant;
import com.talravex.huaihai.bean.live_bean.VideoPShopBean;
import com.talravex.huaihai.main.page_home.live.adapter.ZbShopListAdapter;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class ZbPopListView extends BaseLitsViewGroup {

    /**
     * runnable and handler are created together in dataListener and cleared together, so either
     * both are set or both are null.
     */
    private Runnable runnable;
    private Handler handler;
    private String ids;
    private String keyword;
    /**
     * The list exactly as the server returned it, never reordered or updated by the stock refresh.
     */
    private List<VideoPShopBean> shopBeans;

    public ZbPopListView(Context context) {
        super(context);
    }

    public ZbPopListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZbPopListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZbPopListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLoading_bg() {
        // A transparent loading background, so the content underneath shows through while loading.
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new ZbShopListAdapter(new ArrayList<>());
    }

    @Override
    protected View setEmptyView() {
        // The error layout also serves as the empty view, so an empty result can be retried by
        // tapping it.
        return getErrorView();
    }

    @Override
    protected void httpRequestData(int page) {
        // A null keyword is sent as an empty string.
        keyword = TextUtils.isEmpty(keyword) ? "" : keyword;
        CommonApi.getgoodslist(ids, keyword).submit(new RequestBack<ResponseData<List<VideoPShopBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<VideoPShopBean>> data) {
                shopBeans = data.getContent();
                simpleRequestData(data.getContent(), 0, 0);
                getListener().onCallback(112, data.getContent());
                // Stock is refreshed at once after each load, without waiting for the next poll.
                upQu();
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // 0 is View.VISIBLE. Any old handler is dropped before a new one starts, so repeated
        // visibility changes never leave two polling loops.
        if (visibility == 0) {
            if (handler != null) {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(null);
                runnable = null;
                handler = null;
            }
            dataListener();
        } else {
            romveHandler();
        }
    }

    public void dataListener() {
        // Creates the loop only when none exists; its first poll runs 350 ms later.
        if (handler == null) {
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    upQu();
                }
            };
            handler.postDelayed(runnable, 350);
        }

    }

    public void upQu() {
        // With no items, it returns without posting the next poll, so polling pauses until a later
        // load calls upQu again.
        if (ListUtils.isEmpty(getAdapter().getData())) {
            return;
        }
        // The copy is edited while the request is in flight and only then handed back to the
        // adapter, so the adapter data is left unchanged until the result is complete.
        List<VideoPShopBean> beanList = ListUtils.deepCopy(getAdapter().getData());
        List<String> goodsIds = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            goodsIds.add(beanList.get(i).goodsId);
        }
        CommonApi.getgoodsquantitylist(ids, goodsIds).submit(new RequestBack<ResponseData<List<VGoodsQuant>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<VGoodsQuant>> data) {
                List<VGoodsQuant> vGoodsQuants = data.getContent();
                if (!ListUtils.isEmpty(vGoodsQuants)) {
                    for (int j = 0; j < vGoodsQuants.size(); j++) {
                        // Results are paired by index, not searched by id: reply j updates item j
                        // only when both goodsIds are equal, otherwise that item keeps its old
                        // status.
                        if (beanList.get(j).goodsId.equals(vGoodsQuants.get(j).goodsId)) {
                            beanList.get(j).quantity = vGoodsQuants.get(j).quantity;
                            // quantity is a string parsed as a number. For example, quantity "3"
                            // with minimum 5 gives status 2; "8" with buy 1 gives 0, and with any
                            // other buy value gives 1.
                            if (Double.parseDouble(beanList.get(j).quantity) < beanList.get(j).minimum) {
                                beanList.get(j).cartBasketStatus = 2;
                            } else {
                                if (vGoodsQuants.get(j).buy == 1) {
                                    beanList.get(j).cartBasketStatus = 0;
                                } else {
                                    beanList.get(j).cartBasketStatus = 1;
                                }
                            }
                        }
                    }
                }

                List<VideoPShopBean> bean2 = new ArrayList<>();
                // The loop runs backwards so that removals do not shift indices not yet visited,
                // and add(0, ...) keeps their original order. For example, [A(2), B, C(2)] becomes
                // [B, A, C].
                for (int j = beanList.size() - 1; j >= 0; j--) {
                    if (beanList.get(j).cartBasketStatus == 2) {
                        bean2.add(0, beanList.get(j));
                        beanList.remove(beanList.get(j));
                    }
                }
                beanList.addAll(beanList.size(), bean2);
                simpleRequestData(beanList, 0, 0);
                // the handler is cleared when the view is hidden or detached
                if (handler != null) {
                    // Polling continues only while a handler exists. Hiding or detaching sets it
                    // to null, which ends the loop. A poll already queued is replaced, so a reload
                    // or stock refresh keeps one loop.
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 20000);
                }

            }

            @Override
            public void onFailed(ERR err) {
                // A failed request still schedules the next poll, so a network error does not end
                // the loop.
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 20000);
                }

            }
        });
    }

    public void upData(String ids, String keyword) {
        // The filters are stored before the reload so that both the list request and the stock
        // polls use them.
        this.ids = ids;
        this.keyword = keyword;
        refreshLoading();

    }


    public List<VideoPShopBean> getList() {
        // Never returns null; when nothing is loaded, it gives a new empty list each time.
        if (ListUtils.isEmpty(shopBeans)) {
            return new ArrayList<>();
        }
        return shopBeans;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Same teardown as romveHandler. With handler null, a reply still in flight does not
        // schedule another poll.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
            runnable = null;
            handler = null;
        }
    }

    /**
     * Used when the window stops being visible. A later dataListener call starts a new loop.
     */
    public void romveHandler() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
            runnable = null;
            handler = null;
        }


    }

    private View getErrorView() {
        // A new error view is inflated on each call; tapping it reloads with the current filters.
        View v = inflate(getContext(), R.layout.re_pop_wheel_error, null);
        v.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                refreshLoading();
            }
        });
        return v;
    }

}
