/*
 * Shows the dosage-form section as a grid of strings fetched with CommonApi.buildScreenJXApi using
 * the shared GoodsWords. The show button toggles between a collapsed view of at most 12 entries
 * and the full list, rebinding the grid each time. Binding highlights an entry when its text
 * appears in words.getDosageFormString(). Tapping an entry passes it to words.setDosageForm and
 * refreshes the chosen-value label. oldChoice remembers the last highlighted holder so setChoice
 * can clear it.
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

/**
 * @desc  剂型
 */
public class DosageFragment extends BaseItemFragment {

    private List<String> items = new ArrayList<>();

    /**
     * The holder highlighted most recently through setChoice, shared by every holder of this
     * fragment. It is only ever replaced, never reset to null.
     */
    private ContentViewHolder oldChoice;


    public static DosageFragment newInstance() {
        Bundle args = new Bundle();
        DosageFragment fragment = new DosageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();

        tvTitle.setText("剂型");
    }


    public void updateChoice(){
        if (adapter == null){
            return;
        }
        GoodsWords words = getWords();
        if (words != null){

            setShowChoice(words.getDosageFormString());
        }
        // The rebind re-runs the highlight test for each visible entry against the current words.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        tvBtnShow.setOnClickListener(view->{
            // Flips isOpen and sets the button to the opposite action: open offers "收起" with an up
            // icon, collapsed offers "全部" with a down icon. The rebind makes RecyclerView read the
            // new count.
            if (isOpen) {
                tvBtnShow.setText("全部");
                tvBtnShow.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.icon_down_2), null);
                isOpen = false;
            } else {
                tvBtnShow.setText("收起");
                tvBtnShow.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.icon_up_2), null);
                isOpen = true;
            }

            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initData() {
        // Brings the button in line with isOpen, which starts false, so a new section shows "全部"
        // and the down icon.
        if (isOpen) {
            tvBtnShow.setText("收起");
            tvBtnShow.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.icon_up_2), null);
        } else {
            tvBtnShow.setText("全部");
            tvBtnShow.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.icon_down_2), null);
        }

        GoodsWords words = getWords();
        if (words != null){

            setShowChoice(words.getDosageFormString());
        }

        requestJXData();
    }

    private void requestJXData() {
        GoodsWords words = getWords();
        if (words == null) {
            return;
        }
        CommonApi.buildScreenJXApi(words).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                // Only code 200 replaces the list. Any other code keeps the current list and shows
                // the server message as a long toast; onFailed leaves the list unchanged too.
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
        // Cleared, then refilled from the argument; null yields an empty grid.
        this.items.clear();
        if (items != null){
            this.items.addAll(items);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Although declared here, as a field initializer it is set to false when the instance is
     * constructed, before any method runs.
     */
    private boolean isOpen = false;
    @Override
    protected int getItemShowCount() {
        // Collapsed shows min(12, size) and open shows all. With 30 entries that is 12 or 30; with
        // 5 entries it is 5 in both states.
        int count = 0;
        if (isOpen){
            count = items.size();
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
         * Adapter position from the last bind, used by onClick to read the entry.
         */
        private int postion = 0;


        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = (LinearLayout) itemView;
            this.tvContent = itemView.findViewById(R.id.tv_content);

            this.itemView.setOnClickListener(this);
            tvContent.setOnClickListener(this);
        }

        public void setPostion(int postion) {
            this.postion = postion;

            tvContent.setText(items.get(postion).trim());
            
            GoodsWords words = getWords();
            if (words != null) {
                // A substring test on the combined string: the entry counts as chosen when its
                // trimmed text appears anywhere in it. Without words, every cell is drawn
                // unchosen.
                if (words.getDosageFormString().contains(items.get(postion).trim())) {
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
            // method at a time.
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
            // The highlight is applied before the words are updated. The label is refreshed, but
            // the grid is not rebound.
            setChoice();

            GoodsWords words = getWords();

            if (words != null){
                words.setDosageForm(items.get(postion).trim());
                setShowChoice(words.getDosageFormString());
            }
            
        }
    }


}
