/*
 * Shows the list of live sessions from one request to getNewlivelist. Sessions with is_live 1 go
 * to the top view and all others to the bottom view. Pull-to-refresh and a tap on the empty view
 * repeat the same request. Load-more is off and no page is passed, so each answer replaces both
 * lists. A tap in the top view starts a live stream through LiveTools with the given URL. A tap in
 * the bottom view either toasts that the session has not started, or stores the ended session in
 * BackPlayClass and opens playback.
 */
package com.talravex.huaihai.main.page_home.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.bean.base.PageList;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.live_bean.VideoListBean;
import com.talravex.huaihai.main.page_home.live.tools.BackPlayClass;
import com.talravex.huaihai.main.page_home.live.tools.LiveTools;
import com.talravex.huaihai.main.page_home.live.view.VideoButView;
import com.talravex.huaihai.main.page_home.live.view.VideoTopView;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.XToast;

import java.util.ArrayList;
import java.util.List;

public class TLiveListActivity extends BaseXActivity {

    private SmartRefreshLayout refresh;
    private View video_list_empty;
    private VideoTopView live_top_view;
    private VideoButView live_but_view;

    public static void start(Context context) {
        Intent intent = new Intent(context, TLiveListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // Unlike the live screens, this one keeps the base title bar and sets its title.
        isTopVisible(true);
        setTitleText("直播列表");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_list;
    }

    @Override
    protected void initView() {
        super.initView();
        refresh = findViewById(R.id.refresh);
        refresh.setEnableLoadMore(false);
        video_list_empty = findViewById(R.id.video_list_empty);
        live_top_view = findViewById(R.id.live_top_view);
        live_but_view = findViewById(R.id.live_but_view);
    }

    @Override
    protected void initListener() {
        super.initListener();
        live_top_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... dataEvent) {//开始直播
                // dataEvent[0] must be the stream URL String. The loading view is given to
                // LiveTools before startLive so the tool can show it while starting.
                String url = (String) dataEvent[0];
                LiveTools.getInstance().setLoading(getLoadingView());
                LiveTools.getInstance().startLive(TLiveListActivity.this, url);
            }
        });

        live_but_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... dataEvent) {
                VideoListBean bean = (VideoListBean) dataEvent[0];
                // Only 0 and 2 are handled. A tap on an item with is_live 1 or any other value
                // does nothing here.
                if (bean.is_live == 0) {
                    XToast.show("直播暂未开始");
                }
                if (bean.is_live == 2) {// 2.已结束 1.=进行中 0.未开始
                    // The bean is stored before the screen opens, because TBackLivePayActivity
                    // reads it in initView.
                    BackPlayClass.getInstance().setData(bean);
                    TBackLivePayActivity.start(TLiveListActivity.this);
                }
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHttp();
            }
        });

        video_list_empty.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getHttp();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The full-screen loading view is shown only for this first load. Refreshes rely on the
        // refresh header, and an empty-view tap shows no indicator.
        showLoadingView();
        getHttp();

    }

    private void getHttp() {
        CommonApi.getNewlivelist().submit(new RequestBack<ResponseData<PageList<VideoListBean>>>() {
            @Override
            public void onSuccess(ResponseData<PageList<VideoListBean>> listResponseData) {
                // The empty view is hidden on every answer, even one without code 200. The else
                // branch then shows it again along with the server message.
                video_list_empty.setVisibility(View.GONE);
                refresh.finishRefresh();
                hideLoadingView();
                if (listResponseData.getCode() == 200) {
                    List<VideoListBean> live = listResponseData.getContent().getData();
                    List<VideoListBean> top = new ArrayList<>();
                    List<VideoListBean> but = new ArrayList<>();
                    // Example: items with is_live 1, 2 and 0 put the first in top and the second
                    // and third in but, keeping their order.
                    for (int i = 0; i < live.size(); i++) {
                        if (live.get(i).is_live == 1) {
                            top.add(live.get(i));
                        } else {
                            but.add(live.get(i));
                        }
                    }
                    // Both views always receive new lists, even empty ones. An empty result shows
                    // empty lists rather than the empty view.
                    live_top_view.setData(top);
                    live_but_view.setData(but);
                } else {
                    video_list_empty.setVisibility(View.VISIBLE);
                    XToast.show(listResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // On failure the empty view appears as a retry target, and the lists already shown
                // stay as they were.
                video_list_empty.setVisibility(View.VISIBLE);
                refresh.finishRefresh();

                hideLoadingView();
            }

            @Override
            public void onStart() {

            }
        });
    }

}
