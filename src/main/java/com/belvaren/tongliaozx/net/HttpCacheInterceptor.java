/*
 * Installed by OKHttpHelper as a network interceptor, it rewrites caching headers so OkHttp's
 * shared cache can serve replies. When the device is offline, the request is forced to the cache.
 * Each response then gets a Cache-Control header chosen by connectivity.
 */
package com.belvaren.tongliaozx.net;

import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.utils.NetWorkHelper;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 缓存拦截器
 */
public class HttpCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetWorkHelper.isNetConnected(App.getInstance())) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        Response response = chain.proceed(request);
        if (NetWorkHelper.isNetConnected(App.getInstance())) {
            int maxAge = 3600;
            String cacheControl = "public, max-age=" + maxAge;
            response = response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", cacheControl)
                    .build();
        } else {
            // 2419200 seconds is 28 days (2419200 / 86400), how long a stale cached copy may still
            // be used while offline.
            int maxStale = 2419200;
            String cacheControl = "public, only-if-cached, max-stale=" + maxStale;
            response = response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", cacheControl)
                    .build();
        }
        return response;
    }
}
