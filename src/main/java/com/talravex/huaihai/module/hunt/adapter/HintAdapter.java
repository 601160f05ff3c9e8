/*
 * Feeds an ExpandableListView with search suggestions from one shared HuntHintData, which holds a
 * goods list, a manufacturer list and the current search key. The group count depends on which
 * lists are non-empty. Group 0 is goods when there are any and manufacturers otherwise, and group
 * 1 exists only when both lists have items, so every getter repeats the same branch to map a group
 * index to a list. Each child row highlights the key inside the name and reports taps on the name
 * through OnItemClickListener with a type, 0 for goods and 1 for manufacturers.
 */
package com.talravex.huaihai.module.hunt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.HuntHintData;

/**
 * 说明：联想词适配器
 */
public class HintAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Shared by reference with the owner; the adapter never replaces it and only reads its lists
     * and key when asked for counts, items or views.
     */
    private HuntHintData hintData;
    private OnItemClickListener onItemClickListener;

    public HintAdapter(Context context, HuntHintData hintData) {
        this.context = context;
        this.hintData = hintData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getGroupCount() {
        // Example: two goods and no manufacturers gives 1 group; goods and manufacturers both
        // non-empty give 2.
        int num = 0;
        if (hintData.getGoods().size() > 0) num++;
        if (hintData.getManufactor().size() > 0) num++;
        return num;
    }

    @Override
    public int getChildrenCount(int i) {
        // Index 0 falls back to the manufacturer list when goods is empty, matching the shifted
        // group numbering from getGroupCount.
        if (i == 0) {
            if (hintData.getGoods().size() > 0) return hintData.getGoods().size();
            else return hintData.getManufactor().size();
        } else if (i == 1) {
            return hintData.getManufactor().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int i) {
        if (i == 0) {
            if (hintData.getGoods().size() > 0) return hintData.getGoods();
            else return hintData.getManufactor();
        } else if (i == 1) {
            return hintData.getManufactor();
        }
        return null;
    }

    @Override
    public HuntHintData.ItemName getChild(int i, int i1) {
        if (i == 0) {
            if (hintData.getGoods().size() > 0) {
                return hintData.getGoods().get(i1);
            } else {
                return hintData.getManufactor().get(i1);
            }
        } else if (i == 1) {
            return hintData.getManufactor().get(i1);
        }
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_hunt_hint_group, viewGroup, false);
        }
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        if (i == 0) {
            if (hintData.getGoods().size() > 0) {
                tvName.setText("药品名");
            } else {
                tvName.setText("厂家名");
            }
        } else if (i == 1) {
            tvName.setText("厂家名");
        }
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Recycles rows through a ViewHolder stored in the tag, so each inflated row and its click
        // listener are created once and rebound per position.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_hunt_hint_content, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (i == 0) {
            if (hintData.getGoods().size() > 0) {
                // Passes type 0 for goods and 1 for manufacturers; the type later decides whether
                // the company text shows and is handed to the click listener.
                holder.setContent(0, hintData.getGoods().get(i1).getName(), hintData.getGoods().get(i1).getFirstManufacturer());
            } else if (hintData.getManufactor().size() > 0) {
                holder.setContent(1, hintData.getManufactor().get(i1).getName(), hintData.getManufactor().get(i1).getFirstManufacturer());
            }
        } else if (i == 1) {
            holder.setContent(1, hintData.getManufactor().get(i1).getName(), hintData.getManufactor().get(i1).getFirstManufacturer());
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    class ViewHolder implements View.OnClickListener {
        /**
         * Type and name are refreshed on every bind, so the listener set in the constructor
         * reports whatever row this holder currently shows.
         */
        public int type;
        public String name;
        public TextView tvContent;
        public TextView tvCompany;

        public ViewHolder(View v) {
            tvContent = (TextView) v.findViewById(R.id.tv_content);
            tvCompany = (TextView) v.findViewById(R.id.tv_company);

            tvContent.setOnClickListener(this);
        }

        public void setContent(int type, String content, String company) {
            this.type = type;
            this.name = content;
            String key = hintData.getHuntKey();
            // Treats an empty key as absent so the loop below is skipped, since an empty key would
            // match at the same index without ever advancing.
            if (key == null || key.length() == 0) key = null;

            SpannableStringBuilder builder = new SpannableStringBuilder(content);

            // highlight every occurrence of the search key
            int index = 0;
            // Scans left to right and colors each non-overlapping match. For example, key "ab" in
            // "abcab" colors 0 to 2, then the search resumes at 2 and colors 3 to 5.
            while (key != null) {
                index = content.indexOf(hintData.getHuntKey(), index);
                if (index >= 0) {
                    builder.setSpan(new ForegroundColorSpan(
                            Color.parseColor("#E5626C")), index, index + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    index = index + key.length();
                } else {
                    break;
                }
            }
            tvContent.setText(builder);

            // Manufacturer rows and goods without a company leave the second line blank rather
            // than keeping a recycled row's text.
            if (type == 1 || TextUtils.isEmpty(company)) tvCompany.setText("");
            else tvCompany.setText(company);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(type, name);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int type, String content);
    }

}
