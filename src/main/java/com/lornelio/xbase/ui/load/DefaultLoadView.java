/*
 * Concrete loading container that builds the load, loading, fail and empty views for BaseLoadView.
 * Each create method tries a view from the LoadMutual hook, then the hook's layout id when
 * positive, then the subclass layout id when positive, and finally the layout field taken from XML
 * attributes or the built-in default. A custom background color goes only onto load, fail and
 * empty views made by the last two routes, and fail and empty views inflated from a layout get
 * refresh wiring that forwards to ILoadRefresh. Start and end callbacks are relayed to LoadMutual
 * when one is set.
 */
package com.lornelio.xbase.ui.load;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelio.xbase.R;

/**
 * 默认加载视图实现
 */

public class DefaultLoadView extends BaseLoadView {

    /**
     * Fallback layouts used when neither LoadMutual nor a subclass id supplies one; init can
     * replace them from XML attributes.
     */
    private int loadLayoutId = R.layout.xbase_lv_default_load;
    private int emptyLayoutId = R.layout.xbase_lv_default_empty;
    private int faillLayoutId = R.layout.xbase_lv_default_faill;
    private int loadingLayoutId = R.layout.xbase_lv_default_loading;
    private static final int BG_COLOR_DEFAULT = 1;
    private static final int BG_COLOR_CUSTOM = 2;
    /**
     * BG_COLOR_CUSTOM marks that backgroundColor was set by XML or setLoadBackgroundColor; until
     * then created views keep their layout's own background.
     */
    private int backgroundColorType = BG_COLOR_DEFAULT;
    private int backgroundColor = Color.WHITE;
    /**
     * Optional hook consulted first by each create method and told when the load and loading views
     * start and end.
     */
    private LoadMutual loadMutual;
    /**
     * Receives onRefresh from the refresh button or pull-to-refresh in fail and empty views; may
     * be null, in which case those gestures do nothing.
     */
    private ILoadRefresh loadRefresh;

    public DefaultLoadView(Context context) {
        // Without attributes init is not called, so the default layouts and no custom color apply.
        super(context);
    }

