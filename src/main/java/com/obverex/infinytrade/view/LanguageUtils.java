package com.obverex.infinytrade.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * The app language: "chinese", "english" or "default" (the system language), saved in Prefs under
 * "language" and applied to the resources of the application and of each screen.
 */
public class LanguageUtils {

    public static final String KEY_LANGUAGE = "language";
    public static final String CHINESE = "chinese";
    public static final String ENGLISH = "english";
    public static final String DEFAULT = "default";

    public static void init(Context context) {
        applyLanguage(context);
    }

    /**
     * The saved language; without a saved choice, the one the system locale stands for.
     */
    public static String getLanguage(Context context) {
        String language = Prefs.getString(context, KEY_LANGUAGE);
        if (TextUtils.isEmpty(language) || DEFAULT.equals(language)) {
            return Locale.CHINESE.getLanguage().equals(getSystemLocale().getLanguage()) ? CHINESE : ENGLISH;
        }
        return language;
    }

    public static boolean isLanguage(Context context, String language) {
        return getLanguage(context).equals(language);
    }

    /**
     * Compares with the saved choice itself, so "default" is current only while nothing else is saved.
     */
    public static boolean isCurrentLanguage(Context context, String language) {
        String saved = Prefs.getString(context, KEY_LANGUAGE);
        if (TextUtils.isEmpty(saved)) {
            saved = DEFAULT;
        }
        return saved.equals(language);
    }

    public static void saveLanguage(Context context, String language) {
        Prefs.putString(context, KEY_LANGUAGE, language);
    }

    public static void applyLanguage(Context context) {
        String saved = Prefs.getString(context, KEY_LANGUAGE);
        applyLanguage(context, TextUtils.isEmpty(saved) ? DEFAULT : saved);
    }

    @SuppressWarnings("deprecation")
    public static void applyLanguage(Context context, String language) {
        Locale locale = toLocale(language);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, metrics);
        Context appContext = context.getApplicationContext();
        if (appContext != null && appContext != context) {
            Resources appResources = appContext.getResources();
            Configuration appConfiguration = appResources.getConfiguration();
            appConfiguration.setLocale(locale);
            appResources.updateConfiguration(appConfiguration, appResources.getDisplayMetrics());
        }
    }

    /**
     * Opens the given screen as the only one of a new task, so every screen is built again in
     * the new language.
     */
    public static void restartApp(Activity activity, Class<?> target) {
        Intent intent = new Intent(activity, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static Locale toLocale(String language) {
        if (CHINESE.equals(language)) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if (ENGLISH.equals(language)) {
            return Locale.ENGLISH;
        }
        return getSystemLocale();
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().locale;
    }
}
