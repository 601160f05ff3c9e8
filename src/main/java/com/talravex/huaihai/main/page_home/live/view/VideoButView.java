/*
 * Shows a list of video items in a two-column grid, hidden until data arrives. The adapter is
 * created in iniCreate over an empty list and attached in iniView, so iniCreate has to run first.
 * setData swaps in a new list and shows the view when that list has entries. Tapping an item sends
 * code 101 with the whole tapped bean to the listener.
 */
package com.talravex.huaihai.main.page_home.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.live_bean.VideoListBean;
import com.talravex.huaihai.main.page_home.live.adapter.VButAdapter;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoButView extends BaseXViewGroup {

    private RecyclerView view_vdl_but_re;

    private VButAdapter adapter;
    private List<VideoListBean> beanList;


    public VideoButView(Context context) {
        super(context);
    }

    public VideoButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoButView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        adapter = new VButAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_vdl_but_re = findViewById(R.id.view_vdl_but_re);
        view_vdl_but_re.setAdapter(adapter);
        view_vdl_but_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        view_vdl_but_re.setNestedScrollingEnabled(false);
        // The view stays gone until setData gets a non-empty list.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in beanList, which setData replaces together with the
                // adapter data, so the index matches the item shown.
                getListener().onCallback(101, beanList.get(position));
            }
        });
    }


    public void setData(List<VideoListBean> beanList) {
        // A null or empty list never hides the view again; once shown, it stays visible and only
        // shows no items.
        if (!ListUtils.isEmpty(beanList)) {
            setVisibility(VISIBLE);
        }
        // The field is kept in step with the adapter so that click lookups use the same list.
        this.beanList = beanList;
        adapter.setNewData(beanList);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_video_list_but;
    }
}
