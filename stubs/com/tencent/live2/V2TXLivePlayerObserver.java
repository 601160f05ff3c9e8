// Stand-in for com.tencent.live2.V2TXLivePlayerObserver of Tencent's LiteAV SDK (not served here).
package com.tencent.live2;

import android.os.Bundle;

/**
 * Declares fewer callbacks than the SDK's observer, which also has onVideoLoading and
 * onAudioPlaying, among others.
 */
public abstract class V2TXLivePlayerObserver {

    public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
    }

    public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
    }

    public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
    }

    public void onAudioLoading(V2TXLivePlayer player, Bundle extraInfo) {
    }
}
