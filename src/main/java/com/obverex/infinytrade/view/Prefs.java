/*
 * Exposes one SharedPreferences file, opened in private mode under prefsName, through static read
 * and write helpers that all go through getPrefs. The opened instance is cached in the static
 * sharedPrefs field, shared by every caller, and setPrefsName clears that cache when the name
 * changes. Reads without a default fall back to false, -1, -1.0f or null, and each write or clear
 * commits synchronously and returns the result.
 */
package com.obverex.infinytrade.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Set;

public class Prefs {

    /**
     * Assigning this directly doesn't reset sharedPrefs; setPrefsName changes the name and drops
     * the cached instance together.
     */
    public static String prefsName = "com.obverex.common.ds";
    /**
     * Filled lazily by getPrefs and set back to null by setPrefsName.
     */
    public static SharedPreferences sharedPrefs;
    public static final String maskValue = "\u2588";

    /**
     * Removes every key from the current file and commits synchronously, returning whether the
     * write succeeded.
     */
    public static boolean clear(Context context) {
        return getPrefs(context).edit().clear().commit();
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    /**
     * Delegates unchanged to the three-argument getBoolean, as getBoolean3 and readBoolean do to
     * the two-argument form.
     */
    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return getBoolean(context, key, defValue);
    }

    public static boolean getBoolean3(Context context, String key) {
        return getBoolean(context, key);
    }

    public static boolean readBoolean(Context context, String key) {
        return getBoolean(context, key);
    }

    /**
     * A missing key reads as -1.0f, which looks the same as a stored -1.0f; getInt and getLong use
     * -1 the same way.
     */
    public static float getFloat(Context context, String key) {
        return getPrefs(context).getFloat(key, -1.0f);
    }

    public static float getFloat(Context context, String key, float defValue) {
        return getPrefs(context).getFloat(key, defValue);
    }

    public static int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, -1);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static long getLong(Context context, String key) {
        return getPrefs(context).getLong(key, -1);
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    /**
     * A missing key reads as null; getString2 and getString3 only delegate to these two.
     */
    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static String getString2(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static String getString3(Context context, String key) {
        return getString(context, key);
    }

    /**
     * Passes null as the default, so a missing key returns null.
     */
    public static Set<String> getStringSet(Context context, String key) {
        return getStringSet(context, key, null);
    }

    @SuppressLint({"NewApi"})
    public static Set<String> getStringSet(Context context, String key, Set<String> defValue) {
        return getPrefs(context).getStringSet(key, defValue);
    }

    /**
     * Ignores null or empty names and the name already in use, so only a real change clears the
     * cache and the next getPrefs opens the new file.
     */
    public static void setPrefsName(String prefsName) {
        if (!(TextUtils.isEmpty(prefsName) || Prefs.prefsName.equals(prefsName))) {
            Prefs.prefsName = prefsName;
            sharedPrefs = null;
        }
    }

    /**
     * Each write opens its own editor, puts one key and commits synchronously on the calling
     * thread, returning whether the value reached storage.
     */
    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean putFloat(Context context, String key, float value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public static boolean putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static boolean putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value);
        return editor.commit();
    }

    @SuppressLint({"NewApi"})
    public static boolean putStringSet(Context context, String key, Set<String> value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putStringSet(key, value);
        return editor.commit();
    }

    public static SharedPreferences getPrefs(Context context) {
        if (sharedPrefs == null) {
            // Once cached, the instance is reused and later contexts are ignored until
            // setPrefsName changes the name.
            sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return sharedPrefs;
    }
}
