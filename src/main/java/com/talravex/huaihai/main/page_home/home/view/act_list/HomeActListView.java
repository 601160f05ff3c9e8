/*
 * Shows a vertical list of activity sections, with one HomeXActTitle per row rendered by
 * HomeActlAdapter. The view starts hidden. setData shows it and hands the adapter the new list, or
 * hides it when the list is empty.
 */
package com.talravex.huaihai.main.page_home.home.view.act_list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeXActTitle;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeActListView extends BaseXViewGroup {

    private RecyclerView view_actlv_re;

    private List<HomeXActTitle> bannerList;
    private HomeActlAdapter adapter;


    //构造方法
    public HomeActListView(Context context) {
        super(context);
    }

    public HomeActListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeActListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeActListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);

        bannerList = new ArrayList<>();
        // The adapter starts on this empty list, and setData replaces it through setNewData.
        adapter = new HomeActlAdapter(bannerList);

        // Hidden until setData gets a non-empty list.
        setVisibility(GONE);
    }

    @Override
    public void iniView() {
        super.iniView();

        //RV 初始化相关
        view_actlv_re = findViewById(R.id.view_actlv_re);
        view_actlv_re.setAdapter(adapter);
        // LinearLayoutManager defaults to vertical, so the sections stack top to bottom.
        view_actlv_re.setLayoutManager(new LinearLayoutManager(getContext()));
        view_actlv_re.setNestedScrollingEnabled(false);
    }


    public void setData(List<HomeXActTitle> bannerList){

        // Empty input hides the view and leaves both the field and the adapter on their previous
        // data.
        if(ListUtils.isEmpty(bannerList)){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        this.bannerList = bannerList;
        adapter.setNewData(bannerList);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_home_actlist_view;
    }

}
