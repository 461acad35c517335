/*
 * Holds process-wide state that is set once in onCreate: the application instance, a handler, the
 * image loader setup and the saved login state.
 */
package com.obbero.contractmanagement.main;

import android.app.Application;
import android.os.Handler;

import com.obbero.contractmanagement.model.UserInfoBean;
import com.obbero.contractmanagement.utils.ImageLoaderUtil;

public class MyApplication extends Application {

    private static MyApplication instance;
    /**
     * 主线程 Handler
     */
    public static Handler handler;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Created here, on the main thread, so runnables posted by the HTTP layer run on the UI
        // thread; it is null until onCreate runs.
        handler = new Handler();
        ImageLoaderUtil.initConfig(this);
        UserInfoBean.getInstance().getAccess();
    }
}
