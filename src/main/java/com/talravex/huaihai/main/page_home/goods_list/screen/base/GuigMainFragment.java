/*
 * Shows the section titled "规格" as a grid of strings fetched with CommonApi.buildSpeApi. The show
 * button switches between a collapsed view of at most 12 entries and an open view capped at 200,
 * rebinding each time. An entry is highlighted when its text occurs in
 * words.getSpecificationString(). A tap hands the entry to words.setSpecification and refreshes
 * the chosen-value label. oldChoice keeps the last highlighted holder so the next highlight can
 * clear it.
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

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.GoodsWords;

import java.util.ArrayList;
import java.util.List;

public class GuigMainFragment extends BaseItemFragment {

    private List<String> items = new ArrayList<>();

    /**
     * Shared by every holder in this fragment; it is only ever replaced, not cleared.
     */
    private ContentViewHolder oldChoice;


    public static GuigMainFragment newInstance() {
        Bundle args = new Bundle();
        GuigMainFragment fragment = new GuigMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();

        tvTitle.setText("规格");
    }


    public void updateChoice(){
        // Does nothing until initView has created the adapter. Otherwise it refreshes the label
        // and rebinds, so each visible cell's highlight is recomputed from the current words.
        if (adapter == null){
            return;
        }
        GoodsWords words = getWords();
        if (words != null){

            setShowChoice(words.getSpecificationString());
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        tvBtnShow.setOnClickListener(view->{
            // Open shows "收起" with an up icon, collapsed shows "全部" with a down icon. The rebind
            // makes RecyclerView query the new count.
            if (isOpen) {
                tvBtnShow.setText("全部");
                tvBtnShow.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext()
                        .getResources().getDrawable(R.drawable.icon_down_2), null);
                isOpen = false;
            } else {
                tvBtnShow.setText("收起");
                tvBtnShow.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext()
                        .getResources().getDrawable(R.drawable.icon_up_2), null);
                isOpen = true;
            }

            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initData() {
        // Matches the button to isOpen, which is false for a new instance, so the first view shows
        // "全部" with the down icon.
        if (isOpen) {
            tvBtnShow.setText("收起");
            tvBtnShow.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext()
                    .getResources().getDrawable(R.drawable.icon_up_2), null);
        } else {
            tvBtnShow.setText("全部");
            tvBtnShow.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext()
                    .getResources().getDrawable(R.drawable.icon_down_2), null);
        }

        GoodsWords words = getWords();
        if (words != null){

            setShowChoice(words.getSpecificationString());
        }

        requestJXData();
    }

    private void requestJXData() {
        // The request itself takes no words, yet nothing is fetched when the host supplies none.
        GoodsWords words = getWords();
        if (words == null) {
            return;
        }
        CommonApi.buildSpeApi().submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                // Code 200 replaces the list with the content. Any other code keeps the list and
                // shows the server message as a long toast. A failed request changes nothing.
                if (200 == data.getCode()){
                    setData(data.getContent());
                }else{
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }
            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    public void setData(List<String> items) {
        // The argument's items are copied in; null gives an empty grid.
        this.items.clear();
        if (items != null){
            this.items.addAll(items);
        }

        adapter.notifyDataSetChanged();
    }

    private boolean isOpen = false;
    @Override
    protected int getItemShowCount() {
        int count = 0;
        if (isOpen){
            // Open caps the count at 200 and collapsed at 12, both limited by the list size. 350
            // entries give 200 open and 12 collapsed; 8 entries give 8 in both states.
            count = items.size()>200?200:items.size();
        }else{
            count = 12;
        }

        if (count > items.size()){
            count = items.size();
        }
        return count;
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
        viewHolder.setPostion(position);
    }


    public class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout itemView;
        private TextView tvContent;
        /**
         * Position from the last bind; onClick reads the entry at this index.
         */
        private int postion = 0;


        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = (LinearLayout) itemView;
            this.tvContent = itemView.findViewById(R.id.tv_content);

            this.itemView.setOnClickListener(this);
            tvContent.setOnClickListener(this);
        }

        public void setPostion(int position) {
            this.postion = position;

            tvContent.setText(items.get(postion).trim());
            
            GoodsWords words = getWords();
            if (words != null) {
                String item = items.get(postion).trim();
                // The trimmed text is tested as a substring of the combined specification string,
                // so the cell is highlighted whenever the text appears anywhere inside it. Without
                // words, the cell is drawn unchosen.
                if (words.getSpecificationString().contains(item)) {
                    setChoice();
                } else {
                    setunChoice();
                }
            }else{
                setunChoice();
            }
        }


        public void setChoice() {
            // Clearing the previous holder first keeps at most one holder highlighted through this
            // method.
            if (oldChoice != null) {
                oldChoice.setunChoice();
            }
            oldChoice = this;

            itemView.setBackgroundResource(R.drawable.bg_screen_item_normal_check);
        }

        public void setunChoice() {
            itemView.setBackgroundResource(R.drawable.bg_screen_item_normal);
        }

        @Override
        public void onClick(View v) {
            // Highlights this cell, then records the entry and updates the label. The grid is not
            // rebound, so other cells keep their backgrounds, apart from the one setChoice
            // cleared.
            setChoice();

            GoodsWords words = getWords();

            if (words != null){
                words.setSpecification(items.get(postion).trim());
                setShowChoice(words.getSpecificationString());
            }
            
        }
    }


}
