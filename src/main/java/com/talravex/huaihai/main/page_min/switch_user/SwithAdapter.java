/*
 * Binds AccountItem rows to the item_change_account layout, showing the business name and username
 * on each row.
 */
package com.talravex.huaihai.main.page_min.switch_user;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talravex.huaihai.R;

import java.util.List;

public class SwithAdapter extends BaseQuickAdapter<AccountItem, BaseViewHolder> {


    public SwithAdapter(List<AccountItem> data) {
        super(R.layout.item_change_account, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountItem item) {
        // re_top is visible only on the first row (position 0) and gone on every later row.
        helper.setGone(R.id.re_top, helper.getLayoutPosition() == 0);
        helper.setText(R.id.tv_name, item.business_name);
        helper.setText(R.id.tv_company, item.username);
    }
}
