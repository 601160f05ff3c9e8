/*
 * Shows a list of video items in one vertical column, hidden until data arrives. The adapter is
 * created in iniCreate over an empty list and attached in iniView, so iniCreate must run first.
 * setData replaces the list and shows the view when that list has entries. Tapping an item sends
 * code 100 to the listener with only that item's id, not the whole bean.
 */
package com.talravex.huaihai.main.page_home.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.live_bean.VideoListBean;
import com.talravex.huaihai.main.page_home.live.adapter.VTopAdapter;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoTopView extends BaseXViewGroup {

    private RecyclerView view_vdl_top_re;

    private VTopAdapter adapter;
    private List<VideoListBean> beanList;


    public VideoTopView(Context context) {
        super(context);
    }

    public VideoTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        adapter = new VTopAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_vdl_top_re = findViewById(R.id.view_vdl_top_re);
        view_vdl_top_re.setAdapter(adapter);
        view_vdl_top_re.setLayoutManager(new LinearLayoutManager(getContext()));
        view_vdl_top_re.setNestedScrollingEnabled(false);
        // Stays gone until setData gets a non-empty list.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes beanList, which setData keeps equal to the adapter data, so the id
                // belongs to the tapped row.
                getListener().onCallback(100, beanList.get(position).id);
            }
        });
    }


    public void setData(List<VideoListBean> beanList) {
        // An empty or null list does not hide the view again.
        if (!ListUtils.isEmpty(beanList)) {
            setVisibility(VISIBLE);
        }
        this.beanList = beanList;
        adapter.setNewData(beanList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_list_top;
    }
}
