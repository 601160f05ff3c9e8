// Stand-in for com.tencent.rtmp.TXVodPlayer of Tencent's LiteAV SDK (not served here): the
// on-demand video player. It decodes and renders nothing, so it sends no events; it keeps the
// state of the url it was given (playing, paused, stopped) as the views drive it.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    private static final int STOPPED = 0, PAUSED = 1, PLAYING = 2;

    private String url;
    private int state = STOPPED;
    private boolean autoPlay = true;

    public TXVodPlayer(Context context) {
    }

    public void setAudioPlayoutVolume(int volume) {
    }

    public void enableHardwareDecode(boolean enable) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
    }

    public void setBitrateIndex(int index) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
    }

    public void setMute(boolean mute) {
    }

    /**
     * 返回 0 成功, -1 地址为空
     */
    public int startPlay(String playUrl) {
        if (playUrl == null || playUrl.isEmpty()) return -1;
        url = playUrl;
        state = autoPlay ? PLAYING : PAUSED;
        return 0;
    }

    /**
     * The position is ignored here, unlike the SDK, which moves playback to it; like setLoop and
     * setMute, it changes no state.
     */
    public void seek(float seconds) {
    }

    public void pause() {
        if (state == PLAYING) state = PAUSED;
    }

    public void resume() {
        if (state == PAUSED && url != null) state = PLAYING;
    }

    public int stopPlay(boolean clearLastFrame) {
        state = STOPPED;
        return 0;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }
}
