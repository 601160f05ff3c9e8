/*
 * Wraps the shared list base view for account rows. setData stores a list and calls refresh, and
 * httpRequestData serves that stored list back rather than making a network request.
 */
package com.talravex.huaihai.main.page_min.switch_user;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SwithListView extends BaseLitsViewGroup {
    /**
     * Last list given to setData; it stays null until the first call.
     */
    public List<AccountItem> itemList;

    public SwithListView(Context context) {
        super(context);
    }

    public SwithListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwithListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SwithListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new SwithAdapter(new ArrayList<AccountItem>());
    }

    @Override
    protected boolean isErr() {
        return false;
    }

    @Override
    protected void httpRequestData(int page) {
        // The page number is ignored; every request gets the same stored list.
        simpleRequestData(itemList, 0, 0);
    }

    public void setData(List<AccountItem> itemList) {
        this.itemList = itemList;
        refresh();
    }
}
