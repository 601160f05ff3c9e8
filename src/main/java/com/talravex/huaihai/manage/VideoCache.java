/*
 * Holds one shared HttpProxyCacheServer that caches streamed video on disk.
 */
package com.talravex.huaihai.manage;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class VideoCache {

    private static HttpProxyCacheServer instance;

    public static void init(Context context) {
        // Later calls keep the first server and ignore their context; getInstance returns null
        // until this runs.
        if (instance == null) {
            instance = new HttpProxyCacheServer.Builder(context)
                    .maxCacheSize(60 * 1024 * 1024)       // 60 MB for cache
                    .build();
        }
    }

    public static HttpProxyCacheServer getInstance(){
        return instance;
    }

}
