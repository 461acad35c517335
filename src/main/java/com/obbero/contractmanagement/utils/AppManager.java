/*
 * Keeps a single process-wide list of open activities. Entries are added in BaseActivity.onCreate
 * and removed in onDestroy, so all of them can be finished at once.
 */
package com.obbero.contractmanagement.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的 Activity
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final List<Activity> activityStack = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束所有打开的 Activity，退出当前界面栈
     */
    public void finishAllActivityAndExit() {
        // Iterates over a copy, so removeActivity calls triggered while finishing cannot change
        // the list being looped over.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
