/*
 * Toggle button that switches between two labels each time its layout is clicked. It reports the
 * new state through the base class listener, with code 100 and a boolean flag. It starts hidden
 * and in the false state, and its owner decides whether to show it (see CartManzView.setData).
 */
package com.talravex.huaihai.main.page_cart.new_cart.cart_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.TextViewDrawable;

public class CartManzButView extends BaseXViewGroup {
    private LinearLayout cart_manz_but_lyout;
    private TextViewDrawable cart_manz_but;
    /**
     * Current toggle state. The click handler flips it before calling isDown, so the label and the
     * reported flag follow it on each click.
     */
    private boolean isUp = false;
    public CartManzButView(Context context) {
        super(context);
    }

    public CartManzButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartManzButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CartManzButView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        cart_manz_but_lyout = findViewById(R.id.cart_manz_but_lyout);
        cart_manz_but = findViewById(R.id.cart_manz_but);
        // Hidden until an owner makes it visible, then reset to the false label and the false
        // flag.
        setVisibility(GONE);
        isDown(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_cart_manz_but;
    }

    @Override
    protected void initListener() {
        super.initListener();
        cart_manz_but_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Flips first and then applies the new value, so accepted clicks alternate false,
                // true, false, and so on.
                isUp = !isUp;
                isDown(isUp);
            }
        });
    }

    /**
     * Sets the label for the given state and notifies the listener with code 100 and the same flag
     * as the first value. It does not write isUp, so calling it from outside the click handler
     * leaves the stored state unchanged.
     */
    public void isDown(boolean is){
        if(is){
            cart_manz_but.setText("收起");
            getListener().onCallback(100,true);
        }else {
            cart_manz_but.setText("更多组合");
            getListener().onCallback(100,false);
        }
    }

}
