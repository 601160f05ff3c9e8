/*
 * Overlay that shows one of four state screens (load, loading, fail, empty) above content, or none
 * of them so the content shows through. Each showX call lazily creates the BaseLoad (a DefaultLoad
 * unless setLoad supplied one) and hides every other state view through hideAll. It then inflates
 * its own view on first use, or makes the kept view visible again. The BaseLoad hooks run around
 * these transitions: show with firstShow true after inflation, show with false only when returning
 * from GONE, and hide only for views that were VISIBLE. A stored background color goes onto every
 * state view except loading.
 */
package com.lornelio.xbase.xui.load;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lornelio.xbase.R;
import com.lornelio.xbase.xui.listener.ILoadRefresh;

/**
 * 自定义带加载状态RelativeLayout <br/>
 * 使用：直接在xml布局中使一个View包裹，或通过build(View)包裹
 * <com.lornelio.xbase.xui.load.LoadView
 *         android:layout_width="match_parent"
 *         android:layout_height="match_parent">
 *     <!-- 需要加载的布局 -->
 * </com.lornelio.xbase.xui.load.LoadView>
 *
 * 刷新数据：setLoadRefresh
 *
 * 背景色：bgColor属性或setBackgroundColor
 *
 */
public final class LoadView extends RelativeLayout {

    /**
     * Each is null until its first show and is reset to null by setLoad; after any showX call, the
     * view just shown is the only one of them left VISIBLE.
     */
    protected View loadView, loadingView, failView, emptyView;

    private BaseLoad load;
    /**
     * Null means state views keep the background from their own layouts; filled from the bgColor
     * attribute or setBackgroundColor.
     */
    private Integer backgroundColor; // 除loading以外的背景色设置
    /**
     * Read directly by DefaultLoad's reload listeners, which skip the reload while it is null.
     */
    public ILoadRefresh loadRefresh;

    /**
     * Wraps dataView in a new FrameLayout that takes its place and layout params in the parent,
     * then adds a LoadView as a later child so it draws above the content. Example: a list at
     * index 2 of a LinearLayout is replaced at index 2 by the FrameLayout, which holds the list
     * and then the LoadView.
     */
    public static LoadView build(View dataView) {
        FrameLayout llRoot = new FrameLayout(dataView.getContext());
        ViewGroup.LayoutParams rootLp = dataView.getLayoutParams();
        if (rootLp != null) {
            llRoot.setLayoutParams(rootLp);
        }

        // Without a parent nothing is replaced, and the caller must attach the FrameLayout,
        // reachable as the returned LoadView's parent.
        if(dataView.getParent() != null){
            ViewGroup parent = (ViewGroup) dataView.getParent();
            int index = parent.indexOfChild(dataView);
            // dataView must leave its parent before being added to the FrameLayout, since a view
            // can have only one parent.
            parent.removeView(dataView);
            parent.addView(llRoot, index);
        }


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // dataView and the LoadView both fill the FrameLayout, so the overlay covers exactly the
        // content area.
        llRoot.addView(dataView, layoutParams);

        RelativeLayout.LayoutParams loadViewRootLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Built with the one-argument constructor, so no bgColor attribute is read; color comes
        // only from setBackgroundColor.
        LoadView loadView = new LoadView(dataView.getContext());
        loadView.setLayoutParams(loadViewRootLp);
        llRoot.addView(loadView);
        return loadView;
    }

