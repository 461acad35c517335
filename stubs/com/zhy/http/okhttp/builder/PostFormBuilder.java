// Stand-in for the okhttputils library (com.zhy) POST form builder; only what this app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Multipart/form-data when a file was added, application/x-www-form-urlencoded otherwise. */
public class PostFormBuilder {
    private String url;
    /**
     * Each addParams call appends a pair, so a repeated key is sent twice, unlike the library,
     * which keeps params in a map where a repeated key replaces the earlier value.
     */
    private final List<String[]> params = new ArrayList<>();
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    /** A null value is sent as an empty string. */
    public PostFormBuilder addParams(String key, String value) {
        params.add(new String[]{key, value == null ? "" : value});
        return this;
    }

    /** The okhttp3 request is made in execute(); a bad url or file reaches the callback's onError. */
    public RequestCall build() {
        final String u = url;
        final List<String[]> p = new ArrayList<>(params);
        final List<Object[]> f = new ArrayList<>(files);
        return new RequestCall(() -> new Request.Builder().url(u).post(body(p, f)).build());
    }

    private static RequestBody body(List<String[]> params, List<Object[]> files) {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] kv : params) {
                form.add(kv[0], kv[1]);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] kv : params) {
            multipart.addFormDataPart(kv[0], kv[1]);
        }
        for (Object[] nf : files) {
            String filename = (String) nf[1];
            String type = filename == null ? null : URLConnection.guessContentTypeFromName(filename);
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            multipart.addFormDataPart((String) nf[0], filename, RequestBody.create(mediaType, (File) nf[2]));
        }
        return multipart.build();
    }
}
