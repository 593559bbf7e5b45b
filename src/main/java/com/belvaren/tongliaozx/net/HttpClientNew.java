/*
 * Singleton Retrofit holder whose converter is ScalarsConverterFactory instead of Gson. Responses
 * through its proxies arrive as plain strings or primitives, using RxJava call adapters and
 * OKHttpHelper.create's client.
 */
package com.belvaren.tongliaozx.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpClientNew {
    private static HttpClientNew mInstance;
    private Retrofit singleton;

    /**
     * Only the first call's url is used to build the Retrofit; later calls return that instance.
     */
    public static HttpClientNew getIns(String url) {
        if (mInstance == null) {
            synchronized (HttpClientNew.class) {
                if (mInstance == null) {
                    mInstance = new HttpClientNew(url);
                }
            }
        }
        return mInstance;
    }

    public HttpClientNew(String url) {
        singleton = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(OKHttpHelper.create())
                .build();
    }

    public <T> T createService(Class<T> cls) {
        return singleton.create(cls);
    }
}
