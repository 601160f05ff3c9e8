/*
 * Runs the shopping cart screen: it binds the list, price, coupon and edit-bar views, then turns
 * row taps and bottom-bar taps into changes on the cart rows held by the static CartListTool.
 * Quantity taps change the row at once but are sent through CartListTool.updateNum only after an
 * 800 ms pause, using one shared Timer and the pendingGoods field. On the first initEvery call the
 * list is loaded and two coupon requests run; their replies fill tipMessage and the coupon banner.
 * tipMessage then decides whether checkout goes straight to placeOrder or first shows a dialog
 * offering coupons. placeOrder sends the selected goods and opens OrderSureActivity with the
 * server's reply.
 */
package com.talravex.huaihai.main.page_cart.new_cart;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.gyf.immersionbar.ImmersionBar;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXFragment;
import com.talravex.huaihai.base.xxbase.http.call.JSONTools;
import com.talravex.huaihai.bean.base.JpfPageResult;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.CouponItem;
import com.talravex.huaihai.dialog.CouponReceiveDialog;
import com.talravex.huaihai.dialog.NumInputPop;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_cart.bean.BaseCartBean;
import com.talravex.huaihai.main.page_cart.bean.CartCoupon;
import com.talravex.huaihai.main.page_cart.bean.CartGoods;
import com.talravex.huaihai.main.page_cart.bean.CartPrice;
import com.talravex.huaihai.main.page_cart.bean.ChoiceGoods;
import com.talravex.huaihai.main.page_cart.new_cart.cart_view.CartListView;
import com.talravex.huaihai.main.page_cart.new_cart.cart_view.CartManzButView;
import com.talravex.huaihai.main.page_cart.new_cart.cart_view.CartManzView;
import com.talravex.huaihai.main.page_home.full_list.bean.FullListBean;
import com.talravex.huaihai.module.coupon.CouponActivity;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.module.place.OrderSureActivity;
import com.talravex.huaihai.module.place.bean.PlaceSureData;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.Tools;
import com.talravex.huaihai.tools.num.NumTools;
import com.talravex.huaihai.views.SwipeLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps no cart list of its own; every row tap looks the row up in CartListTool.getList() by
 * adapter position, so the adapter and that list must stay in the same order.
 */
public class NewCartFragment extends BaseXFragment {


    private LinearLayout iv_btn_back;

    private TextView tv_title_center, tv_title_right;
    private LinearLayout ll_edit;

    private CartListView cart_list_view;

    private TextView tv_price, tv_price_kyq, tv_price_bkyq;

    private LinearLayout tv_coudan_lyout;
    private TextView tv_coudan_msg;
    private TextView tv_coudan_cd;

    /**
     * Read from the arguments in onCreate. 0, which is also the value when the key is missing,
     * hides the back button in initData; any other value shows it.
     */
    private int type;

    /**
     * Stores type under the same "type" key that onCreate reads back; for example, newInstance(1)
     * gives a cart whose back button is visible.
     */
    public static NewCartFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        NewCartFragment editNameFragment = new NewCartFragment();
        bundle.putInt("type", type);
        editNameFragment.setArguments(bundle);
        return editNameFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built without newInstance; type then stays 0.
        Bundle b = getArguments();
        if (b != null) {
            type = b.getInt("type", 0);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart_new;
    }

    private CartManzView cart_manz_view;
    private CartManzButView cart_manz_but_view;

