/*
 * Process-wide holder of one Retrofit with Gson conversion, RxJava call adapters and
 * OKHttpHelper.create's client. createService builds proxies from it.
 */
package com.belvaren.tongliaozx.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient2 {
    /**
     * volatile makes a thread that sees a non-null mInstance outside the lock also see its fully
     * built Retrofit.
     */
    private static volatile HttpClient2 mInstance;
    private Retrofit singleton;

    /**
     * Only the creating call's url takes effect; later urls are ignored.
     */
    public static HttpClient2 getIns(String url) {
        if (mInstance == null) {
            synchronized (HttpClient2.class) {
                if (mInstance == null) {
                    mInstance = new HttpClient2(url);
                }
            }
        }
        return mInstance;
    }

    public HttpClient2(String url) {
        singleton = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(OKHttpHelper.create())
                .build();
    }

    public <T> T createService(Class<T> cls) {
        return singleton.create(cls);
    }
}
