/*
 * Carries the user record returned by login: identity, display fields, a session token, two
 * permission values and a password hash.
 */
package com.obbero.contractmanagement.model;

/**
 * 登录返回的用户信息
 */
public class LoginBean {
    private String id;
    private String account;
    private String name;
    private String gender;
    private String logo;
    private String token;
    /**
     * power1 and power2 are ints, so they read as 0 when the response leaves them out.
     */
    private int power1;
    private int power2;
    /**
     * 账号加初始密码的 md5，与之相同说明仍在使用初始密码
     */
    private String pwd;

    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getLogo() {
        return logo;
    }

    public String getToken() {
        return token;
    }

    public int getPower1() {
        return power1;
    }

    public int getPower2() {
        return power2;
    }

    public String getPwd() {
        return pwd;
    }
}
