/*
 * Shows a list of strings in a popup and reports which one was tapped. initView creates an empty
 * list and its adapter, then attaches both to a vertical RecyclerView. initListener hooks item
 * clicks so that a tap sends the string and its index to the base class's listener under code
 * 12121, then closes the popup. Both setStringList overloads replace the list that the click
 * handler reads and pass it to the adapter.
 */
package com.talravex.huaihai.ui.activits.pop;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XXListPopup extends BaseXPopup {
    private List<String> stringList;
    private XXListAdapter adapter;
    private RecyclerView pop_xx_re;

    public XXListPopup(Activity context) {
        super(context, 1);
    }

    @Override
    protected void initView() {
        stringList = new ArrayList<>();
        adapter = new XXListAdapter(stringList);
        pop_xx_re = (RecyclerView) findViewById(R.id.pop_xx_re);
        pop_xx_re.setAdapter(adapter);
        pop_xx_re.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's string is read from stringList, which is the list most recently
                // given to the adapter, so the position indexes the same data.
                getListener().onCallback(12121, stringList.get(position), position);
                hide();
            }
        });
    }

    public void setStringList(String... strings) {
        // A null array is ignored and the current list stays. Arrays.asList returns a fixed-size
        // list backed by the array.
        if (strings == null) return;
        stringList = Arrays.asList(strings);
        adapter.setNewData(stringList);
    }

    public void setStringList(List<String> strings) {
        stringList = strings;
        adapter.setNewData(stringList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_xx_list;
    }
}
