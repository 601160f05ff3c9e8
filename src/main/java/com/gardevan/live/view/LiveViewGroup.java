/*
 * Abstract FrameLayout base that inflates a subclass's layout into itself and then runs a fixed
 * series of setup hooks, all from the constructor. It holds one OnLiveViewChangeListener, taken
 * from the Context when the Context implements it or set later. When none is held, it hands out a
 * no-op listener. Subclasses supply getLayoutId, override the hooks they need, and route clicks
 * through setOnClick to onClick.
 */
package com.gardevan.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;

import com.gardevan.live.tools.OnLiveListener.OnLiveViewChangeListener;

/**
 * Base Class of the ViewGroup
 */
public abstract class LiveViewGroup extends FrameLayout implements OnClickListener {

    /**
     * 状态监听
     */
    public OnLiveViewChangeListener l;

    /**
     * Replaces the listener, including one that init took from the Context.
     */
    public void OnLiveViewChangeListener(OnLiveViewChangeListener l) {
        this.l = l;
    }

    /**
     * Constructor
     *
     * @param context
     */
    public LiveViewGroup(Context context) {
        super(context);
        init(context);
    }

    /**
     * Constructor
     *
     * @param context
     * @param attrs
     */
    public LiveViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Constructor
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public LiveViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Constructor
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     * @param defStyleRes
     */
    public LiveViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 完成所有的解析程序
     *
     * @param context
     */
    private void init(Context context) {
        // This runs inside the constructor, so a listener set afterwards overrides the one taken
        // here.
        if (context instanceof OnLiveViewChangeListener) {
            this.l = (OnLiveViewChangeListener) context;
        }
        // The layout is inflated before iniView, so findViewById in subclass hooks can find its
        // children. Because all of this runs during construction, overriding hooks execute before
        // the subclass's own field initializers. A hook that assigns a field which has an
        // initializer will see that value overwritten afterwards.
        buildContentView();
        iniCreate(context);
        iniView();
        iniClick();
        iniData();
    }

    /**
     * 制作内容
     *
     * @return
     */
    protected View buildContentView() {
        // A layout id of -1 throws before any inflation. Any other id is inflated and attached
        // under this view, and the return value is this group.
        if (getLayoutId() == -1)
            throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        return LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
    }

    /**
     * 返回布局id
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化创建
     *
     * @param context
     */
    public void iniCreate(Context context) {
    }
    /**
     * 初始化布局
     */
    public void iniView() {
    }
    /**
     * 初始化点击
     */
    public void iniClick() {
    }
    /**
     * 获取事件回调
     *
     * @return
     */
    public OnLiveViewChangeListener getListener() {
        // Callers can use the result without a null check. When no listener is set, each call
        // returns a fresh no-op listener, and isListener tells the two cases apart.
        return l == null ? new OnLiveViewChangeListener() {
            @Override
            public void onLiveCallback(int action, Object... args) {
            }
        } : l;
    }
    /**
     * 是否有回调
     *
     * @return
     */
    public boolean isListener() {
        return l != null;
    }
    /**
     * 初始化加载数据
     */
    public void iniData() {
    }

    /**
     * 设置监听 子控件自定义
     *
     * @param ids
     */
    public void setOnClick(int... ids) {
        // Each id must exist in the inflated layout, because a null from findViewById throws here.
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * 设置监听 子控件自定义
     *
     * @param views
     */
    public void setOnClick(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }


    /**
     * Empty by default. Subclasses override it to handle the views registered through setOnClick.
     */
    @Override
    public void onClick(View v) {

    }


}
