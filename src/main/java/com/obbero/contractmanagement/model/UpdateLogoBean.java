/*
 * Extends BaseBean with the logo address returned after an avatar upload.
 */
package com.obbero.contractmanagement.model;

/**
 * 上传头像返回的头像地址
 */
public class UpdateLogoBean extends BaseBean {
    private String logo;

    public String getLogo() {
        return logo;
    }
}
