// Stand-in for com.tencent.rtmp.TXVodPlayConfig of Tencent's LiteAV SDK (not served here):
// the on-demand player's cache settings; nothing is downloaded, so nothing is cached.
package com.tencent.rtmp;

public class TXVodPlayConfig {

    public void setCacheFolderPath(String path) {
    }

    public void setMaxCacheItems(int maxCacheItems) {
    }
}
