/*
 * Shows a vertical list of Goods in a RecyclerView and passes taps on item children to the
 * listener from the base view group. The adapter is built in iniCreate over one goodsList, so
 * iniCreate must run before iniView and initListener, which use it. setData replaces that list's
 * contents and addData appends to it, and both hand the same list back to the adapter. A tap on
 * cv_lyout reports code 102 and a tap on iv_btn_buy reports 103, each with the Goods at that row.
 */
package com.talravex.huaihai.module.Join.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.module.Join.adapter.JoinButAdapter;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 购物车中看到的最大页面
 */
//被购物车中看到的最需要自己外面加监听
public class JoinButView extends BaseXViewGroup {
    private JoinButAdapter adapter;
    private RecyclerView join_but_re;
    private List<Goods> goodsList;

    public JoinButView(Context context) {
        super(context);
    }

    public JoinButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JoinButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public JoinButView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_join_but;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // The adapter holds this same list instance, so setData and addData change it in place
        // instead of assigning a new list.
        goodsList = new ArrayList<>();
        adapter = new JoinButAdapter(goodsList);
    }

    @Override
    public void iniView() {
        super.iniView();

        join_but_re = findViewById(R.id.join_but_re);

        join_but_re.setAdapter(adapter);
        join_but_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off, so this list does not dispatch nested scroll events to a
        // scrolling parent.
        join_but_re.setNestedScrollingEnabled(false);
    }

    //外层一个适配器 里面多个列表就一个适配器
    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //优先判断父布局
                switch (view.getId()) {
                    case R.id.cv_lyout:
                        Log.e("萨达十大所大","啥啥啥啥啥啥啥啥啥啥啥啥啥啥啥啥啥啥啥啥啥啥啥啥");
                        // position can index goodsList directly because the adapter shows this
                        // same list.
                        getListener().onCallback(102, goodsList.get(position));
                        break;
                    case R.id.iv_btn_buy:
                        getListener().onCallback(103, goodsList.get(position));
                        break;
                }
            }
        });
    }


    /**
     * 追加数据
     *
     * @param list
     */
    public void addData(List<Goods> list) {
        goodsList.addAll(list);
        adapter.setNewData(goodsList);
    }

    /**
     * 设置数据
     *
     * @param list
     */

    public void setData(List<Goods> list) {
        goodsList.clear();
        goodsList.addAll(list);
        adapter.setNewData(goodsList);
        // An empty list shows the base empty layout in place of rows.
        if (ListUtils.isEmpty(goodsList)) {
            adapter.setEmptyView(R.layout.layout_base_empty);
        }
    }
}
