package com.obverex.infinytrade.view;

import androidx.annotation.ColorInt;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

public class StatusBarUtils {
    /**
     * 按透明度加深颜色：各通道乘以 (1 - alpha / 255)，结果强制不透明
     *
     * @param pureColor 原颜色（ARGB）
     * @param alpha     透明度（0-255）
     * @return 计算后的颜色（ARGB，强制不透明）
     */
    public static int darkenByAlpha(int pureColor, int alpha) {
        // Example: alpha 51 gives ratio 0.8, so a channel of 200 becomes 160. Alpha 255 gives
        // opaque black.
        float ratio = 1.0f - alpha / 255.0f;
        // Each channel is rounded by adding 0.5 before truncation. Results are not clamped, so
        // alpha must stay within 0..255.
        return (int) ((pureColor & 0xFF) * ratio + 0.5)
                | ((int) ((pureColor >> 16 & 0xFF) * ratio + 0.5) << 16 | 0xFF000000
                | (int) ((pureColor >> 8 & 0xFF) * ratio + 0.5) << 8);
    }


    /**
     * 设置状态栏颜色
     *
     * @param activity 目标Activity
     * @param color    颜色值
     */
    public static void setStatusBarColor(@NonNull Activity activity, @ColorInt int color) {
        StatusBarUtils2.applyStatusBarColor(activity, color);
    }

    /**
     * 按透明度加深颜色后设置状态栏颜色
     *
     * @param activity 目标Activity
     * @param color    颜色值
     * @param alpha    透明度（0-255）
     */
    public static void setStatusBarColorWithAlpha(@NonNull Activity activity, @ColorInt int color, int alpha) {
        // Any alpha in the input colour is dropped. Only the scaled, fully opaque colour reaches
        // the status bar.
        int pureColor = darkenByAlpha(color, alpha);
        setStatusBarColor(activity, pureColor);
    }

    /**
     * 为带折叠工具栏的页面设置状态栏颜色
     *
     * @param activity 关联的Activity
     * @param appBar   AppBarLayout视图
     * @param toolbar  工具栏视图
     * @param color    颜色值
     */
    public static void setupCollapsingToolbar(@NonNull Activity activity, AppBarLayout appBar,
                                              com.google.android.material.appbar.CollapsingToolbarLayout listener,
                                              Toolbar toolbar, @ColorInt int color) {
        StatusBarUtils2.setupCollapsingStatusBar(activity, appBar, listener, toolbar, color);
    }



    /**
     * 等同于 setStatusBarLightMode(activity, false)
     *
     * @param activity 目标Activity
     */
    public static void setDarkStatusBarIcons(@NonNull Activity activity) {
        setStatusBarLightMode(activity, false);
    }

    /**
     * @param activity     目标Activity
     * @param isLightIcons 传给 StatusBarUtils2.setTranslucentStatusBar 的标志
     */
    public static void setStatusBarLightMode(@NonNull Activity activity, boolean isLightIcons) {
        // The flag is passed through unchanged.
        StatusBarUtils2.setTranslucentStatusBar(activity, isLightIcons);
    }

}