    @Override
    protected void initView() {
        super.initView();


        ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
        tv_coupon_info = (TextView) findViewById(R.id.tv_coupon_info);
        tv_btn_get = (TextView) findViewById(R.id.tv_btn_get);
        check_all_img = (ImageView) findViewById(R.id.check_all_img);
        cart_list_view = (CartListView) findViewById(R.id.cart_list_view);
        // The list is registered both with this fragment and with the static CartListTool, which
        // the rest of this class uses to read rows, selections and prices.
        cart_list_view.setFragment(this);
        CartListTool.setView(cart_list_view);

        iv_btn_back = (LinearLayout) findViewById(R.id.iv_btn_back);
        tv_title_center = (TextView) findViewById(R.id.tv_title_center);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_center.setText("购物车");
        tv_title_right.setText("编辑");

        //底部
        ll_edit = (LinearLayout) findViewById(R.id.ll_edit);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_price_kyq = (TextView) findViewById(R.id.tv_price_kyq);
        tv_price_bkyq = (TextView) findViewById(R.id.tv_price_bkyq);

        tv_coudan_lyout = (LinearLayout) findViewById(R.id.tv_coudan_lyout);
        tv_coudan_msg = (TextView) findViewById(R.id.tv_coudan_msg);
        tv_coudan_cd = (TextView) findViewById(R.id.tv_coudan_cd);

        cart_manz_view = (CartManzView) findViewById(R.id.cart_manz_view);
        cart_manz_but_view = (CartManzButView) findViewById(R.id.cart_manz_but_view);
        // Links the button view to cart_manz_view before setManz passes data to cart_manz_view.
        cart_manz_view.setButView(cart_manz_but_view);

        // Taps on these ids go to onClick; tv_btn_clear is also handled in the row child-click
        // listener when the adapter raises it.
        setOnClick(new int[]{
                R.id.tv_btn_get,
                R.id.tv_btn_clear,
                R.id.tv_btn_addcollect,
                R.id.iv_btn_back,
                R.id.tv_btn_dell,
                R.id.check_all,
                R.id.tv_title_right,
                R.id.tv_btn_submit,
                R.id.tv_coudan_cd
        });
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Every branch that reads a row casts BaseCartBean.baseBean to CartGoods, so only goods
        // rows may raise these ids.
        cart_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                switch (v.getId()) {
                    case R.id.check_0:
                        //选择
                        CartGoods baseBean = (CartGoods) ((BaseCartBean) CartListTool.getList().get(position)).baseBean;
                        // Flips between 1 and 0; any value other than 1, not just 0, becomes 1.
                        // The flag changes first so that the all-check icon, the total and the
                        // upCheck list all see the new state.
                        baseBean.setSelection((baseBean.getSelection() == 1 ? 0 : 1));
                        cart_list_view.getAdapter().notifyDataSetChanged();
                        getIsCheck();
                        setPrice(CartListTool.getAllPrice());
                        CartListTool.upCheck(CartListTool.getUpCheckList());
                        break;
                    case R.id.iv_btn_cut:
                        //-
                        CartGoods cutcartGoods = (CartGoods) ((BaseCartBean) CartListTool.getList().get(position)).baseBean;
                        // Rows whose isUpdateNumber is not 1 are locked and ignore the minus
                        // button.
                        if (cutcartGoods.getIsUpdateNumber() != 1) {
                            return;
                        }
                        NumTools.ComNum num = NumTools.computerMinus(getContext(), cutcartGoods, cutcartGoods.getCartTempNumber());
                        // An unchanged number from NumTools.computerMinus means no step was
                        // possible, so the tap ends with no redraw and no sync.
                        if (num.num == cutcartGoods.getCartTempNumber()) {
                            return;
                        }
                        // Both the temporary and the cart number are set, and only this row is
                        // redrawn.
                        cutcartGoods.setCartTempNumber(num.num);
                        cutcartGoods.setCartNumber(num.num);
                        cart_list_view.getAdapter().notifyItemChanged(position);
                        // Debounce: a tap on item A at 0 ms and another at 300 ms cancel the first
                        // timer, and A is still pending, so nothing is sent at once; one updateNum
                        // for A goes out at 1100 ms with the final number. If item B is tapped at
                        // 500 ms instead, A is sent at that moment and B becomes the pending item.
                        if (timer != null) {
                            timer.cancel();
                        }
                        if (pendingGoods != null && pendingGoods != cutcartGoods) {
                            CartListTool.updateNum(pendingGoods);
                        }
                        pendingGoods = cutcartGoods;
                        final Activity cutActivity = getActivity();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The TimerTask runs on the Timer's own thread, so updateNum is
                                // sent back to the UI thread. The activity is read when the tap
                                // is handled, so it is still available when the timer fires.
                                cutActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // pendingGoods is cleared only if it still points to this
                                        // item; a later tap on another item may already have
                                        // replaced it.
                                        if (pendingGoods == cutcartGoods) {
                                            pendingGoods = null;
                                        }
                                        CartListTool.updateNum(cutcartGoods);
                                    }
                                });
                            }
                        }, 800);
                        break;
                    case R.id.iv_btn_add:
                        //+
                        CartGoods addcartGoods = (CartGoods) ((BaseCartBean) CartListTool.getList().get(position)).baseBean;
                        // Same as the minus branch, but the step comes from NumTools.computerAdd.
                        if (addcartGoods.getIsUpdateNumber() != 1) {
                            return;
                        }
                        NumTools.ComNum num2 = NumTools.computerAdd(getContext(), addcartGoods, addcartGoods.getCartTempNumber());
                        if (num2.num == addcartGoods.getCartTempNumber()) {
                            return;
                        }
                        addcartGoods.setCartTempNumber(num2.num);
                        addcartGoods.setCartNumber(num2.num);
                        cart_list_view.getAdapter().notifyItemChanged(position);
                        if (timer != null) {
                            timer.cancel();
                        }
                        if (pendingGoods != null && pendingGoods != addcartGoods) {
                            CartListTool.updateNum(pendingGoods);
                        }
                        pendingGoods = addcartGoods;
                        final Activity addActivity = getActivity();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                addActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Same rule as the minus timer: only this item's own
                                        // pending mark is cleared.
                                        if (pendingGoods == addcartGoods) {
                                            pendingGoods = null;
                                        }
                                        CartListTool.updateNum(addcartGoods);
                                    }
                                });
                            }
                        }, 800);
                        break;
                    case R.id.et_num_in:
                        CartGoods incartGoods = (CartGoods) ((BaseCartBean) CartListTool.getList().get(position)).baseBean;
                        // Locked rows do not open the number popup.
                        if (incartGoods.getIsUpdateNumber() != 1) {
                            return;
                        }
                        // The current number and id are captured when the popup opens, and the
                        // callback compares against them, not against values read later.
                        double nowNum = incartGoods.getCartTempNumber();
                        int goodsId = incartGoods.getId();
                        // The popup gets the current number and the step from
                        // NumTools.getChangeNum; the number it returns is passed through
                        // NumTools.computerNum before use.
                        NumInputPop.newInstance(((Activity) getContext()), nowNum, NumTools.getChangeNum(incartGoods), new NumInputPop.OnNumCallback() {
                            @Override
                            public void onBack(double mNum) {
                                NumTools.ComNum num = NumTools.computerNum(getContext(), incartGoods, mNum);
                                if (incartGoods != null && incartGoods.getId() == goodsId) {
                                    // An entry that ends at the same number, after
                                    // NumTools.computerNum, changes nothing and sends nothing.
                                    if (num.num == nowNum) {
                                        return;
                                    }
                                    incartGoods.setCartTempNumber(num.num);
                                    incartGoods.setCartNumber(num.num);
                                    // Unlike the plus and minus buttons, typed numbers recompute
                                    // the total and are sent at once with no timer, and
                                    // pendingGoods is left as it is.
                                    setPrice(CartListTool.getAllPrice());
                                    CartListTool.updateNum(incartGoods);
                                }
                            }
                        }).show();
                        break;
                    case R.id.tv_delete:
                        //移除购物项
                        SwipeLinearLayout viewByPosition = (SwipeLinearLayout) adapter.getViewByPosition(position, R.id.ll_swipe);
                        if (viewByPosition != null) {
                            viewByPosition.scrollAuto(1);
                        }

                        // Deletion reuses clearItem with a one-element ChoiceGoods list.
                        CartGoods baseBean1 = (CartGoods) ((BaseCartBean) CartListTool.getList().get(position)).baseBean;
                        List<ChoiceGoods> list = new ArrayList<>();
                        list.add(new ChoiceGoods(baseBean1));
                        CartListTool.clearItem(list);
                        break;
                    case R.id.ll_item:
                        //商品详情

                        CartGoods cartGoods = (CartGoods) ((BaseCartBean) CartListTool.getList().get(position)).baseBean;
                        // Opens the product page using the cart row's goods id.
                        GoodsDetailActivity.start(getContext(), cartGoods.getCartGoodsId());
                        break;
                    case R.id.tv_btn_clear:
                        // Same confirm dialog as the bottom-bar clear button, but this path skips
                        // the empty check on getSxList.
                        DialogUI.createHint(getActivity(), "温馨提示", "是否确定清除无效商品", "取消", "确定", new DialogUI.OnClickBack() {
                            @Override
                            public void onLeft(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRight(DialogInterface dialog) {
                                dialog.dismiss();
                                CartListTool.clearItem(CartListTool.getClearSXList());
                            }
                        });
                        break;

                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            // Reachable only when the back button is visible, that is when type is not 0.
            case R.id.iv_btn_back:
                getActivity().finish();
                break;
            case R.id.tv_title_right:
                // ll_edit's visibility is the only edit-mode state; the title text is set to match
                // it on each toggle.
                if (ll_edit.getVisibility() == View.GONE) {
                    tv_title_right.setText("完成");
                    ll_edit.setVisibility(View.VISIBLE);
                } else {
                    tv_title_right.setText("编辑");
                    ll_edit.setVisibility(View.GONE);
                }
                break;


            case R.id.tv_btn_addcollect:
                //加入收藏
                if (ListUtils.isEmpty(CartListTool.getCheckList())) {
                    CmToast.showLong(getContext(), "还未选择产品");
                    return;
                }
                CartListTool.addCollect();
                break;

            case R.id.tv_btn_clear:
                //清空
                if (ListUtils.isEmpty(CartListTool.getSxList())) {
                    CmToast.showLong(getContext(), "无失效产品");
                    return;
                }
                DialogUI.createHint(getActivity(), "温馨提示", "是否确定清除无效商品", "取消", "确定", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                        CartListTool.clearItem(CartListTool.getClearSXList());
                    }
                });

                break;
            case R.id.tv_btn_dell:
                //删除
                if (ListUtils.isEmpty(CartListTool.getCheckList())) {
                    CmToast.showLong(getContext(), "还未选择产品");
                    return;
                }
                DialogUI.createHint(getActivity(), "温馨提示", "是否确定删除这些商品", "取消", "确定", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                        CartListTool.clearItem(CartListTool.getClearList());
                    }
                });
                break;

            case R.id.tv_btn_get:
                // Branches on the label that showCouponTip set: the label used for a non-empty tip
                // fetches unclaimed coupons, and any other label opens CouponActivity. Changing
                // either label text in showCouponTip means changing it here too.
                if (tv_btn_get.getText().toString().equals("立即领取")) {
                    getCouponUnreceive();
                } else {
                    CouponActivity.start(getContext());

                }

                break;
            case R.id.tv_coudan_cd:
                // When the host activity is not a MainActivity, the failed cast is caught and the
                // tap does nothing.
                try {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.switchTab(0);
                } catch (Exception e) {

                }

                break;
            case R.id.check_all:
                //全选
                if (ListUtils.isEmpty(CartListTool.getPtList())) {
                    return;
                }
                // Example: with 3 goods and 2 selected, isCheckAll is false, so all 3 are set to 1
                // and the checked icon is shown. With all 3 selected, all are set to 0.
                if (CartListTool.isCheckAll()) {
                    for (int i = 0; i < CartListTool.getPtList().size(); i++) {
                        ((CartGoods) CartListTool.getPtList().get(i)).setSelection(0);
                    }
                    check_all_img.setImageResource(R.drawable.icon_checkbox_regist_un);
                } else {
                    for (int i = 0; i < CartListTool.getPtList().size(); i++) {
                        ((CartGoods) CartListTool.getPtList().get(i)).setSelection(1);
                    }
                    check_all_img.setImageResource(R.drawable.icon_checkbox_cart_ok);
                }
                // After the bulk change the list, the total and the server selection are refreshed
                // in the same order as for a single row tap.
                cart_list_view.getAdapter().notifyDataSetChanged();
                setPrice(CartListTool.getAllPrice());
                CartListTool.upCheck(CartListTool.getUpCheckList());
                break;
            case R.id.tv_btn_submit:
                //去结算
                if (ListUtils.isEmpty(CartListTool.getCheckList())) {
                    CmToast.showLong(getContext(), "还未选择产品");
                    return;
                }

                // TextUtils.isEmpty also covers null, which is tipMessage's value before
                // getCouponPlaceTips answers, so early taps go straight to placeOrder.
                if (TextUtils.isEmpty(tipMessage)) {
                    placeOrder();
                } else {
                    // The left button checks out anyway; the right button fetches coupons to claim
                    // and does not place the order.
                    DialogUI.createHint(getActivity(), "温馨提示", "" + tipMessage, "直接结算", "前往领取", new DialogUI.OnClickBack() {
                        @Override
                        public void onLeft(DialogInterface dialog) {
                            dialog.dismiss();

                            placeOrder();

                        }

                        @Override
                        public void onRight(DialogInterface dialog) {
                            dialog.dismiss();
                            getCouponUnreceive();
                        }
                    });
                }
                break;
        }

    }

    @Override
    protected void initData() {
        super.initData();
        if (type == 0) {
            iv_btn_back.setVisibility(View.GONE);
        } else {
            iv_btn_back.setVisibility(View.VISIBLE);
        }
    }

    private ImageView check_all_img;

    /**
     * 全选状态
     */
    public void getIsCheck() {
        if (CartListTool.isCheckAll()) {
            check_all_img.setImageResource(R.drawable.icon_checkbox_cart_ok);
        } else {
            check_all_img.setImageResource(R.drawable.icon_checkbox_cart_un);
        }
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarDarkFont(true)
                .init();
        // isUpData limits the list reload and both coupon requests to the first call. It is
        // public, so setting it back to false makes the next call load again.
        if (!isUpData) {
            isUpData = true;
            cart_list_view.refreshNullLoading();
            getCouponPlaceTips();
            getCouponTips();

        }
    }

    public boolean isUpData = false;

    /**
     * 价格
     */
    public void setPrice(CartPrice cartPrice) {
        tv_price.setText(Tools.subZeroAndDot(cartPrice.price));
    }

    /**
     * Each line is hidden when its amount is exactly 0; for example, couponAmount 0 and
     * unCouponAmount 12.5 show only the second line.
     */
    public void setCouPrice(CartCoupon cartCoupon) {
        tv_price_kyq.setText("可用券金额: " + Tools.subZeroAndDot(cartCoupon.couponAmount));
        tv_price_bkyq.setText("不可用券金额: " + Tools.subZeroAndDot(cartCoupon.unCouponAmount));
        tv_price_kyq.setVisibility(cartCoupon.couponAmount == 0 ? View.GONE : View.VISIBLE);
        tv_price_bkyq.setVisibility(cartCoupon.unCouponAmount != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 满折金额
     */
    public void setManz(List<FullListBean> fullListBeans) {
        cart_manz_view.setData(fullListBeans);
    }

    /**
     * Null until getCouponPlaceTips succeeds. It becomes the server message on code 200926 and ""
     * on any other code, and showCouponTip(false, ...) also clears it. A non-empty value makes
     * checkout show the coupon dialog first.
     */
    private String tipMessage;

    //结算前的优惠券提示
    public void getCouponPlaceTips() {
        CommonApi.buildCouponPlaceTipsApi().submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                // Only this code keeps the message; every other code empties tipMessage. A failed
                // request leaves it unchanged.
                if (data.getCode() == 200926) {
                    //优惠
                    tipMessage = data.getMessage();
                } else {
                    tipMessage = "";
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    /**
     * 优惠券
     */
    public void getCouponTips() {
        CommonApi.buildCouponTipsApi().submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                // Code 200926 shows the banner with the server text and the claim label. Code
                // 200986 shows it with empty text and the other label. Code 200 and any other code
                // hide it, and hiding also clears tipMessage through showCouponTip. A failed
                // request leaves the banner as it is.
                if (data.getCode() == 200) {
                    //不展示
                    showCouponTip(false, "");
                } else if (data.getCode() == 200926) {
                    //可领取
                    showCouponTip(true, data.getMessage());
                } else if (data.getCode() == 200986) {
                    //去领取
                    showCouponTip(true, "");
                } else {
                    //不展示
                    showCouponTip(false, "");
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    public void getCouponUnreceive() {
        // The loading view is hidden on both success and failure.
        showLoadingView();
        CommonApi.buildCouponUnreceiveApi().submit(new RequestBack<ResponseData<JpfPageResult<CouponItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<CouponItem>> data) {
                hideLoadingView();
                if (data.getCode() == 200) {
                    // The fragment may be detached by the time the reply arrives; then no dialog
                    // is shown.
                    if (getActivity() != null) {
                        CouponReceiveDialog couponReceiveDialog = new CouponReceiveDialog(getActivity(), data.getContent().getData());
                        couponReceiveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // After the dialog closes, the banner is fetched again so it
                                // matches what is still unclaimed.
                                getCouponTips();
                            }
                        });
                        couponReceiveDialog.show();
                    }
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "优惠券列表获取失败,请检查网络是否通畅");

            }
        });
    }

    private LinearLayout ll_coupon;

    private TextView tv_coupon_info;
    private TextView tv_btn_get;

    /**
     * type only picks show or hide. When shown, an empty tip selects the label that onClick treats
     * as opening CouponActivity. Showing does not set tipMessage, but hiding clears it.
     */
    public void showCouponTip(boolean type, String tip) {
        if (type) {
            tv_coupon_info.setText(tip);
            if (TextUtils.isEmpty(tip)) {
                tv_btn_get.setText("前往领券中心");
            } else {
                tv_btn_get.setText("立即领取");
            }
            ll_coupon.setVisibility(View.VISIBLE);
        } else {
            tipMessage = "";
            ll_coupon.setVisibility(View.GONE);

        }
    }

    public void placeOrder() {
        // The submit button already checked getCheckList; this method checks getOkList instead, so
        // a selection can pass the first check and still stop here.
        List<ChoiceGoods> choiceGoods = CartListTool.getOkList();
        if (choiceGoods.size() <= 0) {
            CmToast.showLong(getContext(), "暂无选择商品");
            return;
        }
        showLoadingView();
        // The selected goods are posted with the fixed arguments -1 and 0.
        CommonApi.buildSubmitApi(choiceGoods, -1, 0).submit(new RequestBack<ResponseData<PlaceSureData>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PlaceSureData> data) {
                hideLoadingView();
                if (data.getCode() == 200) {
                    // The same choiceGoods list is attached to the reply and also passed to
                    // OrderSureActivity as JSON.
                    data.getContent().setChoiceGoods(choiceGoods);
                    OrderSureActivity.start(getContext(), data.getContent(), JSONTools.toJSON(choiceGoods));
                } else {
                    // A rejected submit reloads the cart list before the server message is shown.
                    cart_list_view.refreshLoading();
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "提交失败,请检查网络是否通畅");

            }
        });

    }

    /**
     * This timer is shared by every row. It is replaced on each quantity change; an update still
     * pending for a different item is sent at once before the timer is replaced.
     */
    private Timer timer = new Timer();

    /**
     * The item whose quantity change is waiting on the timer; null when nothing is waiting.
     */
    private CartGoods pendingGoods;

    private void getCouponAmount() {
        // No request is made when getOkList is empty.
        List<ChoiceGoods> okList = CartListTool.getOkList();
        if (okList.size() <= 0) {
            return;
        }

        CommonApi.buildgetCouponAmount(okList).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                data.getCode();
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();

            }
        });

    }


    public void getCouponMsg() {
        // An empty selection returns at once and leaves the coudan layout as it was.
        List<ChoiceGoods> okList = CartListTool.getOkList();
        if (okList.size() <= 0) {
            return;
        }
        CommonApi.buildCouponMsg(okList).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                // Only code 200 with non-empty content shows the layout; the content is parsed as
                // HTML by Html.fromHtml. Any other code, empty content or a failed request hides
                // it.
                if (data.getCode() == 200) {
                    if (!TextUtils.isEmpty(data.getContent())) {
                        tv_coudan_lyout.setVisibility(View.VISIBLE);
                        Spanned spanned = Html.fromHtml(data.getContent());
                        tv_coudan_msg.setText(spanned);
                    } else {
                        tv_coudan_lyout.setVisibility(View.GONE);
                    }
                } else {
                    tv_coudan_lyout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(ERR err) {
                tv_coudan_lyout.setVisibility(View.GONE);
            }
        });
    }

}
