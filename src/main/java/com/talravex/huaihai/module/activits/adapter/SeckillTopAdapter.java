/*
 * Renders one row per SeckillItem, showing its time and a status label, and highlights the single
 * row whose index equals choice. The selection is shared state. setChoice and a row tap both write
 * choice and redraw every row through notifyDataSetChanged. A tap then reports the index to the
 * optional OnItemClickListener. The list passed to the constructor is kept by reference, so
 * getItemCount and bindData read its current contents.
 */
package com.talravex.huaihai.module.activits.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.SeckillItem;

import java.util.List;

public class SeckillTopAdapter extends RecyclerView.Adapter<SeckillTopAdapter.ItemViewHolder> {
    private List<SeckillItem> seckillItems;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Index of the highlighted row. The value -1 matches no position, so no row is highlighted
     * until setChoice or a tap sets it.
     */
    private int choice = -1;

    public int getChoice() {
        return choice;
    }

    /**
     * Redraws the whole list rather than just the old and new rows, because the previous selection
     * is not tracked anywhere.
     */
    public void setChoice(int choice) {
        this.choice = choice;
        notifyDataSetChanged();
    }

    public SeckillTopAdapter(Context context, List<SeckillItem> seckillItems) {
        this.context = context;
        this.seckillItems = seckillItems;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public SeckillTopAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activit_seckill_title, parent, false));

    }

    @Override
    public void onBindViewHolder(SeckillTopAdapter.ItemViewHolder iViewHolder, int i) {
        iViewHolder.bindData(i);

    }

    @Override
    public int getItemCount() {
        return seckillItems.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvTime;
        private TextView tvStatus;
        private LinearLayout tvStatusbg;
        /**
         * Adapter position captured at bind time; onClick uses it both as the new choice and as
         * the value passed to the listener.
         */
        private int postion;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvStatusbg = itemView.findViewById(R.id.tv_status_bg);
            itemView.setOnClickListener(this);
        }

        public void bindData(int postion) {
            this.postion = postion;
            SeckillItem seckillItem = seckillItems.get(postion);
            tvTime.setText(seckillItem.getTime());
            // Status 0, 1 and 2 map to ended, in progress and starting soon labels; the comparison
            // with choice below sets colours and backgrounds separately from status.
            switch (seckillItem.getStatus()) {
                case 0:
                    tvStatus.setText("已结束");
                    break;
                case 1:
                    tvStatus.setText("抢购中");
                    break;
                case 2:
                    tvStatus.setText("即将开始");
                    break;
            }

            // The selected row gets the drawable backgrounds with C7 and C8 text, and the others
            // get C2 text on plain C7 backgrounds. Each branch sets every view it touches because
            // holders are recycled between rows.
            if (choice == postion) {
                tvStatus.setTextColor(context.getColor(R.color.C7));
                tvStatus.setBackgroundResource(R.drawable.bg_seckill_title);

                tvTime.setTextColor(context.getColor(R.color.C8));
                tvStatusbg.setBackgroundResource(R.drawable.icon_radius_c0_100dp);
            } else {
                tvStatus.setTextColor(context.getColor(R.color.C2));
                tvStatus.setBackgroundColor(context.getColor(R.color.C7));

                tvTime.setTextColor(context.getColor(R.color.C2));
                tvStatusbg.setBackgroundColor(context.getColor(R.color.C7));
            }

        }

        @Override
        public void onClick(View v) {
            // Selection is updated before the callback, so the listener already sees getChoice()
            // equal to the tapped position.
            choice = postion;
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(postion);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

    }
}
