/*
 * Exposes only a getter for the parsed phone number.
 */
package com.obbero.contractmanagement.model;

/**
 * 关于我们：客服电话
 */
public class AboutMeBean {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
