/*
 * Shows the children of one category in a three-column grid and lets the user walk down the tree
 * inside the same page. Choosing a row that has children passes it to setCateItem, which refills
 * the shared items list and the title. Choosing a last-level row writes its id and name into the
 * shared GoodsWords, and close then tells IScreenUI to update and to leave the category page. The
 * view is built once and reused; setCateItem may run before the view exists, and showCate then
 * waits for onCreateView.
 */
package com.talravex.huaihai.main.page_home.goods_list.screen.cate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.main.page_cate.new_cate.bean.NewCateBean;
import com.talravex.huaihai.main.page_home.goods_list.screen.base.BaseScreenFragment;
import com.talravex.huaihai.main.page_home.goods_list.screen.imp.IScreenUI;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter panel's category page: the sub-categories of the category given. A sub-category with
 * children of its own opens them; a last-level one becomes the category filter and the page
 * closes.
 */
public class CateContentFragment extends BaseScreenFragment {

    private View rootView;
    private TextView tvTitle;
    private ContentAdapter adapter;
    private NewCateBean cateItem;
    /**
     * The rows shown, filled from cateItem.children; the adapter reads them by position.
     */
    private List<NewCateBean> items = new ArrayList<>();

    public static CateContentFragment newInstance() {
        return new CateContentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built on the first call only; showCate then shows whatever setCateItem stored earlier.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_screen_cate, container, false);
            tvTitle = rootView.findViewById(R.id.tv_title);
            RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
            rvContent.setLayoutManager(new GridLayoutManager(getContext(), 3));
            adapter = new ContentAdapter();
            rvContent.setAdapter(adapter);
            // Back closes the page instead of going up one level.
            rootView.findViewById(R.id.iv_back).setOnClickListener(v -> close());
            showCate();
        }
        return rootView;
    }

    /**
     * Called before the page is shown or closed; null (a closed drawer) empties the page.
     */
    public void setCateItem(NewCateBean cateItem) {
        this.cateItem = cateItem;
        // Cleared first, so a null item or one without children leaves an empty grid.
        items.clear();
        if (cateItem != null && !ListUtils.isEmpty(cateItem.children)) {
            items.addAll(cateItem.children);
        }
        showCate();
    }

    private void showCate() {
        if (rootView == null) {
            return;
        }
        // A null cateItem shows an empty title.
        tvTitle.setText(cateItem == null ? "" : cateItem.name);
        adapter.notifyDataSetChanged();
    }

    private void close() {
        IScreenUI screenUI = getScreenUI();
        if (screenUI != null) {
            // update runs before changeCate, which receives the current cateItem; after walking
            // down the tree, that is the last parent opened.
            screenUI.update();
            screenUI.changeCate(false, cateItem, true);
        }
    }

    class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentViewHolder> {

        @NonNull
        @Override
        public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ContentViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_screen_content, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
            holder.setPosition(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ContentViewHolder extends RecyclerView.ViewHolder {
            private TextView tvContent;
            private NewCateBean item;

            ContentViewHolder(@NonNull View itemView) {
                super(itemView);
                tvContent = itemView.findViewById(R.id.tv_content);
                // Both the row and its text take clicks, so a tap anywhere on the row chooses it.
                itemView.setOnClickListener(v -> choice());
                tvContent.setOnClickListener(v -> choice());
            }

            void setPosition(int position) {
                // Each bind stores this row's item, so choice acts on whatever the row shows now.
                item = items.get(position);
                tvContent.setText(item.name.trim());
                GoodsWords words = getWords();
                // A row is marked when its id equals the chosen newCategoryLabelId; with no words,
                // no row is marked.
                boolean chosen = words != null && words.newCategoryLabelId == item.id;
                itemView.setBackgroundResource(chosen ? R.drawable.bg_screen_item_normal_check : R.drawable.bg_screen_item_normal);
            }

            private void choice() {
                // A row with children goes one level down instead of being chosen: the grid is
                // refilled and nothing is written to the words.
                if (!ListUtils.isEmpty(item.children)) {
                    setCateItem(item);
                    return;
                }
                GoodsWords words = getWords();
                if (words != null) {
                    words.newCategoryLabelId = item.id;
                    words.cateName = item.name;
                }
                // Also reached with no words, in which case the page closes without changing the
                // filter.
                close();
            }
        }
    }
}
