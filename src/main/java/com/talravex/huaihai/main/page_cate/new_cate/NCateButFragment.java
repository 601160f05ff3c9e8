/*
 * One top-level category page. The left list shows the second-level categories passed in the
 * arguments. Selecting one loads its goods into the right-hand NCateRightListView. When the
 * selected category has children, a header shows the first child and opens a popup for switching
 * between children. The isClick flags on itemList are the single-selection state shared with
 * NCateListAdapter, and itemTopList holds the children of the current selection for the popup.
 * initCreate builds itemList and the adapter that initView and initListener then use.
 */
package com.talravex.huaihai.main.page_cate.new_cate;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXFragment;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_cate.new_cate.adapter.NCateListAdapter;
import com.talravex.huaihai.main.page_cate.new_cate.bean.NewCateBean;
import com.talravex.huaihai.main.page_cate.new_cate.pop.NCateSiftPop;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.item.GoodsItemGo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NCateButFragment extends BaseXFragment {
    private RecyclerView cate_left_re;
    private NCateRightListView cate_right_view;
    private RelativeLayout cate_right_ylist;
    private LinearLayout cate_right_top;
    private TextView cate_right_top_text;
    private NCateListAdapter adapter;
    private List<NewCateBean> itemList;
    private List<NewCateBean> itemTopList;
    private int parent_id;

    /**
     * The list is cast to Serializable to go into the Bundle, so the runtime list must implement
     * it or the cast throws.
     */
    public static NCateButFragment newInstance(List<NewCateBean> item, int parent_id) {
        Bundle args = new Bundle();
        NCateButFragment fragment = new NCateButFragment();
        args.putSerializable("CateBean", (Serializable) item);
        args.putInt("parent_id", parent_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cate_but;
    }

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        Bundle bundle = getArguments();
        if (null != bundle) {
            itemList = (List<NewCateBean>) bundle.getSerializable("CateBean");
            parent_id = bundle.getInt("parent_id");
        }
        // Missing arguments or a null list become an empty list, so later size checks never see
        // null. A non-empty list starts with its first entry selected.
        if (ListUtils.isEmpty(itemList)) itemList = new ArrayList<>();
        if (itemList.size() > 0) itemList.get(0).isClick = true;
        // Starts empty, so the header does nothing until a category with children has been shown.
        itemTopList = new ArrayList<>();
        adapter = new NCateListAdapter(itemList);
    }

    @Override
    protected void initView() {
        cate_right_top = findViewById(R.id.cate_right_top);
        cate_right_ylist = findViewById(R.id.cate_right_ylist);
        cate_right_top_text = findViewById(R.id.cate_right_top_text);
        cate_left_re = findViewById(R.id.cate_left_re);
        cate_right_view = findViewById(R.id.cate_right_view);

        cate_left_re.setAdapter(adapter);
        cate_left_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // Loads the preselected first category on open. An empty list leaves the right side empty.
        if (itemList.size() > 0) showList(itemList.get(0));
    }

    @Override
    protected void initListener() {
        cate_right_top.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Shows no popup when the current category has no children.
                if (ListUtils.isEmpty(itemTopList)) return;
                NCateSiftPop searchSiftPop = new NCateSiftPop(getContext(), itemTopList);
                searchSiftPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int type, Object... args) {
                        // The popup passes the chosen child as args[0]. The type argument is
                        // ignored.
                        NewCateBean item = (NewCateBean) args[0];
                        cate_right_top_text.setText(item.name);

                        GoodsWords words = new GoodsWords();
                        words.newCategoryLabelId = item.id;
                        words.cateName = item.name;
                        cate_right_view.setData(words);
                    }
                });
                searchSiftPop.show(cate_right_ylist);
            }
        });

        cate_right_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the right list's own adapter data, not the left category
                // adapter.
                Goods goods = (Goods) cate_right_view.getAdapter().getData().get(position);
                GoodsItemGo.goods_start_cate_go(getContext(), view, goods);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean click = itemList.get(position).isClick;
                // Tapping the category that is already selected does nothing, which avoids a
                // reload.
                if (click) return;
                // All flags are cleared before one is set, so exactly one row stays selected.
                // notifyDataSetChanged then redraws every row.
                for (int i = 0; i < itemList.size(); i++) {
                    itemList.get(i).isClick = false;
                }
                itemList.get(position).isClick = true;
                NCateButFragment.this.adapter.notifyDataSetChanged();
                showList(itemList.get(position));
            }
        });
    }

    /**
     * A leaf category loads goods by its own id and hides the header. Otherwise the first child is
     * loaded and named in the header. For example, children [A, B] loads A, shows "A", and the
     * popup offers A and B.
     */
    private void showList(NewCateBean bean) {
        if (ListUtils.isEmpty(bean.children)) {
            cate_right_top.setVisibility(View.GONE);

            GoodsWords words = new GoodsWords();
            words.newCategoryLabelId = bean.id;
            words.cateName = bean.name;
            cate_right_view.setData(words);
        } else {
            // Children are stored so the header popup can list them.
            itemTopList = bean.children;
            if (!ListUtils.isEmpty(itemTopList)) {
                cate_right_top.setVisibility(View.VISIBLE);
                cate_right_top_text.setText(itemTopList.get(0).name);

                GoodsWords words = new GoodsWords();
                words.newCategoryLabelId = itemTopList.get(0).id;
                words.cateName = itemTopList.get(0).name;
                cate_right_view.setData(words);
            }
        }
    }
}
