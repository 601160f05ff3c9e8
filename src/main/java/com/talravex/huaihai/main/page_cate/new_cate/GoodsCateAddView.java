/*
 * Add-to-cart control for one goods item, inflated from view_goods_cate_add. Depending on the
 * goods' activity type, it shows either a cart icon or a text button. When stock runs out it greys
 * out and stops taking clicks, and it shows a quantity badge. iniView looks up the child views, so
 * it has to run before any setter.
 */
package com.talravex.huaihai.main.page_cate.new_cate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.goods.Goods;

public class GoodsCateAddView extends BaseXViewGroup {
    public GoodsCateAddView(Context context) {super(context);}

    public GoodsCateAddView(Context context, AttributeSet attrs) {super(context, attrs);}

    public GoodsCateAddView(Context context, AttributeSet attrs, int defStyleAttr) {super(context, attrs, defStyleAttr);}

    public GoodsCateAddView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {super(context, attrs, defStyleAttr, defStyleRes);}

    /**
     * Child views that stay null until iniView runs.
     */
    private FrameLayout view_gaddc_cart_lyout;
    private ImageView view_gaddc_cart;
    private TextView view_gaddc_txt, view_gaddc_num;

    @Override
    public void iniView() {
        super.iniView();
        view_gaddc_cart_lyout = findViewById(R.id.view_gaddc_cart_lyout);
        view_gaddc_cart = findViewById(R.id.view_gaddc_cart);
        view_gaddc_txt = findViewById(R.id.view_gaddc_txt);
        view_gaddc_num = findViewById(R.id.view_gaddc_num);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    /**
     * Changes only the enabled or disabled look and clickability. It keeps whichever of the icon
     * or the text is currently visible.
     */
    public void setCartImg(boolean isEnable) {
        if (isEnable) {
            view_gaddc_cart.setImageResource(R.drawable.icon_home_shop);
            view_gaddc_txt.setBackgroundColor(getContext().getColor(R.color.C1));
            setClickable(true);
        } else {
            view_gaddc_cart.setImageResource(R.drawable.icon_home_shop_un);
            view_gaddc_txt.setBackgroundColor(getContext().getColor(R.color.C4));
            setClickable(false);
        }
    }

    public void setCartData(Goods g) {
        // Ac_type 1 and 2 both show the text button. Any other value shows the cart icon.
        switch (g.getAc_type()) {
            case 1:
                view_gaddc_cart.setVisibility(GONE);
                view_gaddc_txt.setVisibility(VISIBLE);
                break;
            case 2:
                view_gaddc_cart.setVisibility(GONE);
                view_gaddc_txt.setVisibility(VISIBLE);
                break;
            default:
                view_gaddc_cart.setVisibility(VISIBLE);
                view_gaddc_txt.setVisibility(GONE);
                break;
        }

        // A quantity of zero or less disables the control, whatever the activity type is. For
        // example, quantity 3 gives the C1 colour and a clickable view.
        if (g.getQuantity() > 0) {
            view_gaddc_cart.setImageResource(R.drawable.icon_home_shop);
            view_gaddc_txt.setBackgroundColor(getContext().getColor(R.color.C1));
            setClickable(true);
        } else {
            view_gaddc_cart.setImageResource(R.drawable.icon_home_shop_un);
            view_gaddc_txt.setBackgroundColor(getContext().getColor(R.color.C4));
            setClickable(false);
        }
    }

    /**
     * Badge text: 5 gives "x5", 99 gives "x99", and 100 gives "99+" with no x. Zero or a negative
     * number hides the badge.
     */
    public void setCartNum(int num) {
        if (num > 0) {
            if (num > 99) view_gaddc_num.setText("99+");
            else view_gaddc_num.setText("x" + num);
            view_gaddc_num.setVisibility(VISIBLE);
        } else view_gaddc_num.setVisibility(GONE);
    }

    @Override protected int getLayoutId() {return R.layout.view_goods_cate_add;}
}
