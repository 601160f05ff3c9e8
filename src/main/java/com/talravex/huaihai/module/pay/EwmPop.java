/*
 * Popup that shows a QR code built from a payment string, plus the amount and share and confirm
 * buttons. The constructor's objects carry the string and the amount, which iniCreateData stores
 * for initView to render. Both buttons close it through hide, and hide and onDismiss each send 100
 * to the listener.
 */
package com.talravex.huaihai.module.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talravex.huaihai.R;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ShareInvoiceUtils;
import com.talravex.huaihai.tools.Tools;

/**
 * 二维码支付界面
 */
public class EwmPop extends BaseXPopup {

    //支付二维码
    private ImageView  iv_qr;
    private TextView   tv_btn_share;
    private TextView   tv_btn_ok;
    private TextView   tv_price;
    private String     url;
    private String     price;

    public EwmPop(Context context, Object... objects) {
        super(context, 1, objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // Expects at least two arguments, both Strings: code content first, then price text; other
        // types throw ClassCastException.
        url = (String) objects[0];
        price = (String) objects[1];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_ewm;
    }

    @Override
    protected void initView() {
        super.initView();
        iv_qr = findViewById(R.id.iv_qr);
        tv_price = findViewById(R.id.tv_price);
        tv_btn_share = findViewById(R.id.tv_btn_share);
        tv_btn_ok = findViewById(R.id.tv_btn_ok);

        tv_price.setText(price);
        // When no bitmap is produced the image view stays empty.
        Bitmap bitmap = Tools.iniCodeBitmap(url);
        if (bitmap != null) {
            Glide.with(MyApp.getInstance())
                    .load(bitmap)
                    .dontAnimate()
                    .into(iv_qr);
        }

        tv_btn_share.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Shares the same bitmap that is shown, then closes.
                ShareInvoiceUtils.shareBitmap(getContext(), bitmap);
                hide();
            }
        });
        tv_btn_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    @Override
    public void hide() {
        super.hide();
        // Callers get 100 on any close, whether by button or by dismissal.
        getListener().onCallback(100);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        getListener().onCallback(100);
    }
}
