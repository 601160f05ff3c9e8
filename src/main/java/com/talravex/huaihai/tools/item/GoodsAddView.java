/*
 * A compound add-to-cart control for a goods row. iniView binds four child views, then callers
 * switch it between an icon mode and a text mode and give it an enabled or disabled look.
 * setCartData picks the mode from the goods' ac_type and the look from its quantity. setCartImg
 * applies only the look, and setCartNum shows a count badge. The setters read fields assigned in
 * iniView, so calling them before iniView runs would hit null fields.
 */
package com.talravex.huaihai.tools.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.goods.Goods;

public class GoodsAddView extends BaseXViewGroup {

    private FrameLayout view_gadd_cart_lyout;
    private ImageView view_gadd_cart;
    private TextView view_gadd_txt, view_gadd_num;

    public GoodsAddView(Context context) {
        super(context);
    }

    public GoodsAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsAddView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_gadd_cart_lyout = (FrameLayout) findViewById(R.id.view_gadd_cart_lyout);
        view_gadd_cart = (ImageView) findViewById(R.id.view_gadd_cart);
        view_gadd_txt = (TextView) findViewById(R.id.view_gadd_txt);
        view_gadd_num = (TextView) findViewById(R.id.view_gadd_num);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    /**
     * When true, the control gets the active icon, a C1 text background and becomes clickable.
     * When false, it gets the inactive icon and a C4 background, and setClickable(false) stops it
     * taking taps.
     */
    public void setCartImg(boolean b) {
        if (b) {
            view_gadd_cart.setImageResource(R.drawable.icon_home_shop);
            view_gadd_txt.setBackgroundColor(getContext().getColor(R.color.C1));
            setClickable(true);
        } else {
            view_gadd_cart.setImageResource(R.drawable.icon_home_shop_un);
            view_gadd_txt.setBackgroundColor(getContext().getColor(R.color.C4));
            setClickable(false);
        }
    }

    /**
     * 设置购物车按钮
     *
     * @param goods
     */
    public void setCartData(Goods goods) {
        // Types 1 and 2 both hide the cart icon and show the text label. Any other value, 0
        // included, shows the icon and hides the text.
        switch (goods.getAc_type()) {
            case 1:
                view_gadd_cart.setVisibility(GONE);
                view_gadd_txt.setVisibility(VISIBLE);
                break;
            case 2:
                view_gadd_cart.setVisibility(GONE);
                view_gadd_txt.setVisibility(VISIBLE);
                break;
            default:
                view_gadd_cart.setVisibility(VISIBLE);
                view_gadd_txt.setVisibility(GONE);
                break;
        }
        // This applies the same enabled/disabled look as setCartImg, driven by stock quantity, so
        // a quantity of 0 or less greys the control out and makes it unclickable.
        if (goods.getQuantity() > 0) {
            view_gadd_cart.setImageResource(R.drawable.icon_home_shop);
            view_gadd_txt.setBackgroundColor(getContext().getColor(R.color.C1));
            setClickable(true);
        } else {
            view_gadd_cart.setImageResource(R.drawable.icon_home_shop_un);
            view_gadd_txt.setBackgroundColor(getContext().getColor(R.color.C4));
            setClickable(false);
        }
    }

    /**
     * A count of zero or below hides the badge. A count from 1 to 99 shows "x" plus the number,
     * e.g. 5 gives "x5". A count of 100 or more shows the fixed "99+".
     */
    public void setCartNum(int num) {
        if (num > 0) {
            if (num > 99) {
                view_gadd_num.setText("99+");
            } else {
                view_gadd_num.setText("x" + num);
            }
            view_gadd_num.setVisibility(VISIBLE);
        } else {
            view_gadd_num.setVisibility(GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_add;
    }
}
