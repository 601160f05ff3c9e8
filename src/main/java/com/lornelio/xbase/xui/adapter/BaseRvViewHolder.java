/*
 * Wraps one item view, caches child views by id and turns clicks into adapter callbacks. A click
 * on the whole item goes to the item listener. A click on a child registered through setOnClick
 * goes to the child listener. Both receive the holder's current adapter position.
 */
package com.lornelio.xbase.xui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRvViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private SparseArray<View> views = new SparseArray<>();
    private BaseRvAdapter adapter;

    public BaseRvViewHolder(View view, BaseRvAdapter adapter) {
        super(view);
        this.adapter = adapter;
        initItemClick();
    }

    /**
     * The click handler is installed only if the adapter has an item listener when this holder is
     * built. Holders built before that never report item clicks.
     */
    private void initItemClick(){
        if(this.adapter.getOnItemClickListener()!=null) {
            this.itemView.setOnClickListener(v->{
                // This can be -1 (NO_POSITION) while the item is being removed; as in onClick, the
                // click is skipped then.
                int position = this.getAdapterPosition();
                if(position>-1)
                    this.adapter.getOnItemClickListener().onItemClick(this.adapter, this.itemView, position);
            });
        }
    }
    /**
     * Only found views are cached. A missing id returns null and is searched again on the next
     * call. The cast is unchecked, so a wrong type fails where the result is assigned.
     */
    public final <T extends View> T findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (null != view) {
                views.put(id, view);
            }
        }
        return (T) view;
    }

    public void setText(int id, CharSequence ch) {
        TextView textView =  findViewById(id);
        textView.setText(ch);
    }

    public void setOnClick(int ...intArray) {
        for (int i=0;i<intArray.length;i++){
            int id = intArray[i];
            this.findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * The clicked child is passed on as it is, so a single child listener can tell the registered
     * ids apart with v.getId().
     */
    @Override
    public void onClick(View v) {
        if(adapter.getOnItemChildClickListener()!=null) {
            int position = getAdapterPosition();
            if(position>-1)
                adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
        }
    }
}
