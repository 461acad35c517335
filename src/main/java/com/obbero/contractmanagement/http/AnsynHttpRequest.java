/*
 * Sends a request through one shared OkHttp client and hands the outcome back on the main thread
 * via MyApplication.handler. The caller's onBefore runs first, on the calling thread, and then the
 * request is enqueued. Transport failures go to onError. A response body is parsed as BaseBean:
 * when state is 1 it goes to onSuccessHttp with the raw body and the caller's what code, otherwise
 * to onFailureHttp.
 */
package com.obbero.contractmanagement.http;

import android.content.Context;

import com.obbero.contractmanagement.main.MyApplication;
import com.obbero.contractmanagement.model.BaseBean;
import com.obbero.contractmanagement.utils.GsonUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 异步网络请求：type 1 为 POST，其余为 GET；结果回到 UI 线程
 */
public class AnsynHttpRequest {

    /**
     * Shared by every call so connections are reused; 10 s to connect, 30 s to read.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    public static void requestGetOrPost(int type, Context context, String url, HashMap<String, String> params,
                                        final ObserverCallBack callback, final int what) {
        callback.onBefore(what);
        Request.Builder builder = new Request.Builder();
        // Only type 1 posts a form body; any other value, such as 0 or 2, builds a GET with query
        // parameters.
        if (type == 1) {
            FormBody.Builder body = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Null values are sent as empty fields, so FormBody never receives null.
                    body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            builder.url(url).post(body.build());
        } else {
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    httpUrl.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            builder.url(httpUrl.build());
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MyApplication.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp worker thread, before posting, so the
                // network read stays off the UI thread.
                final String body = response.body().string();
                final BaseBean bean = GsonUtil.GsonToBean(body, BaseBean.class);
                MyApplication.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bean != null && bean.getState() == 1) {
                            callback.onSuccessHttp(body, what);
                        } else {
                            // When the body cannot be parsed as BaseBean, the raw body text itself
                            // becomes the failure message.
                            callback.onFailureHttp(bean == null ? body : bean.getMessage());
                        }
                    }
                });
            }
        });
    }
}
