// Stand-in for com.tencent.rtmp.ITXVodPlayListener of Tencent's LiteAV SDK (not served here).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
