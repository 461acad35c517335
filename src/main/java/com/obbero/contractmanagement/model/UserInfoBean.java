/*
 * Keeps one process-wide copy of the logged-in user's profile and app flags, mirrored in the
 * private SharedPreferences file "sp_userinfo". Each setter updates its field and commits that key
 * at once, while getAccess reloads every field from the file. A fresh instance holds nulls and
 * zeros until getAccess is called, because getInstance only opens the preferences. setAccess and
 * clearUserInfo both end with getAccess, so the fields match the file after either one.
 */
package com.obbero.contractmanagement.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.obbero.contractmanagement.main.MyApplication;
import com.obbero.contractmanagement.utils.StringUtil;

public class UserInfoBean {
    private String id;
    private String account;
    private String logo;
    private String name;
    private String gender;
    private String token;
    private int power1;
    private int power2;

    private boolean isFirstOpen;
    private boolean isFirstLogin;
    private boolean isSetAlias;

    /**
     * Created once in init and shared by every setter; commit writes synchronously, so a value is
     * on disk when the setter returns.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private static UserInfoBean userInfoBean = null;

    public String getId() {
        return id;
    }

    /**
     * Every setter follows this order: update the field, put the value under its key, commit.
     */
    public void setId(String mId) {
        this.id = mId;
        editor.putString("id", id);
        editor.commit();
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String mAccount) {
        this.account = mAccount;
        editor.putString("account", account);
        editor.commit();
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String mLogo) {
        this.logo = mLogo;
        editor.putString("logo", logo);
        editor.commit();
    }

    public String getName() {
        return name;
    }

    public void setName(String mName) {
        this.name = mName;
        editor.putString("name", name);
        editor.commit();
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String mGender) {
        this.gender = mGender;
        editor.putString("gender", gender);
        editor.commit();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String mToken) {
        this.token = mToken;
        editor.putString("token", token);
        editor.commit();
    }

    public int getPower1() {
        return power1;
    }

    public void setPower1(int mPower1) {
        this.power1 = mPower1;
        editor.putInt("power1", power1);
        editor.commit();
    }

    public int getPower2() {
        return power2;
    }

    public void setPower2(int mPower2) {
        this.power2 = mPower2;
        editor.putInt("power2", power2);
        editor.commit();
    }

    /**
     * 获取单个实例
     */
    public static UserInfoBean getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads that both passed the outer check from building two instances.
        // MyApplication.getInstance() must already return a context on first call.
        if (userInfoBean == null) {
            synchronized (UserInfoBean.class) {
                if (userInfoBean == null) {
                    userInfoBean = new UserInfoBean(MyApplication.getInstance());
                }
            }
        }
        return userInfoBean;
    }

    /**
     * 构造方法
     *
     * @param context
     */
    private UserInfoBean(Context context) {
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        sp = context.getSharedPreferences("sp_userinfo", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * True only when both token and id are non-empty by StringUtil.isEmpty; it reads the cached
     * fields, so it reflects the last getAccess or setter call, not the file directly.
     */
    public boolean isLogin() {
        return !(StringUtil.isEmpty(userInfoBean.getToken()) || StringUtil.isEmpty(userInfoBean.getId()));
    }

    public boolean isFirstOpen() {
        return isFirstOpen;
    }

    public void setFirstOpen(boolean firstOpen) {
        isFirstOpen = firstOpen;
        editor.putBoolean("isFirstOpen", isFirstOpen);
        editor.commit();
    }

    public boolean isFirstLogin() {
        return isFirstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        isFirstLogin = firstLogin;
        editor.putBoolean("isFirstLogin", isFirstLogin);
        editor.commit();
    }

    public boolean isSetAlias() {
        return isSetAlias;
    }

    public void setSetAlias(boolean setAlias) {
        isSetAlias = setAlias;
        // The key "issetalias" differs in case from the field name; getAccess reads the same key,
        // so both must change together.
        editor.putBoolean("issetalias", isSetAlias);
        editor.commit();
    }

    /**
     * 清除用户数据
     */
    public void clearUserInfo() {
        // clear removes every key, including the flags. The two setters then write isFirstOpen and
        // isFirstLogin back as false, so the next getAccess does not fall back to its true
        // defaults. getAccess then leaves strings as "", powers as 0 and isSetAlias as false.
        SharedPreferences.Editor mEdit = sp.edit();
        mEdit.clear();
        mEdit.commit();
        setFirstOpen(false);
        setFirstLogin(false);
        getAccess();
    }

    /**
     * 读取用户信息
     */
    public void getAccess() {
        // A missing key reads as true for the two first-time flags, so a new install reports both
        // as true; isSetAlias defaults to false.
        isFirstOpen = sp.getBoolean("isFirstOpen", true);
        isFirstLogin = sp.getBoolean("isFirstLogin", true);
        isSetAlias = sp.getBoolean("issetalias", false);
        id = sp.getString("id", "");
        account = sp.getString("account", "");
        logo = sp.getString("logo", "");
        name = sp.getString("name", "");
        gender = sp.getString("gender", "");
        token = sp.getString("token", "");
        power1 = sp.getInt("power1",0);
        power2 = sp.getInt("power2",0);
    }

    /**
     * 保存用户信息
     */
    public void setAccess(LoginBean user) {
        // All eight profile keys go into one commit and the flag keys are left untouched;
        // getAccess then refreshes every field from the file.
        editor.putString("id", user.getId());
        editor.putString("account", user.getAccount());
        editor.putString("logo", user.getLogo());
        editor.putString("name", user.getName());
        editor.putString("gender", user.getGender());
        editor.putString("token", user.getToken());
        editor.putInt("power1", user.getPower1());
        editor.putInt("power2", user.getPower2());
        editor.commit();
        getAccess();
    }
}
