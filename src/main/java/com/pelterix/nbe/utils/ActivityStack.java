/*
 * Keeps a process-wide list of live activities so code can close screens by class or all at once.
 * Both finish methods loop over a snapshot, so removing entries during the loop does not throw
 * ConcurrentModificationException.
 */
package com.pelterix.nbe.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 存活 Activity 栈：BaseActivity 创建时加入、销毁时移除；退出登录时可整体结束。
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // The contains check keeps one entry per activity even if it is added twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 结束指定类的所有 Activity
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Matches the exact class only, so subclasses of cls are left running.
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
