/*
 * Shows the top-level categories as a list drawn by CateLeftAdapter. The data is handed in, not
 * fetched: setNotfData stores the list, marks its first entry checked and calls refresh.
 * httpRequestData then passes that stored list to simpleRequestData. Tapping the empty view calls
 * refreshLoading, which goes through the same path.
 */
package com.talravex.huaihai.main.page_cate.low_cate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.bean.CateBean;
import com.talravex.huaihai.main.page_cate.low_cate.adapter.CateLeftAdapter;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class CateLeftListView extends BaseLitsViewGroup {
    private List<CateBean> beanList;

    public CateLeftListView(Context context) {
        super(context);
    }

    public CateLeftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CateLeftListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CateLeftListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected View setEmptyView() {
        return getEmpView();
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new CateLeftAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        // The page argument is ignored. Each load re-submits the whole list last stored by
        // setNotfData, with both trailing arguments zero.
        simpleRequestData(beanList,0,0);
    }

    public void setNotfData(List<CateBean> beanList){
        this.beanList = beanList;
        if(!ListUtils.isEmpty(beanList)){
            // Marking row 0 checked before refresh makes CateLeftAdapter highlight it on first
            // display. This matches NewCateFragment, which shows the first category's subList on
            // the right. A null or empty list gets no mark.
            this.beanList.get(0).isCheck =true;
        }
        refresh();
    }

    private View getEmpView() {
        View emptyView = View.inflate(getContext(), R.layout.xnull_empty_view, null);
        emptyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CateLeftListView.this.refreshLoading();
            }
        });
        return emptyView;
    }
}
