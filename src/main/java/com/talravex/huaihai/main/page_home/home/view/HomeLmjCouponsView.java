/*
 * Shows a horizontal strip of coupons and lets the user claim one by tapping it, or claim all
 * unclaimed ones with the receive button. setData fills the goods list that the HomeCoupLmjAdapter
 * was built around and makes the view visible; until then it stays hidden, because iniView sets it
 * to GONE. Both claim paths collect coupon ids and pass them to getCoup, which submits them
 * through CommonApi. On a 200 response it flags the matching entries as received and redraws the
 * strip. Entries already flagged received are left out of both paths.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.page_home.home.bean.CouponHomeItem;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeCoupLmjAdapter;
import com.talravex.huaihai.module.coupon.CouponActivity;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeLmjCouponsView extends BaseXViewGroup {

    private LinearLayout tv_btn_more;
    private RecyclerView coup_re;
    private HomeCoupLmjAdapter adapter;
    /**
     * Shared with the adapter since construction. setData refills it in place rather than
     * replacing it, so the adapter and the click handlers keep reading the same list.
     */
    private List<CouponHomeItem> goods;
    private TextView tv_btn_receive;


    public HomeLmjCouponsView(Context context) {
        super(context);
    }

    public HomeLmjCouponsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeLmjCouponsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeLmjCouponsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        goods = new ArrayList<>();
        adapter = new HomeCoupLmjAdapter(goods);
    }

    @Override
    public void iniView() {
        super.iniView();
        tv_btn_receive = findViewById(R.id.tv_btn_receive);
        tv_btn_more = findViewById(R.id.tv_btn_more);
        coup_re = findViewById(R.id.coup_re);
        coup_re.setAdapter(adapter);
        // One row laid out horizontally, so coupons scroll sideways.
        coup_re.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        coup_re.setNestedScrollingEnabled(false);
        // Stays hidden until setData receives a non-empty list.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        tv_btn_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                CouponActivity.start(getContext());
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a coupon that is already claimed does nothing.
                if (goods.get(position).isReceive()) {
                    return;
                }
                List<Integer> ids = new ArrayList<>();
                ids.add(goods.get(position).getId());
                if (!ListUtils.isEmpty(ids)) {
                    getCoup(ids);
                }
            }
        });
        tv_btn_receive.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                List<Integer> ids = new ArrayList<>();
                // Collects only unclaimed coupons. For example, ids 1, 2, 3 with 2 already claimed
                // sends [1, 3]; if all are claimed, a short toast is shown instead of a request.
                for (CouponHomeItem value : goods) {
                    if (!value.isReceive()) {
                        ids.add(value.getId());
                    }
                }
                if (!ListUtils.isEmpty(ids)) {
                    getCoup(ids);
                } else {
                    CmToast.showShort(getContext(), "暂无未领取优惠券");
                }
            }
        });
    }

    public void setData(List<CouponHomeItem> items) {
        // When ListUtils.isEmpty reports the list empty, the view is hidden and the earlier
        // coupons stay in goods.
        if (ListUtils.isEmpty(items)) {
            setVisibility(GONE);
            return;
        }
        goods.clear();
        goods.addAll(items);
        adapter.setNewData(goods);
        setVisibility(VISIBLE);
    }

    private void getCoup(List<Integer> ids) {
        CommonApi.buildCouponReceiveAllApi(ids).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                // Only code 200 counts as success; any other code shows the server's message and
                // leaves every flag untouched.
                if (data.getCode() == 200) {
                    // Flags each coupon whose id was sent. With ids [3, 7] and coupons 1, 3, 7,
                    // the last two become received, and the strip is redrawn once afterwards.
                    for (int g = 0; g < ids.size(); g++) {
                        for (int j = 0; j < goods.size(); j++) {
                            if (ids.get(g) == goods.get(j).getId()) {
                                goods.get(j).setReceive(true);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    CmToast.showLong(getContext(), "领取成功");
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {
                // A failed request changes no flags, so the coupons can still be claimed.
                CmToast.showLong(getContext(), "领取失败,请检查网络是否通畅");
            }
        });
    }

    public RecyclerView getRe() {
        return coup_re;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_coup_lmj;
    }
}
