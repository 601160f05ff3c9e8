/*
 * Shows a list of FullListBean entries that either collapses to its first entry or expands to show
 * them all, driven by a companion CartManzButView. setButView must be called before setData;
 * without a button the view hides itself. setData swaps in the list, sets the visibility of both
 * views, and registers a handler on the button that calls stateList with the flag the button
 * reports. Tapping an item's re_cart_mzpok child opens FullDelActivity for that entry.
 */
package com.talravex.huaihai.main.page_cart.new_cart.cart_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_cart.new_cart.adapter.CartManzAdapter;
import com.talravex.huaihai.main.page_home.full_list.FullDelActivity;
import com.talravex.huaihai.main.page_home.full_list.bean.FullListBean;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.OnAppListener;

import java.util.ArrayList;
import java.util.List;

public class CartManzView extends BaseXViewGroup {
    private RecyclerView view_cmanz_re;
    private CartManzAdapter manzAdapter;
    /**
     * Starts as an empty list and is replaced by the list passed to setData. Item clicks index
     * into this field, not into the adapter's data.
     */
    private List<FullListBean> manzList;
    private CartManzButView butView;
    public CartManzView(Context context) {
        super(context);
    }

    public CartManzView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartManzView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CartManzView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        manzList  = new ArrayList<>();
        // The adapter is created with an empty list, and stateList later replaces its data.
        manzAdapter = new CartManzAdapter(manzList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_cmanz_re = findViewById(R.id.view_cmanz_re);
        view_cmanz_re.setAdapter(manzAdapter);
        view_cmanz_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off, so the list does not take part in scrolling with its parent.
        view_cmanz_re.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_cart_manz;
    }

    @Override
    protected void initListener() {
        super.initListener();
        manzAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Position i indexes manzList. This matches the adapter because the collapsed
                // state shows manzList.get(0) at position 0, and the expanded state shows manzList
                // itself.
                if(view.getId() == R.id.re_cart_mzpok){
                    FullListBean manzlist = manzList.get(i);
                    FullDelActivity.start(getContext(),manzlist);
                }
            }
        });
    }

    public void setButView(CartManzButView butView) {
        this.butView = butView;
    }

    public void setData(List<FullListBean> manzList){
        this.manzList = manzList;
        // For an empty list (per ListUtils.isEmpty) or a missing button, this hides the view and,
        // if one is set, the button, and skips the rest.
        if(ListUtils.isEmpty(manzList) || butView == null){
            setVisibility(GONE);
            if(butView != null){
                butView.setVisibility(GONE);
            }
            return;
        }
        setVisibility(VISIBLE);
        // With exactly one entry there is nothing to expand, so the button stays hidden; two or
        // more entries show it.
        if(this.manzList.size() == 1){
            butView.setVisibility(GONE);
        }else {
            butView.setVisibility(VISIBLE);
        }
        // Each call starts collapsed, showing only the first entry.
        stateList(false);
        // A new handler is set on each call. It ignores the state code and casts the first value
        // to boolean, so the callback must pass a Boolean there.
        butView.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int state, Object... value) {
                boolean isup = (boolean) value[0];
                stateList(isup);
            }
        });
    }

    /**
     * true shows the whole manzList. false builds a one-element list from its first entry; for
     * example, a list of three shows only entry 0. The false branch needs manzList to be
     * non-empty.
     */
    private void stateList(boolean begin){
        List<FullListBean> one = new ArrayList<>();
        if(begin){
            one = manzList;
            manzAdapter.setNewData(one);
        }else {
            one.add(manzList.get(0));
            manzAdapter.setNewData(one);
        }
    }
}
