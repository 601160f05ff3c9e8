/*
 * Drives the order confirmation screen. It receives the priced cart as a PlaceSureData and the
 * selected goods as a JSON string, then shows the goods, the price breakdown and the invoice,
 * payment, discount and gift choices, lets the user pick a delivery address, and submits the
 * order. Setup runs initIntent, initView, initListener and initData in that order; initView copies
 * the money detail into amount, and later price displays and pickers read from it. Changing the
 * payment method or the discount calls placeOrder, which fetches fresh PlaceSureData and reruns
 * the last three setup steps, while fpType, youhuiType and the commit lock keep their values.
 * Submitting needs an address set through setPlaceAddress, and on success the returned order is
 * handed to OrderPlaceActivity.
 */
package com.talravex.huaihai.module.place;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.tools.CommitLock;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.ILoadRefresh;
import com.lornelio.xbase.ui.other.CmToast;
import com.google.gson.reflect.TypeToken;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.loading.LoadingView;
import com.talravex.huaihai.base.xxbase.event.MyEvent;
import com.talravex.huaihai.base.xxbase.http.call.JSONTools;
import com.talravex.huaihai.bean.base.AmountItem;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.dialog.DownListDialog;
import com.talravex.huaihai.dialog.ShortcutMenu;
import com.talravex.huaihai.main.page_cart.bean.ChoiceGoods;
import com.talravex.huaihai.module.place.bean.DiscInfo;
import com.talravex.huaihai.module.place.bean.PlaceAddress;
import com.talravex.huaihai.module.place.bean.PlaceAmount;
import com.talravex.huaihai.module.place.bean.PlaceFap;
import com.talravex.huaihai.module.place.bean.PlaceOrder;
import com.talravex.huaihai.module.place.bean.PlaceSureData;
import com.talravex.huaihai.module.place.bean.SpayBean;
import com.talravex.huaihai.module.place.fragment.PlaceGoodsFragment;
import com.talravex.huaihai.module.place.pop.SureDizhiPop;
import com.talravex.huaihai.module.place.view.SureListGiftView;
import com.talravex.huaihai.module.place.view.SurePayView;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.ToastUtils;
import com.talravex.huaihai.ui.activits.pop.XXListPopup;

import java.util.ArrayList;
import java.util.List;

public class OrderSureActivity extends BaseActivity {

