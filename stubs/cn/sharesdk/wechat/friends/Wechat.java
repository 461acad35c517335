// Stand-in for ShareSDK's (cn.sharesdk) WeChat platform name; only what this app calls.
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
