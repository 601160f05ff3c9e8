/*
 * Shows a combination-package section on the goods detail: a title, a description and a horizontal
 * list of goods. iniCreate makes an empty list and adapter, iniView binds them to the RecyclerView
 * and hides the section, and setData shows it with the detail's combination info or hides it when
 * there is none. Tapping a list item opens that goods' detail page by id, and the go button opens
 * FullListActivity.
 */
package com.talravex.huaihai.module.goods.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.bean.goods.GoodsDetail;
import com.talravex.huaihai.main.page_home.full_list.FullListActivity;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.module.goods.adapter.GDelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合套餐view
 *
 */
public class GDelZuheView extends BaseXViewGroup {

    private TextView dfull_title;
    private TextView dfull_msg;
    private RecyclerView dfull_re;
    private LinearLayout dfull_go;

    private GDelAdapter adapter;

    /**
     * setData replaces it with the same list it gives the adapter, so click positions index into
     * what is shown.
     */
    private List<Goods> beanList;

    public GDelZuheView(Context context) {
        super(context);
    }

    public GDelZuheView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelZuheView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GDelZuheView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_del_zuhe;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);

        // iniView attaches this adapter, so it must exist before iniView runs.
        beanList = new ArrayList<Goods>();
        adapter = new GDelAdapter(beanList);

    }

    @Override
    public void iniView() {
        super.iniView();
        dfull_go = findViewById(R.id.dfull_go);
        dfull_title = findViewById(R.id.dfull_title);
        dfull_msg = findViewById(R.id.dfull_msg);
        dfull_re = findViewById(R.id.dfull_re);
        dfull_re.setAdapter(adapter);
        dfull_re.setLayoutManager(new LinearLayoutManager(getContext()
                , LinearLayoutManager.HORIZONTAL, false));
        // With nested scrolling off the list does not join nested scrolling with an enclosing
        // scroll parent.
        dfull_re.setNestedScrollingEnabled(false);
        // Hidden until setData finds combination info.
        this.setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter and indexes beanList, which setData keeps as the
                // adapter's list.
                GoodsDetailActivity.start(getContext(), beanList.get(position).getId());
            }
        });
        dfull_go.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FullListActivity.start(getContext());
            }
        });
    }

    public void setData(GoodsDetail goodsDetail) {
        // goodsDetail itself must not be null; only its combination info may be, and that hides
        // the section.
        if (goodsDetail.getFull_combination_info() != null) {
            this.setVisibility(VISIBLE);
            dfull_msg.setText(goodsDetail.getFull_combination_info().describe);
            dfull_title.setText(goodsDetail.getFull_combination_info().name);
            List<Goods> list = goodsDetail.getFull_combination_info().item;
            beanList = list;
            adapter.setNewData(beanList);
        } else {
            this.setVisibility(GONE);
        }
    }
}