    public DefaultLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DefaultLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Unset attributes fall back to the same built-in layouts as the field initializers.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadView);
        loadLayoutId = typedArray.getResourceId(R.styleable.LoadView_load, R.layout.xbase_lv_default_load);
        emptyLayoutId = typedArray.getResourceId(R.styleable.LoadView_empty, R.layout.xbase_lv_default_empty);
        faillLayoutId = typedArray.getResourceId(R.styleable.LoadView_faill, R.layout.xbase_lv_default_faill);
        loadingLayoutId = typedArray.getResourceId(R.styleable.LoadView_loading, R.layout.xbase_lv_default_loading);
        // hasValue separates an explicit color from an absent one, so even a white bgColor
        // switches to custom mode.
        if (typedArray.hasValue(R.styleable.LoadView_bgColor)) {
            backgroundColor = typedArray.getColor(R.styleable.LoadView_bgColor, Color.WHITE);
            backgroundColorType = BG_COLOR_CUSTOM;
        }
    }

    /**
     * Only views created after this call are colored, because BaseLoadView creates each view once
     * and then reuses it.
     */
    public void setLoadBackgroundColor(int bgColor) {
        backgroundColor = bgColor;
        backgroundColorType = BG_COLOR_CUSTOM;
    }

    /**
     * Must be set before a state is first shown; views already built and cached are not rebuilt.
     */
    public void setLoadMutual(LoadMutual loadMutual) {
        this.loadMutual = loadMutual;
    }

    public void setLoadRefresh(ILoadRefresh loadRefresh) {
        this.loadRefresh = loadRefresh;
    }

    private void setDefaultBtnRefreshListener(View resView) {
        // Both ids are optional: a layout with neither simply gets no refresh behavior.
        View btnRrefresh = resView.findViewById(R.id.load_btn_refresh);
        if (btnRrefresh != null) {
            btnRrefresh.setOnClickListener(v -> {
                if (loadRefresh != null) {
                    loadRefresh.onRefresh();
                }
            });
        }
        View srlRefresh = resView.findViewById(R.id.load_srl_refresh);
        // The spinner is stopped at once, so the layout's own refresh indicator never stays on
        // after a pull.
        if (srlRefresh != null && srlRefresh instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) srlRefresh).setOnRefreshListener(() -> {
                ((SwipeRefreshLayout) srlRefresh).setRefreshing(false);
                if (loadRefresh != null) {
                    loadRefresh.onRefresh();
                }
            });
        }
    }

    @Override
    public View createLoadView(ViewGroup parent) {
        // Order of precedence: hook view, hook layout id when positive, subclass id when positive,
        // then the configured field.
        if (loadMutual != null) {
            View loadView = loadMutual.createLoadView(parent);
            if (loadView != null) {
                return loadView;
            }
            // A hook layout is returned as inflated, without the custom background color.
            if (loadMutual.getLoadLayoutId() > 0) {
                return LayoutInflater.from(getContext()).inflate(loadMutual.getLoadLayoutId(), parent, false);
            }
        }
        View loadView;
        // getLoadLayoutId returns -1 here, so only a subclass overriding it takes this branch.
        if (getLoadLayoutId() > 0) {
            loadView = LayoutInflater.from(getContext()).inflate(getLoadLayoutId(), parent, false);
        } else {
            loadView = LayoutInflater.from(getContext()).inflate(loadLayoutId, parent, false);
        }
        if (backgroundColorType == BG_COLOR_CUSTOM) {
            loadView.setBackgroundColor(backgroundColor);
        }
        return loadView;
    }

    @Override
    public View createFaillView(ViewGroup parent) {
        if (loadMutual != null) {
            View faillView = loadMutual.createFaillView(parent);
            if (faillView != null) {
                return faillView;
            }
            if (loadMutual.getFaillLayoutId() > 0) {
                View resView = LayoutInflater.from(getContext()).inflate(loadMutual.getFaillLayoutId(), parent, false);
                // Hook-inflated fail layouts still get refresh wiring, but a view returned by the
                // hook's createFaillView does not.
                setDefaultBtnRefreshListener(resView);
                return resView;
            }
        }
        View faillView;
        if (getFaillLayoutId() > 0) {
            faillView = LayoutInflater.from(getContext()).inflate(getFaillLayoutId(), parent, false);
        } else {
            faillView = LayoutInflater.from(getContext()).inflate(faillLayoutId, parent, false);
        }
        if (backgroundColorType == BG_COLOR_CUSTOM) {
            faillView.setBackgroundColor(backgroundColor);
        }
        setDefaultBtnRefreshListener(faillView);
        return faillView;
    }

    @Override
    public View createEmptyView(ViewGroup parent) {
        if (loadMutual != null) {
            View emptyView = loadMutual.createEmptyView(parent);
            if (emptyView != null) {
                return emptyView;
            }
            if (loadMutual.getEmptyLayoutId() > 0) {
                View resView = LayoutInflater.from(getContext()).inflate(loadMutual.getEmptyLayoutId(), parent, false);
                setDefaultBtnRefreshListener(resView);
                return resView;
            }
        }
        View emptyView;
        if (getEmptyLayoutId() > 0) {
            emptyView = LayoutInflater.from(getContext()).inflate(getEmptyLayoutId(), parent, false);
        } else {
            emptyView = LayoutInflater.from(getContext()).inflate(emptyLayoutId, parent, false);
        }
        if (backgroundColorType == BG_COLOR_CUSTOM) {
            emptyView.setBackgroundColor(backgroundColor);
        }
        // Wired after coloring; a layout lacking the refresh ids is returned unchanged apart from
        // the color.
        setDefaultBtnRefreshListener(emptyView);
        return emptyView;
    }

    @Override
    public View createLoadingView(ViewGroup parent) {
        if (loadMutual != null) {
            View loadingView = loadMutual.createLoadingView(parent);
            if (loadingView != null) {
                return loadingView;
            }
            if (loadMutual.getLoadingLayoutId() > 0) {
                return LayoutInflater.from(getContext()).inflate(loadMutual.getLoadingLayoutId(), parent, false);
            }
        }
        // Unlike the other three views, the loading view never receives the custom background
        // color.
        View loadingView;
        if (getLoadingLayoutId() > 0) {
            loadingView = LayoutInflater.from(getContext()).inflate(getLoadingLayoutId(), parent, false);
        } else {
            loadingView = LayoutInflater.from(getContext()).inflate(loadingLayoutId, parent, false);
        }
        return loadingView;
    }

    /**
     * These four return -1, so the configured layout fields are used unless a subclass overrides
     * them with positive ids.
     */
    @Override
    protected int getLoadLayoutId() {
        return -1;
    }

    @Override
    protected int getLoadingLayoutId() {
        return -1;
    }

    @Override
    protected int getFaillLayoutId() {
        return -1;
    }

    @Override
    protected int getEmptyLayoutId() {
        return -1;
    }

    /**
     * BaseLoadView calls these as the load and loading views turn visible or hidden; each forwards
     * only when a hook is set.
     */
    @Override
    public void onLoadActionStart() {
        if (loadMutual != null) {
            loadMutual.onLoadActionStart();
        }
    }

    @Override
    public void onLoadActionEnd() {
        if (loadMutual != null) {
            loadMutual.onLoadActionEnd();
        }
    }

    @Override
    public void onLoadingActionStart() {
        if (loadMutual != null) {
            loadMutual.onLoadingActionStart();
        }
    }

    @Override
    public void onLoadingActionEnd() {
        if (loadMutual != null) {
            loadMutual.onLoadingActionEnd();
        }
    }
}
