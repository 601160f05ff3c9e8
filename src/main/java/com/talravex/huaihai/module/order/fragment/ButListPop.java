/*
 * Popup that lets the user pick one string from a list or clear the choice. Constructor arguments
 * are the option list and, optionally, the currently selected string. Selection and clearing are
 * reported through the listener with distinct codes.
 */
package com.talravex.huaihai.module.order.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class ButListPop extends BaseXPopup {
    private RecyclerView hc_re;
    private TextView hc_clear;
    private ButListAdapter adapter;
    private List<String> stringList;
    private String text = "";

    /**
     * `obs[0]` must be the `List<String>` of options; an optional `obs[1]` is the preselected
     * string.
     */
    public ButListPop(Context context, Object... obs) {
        super(context, 1, obs);
    }

    @Override
    public void iniCreateData(Object... obs) {
        super.iniCreateData(obs);
        // Unchecked cast; a null or empty list is replaced in `initCreate` before the adapter is
        // built.
        stringList = (List<String>) obs[0];
        // Only exactly two arguments set a preselection; any other count leaves nothing
        // highlighted.
        if (Tools.getLength(obs) == 2) {
            text = (String) obs[1];
        } else {
            text = "";
        }
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        if (ListUtils.isEmpty(stringList)){
            stringList = new ArrayList<>();
        }
        adapter = new ButListAdapter(stringList);
        adapter.setText(text);
    }

    @Override
    protected void initView() {
        super.initView();
        hc_re = findViewById(R.id.hc_re);
        hc_clear = findViewById(R.id.hc_clear);
        hc_re.setAdapter(adapter);
        hc_re.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The highlight is updated before hiding, so reopening the same popup shows the
                // new choice.
                ButListPop.this.adapter.setText(stringList.get(position));
                ButListPop.this.adapter.notifyDataSetChanged();
                // Reports the chosen string and its index, then hides; the clear button below does
                // the reverse order and sends only a code.
                getListener().onCallback(12122, stringList.get(position),position);
                hide();
            }
        });
        hc_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
                getListener().onCallback(12123);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_hcenter_but;
    }
}
