package com.obverex.infinytrade.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Screen sizes, the app version, and the device checks the screens run before they work: a rooted
 * device or a process with a hooking framework injected is refused.
 */
public class ScreenUtil {

    public static final String[] SU_PATHS = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

    public static final String[] HOOK_PACKAGES = {
            "de.robv.android.xposed.installer", "com.saurik.substrate",
            "org.meowcat.edxposed.manager", "org.lsposed.manager", "io.va.exposed"};

    public static final String[] HOOK_CLASSES = {
            "de.robv.android.xposed.XposedBridge", "de.robv.android.xposed.XposedHelpers",
            "com.saurik.substrate.MS"};

    public static final String[] HOOK_LIBRARIES = {"frida", "XposedBridge", "substrate", "libriru", "lspd"};

    private static ScreenUtil instance;

    public static synchronized ScreenUtil getInstance() {
        if (instance == null) {
            instance = new ScreenUtil();
        }
        return instance;
    }

    public int dpToPx(Context context, float dpValue) {
        return DensityUtil.dp2px(context, dpValue);
    }

    public int dp2px(Context context, float dpValue) {
        return DensityUtil.dp2px(context, dpValue);
    }

    public int dipToPx(Context context, float dpValue) {
        return DensityUtil.dp2px(context, dpValue);
    }

    /**
     * The version code of the installed app, 0 when it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public int getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * A build signed with test keys or an su binary on the device counts as rooted.
     */
    public static boolean isRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A hooking framework installed, loadable in this process, on the current stack or mapped into
     * this process counts as injected.
     */
    public static boolean isInjected(Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        for (String packageName : HOOK_PACKAGES) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
                // not installed
            }
        }
        for (String className : HOOK_CLASSES) {
            try {
                Class.forName(className, false, ClassLoader.getSystemClassLoader());
                return true;
            } catch (ClassNotFoundException ignored) {
                // not loadable
            }
        }
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            for (String className : HOOK_CLASSES) {
                if (element.getClassName().startsWith(className)) {
                    return true;
                }
            }
        }
        return isHookLibraryMapped();
    }

    public static boolean isHookLibraryMapped() {
        File maps = new File("/proc/self/maps");
        if (!maps.exists()) {
            return false;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(maps))) {
            String line;
            while ((line = reader.readLine()) != null) {
                for (String library : HOOK_LIBRARIES) {
                    if (line.contains(library)) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
            // unreadable maps: nothing found
        }
        return false;
    }
}
