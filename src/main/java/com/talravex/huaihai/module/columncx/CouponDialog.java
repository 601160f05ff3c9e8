/*
 * Presents a list of coupons with their summed face value and lets the user claim all of them in
 * one request. show(List) is the entry point: it stores the list, feeds it to the list view, sets
 * the total and only then shows the popup. The sure button calls receive, which sends every stored
 * coupon id and hides the dialog on a 200 response. isReceive blocks repeat taps until a request
 * fails or returns another code.
 */
package com.talravex.huaihai.module.columncx;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.new_list.YygSuperListView;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.CouponItem;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.DisplayUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 优惠券
 */
public class CouponDialog extends BaseXPopup {
    private TextView tvMoney;
    private YygSuperListView dataListView;

    private List<CouponItem> couponItems;
    /**
     * True while a claim request is pending or after one succeeded, and reset only on the failure
     * paths so the user can retry.
     */
    private boolean isReceive = false;

    public CouponDialog(Activity in) {
        super(in, 2);
        setAutoHide(false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_promotion_coupon;
    }

    @Override
    protected void initView() {
        tvMoney = findViewById(R.id.tv_money);
        dataListView = findViewById(R.id.listview);
        float width = context.getResources().getDisplayMetrics().widthPixels;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvMoney.getLayoutParams();
        // The top margin scales with the screen width minus 40dp. For example, a 1080px screen
        // where 40dp is 120px gives 960 * 27 / 325, which truncates to 79px.
        layoutParams.topMargin = (int) ((width - DisplayUtil.dip2px(context, 40)) * 27 / 325);
        tvMoney.setLayoutParams(layoutParams);
        // In raw pixels: (1080 - 120) * 38 / 325 ≈ 112px on the same screen.
        tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width - DisplayUtil.dip2px(context, 40)) * 38 / 325);

        // A plain EachInter has no footer layout (-1), which YygSuperListView's footer row inflates.
        dataListView.setEachInter(new YygSuperListView.YygEachInter() {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_promotion_dialog_coupon;
            }

            @Override
            protected void onBindViewHolder(BaseRvViewHolder holder, int position) {
                LinearLayout linearLayout = holder.findViewById(R.id.ll_item);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
                // Only the first card gets an 8dp top gap, and the others are set back to 0
                // because holders are recycled.
                if (position == 0) {
                    layoutParams.topMargin = DisplayUtil.dip2px(context, 8);
                } else {
                    layoutParams.topMargin = 0;
                }
                linearLayout.setLayoutParams(layoutParams);

                CouponItem item = dataListView.getData(position);
                holder.setText(R.id.tv_num, BankTools.showRmbMoney(item.getDenomination()));

                // A threshold under 0.01 is treated as no minimum spend, so the text is cleared;
                // otherwise it reads "满X元可用".
                if (item.getUseCondition() < 0.01) {
                    holder.setText(R.id.tv_area, "");
                } else {
                    holder.setText(R.id.tv_area, "满" + item.getUseCondition() + "元可用");
                }
                holder.setText(R.id.tv_info, "" + item.getDescription());
                // When the start and end strings are equal, a single day is shown.
                if (item.getUseEndDate().equals(item.getUseStartDate())) {
                    holder.setText(R.id.tv_time, "使用时间：\n" + item.getUseStartDate());
                } else {
                    try {
                        // Parsing with yyyy-MM-dd and formatting back keeps only the day part,
                        // because parse stops after the pattern and ignores any trailing time
                        // text. A string that does not start with a date throws, and the raw
                        // strings are shown instead.
                        SimpleDateFormat beginSdf = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat endSdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date dateBegin = beginSdf.parse(item.getUseStartDate());
                        Date dateEnd = beginSdf.parse(item.getUseEndDate());
                        holder.setText(R.id.tv_time, "使用时间：\n" + endSdf.format(dateBegin) + "至" + endSdf.format(dateEnd));
                    } catch (Exception e) {
                        holder.setText(R.id.tv_time, "使用时间：\n" + item.getUseStartDate() + "至" + item.getUseEndDate());
                    }
                }
            }

            @Override
            protected void requestData(int page) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receive();
            }
        });
        findViewById(R.id.iv_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }


    public void show(List<CouponItem> couponItems) {
        // Null input is ignored and the dialog stays hidden.
        if (couponItems == null) {
            return;
        }
        this.couponItems = couponItems;
        dataListView.setOutData(0, couponItems, true);

        double money = 0;
        // The total is the plain sum of every coupon's denomination, so 10 and 20 give 30,
        // formatted like each card's amount.
        for (CouponItem couponItem : couponItems) {
            money = money + couponItem.getDenomination();
        }

        tvMoney.setText(BankTools.showRmbMoney(money));
        show();
    }


    /**
     * 优惠券全部领取
     */
    private void receive() {
        if (isReceive) {
            return;
        }
        isReceive = true;

        // The ids come from the list given to the last show call.
        CommonApi.buildCouponReceiveAllApi(getCouponId()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> res) {
                // Only code 200 counts as success; any other code shows the server message and
                // lets the user tap again.
                if (res.getCode() == 200) {
                    hide();
                    CmToast.showLong(context, "领取成功");
                } else {
                    CmToast.showLong(context, res.getMessage());
                    isReceive = false;
                }
            }

            @Override
            public void onFailed(ERR err) {
                // Reached when the request itself fails rather than returning a code.
                CmToast.showLong(context, "领取失败,请检查网络是否通畅");
                isReceive = false;
            }
        });
    }

    public List<Integer> getCouponId() {
        List<Integer> couponIds = new ArrayList<>();
        // Before any show call the list is null, and an empty id list is returned.
        if (couponItems != null) {
            for (CouponItem couponItem : couponItems) {
                couponIds.add(couponItem.getId());
            }
        }
        return couponIds;
    }


}
