/*
 * A list of switchable accounts fed from memory rather than from the network. setData stores the
 * items and calls refresh. Whenever httpRequestData runs, it passes the stored list to
 * simpleRequestData, and SwithSubAdapter draws the rows.
 */
package com.talravex.huaihai.main.page_min.sub_accounts.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.main.page_min.sub_accounts.adapter.SwithSubAdapter;
import com.talravex.huaihai.main.page_min.switch_user.AccountItem;

import java.util.ArrayList;
import java.util.List;

public class SwithSubListView extends BaseLitsViewGroup {

    /**
     * The items to display. It is null until setData runs, and being public it can also be read or
     * replaced directly.
     */
    public List<AccountItem> itemList;

    public SwithSubListView(Context context) {
        super(context);
    }

    public SwithSubListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwithSubListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SwithSubListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new SwithSubAdapter(new ArrayList<AccountItem>());
    }

    @Override
    protected void httpRequestData(int p) {
        // No request is made and the page number is ignored, so every page value yields the same
        // stored list.
        simpleRequestData(itemList, 0, 0);
    }

    /**
     * Stores the caller's list by reference, then calls refresh so the new items are shown.
     */
    public void setData(List<AccountItem> item){
        itemList = item;
        refresh();
    }

    @Override
    protected boolean isErr() {
        return false;
    }
}
