/*
 * Shows a vertical list of JoinLiatAll sections and relays events from its adapter to the owner's
 * listener. The adapter is created in iniCreate with this view as its OnViewChangeListener, so
 * item events come back through onCallback. onCallback forwards code 101 unchanged and reports
 * code 102 as 104, each time passing along only the first argument; other codes are dropped.
 */
package com.talravex.huaihai.module.Join.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.module.Join.adapter.JoinTopAdapter;
import com.talravex.huaihai.module.Join.bean.JoinLiatAll;
import com.talravex.huaihai.tools.OnAppListener;

import java.util.ArrayList;
import java.util.List;

/***
 * 购物车中看到的最大页面
 */
//层层下去太复杂感觉
public class JoinTopView extends BaseXViewGroup implements OnAppListener.OnViewChangeListener {
    private JoinTopAdapter adapter;
    private RecyclerView join_top_re;
    private List<JoinLiatAll> topBeanList;

    public JoinTopView(Context context) {
        super(context);
    }

    public JoinTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JoinTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public JoinTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_join_top;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        topBeanList = new ArrayList<>();
        adapter = new JoinTopAdapter(this, topBeanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        join_top_re = findViewById(R.id.join_top_re);

        join_top_re.setAdapter(adapter);
        join_top_re.setLayoutManager(new LinearLayoutManager(getContext()));
        join_top_re.setNestedScrollingEnabled(false);
    }


    @Override
    public void iniData() {
        super.iniData();
    }


    public void setData(List<JoinLiatAll> liatAlls) {
        // Unlike JoinButView, this swaps in the caller's list itself rather than copying into the
        // list the adapter was created with.
        topBeanList = liatAlls;
        adapter.setNewData(topBeanList);
    }

    @Override
    public void onCallback(int what, Object... object) {
        switch (what) {
            case 101:
                getListener().onCallback(101, object[0]);
                break;
            case 102:
                // Reported outward as 104, since JoinButView already reports 102 for its own item
                // taps, so the owner sees distinct codes.
                getListener().onCallback(104, object[0]);
                break;
        }
    }
}
