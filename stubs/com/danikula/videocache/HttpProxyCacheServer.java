// Stand-in for AndroidVideoCache (com.danikula.videocache.HttpProxyCacheServer): caches nothing;
// videos play straight from their source.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    private HttpProxyCacheServer() {
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        /** Nothing is cached, so there is no size to bound. */
        public Builder maxCacheSize(long maxSize) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
