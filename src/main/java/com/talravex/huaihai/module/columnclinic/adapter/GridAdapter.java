/*
 * Fills a two-column grid with CateItem cells that show a name and a count such as "共N种", and a
 * tap opens the goods list filtered by that cell's category id. The list is shared with the owning
 * row, which refills it and calls notifyDataSetChanged. onBindViewHolder picks the side margins
 * from the position's parity before handing the item to the holder.
 */
package com.talravex.huaihai.module.columnclinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.tools.DensityUtil;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.CateItem;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.main.page_home.goods_list.GoodsListActivity;

import java.util.List;

/**
 * 二级分类适配器
 */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ContentViewHolder> {
    private Context context;
    private List<CateItem> cateItems;
    /**
     * 4dp converted to pixels, computed once per adapter from the context's density.
     */
    private int margin;

    public GridAdapter(Context context, List<CateItem> cateItems) {
        this.context = context;
        this.cateItems = cateItems;
        margin = DensityUtil.dp2px(context, 4);
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_item_sub, viewGroup, false);
        return new ContentViewHolder(context, view);
    }


    @Override
    public void onBindViewHolder(final ContentViewHolder viewHolder, final int i) {
        // Even positions sit in the left column of the two-span grid and get a right margin, while
        // odd ones sit on the right and get a left margin. This leaves the two cells 8dp apart
        // with no extra gap at the outer edges. For example, position 3 gets a left margin of 4dp
        // and a right margin of 0.
        if (i % 2 == 0) {
            viewHolder.setData(cateItems.get(i), 0, margin);
        } else {
            viewHolder.setData(cateItems.get(i), margin, 0);
        }
    }

    @Override
    public int getItemCount() {
        return cateItems.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Context context;
        private View itemView;
        private TextView tvName;
        private TextView tvNum;

        private CateItem cateItem;

        public ContentViewHolder(Context context, View view) {
            super(view);
            view.setOnClickListener(this);
            this.context = context;
            itemView = view;
            tvName = itemView.findViewById(R.id.tv_name);
            tvNum = itemView.findViewById(R.id.tv_num);
        }

        public void setData(final CateItem cateItem, int leftMargin, int rightMargin) {
            this.cateItem = cateItem;
            tvName.setText(cateItem.getCategoryName());
            tvNum.setText("共" + cateItem.getCount() + "种");
            //设置边距
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            layoutParams.rightMargin = rightMargin;
            itemView.setLayoutParams(layoutParams);
        }

        @Override
        public void onClick(View v) {

            // The category is null only until the first bind.
            if (cateItem != null) {
                GoodsWords goodsWords = new GoodsWords();
                goodsWords.columnType = 2;
                goodsWords.clinicCategoryId = cateItem.getId();
                goodsWords.cateName = cateItem.getCategoryName();
                GoodsListActivity.start(context, cateItem.getCategoryName(), goodsWords);
            }

        }
    }
}
