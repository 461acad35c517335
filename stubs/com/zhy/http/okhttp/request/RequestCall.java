// Stand-in for the okhttputils library (com.zhy) request call; only what this app calls.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs the request on OkHttp's threads. Every callback method (onBefore, inProgress, onError,
 * onResponse) is delivered on the Android main thread; parseNetworkResponse runs on OkHttp's thread.
 */
public class RequestCall {
    /**
     * One fixed client with OkHttp's default settings, unlike the library, whose requests use a
     * shared client that can be replaced through OkHttpUtils.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Callable<Request> requestFactory;

    /** Made by the builders; the factory runs in execute(). */
    public RequestCall(Callable<Request> requestFactory) {
        this.requestFactory = requestFactory;
    }

    public <T> void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Request request;
        try {
            request = requestFactory.call();
        } catch (final Exception e) {
            main.post(() -> callback.onError(null, e));
            return;
        }
        // The library calls onBefore directly on the thread that called execute; this stub posts
        // it to the main thread.
        main.post(() -> callback.onBefore(request));
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callback.onError(call, e));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final T result = callback.parseNetworkResponse(response);
                    main.post(() -> callback.onResponse(result));
                } catch (final Exception e) {
                    main.post(() -> callback.onError(call, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
