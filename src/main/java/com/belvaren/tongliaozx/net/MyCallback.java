/*
 * Retrofit callback base that turns a reply into either RequestSucceed with the raw body text or
 * RequestFailed with a code and message. A 2xx reply is parsed as JSON and judged by its own code
 * field, where only the string "200" counts as success. A non-2xx reply's error body is parsed as
 * ErrorBodyBean. Transport failures and unreadable or malformed bodies get the fixed codes 8888
 * and 9999.
 */
package com.belvaren.tongliaozx.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.belvaren.tongliaozx.utils.LogUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class MyCallback implements Callback<ResponseBody> {
    @Override
    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
        try {
            if (response.isSuccessful()) {
                // string() consumes the body, so it can be read only once; the same text is both
                // logged and handed to RequestSucceed.
                String result = response.body().string();
                LogUtils.e(result);
                HttpErrorResult httpErrorResult = new Gson().fromJson(result, HttpErrorResult.class);
                // Gson returns null for an empty body, which is reported as 9999 with the HTTP
                // reason phrase.
                if (httpErrorResult == null) {
                    RequestFailed("9999", response.message());
                } else if ("200".equals(httpErrorResult.getCode())) {
                    RequestSucceed(result);
                } else {
                    RequestFailed(httpErrorResult.getCode(), httpErrorResult.getMsg());
                }
            } else {
                String errorBody = response.errorBody().string();
                ErrorBodyBean errorBodyBean = new Gson().fromJson(errorBody, ErrorBodyBean.class);
                // An empty error body parses to null, and then the HTTP status is reported.
                if (errorBodyBean != null) {
                    RequestFailed(errorBodyBean.getCode(), errorBodyBean.getMessage());
                } else {
                    RequestFailed(String.valueOf(response.code()), response.message());
                }
            }
        } catch (IOException | JsonParseException e) {
            // An I/O or JSON parse error while reading either body ends here as code 9999 with the
            // exception text as message.
            RequestFailed("9999", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // 8888 means no HTTP response arrived at all; the Throwable itself is not passed on to
        // subclasses.
        RequestFailed("8888", "网络错误");
    }

    public abstract void RequestSucceed(String result);

    public abstract void RequestFailed(String code, String msg);

}
