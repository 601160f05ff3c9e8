/*
 * Shows the "全部分类" section: it hides the show button, fetches the category list with a GET request
 * and lists every returned entry. Tapping an entry with children asks the host IScreenUI to
 * refresh and open the category overlay for it. Tapping one without children highlights it, stores
 * its id and name in the shared GoodsWords, and updates the chosen-value label from that name.
 * Nothing is fetched unless the host supplies GoodsWords.
 */
package com.talravex.huaihai.main.page_home.goods_list.screen.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.main.page_cate.new_cate.bean.NewCateBean;
import com.talravex.huaihai.main.page_home.goods_list.screen.imp.IScreenUI;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CateMainFragment extends BaseItemFragment {

    /**
     * Owned list of the last loaded categories; the grid count and every bind read from it.
     */
    private List<NewCateBean> items = new ArrayList<>();

    public static CateMainFragment newInstance() {
        Bundle args = new Bundle();
        CateMainFragment fragment = new CateMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();

        tvTitle.setText("全部分类");
        tvBtnShow.setVisibility(View.GONE);
    }


    public void updateChoice() {
        // adapter is set only in initView, so a call before the view is built does nothing. Only
        // the label changes here; the grid is not rebound.
        if (adapter == null) {
            return;
        }
        GoodsWords words = getWords();
        if (words != null) {

            setShowChoice(words.cateName);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        updateChoice();

        requestCateData();
    }

    private void requestCateData() {
        GoodsWords words = getWords();
        if (words == null) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("level", 2);
        param.put("parent_id", 0);

        String url = "https://shop.example/api/goods/category/menu";
        OKHttp.get(param, url, new StringCallBack<HttpRoot<List<NewCateBean>>>(MyApp.getInstance()) {

            @Override
            public void onSuccess(Response<HttpRoot<List<NewCateBean>>> response) {
                // A null content list empties the grid through setData.
                List<NewCateBean> items = response.body().content;
                setData(items);
            }

        });
    }

    public void setData(List<NewCateBean> items) {
        // Contents are copied into this field, so the caller's list is not kept, and null leaves
        // the field empty. The full rebind afterwards refreshes the count and every label.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getItemShowCount() {
        return items.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent,
            int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_screen_content, parent,
                false);

        return new ContentViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder viewHolder = (ContentViewHolder) holder;
        // Binding stores the bean in the holder, so a later click acts on the item shown at that
        // time.
        viewHolder.setPostion(position);
    }


    public class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout itemView;
        private TextView tvContent;

        private NewCateBean cateItem;


        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = (LinearLayout) itemView;
            this.tvContent = itemView.findViewById(R.id.tv_content);

            // Both the cell and its text route to onClick, so a tap anywhere in the cell is
            // handled.
            this.itemView.setOnClickListener(this);
            tvContent.setOnClickListener(this);
        }

        public void setPostion(int position) {

            cateItem = items.get(position);
            // name must be non-null; surrounding spaces are dropped for display only.
            tvContent.setText(cateItem.name.trim());
        }


        public void setSelect(boolean isSelecect) {
            if (isSelecect) {
                itemView.setBackgroundResource(R.drawable.bg_screen_item_normal_check);
            } else {
                itemView.setBackgroundResource(R.drawable.bg_screen_item_normal);
            }

        }

        @Override
        public void onClick(View v) {
            IScreenUI screenUI = getScreenUI();
            if (!ListUtils.isEmpty(cateItem.children)) {
                if (screenUI != null) {
                    // update runs before changeCate, so the host refreshes before the animated
                    // overlay for this category opens. Nothing happens when there is no host.
                    screenUI.update();
                    screenUI.changeCate(true, cateItem, true);
                }
            } else {
                // Only the tapped cell is highlighted; other cells' backgrounds are not changed
                // here.
                setSelect(true);
                GoodsWords words = getWords();
                if (words != null) {
                    words.newCategoryLabelId = cateItem.id;
                    words.cateName = cateItem.name;       //显示的值

                    updateChoice();
                }
            }

        }
    }


}
