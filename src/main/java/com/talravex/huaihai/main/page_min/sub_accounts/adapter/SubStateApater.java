/*
 * Renders selectable account rows. Each row shows the account's user name and business name, and
 * its background and checkbox image follow the item's isCheck flag. Flipping that flag and
 * rebinding redraws the selection.
 */
package com.talravex.huaihai.main.page_min.sub_accounts.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_min.switch_user.AccountItem;

import java.util.List;

public class SubStateApater extends BaseQuickAdapter<AccountItem, BaseViewHolder> {


    public SubStateApater(List<AccountItem> data) {
        super(R.layout.re_sub_state,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountItem item) {
        helper.setText(R.id.re_subst_name,item.username);
        helper.setText(R.id.re_subst_dzhi,item.business_name);

        RelativeLayout lyout = helper.getView(R.id.re_subst_lyout);
        ImageView check = helper.getView(R.id.re_subst_check);
        // Both branches set both the background and the icon because recycled row views keep what
        // the previous item left on them. Without the else branch, an unticked item could show a
        // ticked row.
        if (item.isCheck){
            lyout.setBackgroundResource(R.drawable.icon_bg_new_b1_10dp);
            check.setImageResource(R.drawable.icon_checkbox_cart_ok);
        }else {
            lyout.setBackgroundResource(R.drawable.icon_bg_new_b6_10dp);
            check.setImageResource(R.drawable.icon_checkbox_cart_un);
        }
    }
}