    /**
     * Code-built instances skip init, so backgroundColor stays null until setBackgroundColor is
     * called.
     */
    public LoadView(Context context) {
        super(context);
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoadView);
        if (ta != null) {
            // The color is stored only when bgColor is present, so the WHITE fallback never takes
            // effect.
            if (ta.hasValue(R.styleable.LoadView_bgColor)) {
                backgroundColor = ta.getColor(R.styleable.LoadView_bgColor, Color.WHITE);
            }
        }
    }

    /**
     * Runs at the start of every showX so a DefaultLoad is used when setLoad was never called; a
     * load set through setLoad is left in place.
     */
    private void initDefaultLoad() {
        // 初始化默认加载类
        if (load == null) {
            load = new DefaultLoad();
            load.setLoadView(this);
        }
    }

    /**
     * 设置自定义封装的默认加载类
     * @param load
     */
    synchronized public void setLoad(final BaseLoad load) {
        // Dropping the old state views makes the next showX inflate from the new load's layouts
        // and run its first-show hooks; the old load's hide hooks are not called.
        if (this.loadView != null) {
            removeView(this.loadView);
            this.loadView = null;
        }
        if (this.loadingView != null) {
            removeView(this.loadingView);
            this.loadingView = null;
        }
        if (this.emptyView != null) {
            removeView(this.emptyView);
            this.emptyView = null;
        }
        if (this.failView != null) {
            removeView(this.failView);
            this.failView = null;
        }
        this.load = load;
        load.setLoadView(this);
    }

    public void showLoad() {
        showLoad(null);
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showFail() {
        showFail(null);
    }

    public void showEmpty() {
        showEmpty(null);
    }

    public void showData() {
        hideAll(null);
    }

    synchronized public void showLoad(Object obj) {
        initDefaultLoad();
        // Hiding the others first means their hide hooks run before this view's show hook.
        this.hideAll(this.loadView);
        if (this.loadView == null) {
            this.loadView = this.createView(this.load.getLoadLayoutId());
            if (this.loadView != null) {
                this.addView(this.loadView);
                setViewBackgroundColor(loadView);
                this.loadView.setVisibility(View.VISIBLE);
                this.load.onLoadShow(this.loadView, true, obj);
            }
        } else {
            // The show hook runs again only when coming back from GONE, so two showLoad calls in a
            // row fire it once; a view made INVISIBLE from outside becomes VISIBLE without the
            // hook.
            if (this.loadView.getVisibility() == View.GONE) {
                this.load.onLoadShow(this.loadView, false, obj);
            }
            this.loadView.setVisibility(View.VISIBLE);
        }
    }

    synchronized public void showLoading(Object obj) {
        initDefaultLoad();
        this.hideAll(this.loadingView);
        if (this.loadingView == null) {
            this.loadingView = this.createView(this.load.getLoadingLayoutId());
            if (this.loadingView != null) {
                this.addView(this.loadingView);
                // Unlike the other states, the loading view never receives backgroundColor.
                this.loadingView.setVisibility(View.VISIBLE);
                this.load.onLoadingShow(this.loadingView, true, obj);
            }
        } else {
            if (this.loadingView.getVisibility() == View.GONE) {
                this.load.onLoadingShow(this.loadingView, false, obj);
            }
            this.loadingView.setVisibility(View.VISIBLE);
        }
    }

    synchronized public void showFail(Object obj) {
        initDefaultLoad();
        this.hideAll(this.failView);
        if (this.failView == null) {
            this.failView = this.createView(this.load.getFailLayoutId());
            if (this.failView != null) {
                this.addView(this.failView);
                setViewBackgroundColor(failView);
                this.failView.setVisibility(View.VISIBLE);
                this.load.onFailShow(this.failView, true, obj);
            }
        } else {
            if (this.failView.getVisibility() == View.GONE) {
                this.load.onFailShow(this.failView, false, obj);
            }
            this.failView.setVisibility(View.VISIBLE);
        }
    }

    synchronized public void showEmpty(Object obj) {
        initDefaultLoad();
        this.hideAll(this.emptyView);
        if (this.emptyView == null) {
            this.emptyView = this.createView(this.load.getEmptyLayoutId());
            if (this.emptyView != null) {
                this.addView(this.emptyView);
                setViewBackgroundColor(emptyView);
                this.emptyView.setVisibility(View.VISIBLE);
                this.load.onEmptyShow(this.emptyView, true, obj);
            }
        }
        // This block also runs right after inflation, but the new view is already VISIBLE, so
        // onEmptyShow is not called a second time.
        if (this.emptyView != null) {
            if (this.emptyView.getVisibility() == View.GONE) {
                this.load.onEmptyShow(this.emptyView, false, obj);
            }
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    private View createView(int loadLayoutId) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated against this layout without attaching, so the XML root gets RelativeLayout
        // layout params; the caller adds the view itself.
        return inflater.inflate(loadLayoutId, this, false);
    }

    /**
     * 关闭所有gone，除viewException之外
     */
    private void hideAll(final View viewException) {
        // Only VISIBLE views are hidden and get their hide hook, so views already GONE or
        // INVISIBLE are left alone and no hide hook repeats.
        if (this.loadView != null && this.loadView != viewException && this.loadView.getVisibility() == View.VISIBLE) {
            this.load.onLoadHide(this.loadView);
            this.loadView.setVisibility(View.GONE);
        }
        if (this.loadingView != null && this.loadingView != viewException && this.loadingView.getVisibility() == View.VISIBLE) {
            this.load.onLoadingHide(this.loadingView);
            this.loadingView.setVisibility(View.GONE);
        }
        if (this.failView != null && this.failView != viewException && this.failView.getVisibility() == View.VISIBLE) {
            this.load.onFailHide(this.failView);
            this.failView.setVisibility(View.GONE);
        }
        if (this.emptyView != null && this.emptyView != viewException && this.emptyView.getVisibility() == View.VISIBLE) {
            this.load.onEmptyHide(this.emptyView);
            this.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // super is not called, so the LoadView itself keeps its own background; the color is
        // stored for views inflated later and applied now to the existing load, fail and empty
        // views.
        backgroundColor = color;
        setViewBackgroundColor(loadView);
        setViewBackgroundColor(failView);
        setViewBackgroundColor(emptyView);
    }

    public void setLoadRefresh(ILoadRefresh loadRefresh) {
        this.loadRefresh = loadRefresh;
    }

    private void setViewBackgroundColor(View view) {
        // Skips when the view does not exist yet or no color is set; a later inflation applies the
        // stored color.
        if(view != null && null != backgroundColor){
            view.setBackgroundColor(backgroundColor);
        }
    }
}
