/*
 * Shows up to eight brands in a four-column grid on the home page. Its more button opens
 * NewBrandActivity, and tapping a brand opens GoodsListActivity filtered by that brand's id.
 * iniCreate creates the list and adapter, iniView attaches the grid and hides the view, and
 * iniData wires both click handlers. setData refills the same itemList the adapter was built on
 * and shows the view only when there is data.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.main.page_home.brand.NewBrandActivity;
import com.talravex.huaihai.main.page_home.goods_list.GoodsListActivity;
import com.talravex.huaihai.main.page_home.home.bean.Brand;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeBrandAdapter;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HomeBrandView extends BaseXViewGroup {

    private RecyclerView brand_re;
    /**
     * Owned by this view and passed to the adapter once; setData clears and refills it rather than
     * replacing it.
     */
    private List<Brand> itemList;
    private HomeBrandAdapter adapter;

    private LinearLayout tv_btn_more;

    public HomeBrandView(Context context) {
        super(context);
    }

    public HomeBrandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBrandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeBrandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        adapter = new HomeBrandAdapter(itemList);
    }

    @Override
    public void iniView() {
        super.iniView();
        brand_re = findViewById(R.id.brand_re);
        tv_btn_more = findViewById(R.id.tv_btn_more);
        brand_re.setAdapter(adapter);
        brand_re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        brand_re.setNestedScrollingEnabled(false);
        // Stays hidden until setData receives a non-empty list.
        setVisibility(GONE);
    }

    @Override
    public void iniData() {
        super.iniData();
        tv_btn_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                NewBrandActivity.start(getContext());
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsWords goodsWords = new GoodsWords();
                // The numeric brand id becomes a string through + "" because brandId is a String;
                // the brand name is passed along with it.
                goodsWords.brandId = itemList.get(position).id + "";
                GoodsListActivity.start(getContext(), itemList.get(position).name, goodsWords);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_brand;
    }


    //八个数据
    public void setData(List<Brand> list) {
        // Null or empty input hides the view and leaves the previous items in itemList.
        if (ListUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        itemList.clear();
        setVisibility(VISIBLE);
        // Only the first eight entries are kept: a list of 11 brands shows items 0 to 7, and a
        // list of 5 shows all 5.
        if (list.size() > 8) {
            for (int i = 0; i < 8; i++) {
                itemList.add(list.get(i));
            }
            adapter.setNewData(itemList);
        } else {
            itemList.addAll(list);
            adapter.setNewData(itemList);
        }
    }

    public RecyclerView getRe() {
        return brand_re;
    }
}
