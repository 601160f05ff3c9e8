/*
 * Shows a list of HomeItem goods as cards with an image, a price formatted by
 * BankTools.showRmbMoney, a name and a specification, and opens the goods detail screen for the
 * tapped card. onBindViewHolder passes each item to its holder's bindData, which also stores it so
 * the click handler knows which id to open.
 */
package com.talravex.huaihai.module.columnclinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.BankTools;
import com.talravex.huaihai.tools.ImgDown;

import java.util.List;

/**
 * 诊所适配器
 */
public class ClinicGoodsAdapter extends RecyclerView.Adapter<ClinicGoodsAdapter.ItemViewHolder> {
    private Context context;
    /**
     * Held by reference and never copied, so getItemCount reads the list's current size; any
     * change to it must be followed by a notify call on this adapter.
     */
    private List<HomeItem> items;

    public ClinicGoodsAdapter(Context context, List<HomeItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_area_clinic_goods, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Replaced on every bindData because holders are recycled across positions, so a tap opens
         * whichever item the row shows at that moment.
         */
        HomeItem data;
        private ImageView ivImg;
        private TextView tvPrice;
        private TextView tvName;
        private TextView tvModel;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvName = itemView.findViewById(R.id.tv_name);
            tvModel = itemView.findViewById(R.id.tv_model);
            // The whole row is the click target, registered once per holder rather than on each
            // bind.
            itemView.setOnClickListener(this);
        }

        public void bindData(HomeItem data) {
            this.data = data;
            ImgDown.loadGoods(ivImg, data.getImg());
            tvPrice.setText(BankTools.showRmbMoney(data.getSellingPrice()));
            tvName.setText(data.getName());
            tvModel.setText(data.getSpecification());
        }

        @Override
        public void onClick(View v) {
            GoodsDetailActivity.start(context, data.getId());
        }
    }

}
