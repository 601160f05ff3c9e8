/*
 * A RelativeLayout that hands key-down events to an optional listener set through
 * setKeyDownListener, and uses the default handling when no listener is set.
 */
package com.talravex.huaihai.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class KeyView extends RelativeLayout {

    public interface KeyDownListener {

        public boolean onKeyDown(int keyCode, KeyEvent event);

    }

    public KeyView(Context context) {
        super(context);
    }

    public KeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //按键监听
    private KeyDownListener keyDownListener;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When a listener is set, its return value alone decides whether the event counts as
        // handled, and the superclass is not called.
        return keyDownListener != null ? keyDownListener.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }

    /**
     * 设置按键监听
     */
    public void setKeyDownListener(KeyDownListener keyDownListener){
        this.keyDownListener = keyDownListener;
    }
}
