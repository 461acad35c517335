// Stand-in for the okhttputils library (com.zhy) callback base; only what this app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * onBefore, inProgress, onError and onResponse are called on the Android main thread;
 * parseNetworkResponse is called on OkHttp's thread, only for a 2xx reply.
 */
public abstract class Callback<T> {
    public void onBefore(Request request) {
    }

    /** progress is a fraction 0..1 of total bytes. */
    public void inProgress(float progress, long total) {
    }

    /** Turns a successful reply into T; an exception thrown here goes to onError. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    /** call is null if the request could not be built (e.g. a bad url). */
    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
