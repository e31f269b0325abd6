/*
 * Provides a shared base for the app's screens: it maps page names to activity classes and starts
 * them, reads launch parameters from a data URI query or from intent extras, and sets up the
 * navigation bar, the theme-dependent status bar and background, the loading dialog and toasts.
 * onCreate inflates the subclass layout, binds views and wires the navigation bar, then registers
 * the activity with the event bus, socket, theme and account singletons. onDestroy removes each of
 * those registrations and releases the bindings, the popup and the presenter. Delayed splash,
 * cover and popup work is posted through a Handler created in onCreate, so those methods depend on
 * onCreate having run. onMessage treats its string as a theme name, reapplying the status bar and
 * rebuilding the navigation bar menu.
 */
package com.obverex.infinytrade.view.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.ActionCallback;
import com.obverex.infinytrade.view.AccountEvent;
import com.obverex.infinytrade.view.AccountManager;
import com.obverex.infinytrade.view.ActivityTracker;
import com.obverex.infinytrade.view.BackPressGuard;
import com.obverex.infinytrade.view.BaseContract;
import androidx.annotation.CallSuper;
import com.obverex.infinytrade.view.CommonDialog;
import com.obverex.infinytrade.view.ConnectionListener;
import com.obverex.infinytrade.view.DensityUtil;
import com.obverex.infinytrade.view.EventBus2;
import com.obverex.infinytrade.view.LanguageUtils;
import com.obverex.infinytrade.view.LoadingDialog;
import com.obverex.infinytrade.view.Logger2;
import com.obverex.infinytrade.view.MessageListener;
import com.obverex.infinytrade.view.MessageNotifier;
import com.obverex.infinytrade.view.NavigationCallbacks;
import com.obverex.infinytrade.view.NavigationHost;
import androidx.annotation.Nullable;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.Refreshable;
import com.obverex.infinytrade.view.ScreenTracker;
import com.obverex.infinytrade.view.ScreenUtil;
import com.obverex.infinytrade.view.SdkInitializer;
import com.obverex.infinytrade.view.SocketManager;
import com.obverex.infinytrade.view.StatusBarUtils;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.ColorUtils;
import com.obverex.infinytrade.view.ApiError;
import com.obverex.infinytrade.view.activity.ALevelSettingActivity;
import com.obverex.infinytrade.view.activity.AccountActivity;
import com.obverex.infinytrade.view.activity.ActiveActivity;
import com.obverex.infinytrade.view.activity.AgreeActivity;
import com.obverex.infinytrade.view.activity.AppPageListActivity;
import com.obverex.infinytrade.view.activity.CapitalActivity;
import com.obverex.infinytrade.view.activity.DefaultContEditActivity;
import com.obverex.infinytrade.view.activity.LoginActivity;
import com.obverex.infinytrade.view.activity.LoginSmsActivity;
import com.obverex.infinytrade.view.activity.LoginTradeActivity;
import com.obverex.infinytrade.view.activity.LoginTradeForgetPasswordActivity;
import com.obverex.infinytrade.view.activity.LoginTradeReceiveInformationActivity;
import com.obverex.infinytrade.view.activity.LoginTradeRegisterActivity;
import com.obverex.infinytrade.view.activity.LoginTradeUserIDPasswordActivity;
import com.obverex.infinytrade.view.activity.MainActivity;
import com.obverex.infinytrade.view.activity.MessageActivity;
import com.obverex.infinytrade.view.activity.NewsDetailActivity;
import com.obverex.infinytrade.view.activity.OptionalChartActivity;
import com.obverex.infinytrade.view.activity.ProductsActivity;
import com.obverex.infinytrade.view.activity.ProductsDetialActivity;
import com.obverex.infinytrade.view.activity.QueryTradeInfoActivity;
import com.obverex.infinytrade.view.activity.RechargeActivity;
import com.obverex.infinytrade.view.activity.RegulationListActivity;
import com.obverex.infinytrade.view.activity.RegulationsActivity;
import com.obverex.infinytrade.view.activity.ResetPasswordActivity;
import com.obverex.infinytrade.view.activity.SearchInstrumentActivity;
import com.obverex.infinytrade.view.activity.SecondLevelActivity;
import com.obverex.infinytrade.view.activity.SelfChooseContEditActivity;
import com.obverex.infinytrade.view.activity.SignUpActivity;
import com.obverex.infinytrade.view.activity.SplashActivity;
import com.obverex.infinytrade.view.activity.TermsConditionsActivity;
import com.obverex.infinytrade.view.activity.ThreeLevelSettingActivity;
import com.obverex.infinytrade.view.activity.TradeActivity;
import com.obverex.infinytrade.view.activity.TradeHorizonAcitivity;
import com.obverex.infinytrade.widget.CustomToast;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * T is the presenter type that subclasses work with; setPresenter casts the incoming presenter to
 * it without a check.
 */
