package com.obverex.infinytrade.view;

/**
 * Counts started screens to tell whether the app is in the foreground, and remembers the name of
 * the screen started last.
 */
public class ActivityTracker {

    private static ActivityTracker instance;

    public int startedCount;
    public String currentActivity;

    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void onStart(String activityName) {
        startedCount++;
        currentActivity = activityName;
    }

    public void onStop() {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    public boolean isForeground() {
        return startedCount > 0;
    }
}
