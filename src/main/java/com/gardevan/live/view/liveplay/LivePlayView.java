/*
 * Plays one live stream into a TXCloudVideoView through a Tencent V2TXLivePlayer, with a danmaku
 * overlay and a loading spinner. iniView builds the player, and iniClick attaches an observer that
 * toggles the spinner and reports playback events to the group's listener. start, pauseVideo,
 * resumeVideo and clear move a small playState machine (0 idle, 1 paused, 2 playing). Visibility
 * changes drive the same methods, so hiding the view pauses it and showing it again resumes the
 * last URL. After clear, the next start rebuilds the player and reuses the saved observer.
 */
package com.gardevan.live.view.liveplay;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.gardevan.live.R;
import com.gardevan.live.bean.RedYuData;
import com.gardevan.live.tools.OnRedListener;
import com.gardevan.live.view.LiveViewGroup;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LivePlayView extends LiveViewGroup implements OnRedListener.OnRedMsgListener {
    private TXCloudVideoView mView;
    private ProgressBar live_loading;
    private String url;
    private LiveDanmakView mDanmakView;
    /**
     * Playback state that start branches on: 0 not started or cleared, 1 paused by pauseVideo, 2
     * playing.
     */
    private int playState = 0;

    private V2TXLivePlayer mLivePlayer;
    /**
     * Kept in a field so that a player rebuilt by start after clear gets the same observer.
     */
    private V2TXLivePlayerObserver mObserver;

    public LivePlayView(Context context) {
        super(context);
    }

    public LivePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LivePlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_live_play;
    }

    @Override
    public void iniView() {
        super.iniView();

        mDanmakView = findViewById(R.id.nlive_DanmakView);
        live_loading = findViewById(R.id.nlive_loading);
        mView = (TXCloudVideoView) findViewById(R.id.mView);
        mLivePlayer = new V2TXLivePlayerImpl(getContext());
        mLivePlayer.setRenderView(mView);
    }

    @Override
    public void iniClick() {
        super.iniClick();

        // The observer is set here rather than in iniView, so iniView must already have created
        // mLivePlayer. A player rebuilt later in start() is given the same observer.
        mObserver = new V2TXLivePlayerObserver() {
            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                super.onVideoPlaying(player, firstPlay, extraInfo);
                // Any playing event, first or later, hides the spinner that onAudioLoading showed.
                stopLoadingAnimation();
                // Reports code 100 for the first play and code 101 for playback that starts again
                // later.
                if(firstPlay) {
                    getListener().onLiveCallback(100, "第一次开始播放");
                }else{
                    getListener().onLiveCallback(101, "后续开始播放");
                }
            }

            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onError(player, code, msg, extraInfo);
                stopLoadingAnimation();
                // Every error reports 102 to the listener, whatever its code; the switch below
                // only logs a description for the known codes and ignores the rest.
                getListener().onLiveCallback(102, "播放错误");
                switch (code){
                    case -7:
                        Log.e("错误", "服务器拒绝请求");
                        break;
                    case -2:
                        Log.e("错误", "调用 API 时，传入的参数不合法");
                        break;
                    case -5:
                        Log.e("错误", "License 不合法，调用失败");
                        break;
                    case -6:
                        Log.e("错误", "请求服务器超时");
                        break;
                    case -8:
                        Log.e("错误", "断开连接");
                        break;
                    case -1:
                        Log.e("错误", "暂未归类的通用错误");
                        break;

                }
            }

            @Override
            public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onWarning(player, code, msg, extraInfo);
                Log.e("警告", msg);
            }

            @Override
            public void onAudioLoading(V2TXLivePlayer player, Bundle extraInfo) {
                super.onAudioLoading(player, extraInfo);
                // Shows the spinner while audio loads; onVideoPlaying or onError hides it again.
                startLoadingAnimation();
            }
        };
        mLivePlayer.setObserver(mObserver);
    }

    public void start(String url) {
        // After clear() the player and video view are null, so the views and a new player are
        // rebuilt here, with the observer kept from iniClick and the state reset to 0.
        if(mLivePlayer == null){
            mDanmakView = findViewById(R.id.nlive_DanmakView);
            live_loading = findViewById(R.id.nlive_loading);
            mView = (TXCloudVideoView) findViewById(R.id.mView);
            mLivePlayer = new V2TXLivePlayerImpl(getContext());
            mLivePlayer.setRenderView(mView);
            mLivePlayer.setObserver(mObserver);
            playState = 0;
        }
        switch (playState){
            // State 0, or any value other than 1 and 2, configures and starts a fresh play of url
            // and remembers it for onVisibilityChanged.
            default:
                Log.e("刚开始", "初始化");
                mDanmakView.onResume();

                mLivePlayer.setPlayoutVolume(100);

                /**
                 * 您可以使用 V2TXLivePlayer 的 setCacheParams 来设置直播缓存时间。
                 */
                mLivePlayer.setCacheParams(1f, 1f);
                mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);

                this.url = url;
                mLivePlayer.startPlay(url);
                // Set straight to 2 without waiting for onVideoPlaying, so a second start while
                // still connecting does nothing.
                playState = 2;
                break;
            case 1:
                Log.e("暂停", "开始直播");
                resumeVideo();
                break;
            // While playing, the url argument is ignored; to switch streams, call clear() first so
            // that start takes the default branch.
            case 2:
                Log.e("直播中", "不作处理");
                break;
        }
    }

    private void startLoadingAnimation() {
        // Only a GONE spinner is shown; an INVISIBLE one is left as it is.
        if (live_loading != null && live_loading.getVisibility() == View.GONE) {
            live_loading.setVisibility(View.VISIBLE);
        }
    }

    private void stopLoadingAnimation() {
        if (live_loading != null && live_loading.getVisibility() == View.VISIBLE) {
            live_loading.setVisibility(View.GONE);
        }
    }

    public TXCloudVideoView getVideoView(){
        return mView;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Showing the view restarts or resumes playback only if a URL has been played, because url
        // stays null until start's first branch runs; hiding it pauses audio, video and the
        // danmaku.
        if (visibility == View.VISIBLE) {
            if(!TextUtils.isEmpty(url)) {
                start(url);
            }
        } else {
            if (mLivePlayer != null) {
                pauseVideo();
            }
        }
    }

    public void pauseVideo() {
        if (mLivePlayer != null) {
            mLivePlayer.pauseVideo();
            mLivePlayer.pauseAudio();
            mDanmakView.onPause();
            // Marks the paused state so the next start resumes instead of replaying.
            playState = 1;
        }
    }
    public void resumeVideo() {
        if (mLivePlayer != null) {
            mLivePlayer.resumeVideo();
            mLivePlayer.resumeAudio();
            mDanmakView.onResume();
            playState = 2;
        }
    }

    public void clear() {
        // Stops the stream and destroys the danmaku and video views, then drops the player so the
        // next start rebuilds everything; getVideoView returns null until then.
        if(mLivePlayer != null){
            mLivePlayer.stopPlay();
            mDanmakView.onDestroy();
            mView.onDestroy();
        }
        mView = null;
        mLivePlayer = null;
        playState = 0;
    }

    public LiveDanmakView getDanmkView(){
        return mDanmakView;
    }

    /**
     * 设置视频画面填充模式
     *
     * @param isFill 是否填充
     */
    public void setLiveFill(boolean isFill) {
        // Does nothing before iniView or after clear, when there is no player.
        if(mLivePlayer == null) return;
        if (isFill) {
            mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
        } else {
            mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit);
        }
    }

    public boolean IsShowDanmak() {
        return mDanmakView.getVisibility() == View.VISIBLE;
    }

    public void SwitchDanmak() {
        // Toggles between VISIBLE and GONE; an INVISIBLE overlay counts as hidden and becomes
        // VISIBLE.
        if (mDanmakView.getVisibility() == View.VISIBLE) {
            mDanmakView.setVisibility(View.GONE);
        } else {
            mDanmakView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRedCallback(int type, Object... arg) {
        // Only type 101 is handled: its first argument is cast to RedYuData and passed to the live
        // listener as code 103, and other types are dropped.
        switch (type){
            case 101:
                RedYuData data = (RedYuData) arg[0];
                getListener().onLiveCallback(103, data);
                break;
        }
    }
}
