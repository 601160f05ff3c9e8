/*
 * Shows at most three related goods from the base list's data in a three-column grid, using the
 * re_item_relation item layout and a custom empty layout. It never fetches anything itself:
 * autoLoadData returns false and requestData is empty, so the items must already be in the data
 * that getAllData and getData read. onBindViewHolder fills each cell with the image, name,
 * specification and two prices.
 */
package com.talravex.huaihai.module.relation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.load.YygLoad;
import com.talravex.huaihai.base.new_list.YygBaseListView;
import com.talravex.huaihai.module.relation.bean.RelationGoodList;
import com.talravex.huaihai.tools.ImgDown;

public class GoodsListItemView extends YygBaseListView {
    public GoodsListItemView(@NonNull Context context) {
        super(context);
    }

    public GoodsListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitBaseComplete() {
        super.onInitBaseComplete();
        // Swaps in the goods-specific empty layout once the base setup is done, so an empty data
        // list shows layout_list_goods_empty.
        setLoad(new YygLoad() {
            @Override
            public int getEmptyLayoutId() {
                return R.layout.layout_list_goods_empty;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the count at three: five items give 3 and two items give 2. As a result,
        // onBindViewHolder never asks for a position above 2, even when more data is held.
        return getAllData().size() <= 3 ? getAllData().size() : 3;
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder holder, int position) {
        RelationGoodList bean = (RelationGoodList) getData(position);
        ImgDown.loadGoods((ImageView) holder.findViewById(R.id.item_list_rel_itimg), bean.img);
        holder.setText(R.id.item_list_rel_title, bean.name);
        holder.setText(R.id.item_list_rel_detailed, bean.specification);
        // sellingPrice goes in the main price slot and retailPrice in the second slot, each with a
        // yuan sign prepended.
        holder.setText(R.id.item_list_rel_price,"¥" + bean.sellingPrice);
        holder.setText(R.id.item_list_rel_yhprice, "¥" + String.valueOf(bean.retailPrice));
        holder.setOnClick(R.id.item_list_go_xq);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.re_item_relation;
    }

    @Override
    protected boolean autoLoadData() {
        return false;
    }

    @Override
    protected int getColumn() {
        return 3;
    }

    @Override
    protected void requestData(int page) {

    }
}
