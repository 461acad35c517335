// Stand-in for ShareSDK's (cn.sharesdk) entry point; only what this app calls.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public final class ShareSDK {
    private static volatile Context context;

    private ShareSDK() {
    }

    /** Keeps the application context for later shares. */
    public static void initSDK(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    /** Wechat.NAME or QQ.NAME; null for any other name. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Platform("com.tencent.mm");
        }
        if (QQ.NAME.equals(name)) {
            return new Platform("com.tencent.mobileqq");
        }
        return null;
    }

    static Context context() {
        return context;
    }
}
