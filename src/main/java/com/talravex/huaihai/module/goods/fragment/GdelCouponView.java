/*
 * Shows a horizontal strip of coupons under the goods detail, filled from a coupon request. The
 * view starts hidden; setData sends the request, and the reply shows the strip with the returned
 * coupons only for code 200 with page data that ListUtils.isEmpty does not flag, hiding it in
 * every other case. The text view at the top opens CouponActivity.
 */
package com.talravex.huaihai.module.goods.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.base.PageResult;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.CouponStatus;
import com.talravex.huaihai.module.coupon.CouponActivity;
import com.talravex.huaihai.module.goods.adapter.GdelCopAdapter;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情下面优惠券的布局
 */
public class GdelCouponView extends BaseXViewGroup {

    private TextView re_cop_okt;
    private RecyclerView re_cop_re;

    private GdelCopAdapter adapter;
    /**
     * Replaced with the returned page data on each successful load and handed to the adapter.
     */
    private List<CouponStatus> beanList;

    public GdelCouponView(Context context) {
        super(context);
    }

    public GdelCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GdelCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GdelCouponView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_coupon;
    }

    @Override
    public void iniCreate(Context context) {

        // iniView attaches this adapter, so it has to exist before iniView runs.
        beanList = new ArrayList<CouponStatus>();
        adapter = new GdelCopAdapter(beanList);

    }

    @Override
    public void iniView() {
        super.iniView();
        re_cop_okt = findViewById(R.id.re_cop_okt);
        re_cop_re = findViewById(R.id.re_cop_re);
        re_cop_re.setAdapter(adapter);
        re_cop_re.setLayoutManager(new LinearLayoutManager(getContext()
                , LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is off so the strip does not join an enclosing scroll parent's nested
        // scrolling.
        re_cop_re.setNestedScrollingEnabled(false);
        // Hidden until a request returns a coupon page with data.
        this.setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        re_cop_okt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CouponActivity.start(getContext());
            }
        });
    }

    /**
     * Each call sends a new request; visibility stays as it is until the reply arrives.
     */
    public void setData() {
        getHttp();
    }

    //获取网络数据
    private void getHttp() {
        CommonApi.buildCouponsApi(0, 0).submit(new RequestBack<ResponseData<PageResult<CouponStatus>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR error) {
                // A failed request hides the strip without showing any error.
                GdelCouponView.this.setVisibility(GONE);
            }

            @Override
            public void onSuccess(ResponseData<PageResult<CouponStatus>> data) {
                if (data.getCode() == 200) {
                    // Page data that ListUtils.isEmpty flags hides the strip, so it appears only
                    // with coupons to show.
                    if (ListUtils.isEmpty(data.getContent().getData())) {
                        GdelCouponView.this.setVisibility(GONE);
                        return;
                    }
                    GdelCouponView.this.setVisibility(VISIBLE);
                    beanList  = data.getContent().getData();
                    adapter.setNewData(beanList);

                } else {
                    // Any code other than 200 also hides it.
                    GdelCouponView.this.setVisibility(GONE);
                }
            }
        });
    }
}
