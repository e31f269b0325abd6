/*
 * Helpers that put the status bar into a solid, transparent or translucent mode and tie its colour
 * to how far an app bar has collapsed. Each entry point adjusts the translucent and
 * system-bar-background flags, then turns off fitsSystemWindows on the first content child and
 * asks for new insets so content is laid out under the bar. The collapsing setup adds an offset
 * listener that fades the colour through animateStatusBarColor. statusBarAnimator is one static
 * animator for all windows, so starting a fade cancels any fade still running.
 */
package com.obverex.infinytrade.view;

import static android.os.Build.VERSION_CODES.LOLLIPOP;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toolbar;

import androidx.annotation.ColorInt;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Utility for styling the Status Bar
 */
@TargetApi(LOLLIPOP)
public class StatusBarUtils2 {

  /**
   * @param activity - The Activity where to apply the desired Color
   * @param color - The color to be applied
   */
  public static void applyStatusBarColor(Activity activity, @ColorInt int color) {
    // setStatusBarColor only shows when the window draws system bar backgrounds and is not
    // translucent, which is why both flags are changed first.
    final Window window = activity.getWindow();
    // Bits Clearing
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    // Setting the Flags
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(color);
    // Setting visibility to 0 clears the layout-fullscreen and layout-stable flags that
    // setTranslucentStatusBar may have set.
    window.getDecorView().setSystemUiVisibility(0);
    // The first child of android.R.id.content is the inflated root layout. It is null before any
    // content is set, and then the inset step is skipped.
    View contentView = ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
    if (contentView != null) {
      ViewCompat.setFitsSystemWindows(contentView, false);
      ViewCompat.requestApplyInsets(contentView);
    }
  }

  /**
   * @param activity - the Activity where CollapsingToolbarLayout is hosted
   * @param appBarLayout - the AppBarLayout that is the direct child of window
   * @param collapsingToolbarLayout - The CollapsingToolbarLayout to be coded on
   * @param toolbar - The Toolbar placed inside CollapsingToolbarLayout
   * @param newStatusBarColor - Color in Collapsed State
   */
  public static void setupCollapsingStatusBar(final Activity activity,
      final AppBarLayout appBarLayout, final CollapsingToolbarLayout collapsingToolbarLayout,
      final Toolbar toolbar, @ColorInt int newStatusBarColor) {

    final Window window = activity.getWindow();

    // important!
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(Color.TRANSPARENT); // 设置透明
    window.getDecorView()
        .setSystemUiVisibility(0);

    // Replaces the collapsing layout's own inset handling with a pass-through that neither applies
    // nor consumes the insets.
    ViewCompat.setOnApplyWindowInsetsListener(collapsingToolbarLayout, new OnApplyWindowInsetsListener() {
      @Override public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return insets;
      }
    });

    View contentView = ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
    if (contentView != null) {
      ViewCompat.setFitsSystemWindows(contentView, false);
      ViewCompat.requestApplyInsets(contentView);
    }

    // 禁用根容器的 fitsSystemWindows
    ((View) appBarLayout.getParent()).setFitsSystemWindows(false);
    appBarLayout.setFitsSystemWindows(false);

    toolbar.setFitsSystemWindows(false);
    // 添加标记，以防重复调整高度
    if (toolbar.getTag() == null) {
      CollapsingToolbarLayout.LayoutParams params =
          (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
      // Example: with a 24 px status bar, a 56 px toolbar becomes 80 px tall and gains 24 px of
      // top padding, keeping its content below the bar. Any tag already present skips this.
      int statusBarHeight = StatusBarUtils2.getStatusBarHeight(activity);
      params.height += statusBarHeight;
      toolbar.setLayoutParams(params);

      // 给toolbar加个paddingTop
      toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBarHeight,
          toolbar.getPaddingRight(), toolbar.getPaddingBottom());
      toolbar.setTag(true);
    }

