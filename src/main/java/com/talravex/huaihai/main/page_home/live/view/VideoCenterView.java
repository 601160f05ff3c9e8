/*
 * Shows a list of video items in a two-column grid, hidden until data arrives. The adapter is
 * built in iniCreate over an empty list and attached in iniView, so iniCreate must run first.
 * setData swaps in a new list and shows the view when that list has entries. Unlike the other list
 * views, tapping an item sends nothing to the listener and only shows a toast saying the live
 * stream has not started.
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
import com.talravex.huaihai.main.page_home.live.adapter.VCenterAdapter;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.XToast;

import java.util.ArrayList;
import java.util.List;

public class VideoCenterView extends BaseXViewGroup {


    private RecyclerView view_vdl_center_re;

    private VCenterAdapter adapter;
    /**
     * Stored by setData, but the click handler never reads it, since every tap gives the same
     * toast.
     */
    private List<VideoListBean> beanList;

    public VideoCenterView(Context context) {
        super(context);
    }

    public VideoCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoCenterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        adapter = new VCenterAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_vdl_center_re = findViewById(R.id.view_vdl_center_re);
        view_vdl_center_re.setAdapter(adapter);
        view_vdl_center_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        view_vdl_center_re.setNestedScrollingEnabled(false);
        // Hidden until setData gets a non-empty list.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every position gives the same message, so the tapped item is never used.
                XToast.show("直播暂未开始");
            }
        });
    }


    public void setData(List<VideoListBean> beanList){
        // A null or empty list leaves the visibility as it is, so an earlier visible state remains
        // with no items.
        if (!ListUtils.isEmpty(beanList)) {
            setVisibility(VISIBLE);
        }
        this.beanList=beanList;
        adapter.setNewData(beanList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_list_center;
    }
}
