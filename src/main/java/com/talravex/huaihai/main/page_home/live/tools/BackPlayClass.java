/*
 * Keeps one shared replay video player that different screens can reuse. The player is built on
 * the application context rather than a screen's context, so it can be moved between containers,
 * and it loads its URL from the stored VideoListBean. getVideo and setData both go through
 * initView, so after clear the next call builds a fresh player. videoInit puts the shared player
 * into a given FrameLayout.
 */
package com.talravex.huaihai.main.page_home.live.tools;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.apkfuns.logutils.LogUtils;
import com.gardevan.live.view.replay.NewVideoView;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.bean.live_bean.VideoListBean;

//直播播放类
public class BackPlayClass {
    private static BackPlayClass instance;

    private NewVideoView videoView;//视频布局
    private VideoListBean hbBean;

    /**
     * Double-checked creation: the instance is built and its player set up only once, under the
     * class lock. On the first call hbBean is still null, so no URL is loaded yet.
     */
    public static BackPlayClass getInstance() {
        if (instance == null) {
            synchronized (BackPlayClass.class) {
                if (instance == null) {
                    instance = new BackPlayClass();
                    instance.initView();
                }
            }
        }
        return instance;
    }

    public void setData(VideoListBean hbBean) {
        this.hbBean = hbBean;
        initView();
    }

    //初始化
    public void initView() {
        if (videoView == null) {
            LogUtils.e("mVideoView初始化");
            videoView = new NewVideoView(MyApp.getInstance());
            videoView.setIsLoop(true);
            videoView.setVisHP(false);
        }
        // A URL is applied only while the player has none, so calling setData with a different
        // bean does not switch the video until clear has dropped the player.
        if (videoView != null && TextUtils.isEmpty(videoView.url)) {
            if (hbBean != null && !TextUtils.isEmpty(hbBean.url)) {
                videoView.setData(hbBean.url);
            }
        }
    }


    //返回播放器直播
    public NewVideoView getVideo() {
        initView();
        return videoView;
    }

    public VideoListBean getData() {
        return hbBean;
    }


    /**
     * Stops and releases the player, then nulls both fields so the next getVideo or setData builds
     * a new player.
     */
    public void clear() {
        if (videoView != null) {
            videoView.stopPlay(false);
            videoView.clearPlay();
            videoView = null;
        }
        if (hbBean != null) {
            hbBean = null;
        }
    }


    public void removeViewFormParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent parent = v.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

    /**
     * Does nothing until data has been set. The old children are removed first so the container
     * holds only the player.
     */
    public void videoInit(FrameLayout mVideoView) {
        if (mVideoView != null && getInstance().getData() != null) {
            mVideoView.removeAllViews();
            // The player must leave its previous FrameLayout first, because Android's addView
            // throws if the view still has a parent.
            getInstance().removeViewFormParent(getInstance().getVideo());
            mVideoView.addView(getInstance().getVideo());
        }
    }
}
