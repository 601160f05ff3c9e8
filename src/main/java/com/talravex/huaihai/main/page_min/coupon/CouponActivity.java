/*
 * Shows the activity_coupon layout through the base activity; the static start method launches it
 * from any Context with a plain Intent.
 */
package com.talravex.huaihai.main.page_min.coupon;

import android.content.Context;
import android.content.Intent;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;

public class CouponActivity extends BaseXActivity {
    public static void start(Context mActivity) {
        mActivity.startActivity(new Intent(mActivity, CouponActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }
}
