/*
 * Lists switchable sub-accounts, putting each item's business name in the name line and its user
 * name in the company line.
 */
package com.talravex.huaihai.main.page_min.sub_accounts.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_min.switch_user.AccountItem;

import java.util.List;

public class SwithSubAdapter extends BaseQuickAdapter<AccountItem, BaseViewHolder> {


    public SwithSubAdapter(List<AccountItem> data) {
        super(R.layout.item_change_account_sub,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountItem item) {
        // setGone shows the view when the flag is true and removes it (GONE) otherwise, so re_top
        // appears only on the row at layout position 0 and is hidden on every later row.
        helper.setGone(R.id.re_top,helper.getLayoutPosition()==0?true:false);
        helper.setText(R.id.tv_name,item.business_name);
        helper.setText(R.id.tv_company,item.username);
    }
}
