/*
 * Works like LiveViewGroup but for red packet views. It is an abstract FrameLayout that inflates
 * getLayoutId into itself, then runs iniCreate, iniView, iniClick and iniData from the
 * constructor. Its listener is an OnRedMsgListener, taken from the Context when the Context
 * implements that interface, or supplied later through either setter.
 */
package com.gardevan.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;

import com.gardevan.live.tools.OnRedListener.OnRedMsgListener;

public abstract class RedViewGroup extends FrameLayout implements OnClickListener {

    public OnRedMsgListener l;

    /**
     * Has the same effect as setOnRedMsgListener below: both simply replace the field.
     */
    public void OnLiveViewChangeListener(OnRedMsgListener l) {
        this.l = l;
    }

    public RedViewGroup(Context context) {
        super(context);
        init(context);
    }

    public RedViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RedViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RedViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private void init(Context context) {
        if (context instanceof OnRedMsgListener) {
            this.l = (OnRedMsgListener) context;
        }
        // Inflation runs before the hooks so they can look up child views. Since this happens in
        // the constructor, the subclass's field initializers run after these hooks.
        buildContentView();
        iniCreate(context);
        iniView();
        iniClick();
        iniData();
    }

    public void setOnRedMsgListener(OnRedMsgListener l) {
        this.l = l;
    }

    protected View buildContentView() {
        // An id of -1 means no layout and throws. Any other id is inflated and attached to this
        // group.
        if (getLayoutId() == -1)
            throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        return LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
    }


    protected abstract int getLayoutId();

    public void iniCreate(Context context) {
    }

    public void iniView() {
    }

    public void iniClick() {
    }

    public OnRedMsgListener getListener() {
        // When no listener is set, a new no-op listener is returned, so callers never receive
        // null.
        return l == null ? new OnRedMsgListener() {
            @Override
            public void onRedCallback(int action, Object... args) {
            }
        } : l;
    }

    public boolean isListener() {
        return l != null;
    }

    public void iniData() {
    }

    public void setOnClick(int... ids) {
        for (int id : ids) {
            // Throws if an id is not present in the inflated layout.
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnClick(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }


    /**
     * Does nothing here. Subclasses override it to react to views registered through setOnClick.
     */
    public void onClick(View v) {

    }


}
