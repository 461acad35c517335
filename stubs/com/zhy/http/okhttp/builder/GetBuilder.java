// Stand-in for the okhttputils library (com.zhy) GET request builder; only what this app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public class GetBuilder {
    private String url;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    /** The okhttp3 request is made in execute(); a bad url reaches the callback's onError. */
    public RequestCall build() {
        final String u = url;
        return new RequestCall(() -> new Request.Builder().url(u).get().build());
    }
}
