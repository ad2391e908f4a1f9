// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache). There is no caching proxy: the
// address given is handed back unchanged, since the player can play it directly.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
