/*
 * Runs the shopping cart screen. It inflates and binds the layout once and builds a CartModel,
 * which loads cart and coupon data. The model reports back through the CartView methods: those
 * switch the load view between loading, failure, empty and data, redraw the adapter, and show
 * totals and coupon tips. User input goes the other way: buttons, pull-to-refresh and the
 * select-all box all call into the model. Checkout reads the model's selection and its tipStatus
 * and tipMessage, may offer unclaimed coupons first, then submits the chosen goods and opens the
 * order confirmation screen.
 */
package com.talravex.huaihai.main.page_cart.low_cart;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.ILoadRefresh;
import com.lornelio.xbase.ui.load.LoadMutual;
import com.lornelio.xbase.ui.other.CmToast;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.loading.LoadingView;
import com.talravex.huaihai.base.xxbase.http.call.JSONTools;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.CouponItem;
import com.talravex.huaihai.dialog.CouponReceiveDialog;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_cart.low_cart.adapter.CartAdapter;
import com.talravex.huaihai.module.coupon.CouponActivity;
import com.talravex.huaihai.module.place.OrderSureActivity;
import com.talravex.huaihai.module.place.bean.PlaceSureData;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ScreenUtils;
import com.talravex.huaihai.views.TextBannerView;

import java.util.List;

