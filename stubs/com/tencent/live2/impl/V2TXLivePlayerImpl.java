// Stand-in for com.tencent.live2.impl.V2TXLivePlayerImpl of Tencent's LiteAV SDK (not served
// here). It pulls and renders no stream, so its observer gets no events; it keeps the url and
// whether video and audio are playing, paused or stopped, and refuses calls that state forbids.
package com.tencent.live2.impl;

import android.content.Context;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl extends V2TXLivePlayer {

    private static final int OK = 0, INVALID_PARAMETER = -2, REFUSED = -3;

    private String url;
    private boolean videoPaused, audioPaused;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        return OK;
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
    }

    @Override
    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        return mode == null ? INVALID_PARAMETER : OK;
    }

    @Override
    public int setPlayoutVolume(int volume) {
        return volume < 0 || volume > 100 ? INVALID_PARAMETER : OK;
    }

    @Override
    public int setCacheParams(float minTime, float maxTime) {
        // Valid times are only checked and not kept, unlike the SDK, which uses them to size its
        // playback cache.
        return minTime < 0 || maxTime < minTime ? INVALID_PARAMETER : OK;
    }

    @Override
    public int startPlay(String url) {
        if (url == null || url.isEmpty()) return INVALID_PARAMETER;
        this.url = url;
        videoPaused = false;
        audioPaused = false;
        return OK;
    }

    @Override
    public int stopPlay() {
        url = null;
        return OK;
    }

    @Override
    public int pauseVideo() {
        if (url == null) return REFUSED;
        videoPaused = true;
        return OK;
    }

    @Override
    public int resumeVideo() {
        if (url == null || !videoPaused) return REFUSED;
        videoPaused = false;
        return OK;
    }

    @Override
    public int pauseAudio() {
        if (url == null) return REFUSED;
        audioPaused = true;
        return OK;
    }

    @Override
    public int resumeAudio() {
        if (url == null || !audioPaused) return REFUSED;
        audioPaused = false;
        return OK;
    }
}
