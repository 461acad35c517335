/*
 * Parses JSON into the given class with one shared Gson instance.
 */
package com.obbero.contractmanagement.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonUtil {

    private static final Gson gson = new Gson();

    /**
     * 解析失败返回 null
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        try {
            // Malformed text, such as an HTML error page, lands in the catch, and AnsynHttpRequest
            // then uses the raw body as the failure message.
            return gson.fromJson(json, cls);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
