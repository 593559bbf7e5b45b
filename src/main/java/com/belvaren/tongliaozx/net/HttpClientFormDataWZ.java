/*
 * Singleton like HttpClientFormData but held in its own static field. Its Retrofit uses Gson
 * conversion, RxJava call adapters and the client from OKHttpHelper.FormDatacreate.
 */
package com.belvaren.tongliaozx.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClientFormDataWZ {
    private static HttpClientFormDataWZ mInstance;
    private Retrofit singleton;

    /**
     * The url is applied only when the instance is first created; subsequent calls return it
     * unchanged.
     */
    public static HttpClientFormDataWZ getIns(String url) {
        if (mInstance == null) {
            synchronized (HttpClientFormDataWZ.class) {
                if (mInstance == null) {
                    mInstance = new HttpClientFormDataWZ(url);
                }
            }
        }
        return mInstance;
    }

    public HttpClientFormDataWZ(String url) {
        singleton = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(OKHttpHelper.FormDatacreate())
                .build();
    }

    public <T> T createService(Class<T> cls) {
        return singleton.create(cls);
    }
}
