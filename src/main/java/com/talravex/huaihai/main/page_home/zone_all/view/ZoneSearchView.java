/*
 * Shows a horizontal, single-select row of title items above a search field, and reports the
 * user's choices to the listener returned by getListener. iniCreate builds the item list and the
 * adapter. iniView attaches that adapter to the horizontal RecyclerView, and initListener installs
 * the click handlers, so the adapter must exist before either of those runs. A tapped item becomes
 * the only checked one and is sent with code 100; the OK button sends the trimmed field text with
 * code 101. setData either hides the whole view or swaps in a new list.
 */
package com.talravex.huaihai.main.page_home.zone_all.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.zone_all.adapter.ZoneSearchAdapter;
import com.talravex.huaihai.main.page_home.zone_all.bean.ZTitleItemBean;
import com.talravex.huaihai.tools.KeyBoardUtils;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class ZoneSearchView extends BaseXViewGroup {
    /**
     * Starts as an empty list; after setData it is the caller's own list, so the isCheck flags set
     * on a tap change the caller's beans.
     */
    private List<ZTitleItemBean> itemList;
    private ZoneSearchAdapter adapter;

    public ZoneSearchView(Context context) {
        super(context);
    }

    public ZoneSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        adapter = new ZoneSearchAdapter(itemList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zone_search;
    }

    private RecyclerView view_zos_re;
    private EditText view_zos_edt;
    private TextView view_zos_ok;

    @Override
    public void iniView() {
        super.iniView();

        view_zos_re = (RecyclerView) findViewById(R.id.view_zos_re);
        view_zos_edt = (EditText) findViewById(R.id.view_zos_edt);
        view_zos_ok = (TextView) findViewById(R.id.view_zos_ok);

        view_zos_re.setAdapter(adapter);
        view_zos_re.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
        // Nested scrolling is turned off so this row does not pass its scrolling on to an
        // enclosing nested-scrolling parent.
        view_zos_re.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                KeyBoardUtils.hideSoftKeyboard(getContext(),view_zos_edt);

                // Clears every flag before setting the tapped one, so exactly one item is checked;
                // with three items and position 1, the flags become false, true, false.
                for (int i = 0; i < itemList.size(); i++) {
                    itemList.get(i).isCheck =false;
                }
                itemList.get(position).isCheck =true;
                adapter.notifyDataSetChanged();


                ZTitleItemBean titleItemBean = itemList.get(position);
                getListener().onCallback(100,titleItemBean);
            }
        });

        view_zos_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyBoardUtils.hideSoftKeyboard(getContext(),view_zos_edt);

                String content = view_zos_edt.getText().toString().trim();
                // A blank or whitespace-only entry is still reported, as an empty string, so the
                // listener gets code 101 either way.
                if (TextUtils.isEmpty(content)){
                    content = "";
                }
                getListener().onCallback(101,content);
            }
        });
    }

    public void setData(List<ZTitleItemBean> list) {
        // An empty or null list only hides the view; the previous items and the adapter's data
        // stay as they were.
        if (ListUtils.isEmpty(list)) {
           setVisibility(GONE);
        } else {
            itemList = list;
            setVisibility(VISIBLE);
            adapter.setNewData(itemList);
        }
    }
}
