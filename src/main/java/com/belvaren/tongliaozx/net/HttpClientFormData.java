/*
 * Lazily built singleton wrapping one Retrofit with Gson conversion and RxJava call adapters. Its
 * OkHttp client comes from OKHttpHelper.FormDatacreate, which sets the same timeouts, interceptors
 * and shared cache as create.
 */
package com.belvaren.tongliaozx.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClientFormData {
    private static HttpClientFormData mInstance;
    private Retrofit singleton;

    /**
     * The url matters only on the call that creates the instance; later calls get that same
     * instance.
     */
    public static HttpClientFormData getIns(String url) {
        if (mInstance == null) {
            synchronized (HttpClientFormData.class) {
                if (mInstance == null) {
                    mInstance = new HttpClientFormData(url);
                }
            }
        }
        return mInstance;
    }

    public HttpClientFormData(String url) {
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
