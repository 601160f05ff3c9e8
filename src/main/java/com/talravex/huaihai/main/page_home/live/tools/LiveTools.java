/*
 * Opens a live room from its id. startLive shows the loading view that was registered with
 * setLoading, fetches the room info and hides the loading view again. For an active room that has
 * a stream URL, it either starts playback at once or first asks for a nickname in a popup.
 * startPlay stores the room data in the shared LiveClass instance before opening the live screen.
 */
package com.talravex.huaihai.main.page_home.live.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.loading.BaseLoadingView;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.live_bean.VideoDelBean;
import com.talravex.huaihai.main.page_home.live.TLivePayActivity;
import com.talravex.huaihai.main.page_home.live.pop.LiveNinamkPop;
import com.talravex.huaihai.tools.OnAppListener;

public class LiveTools {
    private static LiveTools instance;
    private BaseLoadingView mBaseLoadingView;

    public static LiveTools getInstance() {
        if (instance == null) {
            instance = new LiveTools();
        }
        return instance;
    }

    public void setLoading(BaseLoadingView mBaseLoadingView) {
        this.mBaseLoadingView = mBaseLoadingView;
    }


    //开始直播
    public void startLive(Context context, String id) {
        // Has an effect only if setLoading was given a view. The view is hidden again on both
        // success and failure.
        showLoadingView();
        CommonApi.getliveinfo(id).submit(new RequestBack<ResponseData<VideoDelBean>>() {
            @Override
            public void onSuccess(ResponseData<VideoDelBean> response) {
                hideLoadingView();
                if (response.getCode() == 200) {
                    VideoDelBean bean = response.getContent();
                    if (bean != null) {
                        // Only status 1 with a non-empty play_flv leads to playback. Any other
                        // status, an empty URL or null content ends silently, with the loading
                        // view already hidden.
                        if (bean.status == 1) {
                            if (TextUtils.isEmpty(bean.url.play_flv)) {

                            } else {
                                if (bean.is_set_nickname && !TextUtils.isEmpty(bean.user_nickname)) {
                                    startPlay(context, bean);
                                } else {
                                    // Without a nickname, the popup collects one: the first
                                    // callback argument is taken as the nickname string and then
                                    // playback starts.
                                    LiveNinamkPop mLiveNinamkPop = new LiveNinamkPop(context);
                                    mLiveNinamkPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                                        @Override
                                        public void onCallback(int position, Object... args) {
                                            bean.user_nickname = (String) args[0];
                                            startPlay(context, bean);
                                        }
                                    });
                                    mLiveNinamkPop.show();
                                }
                            }
                        }
                    }
                } else {
                    CmToast.showLong(context, response.getMessage());
                }


            }

            @Override
            public void onFailed(ERR err) {
                // Failure shows the error message from ERR.
                CmToast.showLong(context, err.msg);
                hideLoadingView();
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void startPlay(Context context, VideoDelBean bean) {
        // The data is set on LiveClass first so it is there when the live screen opens. setFM is
        // always set to true here.
        LiveClass.getInstance().setData(bean);
        LiveClass.getInstance().setFM(true);
        TLivePayActivity.start(context);
    }


    /**
     * 显示加载页面
     */
    public void showLoadingView() {
        // Changes visibility only when it would differ, and only if a view was set.
        if (null != mBaseLoadingView && mBaseLoadingView.getVisibility() != View.VISIBLE) {
            mBaseLoadingView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 隐藏加载页面
     */
    public void hideLoadingView() {
        if (null != mBaseLoadingView && mBaseLoadingView.getVisibility() == View.VISIBLE) {
            mBaseLoadingView.setVisibility(View.GONE);
        }
    }
}
