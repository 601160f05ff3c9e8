/*
 * Renders one clinic category as a header row followed by one row per child category, and each
 * child row holds a two-column grid of that child's own children. setCateItems swaps in the
 * category and redraws everything. Position 0 always gets view type 1 and a TopViewHolder, and
 * every later position gets type 2 and binds child index position - 1 into an ItemViewHolder.
 * Tapping the header count, a child row's count or a grid cell opens GoodsListActivity with
 * columnType 2 and the tapped category's id.
 */
package com.talravex.huaihai.module.columnclinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.CateItem;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.main.page_home.goods_list.GoodsListActivity;
import com.talravex.huaihai.tools.ImgDown;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊所适配器
 */
public class ContentAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Null until setCateItems is called, and the adapter still reports one row then, the header,
     * which falls back to the default goods image.
     */
    private CateItem cateItem;

    public ContentAdapter(Context context) {
        this.context = context;
    }

    public void setCateItems(CateItem cateItem) {
        this.cateItem = cateItem;
        // A full refresh, because both the row count and every row depend on the new category.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_top, parent, false);
            return new TopViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cate_content_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position > 0) {
            // Row position maps to child index position - 1, and the size check keeps that index
            // in range. For example, with 3 children, positions 1 to 3 read indices 0 to 2.
            // Otherwise the row is bound with blank text and no category.
            if (cateItem != null && cateItem.getSubList() != null && cateItem.getSubList().size() >= position) {
                ((ItemViewHolder) holder).setData(cateItem.getCategoryName(), cateItem.getSubList().get(position - 1));
            } else {
                ((ItemViewHolder) holder).setData("", null);
            }
        } else {
            ((TopViewHolder) holder).setData(cateItem);
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per child, so a null category or a null child list leaves
        // only the header.
        return cateItem == null || cateItem.getSubList() == null ? 1 : 1 + cateItem.getSubList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // This must match the casts in onBindViewHolder: type 1 builds a TopViewHolder, and only
        // position 0 gets that type.
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    class TopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivImg;
        private TextView tvNum;
        /**
         * Kept separately from the adapter's field so a tap uses the category that was bound into
         * this holder.
         */
        private CateItem cateItem;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvNum.setOnClickListener(this);
        }

        public void setData(CateItem cateItem) {
            this.cateItem = cateItem;

            if (cateItem != null) {
                ImgDown.load(ivImg, cateItem.getIcon());
                // For example, a count of 12 shows as "全部：12种".
                tvNum.setText("全部：" + cateItem.getCount() + "种");
            } else {
                // Without a category only the image is reset to the default.
                ivImg.setImageResource(R.drawable.icon_default_goods);
            }
        }

        @Override
        public void onClick(View v) {
            if (cateItem != null) {
                GoodsWords goodsWords = new GoodsWords();
                // The goods list is filtered by this category's id under column type 2 and titled
                // with its name.
                goodsWords.columnType = 2;
                goodsWords.clinicCategoryId = cateItem.getId();
                goodsWords.cateName = cateItem.getCategoryName();
                GoodsListActivity.start(context, cateItem.getCategoryName(), goodsWords);
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvName;
        private TextView tvNum;
        private RecyclerView rvContent;//嵌套的RecyclerView
        /**
         * The same list object is handed to the GridAdapter below, so setData refills it in place
         * and the grid reads the new contents after notifyDataSetChanged.
         */
        private List<CateItem> cateItems = new ArrayList<>();
        private GridAdapter adapter;

        private String cateName;
        private CateItem cateItem;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNum = itemView.findViewById(R.id.tv_num);
            rvContent = itemView.findViewById(R.id.rv_content);
            // Two spans, which GridAdapter's even/odd margin split relies on.
            GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 2);
            linearLayoutManager.setReverseLayout(false);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvContent.setLayoutManager(linearLayoutManager);
            adapter = new GridAdapter(context, cateItems);
            rvContent.setAdapter(adapter);
            tvNum.setOnClickListener(this);
        }

        public void setData(String cateName, CateItem cateItem) {
            this.cateName = cateName;
            this.cateItem = cateItem;

            // Cleared first so a recycled holder never shows the grid cells of a previous row,
            // including when the new category is null.
            cateItems.clear();
            if (cateItem == null) {
                // Placeholder text for a row bound with no category.
                tvName.setText("______");
                tvNum.setText("共0种");
            } else {
                tvName.setText(cateItem.getCategoryName());
                tvNum.setText("共" + cateItem.getCount() + "种");
                // getSubList may be null here, as in the outer adapter.
                if (cateItem.getSubList() != null) {
                    cateItems.addAll(cateItem.getSubList());
                }
            }

            // Needed even when the list ends up empty, so that the grid drops its old cells.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            if (cateItem != null) {
                GoodsWords goodsWords = new GoodsWords();
                goodsWords.columnType = 2;
                goodsWords.clinicCategoryId = cateItem.getId();
                goodsWords.cateName=cateItem.getCategoryName();
                // The screen title is the outer category name passed into setData, while
                // goodsWords.cateName carries this child's own name.
                GoodsListActivity.start(context,cateName, goodsWords);
            }
        }
    }
}
