/*
 * Shows the cart groups held in the shared `CartModel.cartGroups` list as an expandable list.
 * There is one group row per group and one child row per entry in that group's `getList()`. Group
 * rows are bound by the inner `GroupViewHolder`, and goods rows by `GoodViewHolder`, which gets
 * the same model. Both holders look up their data by position on every bind, so the model's list
 * must match what the list view last counted. Rows are recycled through `setTag`/`getTag`, so each
 * bind must reset every view it touches.
 */
package com.talravex.huaihai.main.page_cart.low_cart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_cart.bean.CartItem;
import com.talravex.huaihai.main.page_cart.low_cart.CartModel;

public class CartAdapter extends BaseExpandableListAdapter {

    private Context context;
    private CartModel cartModel;

    public CartAdapter(Context context, CartModel cartModel) {
        this.context = context;
        this.cartModel = cartModel;
    }

    /**
     * Created once per inflated group row and kept in the row's tag; `cartItem` is replaced on
     * each bind, so a recycled row shows its new group.
     */
    class GroupViewHolder implements View.OnClickListener {
        CartItem cartItem;
        TextView tvTag;
        TextView tvInfo;
        TextView tvBtnClear;


        public GroupViewHolder(View view) {
            tvTag = view.findViewById(R.id.tv_tag);
            tvInfo = view.findViewById(R.id.tv_info);
            tvBtnClear = view.findViewById(R.id.tv_btn_clear);
            tvBtnClear.setOnClickListener(this);
        }

        public void bindData(int groupPosition) {
            cartItem = cartModel.cartGroups.get(groupPosition);
            tvTag.setText(cartItem.getTag());
            tvInfo.setText(cartItem.getMsg());
            // The clear button is shown only when the tag equals the literal "失效". Any other tag
            // hides it again, which matters when a row is reused.
            if ("失效".equals(cartItem.getTag())) {
                tvBtnClear.setVisibility(View.VISIBLE);
            } else {
                tvBtnClear.setVisibility(View.GONE);
            }
            // The cast assumes the `tv_tag` background in the layout is a `GradientDrawable`; it
            // sits outside the try, so another drawable type would throw here.
            GradientDrawable drawable = (GradientDrawable) (tvTag.getBackground());
            // If `Color.parseColor` rejects the colour string, the exception is swallowed and both
            // views keep the colours they already had.
            try {
                drawable.setColor(Color.parseColor(cartItem.getColor()));
                tvInfo.setTextColor(Color.parseColor(cartItem.getColor()));
            } catch (Exception e) {
            }

        }

        @Override
        public void onClick(View v) {
            // The clear action goes to the model without reference to which group was tapped; the
            // button only appears on the group with the matching tag.
            cartModel.clearUnEble();
        }
    }


    @Override
    public int getGroupCount() {
        return cartModel.cartGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return cartModel.cartGroups.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return cartModel.cartGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return cartModel.cartGroups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder vh;
        // A null `convertView` means a new row: inflate it and attach a holder. Otherwise reuse
        // the holder stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_group, parent, false);
            vh = new GroupViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (GroupViewHolder) convertView.getTag();
        }
        vh.bindData(groupPosition);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GoodViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_goods, parent, false);
            vh = new GoodViewHolder(context, cartModel, convertView);
            convertView.setTag(vh);
        } else {
            vh = (GoodViewHolder) convertView.getTag();
        }
        // The two flags let the holder pick a bottom or middle background and show the spacer
        // under the final row. For example, with 3 groups and group 2 holding 4 goods, child 3 of
        // group 2 gets true, true.
        vh.bindData(groupPosition, childPosition, groupPosition == getGroupCount() - 1, childPosition == getChildrenCount(groupPosition) - 1);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
