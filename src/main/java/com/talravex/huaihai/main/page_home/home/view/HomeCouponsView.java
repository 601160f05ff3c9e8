/*
 * Shows a horizontal single-row list of coupon items and lets the user claim them one at a time or
 * all at once. setData copies the server list into goods, the same list the adapter was built
 * around in iniCreate, so the adapter and the click handlers always read one shared list. iniView
 * and initListener use that adapter, so they depend on iniCreate having run first. Both claim
 * paths collect ids of items whose receive flag is not 1 and hand them to getCoup, which on a 200
 * response marks those items claimed and redraws.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeCoupAdapter;
import com.talravex.huaihai.module.coupon.CouponActivity;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeCouponsView extends BaseXViewGroup {

    private LinearLayout tv_btn_more;
    private TextView tv_btn_receive;
    private RecyclerView coup_re;

    private HomeCoupAdapter adapter;
    /**
     * Backing list shared with the adapter; setData clears and refills it in place rather than
     * replacing it, so the adapter keeps the same instance.
     */
    private List<HomeItem> goods;

    public HomeCouponsView(Context context) {
        super(context);
    }

    public HomeCouponsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCouponsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeCouponsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_coup;
    }

    @Override
    public void iniCreate(Context mContext) {
        super.iniCreate(mContext);
        // Created here so iniView can attach the adapter.
        goods = new ArrayList<>();
        adapter = new HomeCoupAdapter(goods);
    }

    @Override
    public void iniView() {
        super.iniView();
        tv_btn_receive = (TextView) findViewById(R.id.tv_btn_receive);
        tv_btn_more = (LinearLayout) findViewById(R.id.tv_btn_more);
        coup_re = (RecyclerView) findViewById(R.id.coup_re);
        coup_re.setAdapter(adapter);
        // One span with horizontal orientation lays the coupons out in a single scrolling row.
        coup_re.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL));
        // This list is kept out of nested scrolling with its parent.
        coup_re.setNestedScrollingEnabled(false);
        // Stays hidden until setData receives at least one item.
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
                // A coupon whose receive flag is 1 is already claimed, so tapping it sends
                // nothing.
                if(goods.get(position).receive==1)
                    return;

                List<Integer> ids = new ArrayList<>();
                ids.add(goods.get(position).getId());
                if(!ListUtils.isEmpty(ids))
                    getCoup(ids);
            }
        });

        tv_btn_receive.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Gathers every coupon not yet claimed; e.g. with receive flags 1, 0, 0 only the
                // last two ids are sent.
                List<Integer> ids = new ArrayList<>();
                for (HomeItem item :goods) {
                    if(item.receive!=1){
                        ids.add(item.getId());
                    }
                }
                if(!ListUtils.isEmpty(ids))
                    getCoup(ids);
                else{
                    // Reached when every coupon is already claimed or goods is empty.
                    CmToast.showShort(getContext(),"暂无未领取优惠券");
                }
            }
        });
    }

    public void setData(List<HomeItem> list){
        // An empty list hides the view and leaves goods holding whatever the previous call put
        // there.
        if(ListUtils.isEmpty(list)){
            setVisibility(GONE);
            return;
        }
        goods.clear();
        goods.addAll(list);
        // Hands the same goods instance back so the adapter redraws from the new contents.
        adapter.setNewData(goods);
        setVisibility(VISIBLE);
    }

    private void getCoup(List<Integer> ids) {

        // All ids go out in one request; the result arrives only through this callback, nothing is
        // returned.
        CommonApi.buildCouponReceiveAllApi(ids).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(ResponseData<String> data) {
                // Only code 200 counts as success; any other code shows the server's message and
                // changes no flags.
                if(data.getCode()==200){
                    // Marks each sent id as claimed so later taps and the claim-all button skip
                    // it; e.g. sending ids 7 and 9 sets receive to 1 on those two items only.
                    for (int a = 0; a <ids.size() ; a++) {
                        for (int b = 0; b <goods.size() ; b++) {
                            if(ids.get(a)==goods.get(b).id){
                                goods.get(b).receive=1;
                            }
                        }
                    }
                    // A full refresh, since any number of rows may have changed.
                    adapter.notifyDataSetChanged();
                    CmToast.showLong(getContext(),"领取成功");
                }else
                    CmToast.showLong(getContext(),data.getMessage());
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request leaves every receive flag as it was, so the same coupons can be
                // claimed again.
                CmToast.showLong(getContext(),"领取失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * Gives callers the inner RecyclerView to adjust directly.
     */
    public RecyclerView getRe() {
        return coup_re;
    }
}
