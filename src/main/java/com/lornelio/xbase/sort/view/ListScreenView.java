/*
 * Shows a list of strings in a ListView with the chosen row highlighted, serving as an IScreenView
 * panel. The constructor copies the data and calls init, which builds the ListView and its adapter
 * once. A row tap stores the position in choicePostion, redraws the list so fillValue recolours
 * the rows, and then passes the Id, position and string to the ItemClickListener. updateData swaps
 * the contents of the same datas list and resets Id to -1.
 */
package com.lornelio.xbase.sort.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelio.xbase.R;

import java.util.ArrayList;
import java.util.List;

public class ListScreenView implements IScreenView {
    private Context context;
    private ListView contentView;
    /**
     * Reported back to the listener; it is -1 after the three-argument constructor or any
     * updateData call.
     */
    private int Id;
    /**
     * Not bounds-checked, so an out-of-range value simply leaves no row highlighted.
     */
    private int choicePostion;
    private List<String> datas = new ArrayList<>();
    private BaseAdapter adapter;
    private ItemClickListener itemClickListener;

    public ListScreenView(Context context, int Id, int choicePostion, List<String> datas) {
        this.context = context;
        this.Id = Id;
        this.choicePostion = choicePostion;
        // The caller's list is copied into the internal one, and a null list gives an empty panel.
        this.datas.clear();
        if (datas != null)
            this.datas.addAll(datas);
        init();
    }

    public ListScreenView(Context context, int choicePostion, List<String> datas) {
        this(context, -1, choicePostion, datas);
    }

    //在改变数据后调用
    public void updateData(List<String> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        // After new data, clicks report Id -1; choicePostion is kept, so the same index stays
        // highlighted.
        this.Id = -1;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void init() {
        ListView listView = new ListView(context);
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#efefef"));
        listView.setDivider(colorDrawable);
        listView.setDividerHeight(1);
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored and redrawn before the listener runs, so the highlight is already updated
                // when the callback fires.
                choicePostion = position;
                adapter.notifyDataSetChanged();
                if (itemClickListener != null) {
                    // The position comes from a tapped row, so it lies within datas.size().
                    itemClickListener.onItemClick(Id, choicePostion, datas.get(choicePostion));
                }
            }
        });
        contentView = listView;
    }

    public int getChoicePostion() {
        return choicePostion;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View getView() {
        return contentView;
    }

    private void fillValue(int position, ViewHolder holder) {
        holder.mText.setText(datas.get(position));
        // The chosen row is drawn blue and all others grey, so every reused row gets its colour
        // reset.
        if (choicePostion == position) {
            holder.mText.setTextColor(Color.parseColor("#0d84e0"));
        } else {
            holder.mText.setTextColor(Color.parseColor("#969696"));
        }
    }

    class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row already carries its ViewHolder in its tag, which avoids another
            // findViewById.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.xbase_item_select_list, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            fillValue(position, viewHolder);
            return convertView;
        }
    }

    static class ViewHolder {
        TextView mText;

        ViewHolder(View view) {
            mText = (TextView) view.findViewById(R.id.text);
        }
    }
}
