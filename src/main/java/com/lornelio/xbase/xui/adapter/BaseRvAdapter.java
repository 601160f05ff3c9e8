/*
 * Connects a RecyclerView to an IDataView. Item count, view type, layout id and binding are all
 * passed to that data view, and this class only inflates the chosen layout and wraps it in a
 * BaseRvViewHolder. Each holder receives the adapter so that it can read the two click listeners
 * stored here.
 */
package com.lornelio.xbase.xui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRvAdapter extends RecyclerView.Adapter<BaseRvViewHolder> {

    private Context context;
    /**
     * Supplies every count, type, layout and binding. The constructor does not check it for null,
     * so a null value fails at the first getItemCount call.
     */
    private BaseRvAdapter.IDataView dataView;

    public BaseRvAdapter(Context context, IDataView dataView) {
        this.context = context;
        this.dataView = dataView;
    }

    @Override
    public int getItemCount() {
        return dataView.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return dataView.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with parent but attachToRoot false gives the root its layout params and leaves
        // the attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(dataView.getItemLayoutId(viewType), parent, false);
        return new BaseRvViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvViewHolder holder, int position) {
        dataView.onBindViewHolder(holder, position);
    }

    private OnItemChildClickListener onItemChildClickListener;
    /**
     * A holder reads this listener only in its constructor, so it must be set before the holders
     * it should serve are created. The child listener is read on each click.
     */
    private OnItemClickListener onItemClickListener;

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View itemChildView, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(RecyclerView.Adapter adapter, View itemChildView, int position);
    }

    public interface IDataView {
        int getItemCount();

        int getItemLayoutId(int viewType);

        int getItemViewType(int position);

        void onBindViewHolder(BaseRvViewHolder holder, int position);
    }
}
