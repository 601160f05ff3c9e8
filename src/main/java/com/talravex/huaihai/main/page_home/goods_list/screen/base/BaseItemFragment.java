/*
 * Base for one filter section. It inflates a shared layout with a title, a chosen-value label, a
 * show button and a three-column vertical grid. Its inner adapter forwards view-holder creation,
 * binding and item count to abstract hooks that each subclass fills in. On the first onCreateView
 * only, initView, initListener and initData run in that order. Subclass overrides of initView must
 * therefore call super first so the view fields are set.
 */
package com.talravex.huaihai.main.page_home.goods_list.screen.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;

public abstract class BaseItemFragment extends BaseScreenFragment {

    private View rootView;

    public TextView tvTitle;
    public TextView tvBtnShow;
    public TextView tvChoice;
    public RecyclerView rcvContent;
    public ItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_screen_item, container, false);

            initView();
            initListener();
            initData();

        }
        return rootView;
    }

    public void initView() {

        tvTitle = rootView.findViewById(R.id.tv_title);
        tvChoice = rootView.findViewById(R.id.tv_choice);
        tvBtnShow = rootView.findViewById(R.id.tv_show);

        rcvContent = rootView.findViewById(R.id.rv_content);
        // 网格管理器
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        // 设置是否反转布局（从底部到顶部对齐）
        layoutManager.setReverseLayout(false);
        // 设置布局管理器的方向（垂直/水平）
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Lets the grid size itself to its content.
        layoutManager.setAutoMeasureEnabled(true);

        rcvContent.setLayoutManager(layoutManager);
        // The grid does not take part in nested scrolling with a scrolling parent.
        rcvContent.setNestedScrollingEnabled(false);

        adapter = new ItemAdapter();
        rcvContent.setAdapter(adapter);
    }


    /**
     * Null or empty clears the label. Text longer than 9 characters is cut to its first 8 plus
     * "...": the 10-character "ABCDEFGHIJ" shows as "(已选择：ABCDEFGH...)", while a 9-character value
     * is shown whole.
     */
    public void setShowChoice(String choice) {
        if (TextUtils.isEmpty(choice)) {
            tvChoice.setText("");
            return;
        }

        if (choice.length() > 9) {
            choice = choice.substring(0, 8) + "...";
        }
        tvChoice.setText("(已选择：" + choice + ")");
    }

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract int getItemShowCount();

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent,
            int position);

    protected abstract void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder,
            int position);


    class ItemAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
            return onCreateItemViewHolder(parent,position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            onBindItemViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return getItemShowCount();
        }
    }
}
