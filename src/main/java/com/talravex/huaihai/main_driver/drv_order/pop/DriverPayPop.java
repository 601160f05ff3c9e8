/*
 * Shows a popup with a payment image, the unit name, a comma-joined list of order numbers and an
 * amount, and closes on a tap of the close icon. The values arrive through the constructor's tag
 * varargs, which iniCreateData stores before initView builds the bitmap and fills the texts. Both
 * hide and onDismiss report code 100 to the listener, so a caller learns of the popup closing
 * either way.
 */
package com.talravex.huaihai.main_driver.drv_order.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.talravex.huaihai.R;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.Tools;

import java.util.ArrayList;

public class DriverPayPop extends BaseXPopup {
    private LinearLayout pop_dri_lyout;
    private ImageView pop_dri_ewm, pop_dri_cha;
    private TextView pop_dri_dwm, pop_dri_ddbh, pop_dri_price;
    private String url, name, price;
    private ArrayList<String> number;

    public DriverPayPop(@NonNull Context context, Object... tag) {
        super(context, 2, tag);
    }

    @Override
    public void iniCreateData(Object... tag) {
        super.iniCreateData(tag);
        // The tag order is fixed: tag[0] a String url, tag[1] an ArrayList<String> of order
        // numbers, tag[2] the unit name, tag[3] the price as a String. Fewer than four values
        // throws ArrayIndexOutOfBoundsException, and a value of another type throws
        // ClassCastException.
        this.url = (String) tag[0];
        this.number = (ArrayList<String>) tag[1];
        this.name = (String) tag[2];
        this.price = (String) tag[3];
    }

    @Override
    protected void initView() {
        super.initView();
        pop_dri_lyout = findViewById(R.id.pop_dri_lyout);
        pop_dri_ewm = findViewById(R.id.pop_dri_ewm);
        pop_dri_cha = findViewById(R.id.pop_dri_cha);

        pop_dri_dwm = findViewById(R.id.pop_dri_dwm);
        pop_dri_ddbh = findViewById(R.id.pop_dri_ddbh);
        pop_dri_price = findViewById(R.id.pop_dri_price);

        setWidthSize(pop_dri_lyout, 0.8);

        // The bitmap is made from url by Tools.iniCodeBitmap; when it returns null the image view
        // is left without content.
        Bitmap bitmap = Tools.iniCodeBitmap(url);
        if (bitmap != null) {
            Glide.with(MyApp.getInstance()).load(bitmap).dontAnimate()
                    .into(pop_dri_ewm);
        }

        // Each number is followed by a comma, so ["A1","B2"] builds "A1,B2," before
        // Tools.clearStringEnd is applied to it; an empty list passes "" on.
        String orderNumbers = "";
        for (int i = 0; i < number.size(); i++){
            orderNumbers += number.get(i) + ",";
        }
        orderNumbers = Tools.clearStringEnd(orderNumbers);

        // The labels read "Unit name:" and "Order number:".
        pop_dri_dwm.setText("单位名称: " + name);
        pop_dri_ddbh.setText("订单编号: " + orderNumbers);
        pop_dri_price.setText(BankTools.showRmbMoney(price));
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_dri_cha.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_driver_pay;
    }

    @Override
    public void hide() {
        super.hide();
        getListener().onCallback(100);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        getListener().onCallback(100);
    }
}
