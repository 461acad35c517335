/*
 * Extends BaseBean with the user's name, gender code and logo address, each read through a getter.
 */
package com.obbero.contractmanagement.model;

/**
 * 我的信息
 */
public class InfoBean extends BaseBean {
    private String name;
    /**
     * 0 未设置，1 男，2 女
     */
    private String gender;
    private String logo;

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getLogo() {
        return logo;
    }
}