    @BindView(R.id.address_lyout)
    LinearLayout address_lyout;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.iv_ads)
    ImageView ivAds;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_post_info)
    TextView tvPostInfo;
    @BindView(R.id.ll_post_info)
    LinearLayout llPostInfo;
    @BindView(R.id.tv_btn_open)
    TextView tvBtnOpen;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.ll_price_content)
    LinearLayout llPriceContent;
    @BindView(R.id.tv_pay_sum)
    TextView tvPaySum;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.et_recommend)
    EditText etRecommend;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_help_invoice)
    ImageView ivHelpInvoice;
    @BindView(R.id.iv_help_post)
    ImageView ivHelpPost;
    @BindView(R.id.sure_gift_view)
    SureListGiftView sure_gift_view;
    @BindView(R.id.sure_pay_view)
    SurePayView sure_pay_view;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_price_sum)
    TextView tvPriceSum;
    @BindView(R.id.tv_price_yh)
    TextView tvPriceYh;
    @BindView(R.id.tv_sure_submit)
    TextView tvSureSubmit;
    /**
     * Arrow shown beside the address; getAddress hides it when the account has exactly one address
     * and shows it when there are several.
     */
    @BindView(R.id.address_right)
    ImageView address_right;
    /**
     * Address the order ships to; toSubmit refuses to send while it is null, and it is set only
     * through setPlaceAddress.
     */
    private PlaceAddress xz_address;
    private PlaceGoodsFragment goodsFragment;
    /**
     * Current confirmation payload; it starts as the intent extra and is replaced by the server's
     * answer in placeOrder.
     */
    private PlaceSureData placeData;
    /**
     * Parsed once from the JSON extra in initIntent and reused for every recalculation; placeOrder
     * also copies it into each refreshed placeData.
     */
    private List<ChoiceGoods> choiceGoods;

    /**
     * Money detail of placeData, reassigned on every initView run; the invoice and discount
     * pickers and setPriceView read it, and the discount picker writes the chosen discount back
     * into it.
     */
    private PlaceAmount amount;
    private ShortcutMenu shortcutMenu;
    /**
     * Addresses from the last successful getAddress call; while it is null or empty, showHint
     * returns early.
     */
    private List<PlaceAddress> addressList;

    private LoadingView loadDialog;
    /**
     * Selected invoice id, not a list index; -1 means none yet, which lets initView adopt the
     * server's default once, after which the user's choice survives reloads.
     */
    private int fpType = -1;
    /**
     * Selected activity discount id, sent both to recalculation and to submission; it stays -1
     * until a non-empty discount list supplies a default.
     */
    private int youhuiType = -1;

    /**
     * Load-state view around the page; its refresh action, wired in initListener, retries
     * getAddress after a failed request.
     */
    @BindView(R.id.v_load)
    DefaultLoadView vLoad;
    /**
     * Guards toSubmit against a second request while one is pending; both request callbacks
     * release it.
     */
    private CommitLock commitLock = new CommitLock();


    /**
     * placeData travels as a Serializable extra and choiceGoods as a JSON string; initIntent reads
     * both back under the same keys and decodes the string as a List of ChoiceGoods.
     */
    public static void start(Context context, PlaceSureData placeData, String choiceGoods) {
        Intent intent = new Intent(context, OrderSureActivity.class);
        intent.putExtra("placeData", placeData);
        intent.putExtra("choiceGoods", choiceGoods);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_sure);
        ButterKnife.bind(this);
        initIntent();
        initView();
        initListener();
        initData();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            placeData = (PlaceSureData) intent.getSerializableExtra("placeData");

            choiceGoods = JSONTools.fromJson(intent.getStringExtra("choiceGoods"), new TypeToken<List<ChoiceGoods>>() {
            }.getType());
        }
        // finish() only schedules the close, so the title lines below and the other setup steps
        // still run; initView checks placeData for null itself.
        if (placeData == null) {
            finish();
        }
        tvTitleCenter.setText("订单确定");
        ivBtnMore.setVisibility(View.VISIBLE);
    }

    private void initView() {
        goodsFragment = PlaceGoodsFragment.newInstance();
        // replace() swaps out any goods fragment left from an earlier initView run, so reruns
        // after placeOrder do not stack lists.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_goods, goodsFragment).commit();
        // Starts collapsed; the tv_btn_open click switches it based on the button's current label.
        goodsFragment.setShow(false);

        loadDialog = new LoadingView(this);
        //默认隐藏
        llRecommend.setVisibility(View.GONE);

        if (placeData != null) {
            goodsFragment.setPlaceGoods(placeData.getList());
            amount = placeData.getMoneyDetail();
            //发票
            if (amount.getInvoice() != -1 && !ListUtils.isEmpty(amount.getInvoiceList())) {
                // One loop, two modes. While fpType is -1, the item whose id equals the server's
                // default is adopted. Once fpType holds an id, later items and later reloads only
                // refresh the label for that id. Example: ids [1,2,3] with default 2 sets fpType
                // to 2 at the second item; if the user then picks 3 and a reload follows, the
                // label shows item 3 even when the server still reports 2.
                for (int i = 0; i < amount.getInvoiceList().size(); i++) {
                    if (fpType == -1) {
                        if (amount.getInvoice() == amount.getInvoiceList().get(i).id) {

                            fpType = amount.getInvoiceList().get(i).id;
                            tvInvoice.setText(amount.getInvoiceList().get(i).name);
                            tvInvoice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    } else if (fpType == amount.getInvoiceList().get(i).id) {
                        tvInvoice.setText(amount.getInvoiceList().get(i).name);
                        tvInvoice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                    }
                }
            }
            //支付
            List<SpayBean> beans = new ArrayList<>();
            // Each payment method code becomes one SpayBean, in server order, and the view gets
            // getPaymentMethod() along with the list.
            for (int i = 0; i < amount.getPaymentMethodList().size(); i++) {
                SpayBean bean = new SpayBean();
                bean.type = amount.getPaymentMethodList().get(i);
                beans.add(bean);
            }
            sure_pay_view.setData(beans, amount.getPaymentMethod());
            // A payment change goes through placeOrder, which fetches a new money detail from the
            // server instead of adjusting amounts here.
            sure_pay_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                @Override
                public void onCallback(int type, Object... obj) {
                    placeOrder();
                }
            });

            //优惠
            if (!ListUtils.isEmpty(amount.getActivityDiscountList())) {
                // The server default becomes youhuiType only when the list is non-empty; otherwise
                // the earlier value (-1 at first) is kept. The name of the matching entry goes to
                // tvYouhui.
                youhuiType = amount.getActivityDiscount();
                for (int i = 0; i < amount.getActivityDiscountList().size(); i++) {
                    if (amount.getActivityDiscount() == amount.getActivityDiscountList().get(i).id) {
                        tvYouhui.setText(amount.getActivityDiscountList().get(i).name);
                    }
                }
            }
            //赠品
            sure_gift_view.setData(placeData.getFull_combination_gift());
            // Gift changes only redraw prices locally: setPriceView adds getZpPriceAll() on top of
            // the server totals without a new request.
            sure_gift_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                @Override
                public void onCallback(int type, Object... obj) {
                    setPriceView(amount);

                }
            });
            setPriceView(amount);
        }
    }

    /***
     * 价格
     *
     * @param amount
     */
    private void setPriceView(PlaceAmount amount) {
        // Type 0 shows no sign, -1 a minus and 1 a plus; here only freight is a plus row.
        List<AmountItem> amountItems = new ArrayList<>();
        amountItems.add(new AmountItem("商品合计", 0, amount.getTotalAmount() + sure_gift_view.getZpPriceAll()));
        amountItems.add(new AmountItem("优惠券", -1, amount.getCouponAmount()));
        amountItems.add(new AmountItem("优惠", -1, amount.getPreferentialAmount()));
        amountItems.add(new AmountItem("组合购优惠", -1, amount.getCombinationSaleAmount()));
        amountItems.add(new AmountItem("单品满减", -1, amount.getSingleReduceAmount()));
        amountItems.add(new AmountItem("折扣金额", -1, amount.getDiscountAmount()));
        amountItems.add(new AmountItem("金币", -1, amount.getGoldCoinAmount()));
        amountItems.add(new AmountItem("红包", -1, amount.getRedPacketAmount()));
        amountItems.add(new AmountItem("充值余额", -1, amount.getDebitAmount()));
        amountItems.add(new AmountItem("账户余额", -1, amount.getAccountAmount()));
        amountItems.add(new AmountItem("账期余额", -1, amount.getCreditAmount()));
        amountItems.add(new AmountItem("运费", 1, amount.getFreightAmount()));

        // Cleared first because this runs again on every gift change and every reload.
        llPriceContent.removeAllViews();
        for (AmountItem item : amountItems) {
            // Rows whose value is not above zero are skipped, so a zero coupon or freight leaves
            // no line. Example: total 100, gift extras 10, coupon 5 and freight 8 give the rows
            // 商品合计 110, 优惠券 - 5 and 运费 + 8, each formatted by BankTools.showRmbMoney.
            if (item.getValue() > 0) {
                View inflater = LayoutInflater.from(this).inflate(R.layout.item_place_amount, llPriceContent, false);
                TextView item_title = inflater.findViewById(R.id.tv_title);
                TextView item_value = inflater.findViewById(R.id.tv_price);
                item_title.setText(item.getName());
                StringBuilder builder = new StringBuilder();
                if (item.getType() != 0) {
                    if (item.getType() > 0) {
                        builder.append("+ ");
                    } else {
                        builder.append("- ");
                    }
                }
                builder.append(BankTools.showRmbMoney(item.getValue()));
                item_value.setText(builder.toString());
                // Only plus rows use C1; the unsigned total and the minus rows share C11.
                item_value.setTextColor(item.getType() > 0 ? getResources().getColor(R.color.C1) : getResources().getColor(R.color.C11));
                llPriceContent.addView(inflater);
            }
        }

        // Gift extras are added to the server's payAmount, and the same figure fills both tvPaySum
        // and tvPriceSum.
        tvPaySum.setText(BankTools.showRmbMoney(amount.getPayAmount() + sure_gift_view.getZpPriceAll()));
        tvPriceSum.setText(BankTools.showRmbMoney(amount.getPayAmount() + sure_gift_view.getZpPriceAll()));
        tvPriceYh.setText(BankTools.showRmbMoney(amount.getPreferentialAmount()));
    }

    private void initListener() {
        vLoad.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                getAddress();
            }
        });
        address_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // With zero or one address there is nothing to choose, so taps are ignored;
                // getAddress has already selected a single address.
                if (ListUtils.isEmpty(addressList) || addressList.size() == 1) {
                    return;
                }
                SureDizhiPop pop = new SureDizhiPop(OrderSureActivity.this, addressList);
                pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int type, Object... obj) {
                        // The popup passes the chosen PlaceAddress as the first callback argument.
                        PlaceAddress address = (PlaceAddress) obj[0];
                        setPlaceAddress(address);

                    }
                });
                pop.show();
            }
        });
    }

    private void initData() {
        getAddress();
    }

    /***
     * 地址
     *
     * @param address
     */
    private void setPlaceAddress(PlaceAddress address) {
        // Storing the address here is what lets toSubmit proceed.
        this.xz_address = address;
        tvName.setVisibility(View.VISIBLE);
        tvName.setText(address.getConsignee() + " " + address.getMobile());
        tvAddress.setText(address.getDistrict() + " " + address.getAddress());
        tvPost.setText(address.getExpressDeliveryName());
        // The freight note is shown with a leading asterisk only if it is non-blank after
        // trimming; otherwise its text is cleared and its row hidden.
        if (!TextUtils.isEmpty(address.getFreightDescription()) && !TextUtils.isEmpty(address.getFreightDescription().trim())) {
            tvPostInfo.setText("*" + address.getFreightDescription().trim());

            llPostInfo.setVisibility(View.VISIBLE);
        } else {
            tvPostInfo.setText("");

            llPostInfo.setVisibility(View.GONE);
        }

        // The recommender field appears only when the flag is 1. toSubmit still reads and sends
        // its trimmed text either way.
        if (address.getIsNewCustomer() == 1) {
            llRecommend.setVisibility(View.VISIBLE);
        } else {
            llRecommend.setVisibility(View.GONE);
        }

    }

    private void getAddress() {
        vLoad.showLoad();
        CommonApi.buildUserPostApi().submit(new RequestBack<ResponseData<List<PlaceAddress>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<PlaceAddress>> data) {
                if (data.getCode() == 200) {
                    // An empty list returns here, before showHint and vLoad.showData are reached.
                    if (ListUtils.isEmpty(data.getContent()))
                        return;
                    addressList = data.getContent();
                    // Exactly one address is selected automatically. With several, nothing is
                    // selected and the user must pick one in the popup before submitting.
                    if (addressList.size() == 1) {
                        address_right.setVisibility(View.GONE);

                        setPlaceAddress(addressList.get(0));
                    } else {
                        tvName.setVisibility(View.GONE);
                        address_right.setVisibility(View.VISIBLE);
                        tvAddress.setText("请选择收货地址");
                    }
                    // Now that addresses exist, the one-time hint can fire if onResume has already
                    // run.
                    showHint();
                } else {
                    // A non-200 code closes the screen and shows the server's message.
                    finish();
                    CmToast.showLong(OrderSureActivity.this, data.getMessage());
                }
                vLoad.showData();

            }

            @Override
            public void onFailed(ERR err) {
                // The failed state's refresh action calls getAddress again.
                vLoad.showFaill();

                CmToast.showLong(OrderSureActivity.this, "提交失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the screen resumed. With a loaded address list this lets showHint run, whichever
        // of the two happens last.
        show = true;
        showHint();
    }

    boolean show = false;
    /**
     * Cleared the first time showHint passes its checks, so the hint dialog appears at most once
     * per activity, even across placeOrder reloads.
     */
    boolean isFrist = true;

    /**
     * Three gates must all pass: the hint has not run before, addresses are loaded, and onResume
     * has been reached.
     */
    private synchronized void showHint() {

        if (!isFrist)
            return;
        if (ListUtils.isEmpty(addressList)) {
            return;
        }
        if (!show) {
            return;
        }
        isFrist = false;

        if (placeData != null) {
            if (amount != null) {
                if (!TextUtils.isEmpty(amount.getMsg())) {
                    // Shows the money detail's message only if it is non-empty; the left button
                    // just closes the dialog, and the right one finishes the activity.
                    DialogUI.createHint(this, "温馨提示", amount.getMsg(), "关闭", "返回购物车", new DialogUI.OnClickBack() {
                        @Override
                        public void onLeft(DialogInterface dialog) {
                            dialog.dismiss();

                        }

                        @Override
                        public void onRight(DialogInterface dialog) {
                            finish();

                        }
                    });
                }
            }
        }

    }


    /**
     * The address is checked before the lock, so a missing address never takes the lock.
     */
    @OnClick(R.id.tv_sure_submit)
    public void toSubmit() {
        if (xz_address == null) {
            CmToast.showLong(this, "请选择收货地址");
            return;
        }

        String remark = etRemark.getText().toString().trim();
        String recommend = etRecommend.getText().toString().trim();
        // A false result means a submission is still pending. Both callbacks release the lock, so
        // another attempt is possible after success or failure.
        if (!commitLock.getCommitLock()) {
            CmToast.showLong(this, "订单提交中,请勿重复提交");
            return;
        }
        loadDialog.show();
        // Sends placeData's goods, the invoice id, the payment state, the remark, the recommender
        // text, the discount id, the gift selections and the chosen address id.
        CommonApi.buildPlaceApi(placeData.getChoiceGoods(), fpType, sure_pay_view.getState(), remark, recommend, youhuiType, sure_gift_view.get_state_list(), xz_address.getAddress_id()).submit(new RequestBack<ResponseData<PlaceOrder>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PlaceOrder> data) {
                commitLock.setCommitUnLock();
                if (data.getCode() == 200) {
                    handleData(data.getContent());
                } else {
                    loadDialog.dismiss();
                    CmToast.showLong(OrderSureActivity.this, data.getMessage());
                }

            }

            @Override
            public void onFailed(ERR err) {
                commitLock.setCommitUnLock();
                loadDialog.dismiss();
                CmToast.showLong(OrderSureActivity.this, "提交失败,请检查网络是否通畅");
            }
        });


    }

    private void handleData(PlaceOrder order) {
        // Broadcasts event 332133 and opens OrderPlaceActivity with the created order, then
        // finishes so Back does not return to an already submitted confirmation.
        MyEvent.sendEvent(332133);
        OrderPlaceActivity.start(this, order);
        finish();

    }


    @OnClick({R.id.iv_btn_back, R.id.tv_youhui_lyout, R.id.tv_invoice, R.id.tv_btn_open, R.id.iv_btn_more, R.id.iv_help_invoice, R.id.iv_help_post, 2131232994})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // Created on the first tap and reused afterward.
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;
            case R.id.tv_invoice:
                // No dialog when the invoice list is empty.
                if (ListUtils.isEmpty(amount.getInvoiceList()))
                    return;
                String[] strings = new String[amount.getInvoiceList().size()];
                for (int i = 0; i < amount.getInvoiceList().size(); i++) {
                    strings[i] = amount.getInvoiceList().get(i).name;
                }
                // Lists names in invoiceList order and passes fpType as the selection; onChoice
                // maps the tapped position back to that item's id.
                new DownListDialog.Builder(this).setOutside(true).setItems(strings).setSelect(fpType).setListLener(new DownListDialog.ChoiceItemListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onChoice(Dialog dialog, int position) {
                        OrderSureActivity.this.fpType = amount.getInvoiceList().get(position).id;
                        tvInvoice.setText(amount.getInvoiceList().get(position).name);
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss() {

                    }
                }).create().show();

                break;
            case R.id.iv_help_post:
                DialogUI.createHintOne(this, "配送方式只能由客服人员修改，\n如需修改请联系客服", "确定", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.iv_help_invoice:
                DialogUI.createHintOne(this, "发票选择后只能由客服人员修改，如需修改请联系客服。 选择增值税专用发票，请先下载开增值税专票需要信息，填好信息后打印盖上公章截图给客服人员", "确定", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_btn_open:
                // State is read from the button's own label: 展开 expands the goods list and
                // switches the label to 收起, and any other label collapses it.
                if ("展开".equals(tvBtnOpen.getText().toString())) {

                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_up_2), null);
                    tvBtnOpen.setText("收起");
                    goodsFragment.setShow(true);
                } else {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down_2), null);
                    tvBtnOpen.setText("展开");
                    goodsFragment.setShow(false);

                }

                break;
            case R.id.tv_youhui_lyout:
                // Fewer than two discounts leaves no alternative to pick.
                if (ListUtils.isEmpty(amount.getActivityDiscountList())
                        || amount.getActivityDiscountList().size() == 1) {
                    ToastUtils.show("暂无可选类型");
                    return;
                }
                List<String> strings1 = new ArrayList<>();
                for (int i = 0; i < amount.getActivityDiscountList().size(); i++) {
                    strings1.add(amount.getActivityDiscountList().get(i).name);
                }

                XXListPopup listPopup = new XXListPopup(this);
                listPopup.setStringList(strings1);
                listPopup.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int type, Object... obj) {
                        // Only type 12121 is handled, with the selected index in obj[1]; the
                        // chosen id goes into amount and youhuiType, and placeOrder then re-prices
                        // with it.
                        if (type == 12121) {
                            int index = (int) obj[1];
                            amount.setActivityDiscount(amount.getActivityDiscountList().get(index).id);
                            tvPriceYh.setText(amount.getActivityDiscountList().get(index).name);
                            youhuiType = amount.getActivityDiscount();

                            placeOrder();


                        }

                    }
                });
                listPopup.show();
                break;
        }
    }

    /****
     * 下单
     */
    public void placeOrder() {
        // Requests a recalculated confirmation for the same goods with the current payment state
        // and youhuiType; no order is created here.
        loadDialog.show();
        CommonApi.buildSubmitApi(choiceGoods, sure_pay_view.getState(), youhuiType).submit(new RequestBack<ResponseData<PlaceSureData>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PlaceSureData> data) {
                loadDialog.dismiss();
                if (data.getCode() == 200) {
                    // choiceGoods is copied into the new payload so that toSubmit's
                    // placeData.getChoiceGoods() keeps the parsed selection.
                    data.getContent().setChoiceGoods(choiceGoods);
                    placeData = data.getContent();
                    // Rerunning setup gives a fresh goods fragment, re-registered listeners and
                    // another address request; fpType, youhuiType, xz_address and the hint flag
                    // keep their values.
                    initView();
                    initListener();
                    initData();

                } else {
                    // On a non-200 code the previous data and screen stay as they were.
                    CmToast.showLong(OrderSureActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                CmToast.showLong(OrderSureActivity.this, "提交失败,请检查网络是否通畅");
            }
        });

    }


}
