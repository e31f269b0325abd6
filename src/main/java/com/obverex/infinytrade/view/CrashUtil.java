/*
 * Carries a crash from the failing process to a crash screen in a fresh task: the default
 * uncaught-exception handler packs the stack trace, a CrashInfo and the time into intent extras,
 * starts CrashHandleActivity and kills the process. The crash screen reads the extras back through
 * getCrashInfo and getErrorDetails, then ends its own process through restartApp or closeApp. init
 * must run with a non-null context before a crash for any of this to happen, and it sets
 * appContext, which the handler relies on.
 */
package com.obverex.infinytrade.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.obverex.infinytrade.view.activity.CrashHandleActivity;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Crash capture. init installs an uncaught-exception handler that opens CrashHandleActivity with
 * the stack trace and a CrashInfo, then ends the crashed process. The crash screen restarts the
 * app from its launcher activity or closes it.
 */
public class CrashUtil {

    public static final String TAG = "CrashUtil";
    public static final String EXTRA_STACK_TRACE = "crash_stack_trace";
    public static final String EXTRA_CRASH_INFO = "crash_info";
    public static final String EXTRA_CRASH_TIME = "crash_time";

    public static Context appContext;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // The application context outlives any activity, so the handler can start an activity
        // after the crashing screen is gone; the passed context is used only when it has no
        // application context.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Log.e(TAG, "App has crashed", throwable);
                StringWriter writer = new StringWriter();
                throwable.printStackTrace(new PrintWriter(writer));

                Intent intent = new Intent(appContext, CrashHandleActivity.class);
                intent.putExtra(EXTRA_STACK_TRACE, writer.toString());
                intent.putExtra(EXTRA_CRASH_INFO, createCrashInfo(appContext));
                intent.putExtra(EXTRA_CRASH_TIME, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                // NEW_TASK is needed to start an activity from a non-activity context, and
                // CLEAR_TASK drops the crashed task's activities so the crash screen stands alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                appContext.startActivity(intent);
                // Ends the crashed process once the crash screen has been requested.
                killCurrentProcess();
            }
        });
    }

    /**
     * Restart opens the app's launcher activity.
     */
    @SuppressWarnings("unchecked")
    public static CrashInfo createCrashInfo(Context context) {
        CrashInfo info = new CrashInfo();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With no launch intent, or a class that cannot be loaded, restartActivity stays null.
        if (launch != null && launch.getComponent() != null) {
            try {
                info.restartActivity = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                info.restartActivity = null;
            }
        }
        return info;
    }

    public static CrashInfo getCrashInfo(Intent intent) {
        return (CrashInfo) intent.getSerializableExtra(EXTRA_CRASH_INFO);
    }

    /**
     * Build and device facts, the crash time and the stack trace, one per line.
     */
    public static String getErrorDetails(Context context, Intent intent) {
        StringBuilder details = new StringBuilder();
        details.append("Build version : ").append(getVersionName(context)).append('\n');
        String crashTime = intent.getStringExtra(EXTRA_CRASH_TIME);
        // A missing crash time leaves its line out, and a missing stack trace leaves the stack
        // trace section empty.
        if (crashTime != null) {
            details.append("Crash time : ").append(crashTime).append('\n');
        }
        details.append("Device : ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        details.append("Android : ").append(Build.VERSION.RELEASE).append(" (").append(Build.VERSION.SDK_INT).append(")\n\n");
        details.append("Stack trace :\n");
        String stackTrace = intent.getStringExtra(EXTRA_STACK_TRACE);
        details.append(stackTrace != null ? stackTrace : "");
        return details.toString();
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "Unknown";
        }
    }

    public static void restartApp(Activity activity, CrashInfo crashInfo) {
        Intent intent = new Intent(activity, crashInfo.getRestartActivity());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The crash screen finishes, the launcher activity is started in a cleared task, and then
        // this process is killed, so the restarted app runs in a new process.
        activity.finish();
        activity.startActivity(intent);
        killCurrentProcess();
    }

    public static void closeApp(Activity activity, CrashInfo crashInfo) {
        activity.finish();
        killCurrentProcess();
    }

    public static void killCurrentProcess() {
        // System.exit follows in case execution continues after killProcess.
        Process.killProcess(Process.myPid());
        System.exit(10);
    }
}