public class CartFragment extends Fragment implements CartView, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.iv_btn_back)
    LinearLayout ivBtnBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_coupon_info)
    TextView tvCouponTips;
    @BindView(R.id.tv_btn_get)
    TextView tvBtnGet;
    @BindView(R.id.elv_cart)
    ExpandableListView elvCart;
    @BindView(R.id.check_all)
    CheckBox checkAll;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_couprice)
    TextView tv_couprice;
    @BindView(R.id.tv_btn_submit)
    TextView tvBtnSubmit;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.v_load)
    DefaultLoadView loadView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_cart_hint)
    LinearLayout llCartHint;
    @BindView(R.id.tbv_cart_hint)
    TextBannerView tbvCartHint;

    private CartModel cartModel;
    private LoadingView loadDialog;
    /**
     * Read from the "type" argument in onCreate, defaulting to 0. A value of 0 hides the back
     * button and any other value shows it.
     */
    int type;
    /**
     * Cached so onCreateView inflates, binds and initialises only on its first call. Later calls
     * return the same view, and the existing model and adapter are kept.
     */
    private View rootView;
    private CartAdapter cartAdapter;
    private CouponReceiveDialog couponReceiveDialog;

    public CartFragment() {
    }

    /**
     * Stores type in the fragment arguments rather than a field, so it is still there when the
     * system recreates the fragment and onCreate reads it back.
     */
    public static CartFragment newInstance(int type) {
        Bundle args = new Bundle();
        CartFragment fragment = new CartFragment();
        args.putInt("type", type);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", 0);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads cart and coupon tips only when more than 6 * 1000 ms have passed since the
        // model's checkTime. For example, coming back after 4 seconds reloads nothing, while
        // coming back after 7 seconds reloads both. cartModel is already set here because
        // onCreateView runs before onResume.
        if (System.currentTimeMillis() - cartModel.checkTime > 6 * 1000) {
            cartModel.refresh();
            cartModel.getCouponTips(false);
        }

        ImmersionBar.with(this).navigationBarColor(R.color.C7).statusBarDarkFont(true).init();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cart, container, false);
            ButterKnife.bind(this, rootView);
            initView();
            initListener();

            initData();
        }

        return rootView;
    }

    /**
     * Must run after ButterKnife.bind, since it uses bound views. It must also run before
     * initListener and initData, which both call cartModel.
     */
    private void initView() {
        cartModel = new CartModel(getActivity(), this);
        cartAdapter = new CartAdapter(getContext(), cartModel);
        loadDialog = new LoadingView(getActivity());
        elvCart.setAdapter(cartAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);

        tvTitleCenter.setText("购物车");
        tvTitleRight.setText("编辑");
        // Type 0 hides the back button; any other type shows it, and its click finishes the host
        // activity.
        if (type == 0) {
            ivBtnBack.setVisibility(View.GONE);
        } else {
            ivBtnBack.setVisibility(View.VISIBLE);
        }

        // The status bar spacer is optional in the layout. When it is present, it is sized to the
        // status bar height so the title sits below the bar, which ImmersionBar leaves drawn over
        // content.
        View view = rootView.findViewById(R.id.v_status_bar);
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusBarHeight(getContext());
            view.setLayoutParams(layoutParams);
        }
    }

    private void initListener() {
        // The retry action on the failure view reloads the cart through the model.
        loadView.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                cartModel.refresh();
            }
        });
        loadView.setLoadMutual(new LoadMutual() {
            @Override
            public View createEmptyView(@Nullable ViewGroup viewGroup) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty_cart, viewGroup, false);
                TextView tvOK = view.findViewById(R.id.tv_ok);
                SwipeRefreshLayout refreshLayout = view.findViewById(R.id.srl_refresh);
                refreshLayout.setOnRefreshListener(() -> {
                    refreshLayout.setRefreshing(false);
                    cartModel.refresh();
                });
                tvOK.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        MainActivity.start(getContext(), 0);
                    }
                });

                return view;
            }
        });
        // Returning true consumes every group click, so groups cannot be collapsed by tapping.
        // updateData expands each group after every data change.
        elvCart.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        ivBtnBack.setOnClickListener(view -> getActivity().finish());
        // Toggles the edit panel and the title text between 编辑 and 完成. hideEditUnit forces it back
        // to the closed state.
        tvTitleRight.setOnClickListener(view -> {
            if (llEdit.getVisibility() == View.GONE) {
                tvTitleRight.setText("完成");
                llEdit.setVisibility(View.VISIBLE);
            } else {
                tvTitleRight.setText("编辑");
                llEdit.setVisibility(View.GONE);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                cartModel.refresh();
            }
        });

        // showSumPrice detaches and reattaches this same listener, so only real user taps reach
        // cartModel.checkAll.
        checkAll.setOnCheckedChangeListener(this);
    }


    /**
     * Handles all five buttons in one method. The binding class wires each button with a debounced
     * listener.
     */
    @OnClick({R.id.tv_btn_get, R.id.tv_btn_dell, R.id.tv_btn_addcollect, R.id.tv_btn_clear, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_get:
                // An empty tip means nothing is claimable, so the coupon centre opens. Otherwise
                // unclaimed coupons are shown in a dialog; if the list is empty, the tips are
                // fetched again with true.
                if (TextUtils.isEmpty(tvCouponTips.getText().toString())) {
                    CouponActivity.start(getActivity());
                } else {
                    List<CouponItem> uncoupons = cartModel.getUnReceiveCoupon();
                    if (uncoupons.size() == 0) {
                        cartModel.getCouponTips(true);
                    } else {
                        showCoupon(uncoupons);
                    }
                }

                break;
            case R.id.tv_btn_dell:// 删除商品
                cartModel.dellGoods();
                break;
            case R.id.tv_btn_addcollect: //加入收藏
                cartModel.addCollect();
                break;
            case R.id.tv_btn_clear://移除失效商品
                cartModel.clearUnEble();
                break;
            case R.id.tv_btn_submit://提交订单
                toSubmit();
                break;
        }
    }

    private void initData() {
        cartModel.refresh();
        cartModel.getCouponTips(false);
    }


    @Override
    public void showLoading() {
        loadView.showLoading();
    }

    @Override
    public void showFaill() {
        loadView.showFaill();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showLoad() {
        loadView.showLoad();
    }


    /**
     * Refuses an empty selection. When the model's tipStatus is 1, it warns with tipMessage first:
     * the left button (直接结算) orders anyway, and the right button (前往领取) goes through the same
     * coupon path as the get button. Any other status orders directly.
     */
    private void toSubmit() {

        List choiceGoodsList = cartModel.getChoiceGoods();
        if (choiceGoodsList.size() <= 0) {
            CmToast.showLong(getContext(), "暂无选择商品");
        } else {
            if (cartModel.tipStatus == 1) {
                DialogUI.createHint(getActivity(), "温馨提示", cartModel.tipMessage + "", "直接结算", "前往领取", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialogInterface) {
                        placeOrder();
                    }

                    @Override
                    public void onRight(DialogInterface dialogInterface) {
                        List<CouponItem> uncoupons = cartModel.getUnReceiveCoupon();
                        if (uncoupons.size() == 0) {
                            cartModel.getCouponTips(true);
                        } else {
                            showCoupon(uncoupons);
                        }

                    }
                });
            } else {
                placeOrder();
            }
        }

    }

    public void placeOrder() {
        // Reads the selection again because this method is also reached later from the dialog's
        // left button, and it rejects an empty selection itself.
        List choiceGoodsList = cartModel.getChoiceGoods();
        if (choiceGoodsList.size() <= 0) {
            CmToast.showLong(getContext(), "暂无选择商品");
            return;
        }

        loadDialog.show();

        // The loading dialog stays up until either callback dismisses it. The selected list is
        // passed as submitted; the values 1 and -1 are passed unchanged.
        CommonApi.buildSubmitApi(choiceGoodsList, 1, -1).submit(new RequestBack<ResponseData<PlaceSureData>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PlaceSureData> placeSureDataResponseData) {
                loadDialog.dismiss();
                // A response code other than 200 reloads the cart and shows the server's message.
                // On 200, the selection is attached to the returned content and sent, together
                // with its JSON form, to OrderSureActivity.
                if (placeSureDataResponseData.getCode() != 200) {
                    cartModel.refresh();
                    CmToast.showLong(getContext(), placeSureDataResponseData.getMessage());
                } else {
                    PlaceSureData placeSureData = placeSureDataResponseData.getContent();
                    placeSureData.setChoiceGoods(choiceGoodsList);
                    OrderSureActivity.start(getContext(), placeSureData, JSONTools.toJSON(choiceGoodsList));

                }
            }

            @Override
            public void onFailed(ERR err) {
                // A transport failure leaves the cart untouched and only shows a network hint.
                loadDialog.dismiss();
                CmToast.showLong(getContext(), "提交失败,请检查网络是否通畅");
            }
        });

    }


    @Override
    public void showData() {
        refreshLayout.finishRefresh();
        loadView.showData();
        llCartHint.setVisibility(View.GONE);
    }

    @Override
    public void showEMPTY() {
        loadView.showEmpty();
        refreshLayout.finishRefresh();
        llCartHint.setVisibility(View.GONE);
    }


    @Override
    public void updateData() {
        cartAdapter.notifyDataSetChanged();
        for (int i = 0; i < cartAdapter.getGroupCount(); i++) {
            elvCart.expandGroup(i);
        }
        cartModel.computer();
    }

    @Override
    public void showCouponTip(boolean isShow, String tip) {
        // When the tip is shown but empty, the button reads 前往领券中心, matching onViewClicked, which
        // opens the coupon centre for an empty tip.
        if (isShow) {
            tvCouponTips.setText(tip);
            if (TextUtils.isEmpty(tip)) {
                tvBtnGet.setText("前往领券中心");
            } else {
                tvBtnGet.setText("立即领取");
            }
            llCoupon.setVisibility(View.VISIBLE);
        } else {
            llCoupon.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCoupon(List<CouponItem> couponItems) {
        // Does nothing once the fragment is detached from its activity. Any open coupon dialog is
        // dismissed first, so at most one is held in couponReceiveDialog.
        if (getActivity() == null) {
            return;
        }
        if (couponReceiveDialog != null) {
            couponReceiveDialog.dismiss();
        }
        couponReceiveDialog = new CouponReceiveDialog(getActivity(), couponItems);
        couponReceiveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // After the dialog closes, the tips are reloaded (with false) only if no unclaimed
                // coupon is left.
                List<CouponItem> uncoupons = cartModel.getUnReceiveCoupon();
                if (uncoupons.size() == 0) {
                    cartModel.getCouponTips(false);
                }

            }
        });
        couponReceiveDialog.show();
    }


    @Override
    public void showSumPrice(boolean isCheckAll, double price, double old_price, double couptonPrice) {
        // The listener is detached while the box is set from the model's state. Otherwise
        // setChecked would fire onCheckedChanged and call checkAll back into the model.
        checkAll.setOnCheckedChangeListener(null);
        checkAll.setChecked(isCheckAll);
        checkAll.setOnCheckedChangeListener(this);
        tvPrice.setText(BankTools.showMoney((price)));
        tv_couprice.setText(BankTools.showMoney(couptonPrice));

    }

    @Override
    public void hideEditUnit() {
        tvTitleRight.setText("编辑");
        llEdit.setVisibility(View.GONE);
    }

    @Override
    public FragmentManager getFragmentMangeTo() {
        return getChildFragmentManager();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        cartModel.checkAll(b);
    }


}
