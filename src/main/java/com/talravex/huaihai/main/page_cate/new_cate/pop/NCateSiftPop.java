/*
 * Popup that lists categories as tappable tabs in a flexbox. The first constructor argument, a
 * List<NewCateBean>, is stored by iniCreateData, and initView turns it into one tab per entry.
 * Tapping a tab reports that category to the listener with code 101 and hides the popup. initView
 * reads itemList, so it relies on iniCreateData having run first.
 */
package com.talravex.huaihai.main.page_cate.new_cate.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.main.page_cate.new_cate.bean.NewCateBean;
import com.talravex.huaihai.tools.NoDoubleClickListener;

import java.util.List;

public class NCateSiftPop extends BaseXPopup
{
    private FlexboxLayout view_pop_tabs;
    private List<NewCateBean> itemList;

    public NCateSiftPop(Context context, Object... objects)
    {
        super(context, true, 3, objects);
    }

    @Override
    public void iniCreateData(Object... objects)
    {
        super.iniCreateData(objects);
        setBackgroundView(getBgView());
        //1. list
        itemList = (List<NewCateBean>) objects[0];
    }

    @Override
    protected void initView()
    {
        super.initView();
        view_pop_tabs = findViewById(R.id.view_pop_tabs);
        // Tabs are added in list order; an empty list leaves the flexbox with no tabs.
        for (int i = 0; i < itemList.size(); i++)
        {
            view_pop_tabs.addView(getItem(itemList.get(i)));
        }
    }

    @Override
    protected void initListener()
    {
        super.initListener();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.pop_cate_sift;
    }

    @Override
    public boolean isShowTopAnima()
    {
        return true;
    }

    private View getBgView()
    {
        return View.inflate(getContext(), R.layout.pop_cate_sift_bg, null);
    }

    private View getItem(NewCateBean cateBean)
    {
        View view = View.inflate(getContext(), R.layout.pop_item_sift, null);
        TextView tv = view.findViewById(R.id.item_siftext);
        tv.setText(cateBean.name);
        view.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View view)
            {
                // The listener receives the tapped category itself with code 101, and hide
                // follows, so one tap both selects and closes.
                getListener().onCallback(101, cateBean);
                hide();
            }
        });
        return view;
    }
}