    // 根据当前折叠状态设置状态栏颜色
    CoordinatorLayout.Behavior<?> behavior =
        ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
    if (behavior != null && behavior instanceof AppBarLayout.Behavior) {
      AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
      // Uses the same threshold as the offset listener. Example: with a 300 px app bar and a scrim
      // trigger of 120 px, an offset of -200 exceeds 180, so the collapsed colour is used.
      if (Math.abs(appBarBehavior.getTopAndBottomOffset()) > appBarLayout.getHeight()
          - collapsingToolbarLayout.getScrimVisibleHeightTrigger()) {
        window.setStatusBarColor(newStatusBarColor);
      } else {
        window.setStatusBarColor(Color.TRANSPARENT); // 展开时保持透明
      }
    } else {
      window.setStatusBarColor(Color.TRANSPARENT); // 默认透明
    }

    collapsingToolbarLayout.setFitsSystemWindows(false);

    // Each offset is compared with the same threshold. A fade starts only when the current colour
    // differs from the target, so repeated callbacks in one state do not restart it, and the fade
    // lasts as long as the scrim animation.
    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (Math.abs(verticalOffset) > appBarLayout.getHeight()
            - collapsingToolbarLayout.getScrimVisibleHeightTrigger()) {
          // 滚入状态栏颜色变化
          if (window.getStatusBarColor() != newStatusBarColor) {
            int curColor = window.getStatusBarColor();
            animateStatusBarColor(curColor, newStatusBarColor,
                collapsingToolbarLayout.getScrimAnimationDuration(), window);
          }
        } else {
          // 滚下出来状态栏恢复透明
          if (window.getStatusBarColor() != Color.TRANSPARENT) {
            int curColor = window.getStatusBarColor();
            animateStatusBarColor(curColor, Color.TRANSPARENT,
                collapsingToolbarLayout.getScrimAnimationDuration(), window);
          }
        }
      }
    });

    // 第一个子View禁用 fitsSystemWindows
    collapsingToolbarLayout.getChildAt(0)
        .setFitsSystemWindows(false);

    // The scrim the collapsing layout draws behind the status bar uses the same collapsed colour.
    collapsingToolbarLayout.setStatusBarScrimColor(newStatusBarColor);
  }

  /**
   * 获得状态栏高度
   */
  public static int getStatusBarHeight(Context context) {
    // Reads the platform's status_bar_height dimension by name and returns it in pixels. If the
    // resource is not found, it returns 0, and callers then add no extra height or padding.
    int statusBarHeight = 0;
    int resourceId =
        context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      statusBarHeight = context.getResources().getDimensionPixelOffset(resourceId);
    }
    return statusBarHeight;
  }

  /**
   * Shared by every caller. It is null when no fade is running.
   */
  public static ValueAnimator statusBarAnimator;

  /**
   * @param startColor Color start
   * @param endColor Color end
   * @param duration Duration
   * @param window Window object
   */
  public static void animateStatusBarColor(int startColor, int endColor, long duration,
      Window window) {
    if (statusBarAnimator != null) {
      statusBarAnimator.cancel();
    }

    // ofArgb interpolates each ARGB channel, so a fade to TRANSPARENT also fades alpha out.
    statusBarAnimator = ValueAnimator.ofArgb(startColor, endColor)
        .setDuration(duration);
    statusBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        if (window != null) {
          window.setStatusBarColor((Integer) animation.getAnimatedValue());
        }
      }
    });
    statusBarAnimator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        // cancel also calls onAnimationEnd. The identity check stops a cancelled animator from
        // clearing the field after a newer one has replaced it.
        if (statusBarAnimator == animation) {
          statusBarAnimator = null;
        }
      }
    });
    statusBarAnimator.start();
  }

  /**
   * @param activity the Activity whose status bar is changed
   * @param value true for a transparent status bar, false for a translucent one
   */
  public static void setTranslucentStatusBar(Activity activity, boolean value) {
    Window window = activity.getWindow();
    // 添加状态栏颜色支持
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

    // The transparent mode lets content draw under the bar with stable insets. The translucent
    // mode uses the translucent flag and resets visibility to 0.
    if (value) {
      // 清除可能存在的半透明标志
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      // 设置状态栏为透明
      window.setStatusBarColor(Color.TRANSPARENT);
      // 设置系统UI可见性
      window.getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    } else {
      // 添加半透明状态栏标志
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.getDecorView()
          .setSystemUiVisibility(0);
    }

    View contentView = ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
    if (contentView != null) {
      ViewCompat.setFitsSystemWindows(contentView, false);
      ViewCompat.requestApplyInsets(contentView);
    }
  }
}
