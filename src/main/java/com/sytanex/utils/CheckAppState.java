/*
 * Answers whether a named process is in the foreground by scanning the processes ActivityManager
 * reports as running; nothing is kept between calls.
 */
package com.sytanex.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class CheckAppState {

    /**
     * True when the process named packageName is running in the foreground.
     */
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null list means no processes were reported, and that counts as not running.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(packageName)
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
