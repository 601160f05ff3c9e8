/*
 * Shows the payment options of an order as a single-choice list and reports the chosen option's
 * type. setData marks the options whose type matches the given one. A tap moves the selection and
 * notifies the listener with code 100, and getState reads the selected type back. The view is
 * hidden until setData gets a non-empty list.
 */
package com.talravex.huaihai.module.place.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.module.place.bean.SpayBean;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SurePayView extends BaseXViewGroup {
    private RecyclerView spay_re;
    private SureYouhuiAdapter youhuiAdapter;
    private List<SpayBean> spay_List;

    public SurePayView(Context context) {
        super(context);
    }

    public SurePayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurePayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SurePayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        spay_List = new ArrayList<>();
        youhuiAdapter = new SureYouhuiAdapter(spay_List);
    }

    @Override
    public void iniView() {
        super.iniView();
        spay_re = (RecyclerView) findViewById(R.id.spay_re);


        spay_re.setAdapter(youhuiAdapter);
        spay_re.setLayoutManager(new LinearLayoutManager(getContext()));
        spay_re.setNestedScrollingEnabled(false);
        setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        youhuiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Tapping the option that is already selected returns early, so the listener is
                // called only when the choice changes.
                if (spay_List.get(position).select == 1) {
                    return;
                }

                for (int i = 0; i < spay_List.size(); i++) {
                    spay_List.get(i).select = 0;
                }
                spay_List.get(position).select = 1;
                SurePayView.this.youhuiAdapter.notifyDataSetChanged();
                getListener().onCallback(100);
            }
        });
    }

    /**
     * Matching options are set to select 1, but others are not cleared, so any select values
     * already in the data stay as they are. The list reference is replaced even when the input is
     * empty, and the adapter is given the new list.
     */
    public void setData(List<SpayBean> data, int type) {
        if (ListUtils.isEmpty(data)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).type == type) {
                    data.get(i).select = 1;
                }
            }
        }
        spay_List = data;
        youhuiAdapter.setNewData(spay_List);

    }

    /**
     * Returns the type of the last selected option in list order, or -1 when none is selected. For
     * example, options of type 0 and 1 with the second selected give 1.
     */
    public int getState() {
        int state = -1;
        for (int i = 0; i < spay_List.size(); i++) {
            if (spay_List.get(i).select == 1) {
                state = spay_List.get(i).type;
            }
        }
        return state;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_pay_sure;
    }
}
