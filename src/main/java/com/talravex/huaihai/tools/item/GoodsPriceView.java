/*
 * A compound price block for a goods row. iniView binds the current price, a struck-through
 * original price and a label, and hides the original price to start. showPrice sets the label from
 * ac_type, then lets GoodsStatePriceClass fill both prices. The label is the group-buy or seckill
 * price for types 1 and 2, or the activity price when a promotion pre-time and a positive
 * promotion price exist. showButPrice fills the prices only and leaves the label as it was.
 */
package com.talravex.huaihai.tools.item;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.goods.Goods;

public class GoodsPriceView extends BaseXViewGroup {

    private TextView regm_prcie, regm_yprice, regm_price_txt;

    public GoodsPriceView(Context context) {
        super(context);
    }

    public GoodsPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public GoodsPriceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        regm_prcie = (TextView) findViewById(R.id.regm_prcie);
        regm_yprice = (TextView) findViewById(R.id.regm_yprice);
        regm_price_txt = (TextView) findViewById(R.id.regm_price_txt);
        // Strike-through marks this as the old price; setFlags replaces the paint's flags with
        // this single flag.
        regm_yprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        regm_yprice.setVisibility(GONE);
    }


    public void showButPrice(Goods item) {
        GoodsStatePriceClass.goods_show_price(item, regm_prcie, regm_yprice);
    }

    public void showPrice(Goods item) {
        switch (item.getAc_type()) {
            case 1:
                regm_price_txt.setText("拼团价");
                regm_price_txt.setVisibility(VISIBLE);
                break;
            case 2:
                regm_price_txt.setText("秒杀价");
                regm_price_txt.setVisibility(VISIBLE);
                break;
            default:
                // Both conditions must hold; for example, a pre-time with a promotion price of 0
                // clears the label text and hides it.
                if (!TextUtils.isEmpty(item.getPromotionPreTime())
                        && item.getPromotionPrice() > 0
                        ) {
                    regm_price_txt.setText("活动价");
                    regm_price_txt.setVisibility(VISIBLE);
                } else {
                    regm_price_txt.setText("");
                    regm_price_txt.setVisibility(GONE);
                }
                break;
        }
        // This runs after the label branch for every ac_type, so the prices are always refreshed.
        GoodsStatePriceClass.goods_show_price(item, regm_prcie, regm_yprice);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_price;
    }


}