public abstract class BaseActivity<T extends BaseContract.BasePresenter> extends AppCompatActivity implements
        NavigationHost, MessageListener, ConnectionListener, Refreshable, NavigationCallbacks {

    public static final String TAG = "BaseActivity";
    /**
     * When an activity started with this request code returns RESULT_OK, onActivityResult fires a
     * global refresh through EventBus2.
     */
    public static final int REQUEST_CODE_REFRESH = 500;

    /**
     * Assigned through setPresenter and may remain null, so refresh, onPresenterRefresh and
     * onDestroy each check it before calling.
     */
    public T presenter;
    /**
     * Created lazily by the first showLoadingDialog call and reused after that.
     */
    public LoadingDialog loadingDialog;
    /**
     * ButterKnife binds this in onCreate; it stays null when the layout has no navigation_bar
     * view, and several navigation-bar methods check for that.
     */
    @Nullable
    @BindView(R.id.navigation_bar)
    public NavigationBar mNavigationBar;
    /**
     * Started in onCreate and stopped in onDestroy; its dismiss callback brings the splash overlay
     * back up.
     */
    public BackPressGuard backPressGuard;
    /**
     * Created in onCreate and set to null in onDestroy; the delayed splash, cover and popup tasks
     * are posted through it.
     */
    public ActivityHandler handler;
    /**
     * Inflated on first use and added on top of the content; hideSplash only hides it, so later
     * calls reuse the same view.
     */
    public View splashView;
    /**
     * The window's android.R.id.content container, which receives the splash and cover views.
     */
    public View contentView;
    public View coverView;
    public Unbinder unbinder;
    /**
     * Popup currently attached to the WindowManager, kept so that onDestroy can remove it if it is
     * still showing.
     */
    private View investPopupView;

    /**
     * Builds an explicit intent for the named page, using the same mapping and splash fallback as
     * resolveActivityClass.
     */
    public static Intent createIntent(Context context, String page) {
        Class<?> activityClass = resolveActivityClass(page);
        return new Intent(context, activityClass);
    }

    // Maps a page name to the activity that shows it; unknown names fall back to the splash screen
    public static Class<?> resolveActivityClass(String page) {
        // Matching uses String.equals, so it is exact and case-sensitive: "Login" falls back to
        // SplashActivity, and a null page throws NullPointerException at the first comparison.
        Class<?> activityClass = SplashActivity.class;
        if (page.equals("alevel")) {
            activityClass = ALevelSettingActivity.class;
        } else if (page.equals("instrumentlist")) {
            activityClass = MainActivity.class;
        } else if (page.equals("agree")) {
            activityClass = AgreeActivity.class;
        } else if (page.equals("message")) {
            activityClass = MessageActivity.class;
        } else if (page.equals("login")) {
            activityClass = LoginActivity.class;
        } else if (page.equals("loginsms")) {
            activityClass = LoginSmsActivity.class;
        } else if (page.equals("resetpassword")) {
            activityClass = ResetPasswordActivity.class;
        } else if (page.equals("signup")) {
            activityClass = SignUpActivity.class;
        } else if (page.equals("trade")) {
            activityClass = TradeActivity.class;
        } else if (page.equals("tradehorizon")) {
            activityClass = TradeHorizonAcitivity.class;
        } else if (page.equals("optionalchart")) {
            activityClass = OptionalChartActivity.class;
        } else if (page.equals("apppagelist")) {
            activityClass = AppPageListActivity.class;
        } else if (page.equals("alevel")) {
            activityClass = ALevelSettingActivity.class;
        } else if (page.equals("accounttab")) {
            activityClass = AccountActivity.class;
        } else if (page.equals("secondlevel")) {
            activityClass = SecondLevelActivity.class;
        } else if (page.equals("threelevel")) {
            activityClass = ThreeLevelSettingActivity.class;
        } else if (page.equals("accounting")) {
            activityClass = CapitalActivity.class;
        } else if (page.equals("SelfChooseContEdit")) {
            activityClass = SelfChooseContEditActivity.class;
        } else if (page.equals("DefaultContEdit")) {
            activityClass = DefaultContEditActivity.class;
        } else if (page.equals("searchInstrument")) {
            activityClass = SearchInstrumentActivity.class;
        } else if (page.equals("RechargeOrWithdraw")) {
            activityClass = RechargeActivity.class;
        } else if (page.equals("QueryTradeInfo")) {
            activityClass = QueryTradeInfoActivity.class;
        } else if (page.equals("apppagelist")) {
            activityClass = AppPageListActivity.class;
        } else if (page.equals("active")) {
            activityClass = ActiveActivity.class;
        } else if (page.equals("newsdetail")) {
            activityClass = NewsDetailActivity.class;
        } else if (page.equals("logintrade")) {
            activityClass = LoginTradeActivity.class;
        } else if (page.equals("logintradeuseridpassword")) {
            activityClass = LoginTradeUserIDPasswordActivity.class;
        } else if (page.equals("logintraderegister")) {
            activityClass = LoginTradeRegisterActivity.class;
        } else if (page.equals("logintradeforgetpassword")) {
            activityClass = LoginTradeForgetPasswordActivity.class;
        } else if (page.equals("logintradereceiveinformation")) {
            activityClass = LoginTradeReceiveInformationActivity.class;
        } else if (page.equals("termsconditions")) {
            activityClass = TermsConditionsActivity.class;
        } else if (page.equals("mainproducts")) {
            activityClass = ProductsActivity.class;
        } else if (page.equals("productsdetail")) {
            activityClass = ProductsDetialActivity.class;
        } else if (page.equals("regulations")) {
            activityClass = RegulationsActivity.class;
        } else if (page.equals("regulationlist")) {
            activityClass = RegulationListActivity.class;
        }
        return activityClass;
    }

    /**
     * Does nothing if showLoadingDialog has never created the dialog.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns false by default; subclasses override it.
     */
    public boolean isOverlayEnabled() {
        return false;
    }

    /**
     * Subclasses return the layout that onCreate passes to setContentView.
     */
    public abstract int getLayoutResId();

    /**
     * Picks the back arrow for the current theme: "day" gets the day icon and any other theme name
     * gets the night icon. It dereferences mNavigationBar without a check, so the bar must be
     * bound.
     */
    public final void applyHomeIcon() {
        int homeIconResId = ThemeManager.getInstance().getTheme().equals("day") ?
                R.drawable.ic_back_day : R.drawable.ic_back_night;
        mNavigationBar.setHomeAsUpResource(homeIconResId);
    }

    /**
     * Finds the menu item tagged "message" that setupMessageButton added and swaps its image to
     * match the unread flag and the theme. It does nothing when there is no bar, or when that item
     * is missing or is not an ImageButton.
     */
    public final void updateMessageIcon() {
        if (mNavigationBar != null) {
            View icon = mNavigationBar.findMenuViewByTag("message");
            if (icon != null && icon instanceof ImageButton) {
                int resId = getMessageIconRes();
                ((ImageButton) icon).setImageResource(resId);
            }
        }
    }

    /**
     * The cast is unchecked, so a presenter of the wrong type is not caught here.
     */
    @SuppressWarnings("unchecked")
    public void setPresenter(BaseContract.BasePresenter presenter) {
        this.presenter = (T) presenter;
    }

    /**
     * Resolves the color resource and paints the window's decor view with it, so the color shows
     * behind the content.
     */
    @SuppressWarnings("deprecation")
    public void setBackgroundColorRes(int colorRes) {
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setBackgroundColor(getResources().getColor(colorRes));
    }

    /**
     * refreshNavigationBar removes all menu views before calling this, so any menu items an
     * override adds are rebuilt on each call; the base only reapplies the theme's home icon.
     */
    @Override
    public void onNavigationBarReady(NavigationBar navigationBar) {
        applyHomeIcon();
    }

    /**
     * Only "day" gets the light status bar with dark icons. Any other string is treated as night
     * and sets the visibility flags back to SYSTEM_UI_FLAG_VISIBLE, which clears the
     * light-status-bar flag. A null theme throws.
     */
    public void applyThemeStatusBar(String theme) {
        if (theme.equals("day")) {
            //statusbar背景透明度
            StatusBarUtils.setStatusBarColorWithAlpha(this,
                    ColorUtils.getColor(this, R.color.color_status_bar_background_day), 0);
            setBackgroundColorRes(R.color.color_background_day);
            //修改状态栏字体和icon的颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            //statusbar背景透明度
            StatusBarUtils.setStatusBarColorWithAlpha(this,
                    ColorUtils.getColor(this, R.color.color_status_bar_background_night), 0);
            setBackgroundColorRes(R.color.color_background_night);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Builds a cancelable CommonDialog with both listeners and shows it at once.
     */
    public final void showConfirmDialog(String title, String desc, View.OnClickListener positiveClickListener, View.OnClickListener negativeClickListener) {
        new CommonDialog.Builder(this)
                .setCancelable(true)
                .setTitle(title)
                .setMessage(desc)
                .setPositiveListener(positiveClickListener)
                .setNegativeListener(negativeClickListener)
                .build()
                .show();
    }

    /**
     * Hook run from onPostCreate with the saved state, which is null on a fresh start; it is empty
     * by default.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {

    }

    /**
     * Adds the splash layout over the content the first time, shows it, and hides it 200 ms later
     * only if the app is in the foreground at that moment. Otherwise the splash stays up until
     * onResume calls hideSplash. It needs handler, so it must run after onCreate has created it.
     */
    public final void showSplashScreenDelayed() {
        if (splashView == null) {
            splashView = LayoutInflater.from(this).inflate(R.layout.activity_splash, null);
            ViewGroup contentContainer = (ViewGroup) contentView;
            contentContainer.addView(splashView);
        }
        splashView.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActivityTracker.getInstance().isForeground()) {
                    hideSplash();
                }
            }
        }, 200);
    }

    /**
     * Replaces any component already set on the intent with the class mapped from page, keeping
     * the intent's extras and flags.
     */
    public void startActivityByName(Intent intent, String page) {
        Class<?> clazz = resolveActivityClass(page);
        intent.setClass(this, clazz);
        super.startActivity(intent);
    }

    public void startActivityByName(String page) {
        startActivityByName(new Intent(), page);
    }

    /**
     * Passes secondaryType as an extra; request code -1 means Android delivers no result back to
     * onActivityResult.
     */
    public void startActivityForResultByName(String page, int secondaryType) {
        Intent intent = createIntent(this, page);
        intent.putExtra("secondaryType", secondaryType);
        startActivityForResult(intent, -1);
    }

    /**
     * Forwards to the presenter's onRefresh, or does nothing when no presenter is set.
     */
    @Override
    public void refresh() {
        if (presenter != null) {
            presenter.onRefresh();
        }
    }

    /**
     * Like startActivityByName, but with a request code; passing REQUEST_CODE_REFRESH lets a
     * RESULT_OK return trigger the global refresh.
     */
    public void startActivityForResultWithIntent(Intent intent, String page, int requestCode) {
        Class<?> clazz = resolveActivityClass(page);
        intent.setClass(this, clazz);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onOverlayCheck() {
        isOverlayEnabled();
    }

    /**
     * Puts the product name, the id (under the key PRODUCT_TYPE) and the index into the intent;
     * request code -1 means no result comes back.
     */
    public void startProductActivity(String page, String name, String productId, int productIndex) {
        Intent intent = createIntent(this, page);
        intent.putExtra("PRODUCT_NAME", name);
        intent.putExtra("PRODUCT_TYPE", productId);
        intent.putExtra("PRODUCT_INDEX", productIndex);
        startActivityForResult(intent, -1);
    }

    /**
     * Returns this activity as the Context.
     */
    public Context getContext() {
        return this;
    }

    public Resources getAppResources() {
        return getResources();
    }

    /**
     * Empty by default; subclasses override it to react to account events.
     */
    @Override
    public void onNavigationEvent(AccountEvent navigationEvent) {

    }

    /**
     * Clears every menu view and lets onNavigationBarReady rebuild them, so icons chosen from the
     * theme or the unread flag are picked again.
     */
    @Override
    public final void refreshNavigationBar() {
        if (mNavigationBar != null) {
            mNavigationBar.removeAllMenuViews();
            onNavigationBarReady(mNavigationBar);
        }
    }

    public void onApiError(ApiError error) {
        int errorCode = error.code;
    }

    /**
     * Does nothing when the layout has no navigation bar. Otherwise it removes the bar's content
     * insets, makes it the support action bar, sets the themed home icon, click handling and
     * padding, copies the activity title onto it, and finally calls onNavigationBarReady.
     */
    @Override
    public final void initNavigationBar() {
        if (mNavigationBar != null) {
            mNavigationBar.setContentInsetsAbsolute(0, 0);
            setSupportActionBar(mNavigationBar);
            applyHomeIcon();
            mNavigationBar.setHomeAsUpListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The values are dp converted to pixels for this screen's density: 10 dp for the first
            // argument and 20 dp for the other three.
            mNavigationBar.setHomeAsUpPadding(DensityUtil.dp2px(this, 10.0F),
                    DensityUtil.dp2px(this, 20.0F), DensityUtil.dp2px(this, 20.0F), DensityUtil.dp2px(this, 20.0F));
            mNavigationBar.setHomeAsUpListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // Setting the current title again routes it through the overridden setTitle, which now
            // finds the bound bar and shows it as the custom title.
            setTitle(getTitle());
            onNavigationBarReady(mNavigationBar);
        }
    }

    /**
     * Keeps one dialog instance per activity, created on the first call.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void onPresenterRefresh() {
        if (presenter != null) {
            presenter.onReload();
        }
    }

    /**
     * Shows the message in the ERROR toast style.
     */
    public void showErrorToast(String message) {
        showToast(message, CustomToast.ToastType.ERROR);
    }

    /**
     * Resolves the page and starts it with the given request code; the one-argument overload and
     * startPage pass -1, so no result is returned.
     */
    @Override
    public void navigateTo(String page, int requestCode) {
        Intent intent = createIntent(this, page);
        startActivityForResult(intent, requestCode);
    }

    public void navigateTo(String page) {
        navigateTo(page, -1);
    }

    @Override
    public void startPage(String page) {
        navigateTo(page, -1);
    }


    /**
     * Posted with zero delay, so it runs on a later pass of the message loop rather than inside
     * onCreate. It skips finishing or destroyed activities, lays the cover layout over the
     * content, and makes the container drop touches while another window obscures it.
     */
    public void showCoverDetect() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                coverView = LayoutInflater.from(BaseActivity.this).inflate(R.layout.view_cover_detect, null);
                ViewGroup contentContainer = (ViewGroup) contentView;
                contentContainer.addView(coverView);
                contentContainer.setFilterTouchesWhenObscured(true);
            }
        }, 0);
    }

    /**
     * Adds the message icon, chosen from the unread flag and the theme, to the bar. A tap opens
     * the message page and clears the stored flag and the notifier, and the callback registered
     * below lets MessageNotifier refresh this activity's icon. mNavigationBar must be bound.
     */
    public void setupMessageButton() {
        int msgResId = getMessageIconRes();
        mNavigationBar.addImageMenuItem(msgResId, "message", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPage("message");
                Prefs.putBoolean(getApplicationContext(), "message", false);
                //这里一点击跳转之后，对于新消息的提示就应该消灭了
                MessageNotifier.getInstance().clear();
            }
        });
        // The callback holds only a weak reference, so the MessageNotifier singleton does not keep
        // this activity alive; once the activity is collected, onAction does nothing.
        MessageNotifier.getInstance().setCallback(createMessageCallback(new WeakReference<BaseActivity>(this)));
    }

    /**
     * Kept static so the anonymous callback carries no hidden reference to an activity instance.
     */
    private static ActionCallback createMessageCallback(final WeakReference<BaseActivity> activityRef) {
        return new ActionCallback() {
            @Override
            public void onAction() {
                BaseActivity activity = activityRef.get();
                if (activity != null) {
                    activity.updateMessageIcon();
                }
            }
        };
    }

    /**
     * Treats the message as a theme name: the status bar and background are reapplied and the
     * navigation bar is rebuilt. Overrides must call super.
     */
    @CallSuper
    @Override
    public void onMessage(String message) {
        applyThemeStatusBar(message);
        refreshNavigationBar();
    }

    /**
     * After 200 ms, unless the activity is finishing or destroyed, adds a full-screen,
     * translucent, non-focusable window built from the invest-explain layout. A tap on it removes
     * it, and onDestroy removes it if it is still attached.
     */
    public void showInvestExplainPopup() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                final WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

                layoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                layoutParams.format = PixelFormat.TRANSLUCENT;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.CENTER;

                final View popupView = LayoutInflater.from(BaseActivity.this).inflate(R.layout.popup_drop_down_invest_explain, null);

                popupView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger2.debug("Touch Floating Outside!");
                        windowManager.removeView(popupView);
                        // Clears the field only if it still points at this popup, since a later
                        // call may have replaced it.
                        if (investPopupView == popupView) {
                            investPopupView = null;
                        }
                    }
                });
                windowManager.addView(popupView, layoutParams);
                investPopupView = popupView;
            }
        }, 200);
    }

    /**
     * Same lookup as getBooleanParamWithDefault, with false as the default.
     */
    public boolean getBooleanParam(String paramKey) {
        return getBooleanParamWithDefault(paramKey, false);
    }

    /**
     * A query value in the data URI takes precedence: "true" in any letter case or "1" gives true,
     * and any other value gives false. If the key is absent or there is no data URI, the boolean
     * extra is used. For example, ?flag=TRUE gives true and ?flag=yes gives false. Exceptions,
     * such as those from a non-hierarchical URI, are swallowed.
     */
    public boolean getBooleanParamWithDefault(String paramKey, boolean defaultValue) {
        Intent intent = getIntent();
        try {
            Uri uri = intent.getData();
            if (uri != null) {
                String value = uri.getQueryParameter(paramKey);
                if (value != null)
                    return "true".equalsIgnoreCase(value) || "1".equals(value);
            }
        } catch (Exception e) {

        }
        return getIntent().getBooleanExtra(paramKey, defaultValue);
    }

    public double getDoubleParam(String paramKey) {
        return getDoubleParamWithDefault(paramKey, 0);
    }

    /**
     * With a data URI present, the query value is parsed directly. A missing key
     * (parseDouble(null) throws NullPointerException) or unparsable text is caught and falls back
     * to the double extra and then to defaultValue. For example, ?p=1.5 gives 1.5, while ?p=abc
     * uses the extra.
     */
    public double getDoubleParamWithDefault(String paramKey, double defaultValue) {
        Intent intent = getIntent();
        try {
            Uri uri = intent.getData();
            if (uri != null) {
                return Double.parseDouble(uri.getQueryParameter(paramKey));
            }
        } catch (Exception e) {
        }
        return intent.getDoubleExtra(paramKey, defaultValue);
    }

    public int getIntParam(String paramKey) {
        return getIntParamWithDefault(paramKey, 0);
    }

    /**
     * Same pattern for ints: ?n=3 gives 3, while ?n=3.0 or a missing key makes parseInt throw, and
     * the int extra or defaultValue is returned instead.
     */
    public int getIntParamWithDefault(String paramKey, int defaultValue) {
        Intent intent = getIntent();
        try {
            Uri uri = intent.getData();
            if (uri != null) {
                return Integer.parseInt(uri.getQueryParameter(paramKey));
            }
        } catch (Exception e) {
        }
        return intent.getIntExtra(paramKey, defaultValue);
    }

    /**
     * Builds the toast with the application context, so it does not depend on this activity's
     * window.
     */
    public void showToast(String msg, CustomToast.ToastType toastType) {
        CustomToast customToast = CustomToast.make(getApplicationContext(), msg, 0, toastType);
        customToast.show();
    }

    /**
     * Four cases from two flags: unread with the day theme gives the day red-point icon, unread
     * with any other theme gives the night red-point icon, and without the unread flag the plain
     * day or night icon is used.
     */
    public final int getMessageIconRes() {
        int iconResId;
        boolean message = Prefs.getBoolean2(getApplicationContext(), "message", false);
        boolean isDayTheme = ThemeManager.getInstance().getTheme().equals("day");
        iconResId = message ?
                isDayTheme ? R.drawable.message_redpoint_day : R.drawable.message_redpoint_night
                :
                isDayTheme ? R.drawable.message_day : R.drawable.message_night;
        return iconResId;
    }

    /**
     * Reads only from intent extras; unlike the other parameter getters, it never looks at the URI
     * query.
     */
    public Parcelable getParcelableParam(String paramKey) {
        Intent intent = getIntent();
        return intent.getParcelableExtra(paramKey);
    }

    /**
     * Mirrors the title onto the navigation bar when one is bound; before binding, only the window
     * title changes.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mNavigationBar != null) {
            mNavigationBar.setCustomerTitle(title);
        }

    }

    public String getStringParam(String paramKey) {
        return getStringParamWithDefault(paramKey, null);
    }

    /**
     * A non-null query value takes precedence. Otherwise the string extra is returned only when
     * the key exists, so an extra of another type stored under that key gives null rather than
     * defaultValue.
     */
    public String getStringParamWithDefault(String paramKey, String defaultValue) {
        Intent intent = getIntent();
        try {
            Uri uri = intent.getData();
            if (uri != null) {
                String value = uri.getQueryParameter(paramKey);
                if (value != null)
                    return value;
            }
        } catch (Exception e) {
        }

        if (intent.getExtras() != null && intent.getExtras().containsKey(paramKey))
            return intent.getStringExtra(paramKey);

        return defaultValue;
    }

    /**
     * Hook called with true from onPostCreate for the launching intent, and with false from
     * onNewIntent after setIntent has swapped in the new one.
     */
    public void onIntentHandled(boolean isFirst) {

    }

    /**
     * Subclasses return true to have ScreenTracker registered in onResume and unregistered in
     * onStop.
     */
    public boolean shouldRegisterScreenTracker() {
        return false;
    }

    public final void hideSplash() {
        if (splashView != null) {
            splashView.setVisibility(View.GONE);
        }
    }

    /**
     * Only REQUEST_CODE_REFRESH together with RESULT_OK triggers the global refresh; any other
     * result is left to subclasses.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REFRESH && resultCode == RESULT_OK) {
            EventBus2.getDefault().refresh();
        }
    }

    /**
     * Reapplies the app language after every configuration change, as onCreate and onResume also
     * do.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageUtils.applyLanguage(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters here. The language is applied before inflation, the layout must be set
        // before ButterKnife binds, and the bound bar must exist before initNavigationBar uses it.
        super.onCreate(savedInstanceState);
        LanguageUtils.applyLanguage(this);
        //禁止横屏切换
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutResId());
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        unbinder = ButterKnife.bind(this);
        initNavigationBar();
        EventBus2.getDefault().register(this);
        SocketManager.getInstance().addListener(this);
        ThemeManager.getInstance().register(this);
        ThemeManager.getInstance().addListener(this);
        applyThemeStatusBar(ThemeManager.getInstance().getTheme());
        AccountManager.getInstance().addActivity(this);
        SdkInitializer.init();
        // Subclass hook that runs after the layout, bindings and registrations are in place, but
        // before backPressGuard and handler exist.
        onPreCreateHook(savedInstanceState);
        backPressGuard = new BackPressGuard(this, new BackPressGuard.Callback() {
            @Override
            public void onDismiss() {
                showSplashScreenDelayed();
            }
        });
        backPressGuard.start();
        // showCoverDetect below posts through this handler, so it has to be created first.
        handler = new ActivityHandler(this);
        //显示遮盖框
        showCoverDetect();
        // On a rooted device or an injected process, an error toast is shown and AccountManager
        // closes every activity it tracks, including this one, which was added above.
        if (ScreenUtil.isRooted()) {
            showErrorToast(getString(R.string.root_warn));
            AccountManager.getInstance().finishAll();
        } else if (ScreenUtil.isInjected(this)) {
            showErrorToast(getString(R.string.inject_warn));
            AccountManager.getInstance().finishAll();
        }
    }

    /**
     * Undoes each registration made in onCreate. The popup, which lives in the WindowManager
     * rather than in this activity's view tree, is removed explicitly.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus2.getDefault().unregister(this);
        SocketManager.getInstance().removeListener(this);
        ThemeManager.getInstance().unregister(this);
        ThemeManager.getInstance().removeListener(this);
        AccountManager.getInstance().removeActivity(this);
        unbinder.unbind();
        backPressGuard.stop();
        handler = null;
        if (investPopupView != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(investPopupView);
            investPopupView = null;
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes the get…Param helpers read the new intent from now on.
        setIntent(intent);
        onIntentHandled(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs after onStart and after any state restore, so subclasses see restored views before
     * handling the intent.
     */
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onRestoreState(savedInstanceState);
        onIntentHandled(true);
    }

    /**
     * Tells each BaseFragment currently held by the fragment manager that the activity restarted;
     * other fragments are skipped.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            Iterator iterator = fragments.iterator();

            while (iterator.hasNext()) {
                Fragment f = (Fragment) iterator.next();
                if (f instanceof BaseFragment) {
                    ((BaseFragment) f).onActivityRestart(this);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldRegisterScreenTracker()) {
            ScreenTracker.register(this);
        }
        LanguageUtils.applyLanguage(this);
        // Hides the splash on every return to the foreground, which covers the case where the
        // delayed hide was skipped while the app was in the background.
        hideSplash();
    }

    /**
     * Mirrors onResume's tracker registration and onRestart's fragment loop, calling
     * onActivityStop on each BaseFragment.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (shouldRegisterScreenTracker()) {
            ScreenTracker.unregister(this);
        }
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            Iterator iterator = fragments.iterator();

            while (iterator.hasNext()) {
                Fragment f = (Fragment) iterator.next();
                if (f instanceof BaseFragment) {
                    ((BaseFragment) f).onActivityStop(this);
                }
            }
        }
    }

    /**
     * Empty by default; see its call in onCreate for what already exists when it runs.
     */
    public void onPreCreateHook(Bundle savedInstanceState) {
    }

    /**
     * Static Handler that holds the activity only through a weak reference, so queued messages do
     * not keep it alive; created on the main thread in onCreate, it uses that thread's Looper.
     */
    public static class ActivityHandler extends Handler {
        public final WeakReference<BaseActivity> activityRef;

        public ActivityHandler(BaseActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = this.activityRef.get();
        }
    }

}
