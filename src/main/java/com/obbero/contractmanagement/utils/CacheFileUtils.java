/*
 * Defines two folders under Constant.SDCARD_PATH and hands out one lazily created instance.
 */
package com.obbero.contractmanagement.utils;

import android.content.Context;

import com.obbero.contractmanagement.http.Constant;

import java.io.File;

/**
 * 文件目录：FOLDER_MAIN 存放打开查看的临时文件，FOLDER_CACHE 存放用户下载的文件
 */
public class CacheFileUtils {

    public static final String FOLDER_MAIN = Constant.SDCARD_PATH + "file/";
    public static final String FOLDER_CACHE = Constant.SDCARD_PATH + "download/";

    private static CacheFileUtils instance;

    private CacheFileUtils() {
    }

    /**
     * 取实例时建好两个目录
     */
    public static CacheFileUtils getInstance(Context context) {
        if (instance == null) {
            instance = new CacheFileUtils();
        }
        // Runs on every call, not only the first, so folders deleted in the meantime are
        // recreated. mkdirs also creates missing parents and does nothing when the folder already
        // exists.
        new File(FOLDER_MAIN).mkdirs();
        new File(FOLDER_CACHE).mkdirs();
        return instance;
    }
}
