// Stand-in for com.tencent.live2.V2TXLivePlayer of Tencent's LiteAV SDK (not served here): the
// live stream player. Methods return 0 on success or a negative error code, as the SDK does.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class V2TXLivePlayer {

    public abstract int setRenderView(TXCloudVideoView view);

    public abstract void setObserver(V2TXLivePlayerObserver observer);

    public abstract int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode);

    public abstract int setPlayoutVolume(int volume);

    public abstract int setCacheParams(float minTime, float maxTime);

    public abstract int startPlay(String url);

    public abstract int stopPlay();

    public abstract int pauseVideo();

    public abstract int resumeVideo();

    public abstract int pauseAudio();

    public abstract int resumeAudio();
}
