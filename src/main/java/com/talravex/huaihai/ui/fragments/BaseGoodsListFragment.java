/*
 * Shows a goods list in one of two modes, chosen by the show flag. When show is true, a vertical
 * RecyclerView lists every item; otherwise a compact strip shows up to four item images and the
 * total count. Subclasses decide how an item looks through bindImg and bindViewHolder, and react
 * to taps through onItemClick, onItemClickAdd and onXzClick. One datas list is shared by updateUi,
 * the adapter and each view holder. setShow and setData both change state first and then call
 * updateUi.
 */
package com.talravex.huaihai.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGoodsListFragment extends Fragment {

    private View rootView;
    private Context context;
    /**
     * Starts false, so the compact thumbnail strip is shown until setShow(true) is called.
     */
    private boolean show;
    private LinearLayout llMin;
    private ImageView ivImg1;
    private ImageView ivImg2;
    private ImageView ivImg3;
    private ImageView ivImg4;
    private TextView tvNum;
    private RecyclerView rcvGoods;
    private GoodsAdapter adapter;
    /**
     * The adapter and view holders index this list directly; it is cleared and refilled in place,
     * never replaced.
     */
    private List<Object> datas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // The context is stored here because GoodsAdapter inflates its rows with it.
            context = getContext();
            rootView = inflater.inflate(R.layout.fragment_place_good, container, false);
            initView();
            updateUi();
        }
        return rootView;
    }

    private void initView() {
        llMin = rootView.findViewById(R.id.ll_min);
        ivImg1 = rootView.findViewById(R.id.iv_img_1);
        ivImg2 = rootView.findViewById(R.id.iv_img_2);
        ivImg3 = rootView.findViewById(R.id.iv_img_3);
        ivImg4 = rootView.findViewById(R.id.iv_img_4);
        tvNum = rootView.findViewById(R.id.tv_num);
        rcvGoods = rootView.findViewById(R.id.rc_goods);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvGoods.setLayoutManager(layoutManager);
        adapter = new GoodsAdapter();
        rcvGoods.setAdapter(adapter);
        // Nested scrolling is turned off so the list does not scroll on its own inside the
        // fragment's layout.
        rcvGoods.setNestedScrollingEnabled(false);
    }


    public void setShow(boolean show) {
        this.show = show;
        updateUi();
    }

    /**
     * A null list clears all items, leaving an empty list rather than null.
     */
    public void setData(List<Object> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        updateUi();
    }


    public void updateUi() {
        // Before onCreateView there are no views, so this does nothing; onCreateView calls it once
        // the views exist.
        if (adapter == null) return;
        if (show) {
            // In compact mode the adapter is never notified, so this refresh brings the list up to
            // date when switching to full mode.
            adapter.notifyDataSetChanged();
            rcvGoods.setVisibility(View.VISIBLE);
            llMin.setVisibility(View.GONE);
        } else {
            rcvGoods.setVisibility(View.GONE);
            // Slots fill from the front. With two items, images 1 and 2 show items 0 and 1, images
            // 3 and 4 are hidden, and the label shows a count of 2.
            if (datas.size() > 3) {
                Object imgUrl = datas.get(3);
                bindImg(ivImg4, imgUrl);
                ivImg4.setVisibility(View.VISIBLE);
            } else {
                ivImg4.setVisibility(View.GONE);
            }
            if (datas.size() > 2) {
                Object imgUrl = datas.get(2);
                bindImg(ivImg3, imgUrl);
                ivImg3.setVisibility(View.VISIBLE);
            } else {
                ivImg3.setVisibility(View.GONE);
            }
            if (datas.size() > 1) {
                Object imgUrl = datas.get(1);
                bindImg(ivImg2, imgUrl);
                ivImg2.setVisibility(View.VISIBLE);
            } else {
                ivImg2.setVisibility(View.GONE);
            }
            if (datas.size() > 0) {
                Object imgUrl = datas.get(0);
                bindImg(ivImg1, imgUrl);
                ivImg1.setVisibility(View.VISIBLE);
            } else {
                ivImg1.setVisibility(View.GONE);
            }
            llMin.setVisibility(View.VISIBLE);
            // The label counts every item, including any beyond the four that have images.
            tvNum.setText("共" + datas.size() + "件");
        }

    }

    /**
     * Loads the picture for one item into a compact-mode thumbnail.
     */
    public abstract void bindImg(ImageView ivImg, Object datas);

    /**
     * Fills a full-list row's views for the given item; called on every bind.
     */
    public abstract void bindViewHolder(GoodsViewHolder holder, Object datas);

    public abstract void onItemClick(Object datas);

    /**
     * Called when the add button of a row is tapped; does nothing unless overridden.
     */
    public void onItemClickAdd(Object datas) {
    }

    /**
     * Called when the place_info_xz area of a row is tapped; does nothing unless overridden.
     */
    public void onXzClick(Object datas) {

    }

    /**
     * Inner class, so it reads the fragment's datas and context; its item count follows the shared
     * list.
     */
    public class GoodsAdapter extends RecyclerView.Adapter<GoodsViewHolder> {

        @Override
        public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_place_goods, parent, false);
            return new GoodsViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(GoodsViewHolder holder, int position) {
            holder.setPosition(position);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    /**
     * Returns the live internal list, not a copy, so changes made through it skip updateUi.
     */
    public List<Object> getData() {
        return datas;
    }

    /**
     * One goods row; it keeps the bound item in goods so clicks report the item that is currently
     * shown.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ImageView ivIcon;
        public TextView tvName;
        public TextView tvCompany;
        public TextView tvModel;
        public TextView tvDate;
        public TextView tvNum;
        public TextView tvMoney;
        public LinearLayout place_info_xz;//下载
        public View line;
        public Object goods;
        public TextView tv_price_dsj;
        public TextView tv_ck;//参考

        public View vZpTop;
        public View vZpUnit;
        public TextView tvZpPrice;
        public TextView tvZpNum;
        public TextView tvZpName;
        public LinearLayout ivBtnAdd;

        public GoodsViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvCompany = view.findViewById(R.id.tv_company);
            tvModel = view.findViewById(R.id.tv_model);
            tvDate = view.findViewById(R.id.tv_date);
            tvMoney = view.findViewById(R.id.tv_money);
            tvNum = view.findViewById(R.id.tv_num);
            line = view.findViewById(R.id.v_div);

            vZpUnit = view.findViewById(R.id.ll_zp);
            vZpTop = view.findViewById(R.id.iv_zp_top);
            tvZpName = view.findViewById(R.id.tv_zp_name);
            tvZpNum = view.findViewById(R.id.tv_zp_num);
            tvZpPrice = view.findViewById(R.id.tv_zp_price);
            ivBtnAdd = view.findViewById(R.id.iv_btn_add);
            place_info_xz = view.findViewById(R.id.place_info_xz);
            tv_price_dsj = view.findViewById(R.id.tv_price_dsj);
            tv_ck = view.findViewById(R.id.tv_ck);

            // The three click targets all go to this holder's onClick, which tells them apart by
            // view id.
            view.findViewById(R.id.v_btn_item).setOnClickListener(this);
            view.findViewById(R.id.place_info_xz).setOnClickListener(this);
            ivBtnAdd.setOnClickListener(this);
        }

        public void setPosition(int position) {
            // Only the first row hides its divider, so no line is drawn above the top of the list.
            if (position == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            // goods is updated on each bind, because a recycled holder must report its new item
            // when clicked.
            goods = datas.get(position);
            bindViewHolder(this, goods);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.v_btn_item://详情
                    onItemClick(goods);
                    break;
                case R.id.iv_btn_add://加入购物车
                    onItemClickAdd(goods);
                    break;
                case R.id.place_info_xz://下载
                    onXzClick(goods);
                    break;
            }
        }
    }
}
