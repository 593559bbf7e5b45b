package com.belvaren.tongliaozx.net;

import com.belvaren.tongliaozx.app.App;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Each call builds a new OkHttpClient; all clients share one Cache instance.
 */
public class OKHttpHelper {
    /**
     * 30 * 1000 = 30,000 ms to connect; reads time out after 10,000 ms.
     */
    private static final int CONNECT_TIMEOUT = 30 * 1000;//连接超时时长x毫秒
    private static final int READ_TIMEOUT = 10 * 1000;  //读取超时时长x毫秒

    /**
     * When the system property tongliaozx.server is set (e.g. "http://127.0.0.1:34567"), every
     * request goes there: scheme, host and port come from it, the path and query stay.
     */
    public static final Interceptor SERVER = chain -> {
        String server = System.getProperty("tongliaozx.server");
        if (server == null) return chain.proceed(chain.request());
        HttpUrl to = HttpUrl.get(server);
        HttpUrl url = chain.request().url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    };

    private static Cache sharedCache;

    private static synchronized Cache sharedCache(File dir, long maxSize) {
        if (sharedCache == null) sharedCache = new Cache(dir, maxSize);
        return sharedCache;
    }

    public static OkHttpClient create() {
        //缓存大小10M
        File cacheFile = new File(App.getInstance().getCacheDir(), "OkHttpCache");
        // 10 * 1024 * 1024 = 10,485,760 bytes on disk.
        Cache cache = sharedCache(cacheFile, 10 * 1024 * 1024);  //10M 缓存大小
        return new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(SERVER)
                .addNetworkInterceptor(new HttpCacheInterceptor())
                .cache(cache)
                .build();
    }

    public static OkHttpClient FormDatacreate() {
        //缓存大小10M
        File cacheFile = new File(App.getInstance().getCacheDir(), "OkHttpCache");
        Cache cache = sharedCache(cacheFile, 10 * 1024 * 1024);  //10M 缓存大小
        return new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(SERVER)
                .addNetworkInterceptor(new HttpCacheInterceptor())
                .cache(cache)
                .build();
    }
}
