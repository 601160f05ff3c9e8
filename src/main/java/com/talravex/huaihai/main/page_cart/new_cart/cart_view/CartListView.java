/*
 * Loads the cart from the server and flattens it into the typed rows shown by CartNewAdpater.
 * httpRequestData sends an event and calls the cart API. On a 200 response it drops goods with
 * basketStatus 1 from each group into a shared invalid section, emits rows by combination type and
 * appends a footer row. It stores the rows in CartListTool, which other cart views index into, and
 * hands them to the list. It then pushes check state, price, coupon, coupon message and full-gift
 * data into NewCartFragment. setFragment must be called before a request completes, because both
 * callbacks write cartFragment.isUpData.
 */
package com.talravex.huaihai.main.page_cart.new_cart.cart_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.base.xxbase.event.MyEvent;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_cart.bean.BaseCartBean;
import com.talravex.huaihai.main.page_cart.bean.CartCoupon;
import com.talravex.huaihai.main.page_cart.bean.CartGoods;
import com.talravex.huaihai.main.page_cart.bean.CartItem;
import com.talravex.huaihai.main.page_cart.bean.CartRoot;
import com.talravex.huaihai.main.page_cart.new_cart.CartListTool;
import com.talravex.huaihai.main.page_cart.new_cart.CartNewAdpater;
import com.talravex.huaihai.main.page_cart.new_cart.NewCartFragment;
import com.talravex.huaihai.main.page_home.full_list.bean.FullListBean;
import com.talravex.huaihai.tools.Arith;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class CartListView extends BaseLitsViewGroup {

    /**
     * Null until setFragment; both request callbacks dereference it.
     */
    private NewCartFragment cartFragment;

    public CartListView(Context context) {
        super(context);
    }

    public CartListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CartListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected View setEmptyView() {
        return getEmpView();
    }


    @Override
    protected int setLoading_bg() {
        // Context.getColor(int) requires API level 23 or later.
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts with an empty list; rows arrive later through simpleRequestData.
        return new CartNewAdpater(new ArrayList());
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected void httpRequestData(int i) {
        // The event is sent at the start of every load, whatever the request's outcome.
        MyEvent.sendEvent(332133);
        CommonApi.buildCartApi().submit(new RequestBack<ResponseData<CartRoot>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<CartRoot> data) {
                hideLoading();
                // isUpData is cleared on success and on failure, so the fragment flag is reset
                // whichever way the request ends.
                cartFragment.isUpData = false;

                // Any code other than 200 shows the empty view and a long toast with the server's
                // message.
                if (data.getCode() == 200) {
                    setIsEmpty(false);

                    List<BaseCartBean> beanList1 = new ArrayList<>();
                    List<CartGoods> xiajiaList = new ArrayList<>();
                    double all = 0;

                    List<CartItem> list = data.getContent().list;
                    CartCoupon coupon = data.getContent().coupon;
                    List<FullListBean> fullEveryList = data.getContent().join_full_combination;

                    // An empty list rebuilds the rows and fragment state too, so the last deleted
                    // goods leave the screen; only a missing list leaves them as they were.
                    if (list != null) {
                        for (CartItem cai : list) {
                            List<CartGoods> czList = new ArrayList<>();
                            List<CartGoods> goodsList = cai.getList();
                            // Goods with basketStatus 1 are removed from the CartItem's own list
                            // in place, and j-- re-reads the shifted slot. Example: for [A(1),
                            // B(0)], A is removed at j=0 and j returns to 0, so B is examined
                            // next.
                            for (int j = 0; j < goodsList.size(); j++) {
                                if (goodsList.get(j).getBasketStatus() == 1) {
                                    xiajiaList.add(goodsList.get(j));
                                    goodsList.remove(j);
                                    j--;
                                } else {
                                    czList.add(goodsList.get(j));
                                }
                            }

                            // Types 1 and 2 yield one type-2 row holding the whole group, and type
                            // 3 one type-5 row. Any other type yields a type-3 header followed by
                            // one type-1 row per active goods. A group with no active goods yields
                            // no row.
                            int type = cai.getCombinationType();
                            switch (type) {
                                case 1:
                                case 2:
                                    if (!ListUtils.isEmpty(czList)) {
                                        BaseCartBean bean = new BaseCartBean(2);
                                        bean.baseBean = cai;
                                        beanList1.add(bean);
                                    }
                                    break;
                                case 3:
                                    if (!ListUtils.isEmpty(czList)) {
                                        BaseCartBean bao = new BaseCartBean(5);
                                        bao.baseBean = cai;
                                        beanList1.add(bao);
                                    }
                                    break;
                                default:
                                    if (!ListUtils.isEmpty(czList)) {
                                        BaseCartBean bao = new BaseCartBean(3);
                                        bao.baseBean = cai;
                                        beanList1.add(bao);

                                        for (int k = 0; k < czList.size(); k++) {
                                            BaseCartBean bean = new BaseCartBean(1);
                                            // After the in-place removal goodsList holds only
                                            // active goods, so index k refers to the same element
                                            // as czList.get(k).
                                            bean.baseBean = goodsList.get(k);
                                            beanList1.add(bean);
                                        }
                                    }

                                    break;
                            }

                            // Empty allPrice values are skipped; a non-numeric string makes
                            // Double.parseDouble throw NumberFormatException.
                            if (!TextUtils.isEmpty(cai.getAllPrice())) {
                                all = Arith.add(all, Double.parseDouble(cai.getAllPrice()));
                            }

                        }

                        // Removed goods from all groups are gathered under one synthetic grey
                        // header tagged "invalid", followed by one type-4 row each.
                        if (!ListUtils.isEmpty(xiajiaList)) {
                            CartItem cars = new CartItem();
                            cars.setColor("#bebebe");
                            cars.setTag("失效");
                            cars.setMsg("商品已失效");

                            BaseCartBean bean = new BaseCartBean(3);
                            bean.baseBean = cars;
                            beanList1.add(bean);

                            for (int k = 0; k < xiajiaList.size(); k++) {
                                BaseCartBean bean2 = new BaseCartBean(4);
                                bean2.baseBean = xiajiaList.get(k);
                                beanList1.add(bean2);
                            }
                        }

                        // The type-100 footer is added only when at least one row exists, so an
                        // empty cart stays an empty list.
                        if (!ListUtils.isEmpty(beanList1)) {
                            beanList1.add(new BaseCartBean(100));
                        }

                        // CartListTool now holds the shared row list; CartListZhView looks up its
                        // goods in this list by index.
                        CartListTool.setList(beanList1);
                        simpleRequestData(CartListTool.getList(), 0, 0);

                        //发送消息
                        cartFragment.getIsCheck();
                        // The price is read back from CartListTool, so it depends on setList
                        // having run just above.
                        cartFragment.setPrice(CartListTool.getAllPrice());
                        cartFragment.setCouPrice(coupon);

                        cartFragment.getCouponMsg();
                        //满赠
                        cartFragment.setManz(fullEveryList);

                    }

                } else {
                    setIsEmpty(true);
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A network failure shows the empty view and gives no toast.
                setIsEmpty(true);
                cartFragment.isUpData = false;
                hideLoading();
            }
        });

    }


    public void setFragment(NewCartFragment fragment) {
        cartFragment = fragment;
    }

    private View getEmpView() {
        // A fresh empty view is inflated on each call; its button opens MainActivity with argument
        // 0.
        View view = View.inflate(getContext(), R.layout.layout_list_empty_cart, null);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MainActivity.start(getContext(), 0);
            }
        });
        return view;
    }


}
