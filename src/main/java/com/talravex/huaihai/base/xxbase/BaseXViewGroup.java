/*
 * Base frame layout for custom widgets: it inflates a subclass layout into itself and then runs
 * setup hooks. Every constructor calls init. Init adopts the context as the change listener when
 * it implements that interface, inflates getLayoutId into this view, then calls iniCreate,
 * iniView, initListener and iniData in that order. Views registered through setOnClick send their
 * clicks to this view's onClick, which subclasses override.
 */
package com.talravex.huaihai.base.xxbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.talravex.huaihai.tools.OnAppListener;

public abstract class BaseXViewGroup extends FrameLayout implements View.OnClickListener {
    public OnAppListener.OnViewChangeListener l;

    public void setOnViewChangeListener(OnAppListener.OnViewChangeListener listener) {
        this.l = listener;
    }

    public BaseXViewGroup(Context context) {
        super(context);
        // Because the hooks run inside the superclass constructor, subclass overrides run before
        // the subclass's own field initializers and constructor body.
        init(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    private void init(Context context) {
        if (context instanceof OnAppListener.OnViewChangeListener) {
            l = (OnAppListener.OnViewChangeListener) context;
        }
        buildContentView();
        iniCreate(context);
        iniView();
        initListener();
        iniData();
    }


    /**
     * 创建根布局
     */
    protected View buildContentView() {
        int layoutId = getLayoutId();
        // -1 means no layout and throws. Otherwise the layout is attached to this view, so its
        // children become direct content of the frame.
        if (layoutId != -1) {
            return LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        } else throw new NullPointerException("---------------------------没有找到内容层---------------------------");
    }


    public void iniCreate(Context context) {
    }

    public void iniData() {
    }

    public void iniView() {
    }

    protected void initListener() {
    }

    protected abstract int getLayoutId();


    public OnAppListener.OnViewChangeListener getListener() {
        // When no listener is set, a listener that does nothing is returned, so callers can call
        // onCallback without a null check.
        return l == null ? new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... obj) {

            }
        } : l;
    }

    /**
     * @param ids 设置点击
     */
    public void setOnClick(int... ids) {
        for (int id : ids) {
            // Each id must exist in the inflated tree; an id that is not found gives null, and
            // this call then throws.
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnClick(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
