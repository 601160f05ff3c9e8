/*
 * An overlay that shows one of four state views (load, loading, fail, empty) over a content view,
 * or none so the content shows through. Each state view is inflated lazily from the current
 * BaseLoad's layout id, added as a child and cached. Switching states hides the others, calling
 * their hide hooks, then calls the target's show hook: isFirst is true on inflation and false when
 * a GONE view becomes visible again. setLoad drops the cached views so the next show inflates from
 * the new style. loadRefresh is the callback that the styles' retry handlers invoke.
 */
package com.talravex.huaihai.base.load;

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
 * 页面加载换出效果
 *
 */
public final class LoadView extends RelativeLayout {

    /**
     * 获取加载视图样式实现
     */
    private BaseLoad load;

    /**
     * 加载视图（默认缓存）
     */
    protected View loadView;

    /**
     * 加载中视图（默认缓存）
     */
    protected View loadingView;

    /**
     * 加载失败视图（默认缓存）
     */
    protected View failView;

    /**
     * 空白视图（默认缓存）
     */
    protected View emptyView;

    /**
     * 背景色（默认透明）
     */
    private Integer backgroundColor;

    /**
     * Public so BaseLoad subclasses can reach it from their retry listeners; when it is null,
     * those retries do nothing.
     */
    public ILoadRefresh loadRefresh;

    /**
     * Takes over the content view's layout params and its slot in the old parent. For example,
     * content at index 2 of a LinearLayout is replaced by the new FrameLayout at index 2. Content
     * fills the frame, and the LoadView is added last so it draws above the content.
     */
    public static LoadView build(View conentView) {
        final FrameLayout parent = new FrameLayout(conentView.getContext());
        ViewGroup.LayoutParams conentLP = conentView.getLayoutParams();
        if (conentLP != null)
            parent.setLayoutParams(conentLP);

        // A content view with no parent leaves the frame detached; the caller then has to attach
        // it, for example through loadView.getParent().
        if (conentView.getParent() != null) {
            ViewGroup oldParent = (ViewGroup) conentView.getParent();
            int index = oldParent.indexOfChild(conentView);
            oldParent.removeView(conentView);
            oldParent.addView(parent, index);
        }

        parent.addView(conentView, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams loadViewLP = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LoadView loadView = new LoadView(conentView.getContext());
        loadView.setLayoutParams(loadViewLP);
        parent.addView(loadView);
        return loadView;
    }


    /**
     * Instances created in code get no XML color, so backgroundColor stays null and state views
     * keep their layout's own background.
     */
    public LoadView(Context context) {
        super(context);
        initDefaultLoad();
    }


    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        initDefaultLoad();
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        initDefaultLoad();
    }

    /**
     * backgroundColor is set only when the styleable's first attribute is present; otherwise it
     * stays null and no color is applied.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.LoadView);
        if (typedArray != null) {
            // index 0: background color attribute
            if (typedArray.hasValue(0))
                backgroundColor = typedArray.getColor(
                        0,
                        Color.WHITE);
        }
    }

    /**
     * Each constructor ends here, so a style is installed before any show call can reach it.
     */
    private void initDefaultLoad() {
        load = new DefaultLoad();
        load.setLoadView(this);
    }

