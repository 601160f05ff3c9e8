/*
 * Shows the details of one coupon, taken from the CouponItem passed in the launch intent under the
 * "CouponItem" key. Work is split over the base activity's hooks: initCreate reads the item,
 * initView looks up the text views, initListener wires the action button, and initData fills the
 * views, so initData needs both the item and the views to be set already. The action button opens
 * a goods list.
 */
package com.talravex.huaihai.module.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.bean.common.CouponItem;
import com.talravex.huaihai.main.page_home.goods_list.GoodsListActivity;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.WordsTools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponDetailsActivity extends BaseXActivity {

    /**
     * The item is read back with getSerializableExtra, so CouponItem has to be Serializable for
     * this to round-trip.
     */
    public static void start(Context context, CouponItem couponItem) {
        Intent intent = new Intent(context, CouponDetailsActivity.class);
        intent.putExtra("CouponItem", couponItem);
        context.startActivity(intent);
    }

    private TextView coup_title;
    private TextView coup_price;
    private TextView coup_msg;
    private TextView coup_time;
    private TextView coup_text;
    private TextView coup_ok;
    private CouponItem couponItem;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("优惠卷说明");

        // The key must match the one used in start; an intent without it leaves couponItem null.
        couponItem = (CouponItem) getIntent().getSerializableExtra("CouponItem");
    }

    @Override
    protected void initView() {
        super.initView();
        coup_title = (TextView) findViewById(R.id.coup_title);
        coup_price = (TextView) findViewById(R.id.coup_price);
        coup_msg = (TextView) findViewById(R.id.coup_msg);
        coup_time = (TextView) findViewById(R.id.coup_time);
        coup_text = (TextView) findViewById(R.id.coup_text);
        coup_ok = (TextView) findViewById(R.id.coup_ok);
    }


    @Override
    protected void initListener() {
        super.initListener();
        coup_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens GoodsListActivity with a fixed label and the value returned by
                // WordsTools.getpuyao, independent of which coupon is shown.
                GoodsListActivity.start(CouponDetailsActivity.this, "普药", WordsTools.getpuyao());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        coup_title.setText(couponItem.getName());

        if (TextUtils.isEmpty(couponItem.getTitle())) {
            coup_text.setText("");
        } else {
            // A non-empty title is shown with a leading slash; an empty one clears the text.
            coup_text.setText("/" + couponItem.getTitle());
        }
        // The price goes through BankTools.showRmbMoney, unlike the list row, which uses a plain
        // decimal pattern.
        coup_price.setText(BankTools.showRmbMoney(couponItem.getDenomination()));
        coup_msg.setText("适用范围：" + couponItem.getDescription());

        // Same date rule as the list row, but both formats are year-month-day, so parsing only
        // rewrites valid dates in that same form; unparsable ones fall back to the raw strings
        // joined.
        if (couponItem.getUseEndDate().equals(couponItem.getUseStartDate())) {
            coup_time.setText("使用时间：" + couponItem.getUseStartDate());
        } else {
            try {
                SimpleDateFormat simpleDateFormatStart = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat simpleDateFormatLast = new SimpleDateFormat("yyyy-MM-dd");
                Date start = simpleDateFormatStart.parse(couponItem.getUseStartDate());
                Date last = simpleDateFormatStart.parse(couponItem.getUseEndDate());
                coup_time.setText("使用时间：" + simpleDateFormatLast.format(start) + "至" + simpleDateFormatLast.format(last));
            } catch (Exception e) {
                coup_time.setText("使用时间：" + couponItem.getUseStartDate() + "至" + couponItem.getUseEndDate());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_details;
    }
}
