/*
 * Shows a horizontal strip of coupons loaded from the server and lets the user claim them one at a
 * time or all at once. getCoupenList loads the list, and setData shows the strip only when that
 * list is non-empty. The claim-all button and item clicks both send ids of unclaimed coupons to
 * getCoup. On success getCoup reloads the list so the claimed flags are refreshed. itemList is
 * shared by the click handlers and the adapter, and it is replaced on each non-empty load.
 */
package com.talravex.huaihai.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.CouponItem;
import com.talravex.huaihai.main.page_home.zone_all.adapter.ZoneCouponListAdapter;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class ZoneCouponView extends BaseXViewGroup {
    private ImageView zone_coup_lq;
    private RecyclerView zone_coup_re;
    /**
     * Coupons currently shown. It starts as the empty list handed to the adapter and is swapped
     * for each non-empty server list in setData. An item whose receive equals 1 counts as already
     * claimed.
     */
    private List<CouponItem> itemList;
    private ZoneCouponListAdapter adapter;

    public ZoneCouponView(Context context) {
        super(context);
    }

    public ZoneCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneCouponView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zone_coupon;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // Built here because iniView attaches this adapter to the RecyclerView, so the adapter
        // must exist before that runs.
        itemList = new ArrayList<>();
        adapter = new ZoneCouponListAdapter(itemList);
    }

    @Override
    public void iniView() {
        super.iniView();
        zone_coup_lq = findViewById(R.id.zone_coup_lq);
        zone_coup_re = findViewById(R.id.zone_coup_re);
        zone_coup_re.setAdapter(adapter);
        zone_coup_re.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        zone_coup_re.setNestedScrollingEnabled(false);
        // The strip stays hidden until setData receives at least one coupon.
        setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        zone_coup_lq.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Collects the id of every coupon whose receive flag is not 1. For example, flags
                // [1,0,2] with ids [7,8,9] send [8,9]. Nothing is sent when all coupons are
                // claimed.
                List<Integer> list = new ArrayList<>();
                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).getReceive() != 1) {
                        list.add(itemList.get(i).getId());
                    }
                }
                if (!ListUtils.isEmpty(list)) {
                    getCoup(list);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Clicking a coupon that is already claimed does nothing; otherwise only that
                // coupon's own id is sent.
                if (itemList.get(position).getReceive() == 1) {
                    return;
                }
                List<Integer> list = new ArrayList<>();
                list.add(itemList.get(position).getId());
                if (!ListUtils.isEmpty(list)) {
                    getCoup(list);
                }
            }
        });
    }

    private void setData(List<CouponItem> list) {
        // An empty or null result hides the strip and leaves itemList as it was.
        if (ListUtils.isEmpty(list)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // itemList must be the same list the adapter shows, so that the click position indexes the
        // right coupon.
        itemList = list;
        adapter.setNewData(list);
    }

    public void getCoupenList() {
        CommonApi.buildProCoupenList().submit(new RequestBack<ResponseData<List<CouponItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<CouponItem>> rb) {
                // A non-200 code, like a network failure, leaves the current list and visibility
                // unchanged.
                if (rb.getCode() == 200) {
                    setData(rb.getContent());
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    private void getCoup(List<Integer> list) {
        CommonApi.buildCouponReceiveAllApi(list).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> rb) {
                // On a 200 code the list is fetched again so claimed coupons show their new state.
                // Any other code shows the server's message instead.
                if (rb.getCode() == 200) {
                    getCoupenList();
                    CmToast.showLong(getContext(), "领取成功");
                } else {
                    CmToast.showLong(getContext(), rb.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "领取失败,请检查网络是否通畅");
            }
        });
    }
}