    /**
     * Removing the cached views makes each state re-inflate from the new style with isFirst true.
     * load must not be null, because setLoadView is called on it. The background color is cleared
     * too, including an XML one, so call setBackgroundColor after this if a color is wanted.
     */
    public synchronized void setLoad(BaseLoad load) {
        if(loadView!= null){
            removeView(loadView);
            loadView=null;
        }
        if(loadingView!= null){
            removeView(loadingView);
            loadingView=null;
        }
        if(emptyView!= null){
            removeView(emptyView);
            emptyView=null;
        }
        if(failView!= null){
            removeView(failView);
            failView=null;
        }
        this.load = load;
        this.load.setLoadView(this);
        backgroundColor= null;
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

    /**
     * Passing null excludes no view, so all four state views are hidden and the content underneath
     * shows.
     */
    public void showData() {
        hideAll(null);
    }

    /**
     * Hiding the others first lets their hide hooks run. The show hook fires again only when the
     * cached view was GONE. For example, in showLoad, showFail, showLoad, the second showLoad
     * hides the fail view and calls onLoadShow with isFirst false, while a repeat call on a load
     * view that is already visible calls nothing.
     */
    public synchronized void showLoad(Object data) {
        hideAll(loadView);
        if (loadView == null) {
            loadView = createView(load.getLoadLayoutId());
            if (loadView != null) {
                addView(loadView);
                setViewBackgroundColor(loadView);
                loadView.setVisibility(VISIBLE);
                load.onLoadShow(loadView,true,data);
            }
        } else {
            if(loadView.getVisibility()==GONE){
                load.onLoadShow(loadView,false,data);
            }
            loadView.setVisibility(VISIBLE);
        }
    }

    /**
     * Unlike the other three, the loading view never receives backgroundColor, either here or in
     * setBackgroundColor.
     */
    public synchronized void showLoading(Object data) {
        hideAll(loadingView);
        if (loadingView == null) {
            loadingView = createView(load.getLoadingLayoutId());
            if (loadingView != null) {
                addView(loadingView);
                loadingView.setVisibility(VISIBLE);
                load.onLoadingShow(loadingView,true,data);
            }
        } else {
            if(loadingView.getVisibility()==GONE){
                load.onLoadingShow(loadingView,false,data);
            }
            loadingView.setVisibility(VISIBLE);
        }
    }

    public synchronized void showFail(Object data) {
        hideAll(failView);
        if (failView == null) {
            failView = createView(load.getFailLayoutId());
            if (failView != null) {
                addView(failView);
                setViewBackgroundColor(failView);
                failView.setVisibility(VISIBLE);
                load.onFailShow(failView,true,data);
            }
        } else {
            if(failView.getVisibility()==GONE){
                load.onFailShow(failView,false,data);
            }
            failView.setVisibility(VISIBLE);
        }
    }

    /**
     * On first inflation the second block also runs, but the view is already VISIBLE, so it only
     * sets visibility again and does not repeat the hook.
     */
    public synchronized void showEmpty(Object data) {
        hideAll(emptyView);
        if (emptyView == null) {
            emptyView = createView(load.getEmptyLayoutId());
            if (emptyView != null) {
                addView(emptyView);
                setViewBackgroundColor(emptyView);
                emptyView.setVisibility(VISIBLE);
                load.onEmptyShow(emptyView,true,data);
            }
        }
        if (emptyView != null) {
            if(emptyView.getVisibility()==GONE){
                load.onEmptyShow(emptyView,false,data);
            }
            emptyView.setVisibility(VISIBLE);
        }
    }

    private View createView(int layoutId) {
        // attachToRoot is false so the root gets params generated by this RelativeLayout; the
        // callers attach it with addView.
        return LayoutInflater.from(getContext()).inflate(layoutId, this, false);
    }

    /**
     * The target view is skipped so it is not hidden and re-shown. Only VISIBLE views are hidden,
     * so each hide hook runs once per transition.
     */
    private void hideAll(View currentView) {
        if (loadView != null && loadView != currentView && loadView.getVisibility() == VISIBLE) {
            load.onLoadHide(loadView);
            loadView.setVisibility(GONE);
        }
        if (loadingView != null && loadingView != currentView && loadingView.getVisibility() == VISIBLE) {
            load.onLoadingHide(loadingView);
            loadingView.setVisibility(GONE);
        }
        if (failView != null && failView != currentView && failView.getVisibility() == VISIBLE) {
            load.onFailHide(failView);
            failView.setVisibility(GONE);
        }
        if (emptyView != null && emptyView != currentView && emptyView.getVisibility() == VISIBLE) {
            load.onEmptyHide(emptyView);
            emptyView.setVisibility(GONE);
        }
    }

    /**
     * The overlay's own background is not painted. The color is stored and applied to the load,
     * fail and empty views that exist now, and to later ones as they are inflated.
     */
    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        setViewBackgroundColor(loadView);
        setViewBackgroundColor(failView);
        setViewBackgroundColor(emptyView);
    }

    public void setLoadRefresh(ILoadRefresh loadRefresh) {
        this.loadRefresh = loadRefresh;
    }

    /**
     * Does nothing until a color has been set through XML or setBackgroundColor.
     */
    private void setViewBackgroundColor(View view) {
        if (view != null && backgroundColor != null)
            view.setBackgroundColor(backgroundColor);
    }

}
