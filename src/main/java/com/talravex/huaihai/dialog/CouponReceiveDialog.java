/*
 * Lists coupons in a dialog and lets the user claim them, either one at a time from a row or all
 * unclaimed ones at once. The list given to the constructor is shared by reference: the adapter
 * renders from it, and upReceiveSize counts its entries with receive == 0 to label or hide the
 * claim-all button. Both claim paths set receive to 1 on the same objects after a response with
 * code 200, then redraw the rows and recount. Other codes and transport failures only show a toast
 * and leave receive unchanged.
 */
package com.talravex.huaihai.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.xbase.dialog.BaseDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.CouponItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CouponReceiveDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Claim-all button; its visibility and count label are kept in step with the list by
     * upReceiveSize.
     */
    private TextView tvBtnReceive;
    /**
     * Activity used for toasts and for inflating rows.
     */
    private Activity context;
    /**
     * Not copied, so receive and status changes made here are also seen by the caller's objects.
     */
    private List<CouponItem> couponItems;
    private RecyclerView reCoupon;
    private CouponAdapter adapter;

    public CouponReceiveDialog(@NonNull Activity context, List<CouponItem> couponItems) {
        super(context, R.style.dialog_common_down);
        this.context = context;
        this.couponItems = couponItems;
    }

    @Override
    protected void initWidget() {
        tvBtnReceive = findViewById(R.id.tv_btn_receive);
        tvBtnReceive.setOnClickListener(this);
        findViewById(R.id.iv_btn_close).setOnClickListener(this);

        reCoupon = findViewById(R.id.rv_coupon);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        reCoupon.setLayoutManager(layoutManager);
        adapter = new CouponAdapter();
        reCoupon.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        upReceiveSize();
    }

    /**
     * Counts the items with receive == 0. Example: receive flags 0, 1, 0 give reSize 2 and the
     * label "全部领取(2)". A null, empty or fully claimed list hides the button. It touches
     * tvBtnReceive, so it must run after initWidget.
     */
    public void upReceiveSize() {
        if (couponItems != null && couponItems.size() > 0) {
            int reSize = 0;
            for (CouponItem couponItem : couponItems) {
                if (couponItem.getReceive() == 0) {
                    reSize++;
                }
            }
            if (reSize > 0) {
                tvBtnReceive.setVisibility(View.VISIBLE);
                tvBtnReceive.setText("全部领取(" + (reSize) + ")");
            } else {
                tvBtnReceive.setVisibility(View.GONE);
            }
        } else {
            tvBtnReceive.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_close:
                dismiss();
                break;
            case R.id.tv_btn_receive:
                // Iterates couponItems without a null check; the button is only visible when
                // upReceiveSize found at least one unclaimed item.
                List<Integer> ids = new ArrayList<>();
                for (CouponItem couponItem : couponItems) {
                    if (couponItem.getReceive() == 0) {
                        ids.add(couponItem.getId());
                    }
                }
                // All ids go out in one request, so success or failure applies to the whole batch.
                CommonApi.buildCouponReceiveAllApi(ids).submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        // Only code 200 counts as success; any other code shows the server's
                        // message and changes no item.
                        if (data.getCode() == 200) {
                            CmToast.showLong(context, "领取成功");
                            for (CouponItem couponItem : couponItems) {
                                if (couponItem.getReceive() == 0) {
                                    // Marks each previously unclaimed item as claimed (status 0,
                                    // receive 1). After the full redraw, upReceiveSize finds
                                    // reSize 0 and hides the button.
                                    couponItem.setStatus(0);
                                    couponItem.setReceive(1);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            upReceiveSize();
                        } else {
                            CmToast.showLong(context, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A transport failure leaves every item unchanged, so the button keeps its
                        // count and the user can retry.
                        CmToast.showLong(context, "领取失败,请检查网络是否通畅");
                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_coupon_receive;
    }

    /**
     * Reads couponItems and context from the enclosing dialog, so rows always reflect the current
     * state of the shared list.
     */
    class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

        @NonNull
        @Override
        public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_coupon, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
            holder.bindData(couponItems.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows, so onBindViewHolder is never asked for an item from
            // it.
            return couponItems == null ? 0 : couponItems.size();
        }

        class CouponViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.iv_left)
            ImageView ivLeft;
            @BindView(R.id.tv_money)
            TextView tvMoney;
            @BindView(R.id.tv_cill)
            TextView tvCill;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.tv_info)
            TextView tvInfo;
            @BindView(R.id.tv_btn_receive)
            TextView tvBtnReceive;
            @BindView(R.id.iv_status)
            ImageView ivStatus;
            /**
             * Item most recently bound; it is replaced when the holder is recycled for another
             * position.
             */
            CouponItem couponItem;

            public CouponViewHolder(@NonNull View itemView) {
                super(itemView);
                // Binding must come before the listener is set, because tvBtnReceive stays null
                // until ButterKnife fills it.
                ButterKnife.bind(this, itemView);
                tvBtnReceive.setOnClickListener(this);
            }

            public void bindData(@NonNull CouponItem couponItem) {
                this.couponItem = couponItem;
                // receive == 1 means claimed: the claimed background and status badge are shown
                // and the claim button is hidden; otherwise the reverse.
                if (couponItem.getReceive() == 1) {
                    ivLeft.setBackgroundResource(R.drawable.icon_menu_coupon_bg_left);
                    tvBtnReceive.setVisibility(View.GONE);
                    ivStatus.setVisibility(View.VISIBLE);
                } else {
                    ivLeft.setBackgroundResource(R.drawable.icon_menu_coupon_bg_left_un);
                    tvBtnReceive.setVisibility(View.VISIBLE);
                    ivStatus.setVisibility(View.GONE);
                }
                /**
                 * 菜单优惠券 按钮隐藏
                 */
                tvBtnReceive.setVisibility(View.GONE);
                // These two lines override the branch above for the button and the background.
                // Every row ends with its claim button hidden and the claimed background, so only
                // ivStatus still differs between claimed and unclaimed rows.
                ivLeft.setBackgroundResource(R.drawable.icon_menu_coupon_bg_left);
                // Concatenating "" turns the numeric denomination into a String for display.
                tvMoney.setText(couponItem.getDenomination() + "");
                // A threshold below 0.01 counts as no minimum spend and leaves the line blank. A
                // threshold of 50, for example, is shown between "满" and "元可用".
                if (couponItem.getUseCondition() < 0.01) {
                    tvCill.setText("");
                } else {
                    tvCill.setText("满" + couponItem.getUseCondition() + "元可用");
                }
                tvName.setText(couponItem.getName());
                // When the start and end strings are identical, the single date is shown exactly
                // as given.
                if (couponItem.getUseEndDate().equals(couponItem.getUseStartDate())) {
                    tvDate.setText("使用时间：" + couponItem.getUseStartDate());
                } else {
                    try {
                        // Both dates are parsed as yyyy-MM-dd and shown in month-day form joined
                        // by "至". Any parse failure falls back to the raw strings with the same
                        // joiner.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
                        Date startDate = simpleDateFormat.parse(couponItem.getUseStartDate());
                        Date endDate = simpleDateFormat.parse(couponItem.getUseEndDate());
                        tvDate.setText("使用时间：" + monthDayFormat.format(startDate) + "至" + monthDayFormat.format(endDate));
                    } catch (Exception e) {
                        tvDate.setText("使用时间：" + couponItem.getUseStartDate() + "至" + couponItem.getUseEndDate());
                    }

                }
                tvInfo.setText(couponItem.getDescription() + "");
            }

            @Override
            public void onClick(View v) {
                // An item whose status is 1 ignores the tap and sends no request.
                if (couponItem.getStatus() == 1) {
                    return;
                }
                // The item is captured locally because couponItem may be replaced if this holder
                // is rebound before the response arrives.
                CouponItem clickCouponItem = couponItem;
                CommonApi.buildCouponreceiveApi(clickCouponItem.getId() + "").submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        if (data.getCode() == 200) {
                            updateReceive(clickCouponItem);
                        } else {
                            // A rejected claim resets status to 0 and leaves receive unchanged, so
                            // the item still counts as unclaimed.
                            clickCouponItem.setStatus(0);
                            CmToast.showLong(context, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        clickCouponItem.setStatus(0);
                        CmToast.showLong(context, "领取失败,请检查网络是否通畅");
                    }
                });
            }

            private void updateReceive(CouponItem clickCouponItem) {

                // If the holder still shows the clicked item, its views are updated directly.
                // Otherwise the holder was recycled, so only the item is updated and the whole
                // list is redrawn.
                if (clickCouponItem.getId() == couponItem.getId()) {
                    ivLeft.setImageResource(R.drawable.icon_dialog_coupon_item_left_1);
                    tvBtnReceive.setVisibility(View.GONE);
                    ivStatus.setVisibility(View.VISIBLE);
                    clickCouponItem.setStatus(0);
                    clickCouponItem.setReceive(1);
                } else {
                    clickCouponItem.setStatus(0);
                    clickCouponItem.setReceive(1);
                    adapter.notifyDataSetChanged();
                }
                // The claim-all count is refreshed after either branch, since one fewer item now
                // has receive == 0.
                upReceiveSize();
            }
        }
    }

}
