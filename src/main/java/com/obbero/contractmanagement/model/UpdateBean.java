/*
 * Extends BaseBean with two strings from the version check response, each read through a getter.
 */
package com.obbero.contractmanagement.model;

/**
 * 版本更新：title 为最新版本号，content 为 apk 下载地址
 */
public class UpdateBean extends BaseBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
