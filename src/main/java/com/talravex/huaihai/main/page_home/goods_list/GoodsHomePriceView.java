/*
 * Renders a product's price line from either a HomeXGoods or a Goods, applying the same rules to
 * both. showPrice checks stock first, then price permission, then whether preset price range text
 * exists. Only when none of these applies does it parse the price, and when a higher original
 * price is available it shows that second value with a strike-through. The getter helpers turn
 * empty or unparsable price text into 0, so bad data falls back to a zero price rather than an
 * exception.
 */
package com.talravex.huaihai.main.page_home.goods_list;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXGoods;
import com.talravex.huaihai.tools.BankTools;

public class GoodsHomePriceView extends BaseXViewGroup {
    public GoodsHomePriceView(Context context) {
        super(context);
    }

    public GoodsHomePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsHomePriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsHomePriceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    private TextView xhome_prcie;
    private TextView xhome_yprcie;

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_price_home;
    }

    @Override
    public void iniView() {
        super.iniView();
        xhome_prcie = findViewById(R.id.xhome_prcie);
        xhome_yprcie = findViewById(R.id.xhome_yprcie);
        // setFlags replaces the paint's flags with the strike-through flag alone; the original
        // price starts hidden until showPrice decides to show it.
        xhome_yprcie.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        xhome_yprcie.setVisibility(GONE);
    }

    public void showPrice(HomeXGoods data) {
        // Stock is checked first, so an item with quantity 0 shows the out-of-stock text even when
        // its price is enabled.
        if (data.quantity <= 0) {
            xhome_prcie.setText("缺货");
            xhome_yprcie.setVisibility(GONE);
            return;
        }
        if (data.priceEnable) {
            // A non-empty price_range wins over the numeric prices and never shows a crossed
            // price.
            if (!TextUtils.isEmpty(data.price_range)) {
                xhome_yprcie.setVisibility(GONE);
                xhome_prcie.setText(data.price_range);
            } else {
                double dp = getPrice(data);
                double yp = getYPrice(data);
                xhome_prcie.setText(BankTools.showRmbMoney(dp));
                // The crossed price appears only when the current price is above 0.009 and lower
                // than it: price 10 with crossed 12 shows both, while a price of 0 from empty or
                // bad text shows none.
                if (data.priceEnable && dp > 0.009 && yp > dp) {
                    xhome_yprcie.setText(BankTools.showRmbMoney(getYPrice(data)));
                    xhome_yprcie.setVisibility(VISIBLE);
                } else {
                    xhome_yprcie.setVisibility(GONE);
                }

            }
        } else {
            // Without price permission a status text is shown instead of any price.
            xhome_prcie.setText("审核中");
            xhome_yprcie.setVisibility(GONE);
        }
    }

    /**
     * Mirrors the HomeXGoods version, reading selling price and retail price through the Goods
     * getters.
     */
    public void showPrice(Goods data) {
        if (data.getQuantity() <= 0) {
            xhome_prcie.setText("缺货");
            xhome_yprcie.setVisibility(GONE);
            return;
        }
        if (data.isPriceEnable()) {
            if (!TextUtils.isEmpty(data.getPrice_range())) {
                xhome_yprcie.setVisibility(GONE);
                xhome_prcie.setText(data.getPrice_range());
            } else {
                double dp = getPrice(data);
                double yp = getYPrice(data);
                xhome_prcie.setText(BankTools.showRmbMoney(dp));
                if (data.isPriceEnable() && dp > 0.009 && yp > dp) {
                    xhome_yprcie.setText(BankTools.showRmbMoney(getYPrice(data)));
                    xhome_yprcie.setVisibility(VISIBLE);
                } else {
                    xhome_yprcie.setVisibility(GONE);
                }

            }
        } else {
            xhome_prcie.setText("审核中");
            xhome_yprcie.setVisibility(GONE);
        }
    }

    private double getPrice(HomeXGoods data) {
        try {
            // Empty text and text that fails to parse both yield 0, which keeps the crossed price
            // hidden.
            if (TextUtils.isEmpty(data.price)) {
                return 0;
            }
            return Double.parseDouble(data.price);
        } catch (Exception e) {
            return 0;
        }
    }

    private double getPrice(Goods data) {
        try {
            if (TextUtils.isEmpty(data.getSellingPrice())) {
                return 0;
            }
            return Double.parseDouble(data.getSellingPrice());
        } catch (Exception e) {
            return 0;
        }
    }

    private double getYPrice(HomeXGoods data) {
        try {
            if (TextUtils.isEmpty(data.crossed_price)) {
                return 0;
            }
            return Double.parseDouble(data.crossed_price);
        } catch (Exception e) {
            return 0;
        }
    }

    private double getYPrice(Goods data) {
        try {
            // Retail price is already numeric on Goods; a value of 0 or less is never above a
            // positive current price, so it keeps the crossed price hidden.
            return data.getRetailPrice();
        } catch (Exception e) {
            return 0;
        }
    }
}
