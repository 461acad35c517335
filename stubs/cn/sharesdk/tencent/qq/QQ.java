// Stand-in for ShareSDK's (cn.sharesdk) QQ platform name; only what this app calls.
package cn.sharesdk.tencent.qq;

public final class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
