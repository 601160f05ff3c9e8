/*
 * Centered confirm dialog. Every constructor funnels into the six-argument one, which packs the
 * message, the two button texts and the two listeners into an Object array in a fixed order.
 * iniCreateData unpacks that array by index and initView binds it to the layout. Whether the
 * cancel button exists at all depends on whether a cancel listener was given.
 */
package com.talravex.huaihai.base.xxbase;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talravex.huaihai.R;

/**
 * 居中的提示框：一段文字，确定按钮，给了取消监听时再加取消按钮；点按钮先关闭再回调
 */
public class XXPopup extends BaseXPopup {
    /**
     * 在父类构造里（iniCreateData）赋值，所以这些字段不能有初值
     */
    private String msg;
    private String okText;
    private String cancelText;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public XXPopup(Context context, String msg) {
        // With no listeners, only the OK button shows, and it just closes the dialog.
        this(context, msg, "确定", "取消", null, null);
    }

    public XXPopup(Context context, String msg, View.OnClickListener okListener) {
        // OK runs okListener after closing; the cancel button stays hidden.
        this(context, msg, "确定", "取消", okListener, null);
    }

    public XXPopup(Context context, String msg, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        this(context, msg, "确定", "取消", okListener, cancelListener);
    }

    public XXPopup(Context context, String msg, String okText, String cancelText,
                   View.OnClickListener okListener, View.OnClickListener cancelListener) {
        // The element order here must match the indexes read in iniCreateData.
        super(context, BASE_POP_CENTER, new Object[]{msg, okText, cancelText, okListener, cancelListener});
    }

    @Override
    public void iniCreateData(Object... objects) {
        // Indexes 0 to 4 mirror the constructor's array. Any other order fails with a
        // ClassCastException.
        msg = (String) objects[0];
        okText = (String) objects[1];
        cancelText = (String) objects[2];
        okListener = (View.OnClickListener) objects[3];
        cancelListener = (View.OnClickListener) objects[4];
    }

    @Override
    protected void initView() {
        setWidthSize(findViewById(R.id.xxpop_lyout), 0.75);
        ((TextView) findViewById(R.id.xxpop_msg)).setText(msg);
        TextView ok = findViewById(R.id.xxpop_ok);
        TextView cancel = findViewById(R.id.xxpop_cancel);
        ok.setText(okText);
        cancel.setText(cancelText);
        // Cancel is visible only when a cancel listener was given, which is why its click handler
        // calls the listener without a null check.
        cancel.setVisibility(cancelListener == null ? View.GONE : View.VISIBLE);
        ok.setOnClickListener(v -> {
            // The dialog is hidden before the listener runs. A null okListener makes OK a plain
            // close.
            hide();
            if (okListener != null) okListener.onClick(v);
        });
        cancel.setOnClickListener(v -> {
            hide();
            cancelListener.onClick(v);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_xxpop_dialog;
    }
}
