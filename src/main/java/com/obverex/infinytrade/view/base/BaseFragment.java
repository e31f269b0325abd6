/*
 * Base for the app's presenter-backed fragments. It inflates getLayoutId(), binds views through
 * ButterKnife, applies the current theme and sets up the optional NavigationBar, then registers
 * the fragment with the event bus, socket and theme managers until onDestroy removes it. A
 * one-shot first load is guarded by isFirstLoad and started by whichever of onActivityCreated,
 * onResume or setUserVisibleHint first finds the fragment ready. Later hide/show transactions and
 * visible-hint changes go to onShow and onHide, which track isVisibleLoaded. Login, logout,
 * refresh and API errors are passed to the presenter when one is set, and helpers cover toasts, a
 * loading dialog, activity results and opening pages by name.
 */
package com.obverex.infinytrade.view.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivevan.app.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.BaseContract;
import com.obverex.infinytrade.view.BasePresenter2;
import com.obverex.infinytrade.view.ActionCallback;
import com.obverex.infinytrade.view.ApiError;
import androidx.annotation.CallSuper;
import com.obverex.infinytrade.view.ComponentInitializer;
import com.obverex.infinytrade.view.ConnectionListener;
import com.obverex.infinytrade.view.ContextCleaner;
import com.obverex.infinytrade.view.DensityUtil;
import com.obverex.infinytrade.view.EventBus2;
import com.obverex.infinytrade.view.LoadingDialog;
import com.obverex.infinytrade.view.MessageListener;
import com.obverex.infinytrade.view.MessageNotifier;
import com.obverex.infinytrade.view.NavigationCallbacks;
import com.obverex.infinytrade.view.NavigationHost;
import androidx.annotation.Nullable;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.Refreshable;
import com.obverex.infinytrade.view.SocketManager;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.AccountEvent;
import com.obverex.infinytrade.widget.CustomToast;

/**
 * T is the presenter type, which can be assigned through setPresenter; every presenter call in
 * this class first checks it for null or tests it with instanceof.
 */
public abstract class BaseFragment<T extends BaseContract.BasePresenter> extends Fragment implements NavigationHost, MessageListener, ConnectionListener, Refreshable, NavigationCallbacks {
    public static final String TAG = "BaseFragment";
    /**
     * Key under which onSaveInstanceState stores isHidden(), so onCreate can replay the hide or
     * show after recreation.
     */
    public static final String STATE_IS_HIDDEN = "state_is_hidden";
    /**
     * Intent extra key under which startActivityWithExtras nests the caller's Bundle.
     */
    public static final String EXTRAS_BUNDLE = "extrasBundle";
    /**
     * Replaced on each onCreateView and used in onDestroyView, which nulls the bound views.
     */
    public Unbinder unbinder;
    /**
     * The currently registered MessageNotifier callback, kept so that initMessageButton and
     * onDestroy can remove that exact instance.
     */
    public ActionCallback messageCallback;

    /**
     * Optional binding: a layout without this id leaves it null, which is why most helpers check
     * it before use.
     */
    @BindView(R.id.navigation_bar)
    @Nullable
    NavigationBar mNavigationBar;
    public T presenter;

    /**
     * Mirrors the last setUserVisibleHint value; onActivityCreated reads it to start the first
     * load for a fragment already marked visible.
     */
    public boolean isUserVisible;
    /**
     * Taken from shouldHideOnCreate() in onCreate. When true, onResume never fires the first onVisible.
     */
    public boolean isHiddenOnCreate;
    /**
     * Set to true at the end of onCreateView and not reset in onDestroyView, so setUserVisibleHint
     * starts the first load only after views have existed.
     */
    public boolean isViewCreated;
    public boolean isFirstLoad = true;// 是否尚未完成首次加载，用于界面初始化加载
    /**
     * True from onVisible or onShow until the next onHide.
     */
    public boolean isVisibleLoaded = false;

    public LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    /**
     * Swaps the image of the menu item tagged "message" for the icon that matches the current flag
     * and theme. It does nothing if the bar or the item is missing, or if the item is not an
     * ImageButton.
     */
    private void updateMessageIcon() {
        if (mNavigationBar != null) {
            View msgView = mNavigationBar.findMenuViewByTag("message");
            if (msgView != null && msgView instanceof ImageButton) {
                ((ImageButton) msgView).setImageResource(getMessageIconRes());
            }
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is the first-load path for fragments not hidden at creation. isFirstLoad is cleared
        // before the callbacks run, so a later setUserVisibleHint or onActivityCreated does not
        // repeat them.
        if (!isHiddenOnCreate) {
            if (isFirstLoad) {
                isFirstLoad = false;
                onLazyLoad();
                onVisible();
            }
        }
    }

    /**
     * The default only reapplies the themed back icon. initNavigationBar and refreshNavigationBar
     * both end by calling this, so overrides rerun on every refresh.
     */
    @Override
    public void setupNavigationBar(NavigationBar nb) {
        applyBackIcon(nb);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        // do nothing
    }

    /**
     * Returning true stops onResume from starting the first load, leaving that to
     * setUserVisibleHint or onActivityCreated.
     */
    public boolean shouldHideOnCreate() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_IS_HIDDEN, isHidden());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus2.getInstance().register(this);
        SocketManager.getInstance().addListener(this);
        initListeners();
    }

    public void initListeners() {

    }

    @Override
    public void refresh() {
        if (presenter != null) {
            presenter.reload();
        }
    }

    @Override
    public void onEventReceived(AccountEvent event) {
    }

    @Override
    public void onLoadDataPrepared() {

    }

    public Resources getResourcesCompat() {
        return getActivity().getResources();
    }

    @Override
    public final void refreshNavigationBar() {
        if (mNavigationBar != null) {
            setupNavigationBar(mNavigationBar);
        }
    }

    //fragment隐藏或显示
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on recreation: the saved hidden flag is replayed as a hide or show transaction, so
        // the restored fragment keeps the visibility it had.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
        // Read once per onCreate; onResume uses this stored value rather than calling
        // shouldHideOnCreate again.
        isHiddenOnCreate = shouldHideOnCreate();
    }

    /**
     * 登录过期后重新加载数据
     */
    @Override
    public void onReLogin() {
        // Before the first load nothing has been fetched, so only a log line is written.
        if (!isFirstLoad) {
            Log.d(TAG, "reLogin里面: " + this);
            if (presenter != null) {
                presenter.reLogin();
            }
        } else {
            Log.d(TAG, "reLogin外面: " + this);
        }
    }

    @Override
    public void onLogout() {
        // Only BasePresenter2 presenters are told about logout; a null presenter fails the
        // instanceof check.
        if (presenter instanceof BasePresenter2) {
            ((BasePresenter2<?>) presenter).onLogout();
        }
    }

    public void showErrorToast(String error) {
        showToast(error, CustomToast.ToastType.ERROR);
    }

    /**
     * Requires mNavigationBar to be bound, because unlike the other helpers it does no null check.
     * Each call replaces this fragment's callback in MessageNotifier; onDestroy removes it.
     */
    public void initMessageButton() {
        int resHolder = getMessageIconRes();
        mNavigationBar.addImageMenuItem(
                resHolder,
                "message",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startPage("message");
                        // Opening the message page also resets the stored message flag and clears
                        // the notifier.
                        Prefs.putBoolean(getContext(), "message", false);
                        MessageNotifier.getInstance().clear();
                    }
                });
        MessageNotifier.getInstance().removeCallback(messageCallback);
        messageCallback = new ActionCallback() {
            @Override
            public void onAction() {
                updateMessageIcon();
            }
        };
        MessageNotifier.getInstance().addCallback(messageCallback);
    }

    /**
     * Turns the home-as-up button into a toggle for the given sliding menu and gives it a day or
     * night menu icon. Like initMessageButton, it needs mNavigationBar to be bound.
     */
    public void bindSlidingMenu(final SlidingMenu slidingMenu) {
        mNavigationBar.setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slidingMenu.isMenuShowing()) {
                    slidingMenu.showContent();
                } else {
                    slidingMenu.showMenu();
                }
            }
        });
        int resId = ThemeManager.getInstance().getCurrentTheme().equals("day") ? R.drawable.menu_day : R.drawable.menu_night;
        mNavigationBar.setHomeAsUpResource(resId);
    }

    /**
     * 初始化NavigationBar
     */
    @Override
    public final void initNavigationBar() {
        // The bar becomes the activity's support action bar, so the host must be an
        // AppCompatActivity or the cast throws. The method is final, so subclasses customise the
        // bar through setupNavigationBar, which runs last.
        if (mNavigationBar != null) {
            mNavigationBar.setContentInsetsAbsolute(0, 0);
            ((AppCompatActivity) getActivity()).setSupportActionBar(mNavigationBar);
            int arrowICon = ThemeManager.getInstance().getCurrentTheme().equals("day") ? R.drawable.ic_back_day : R.drawable.ic_back_night;
            mNavigationBar.setHomeAsUpResource(arrowICon);
            mNavigationBar.setHomeAsUpListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            // The paddings are given in dp and converted to pixels for the screen density before
            // they are applied.
            mNavigationBar.setHomeAsUpPadding(
                    DensityUtil.dp2px(getActivity(), 10.0F),
                    DensityUtil.dp2px(getActivity(), 20.0F),
                    DensityUtil.dp2px(getActivity(), 20.0F),
                    DensityUtil.dp2px(getActivity(), 20.0F));
            mNavigationBar.setHomeAsUpListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            setupNavigationBar(mNavigationBar);
        }
    }

    /**
     * Picks one of four drawables: a red-point icon when the stored message flag is set, otherwise
     * the plain one, each in a day or night version. For example, flag true and theme "day" gives
     * message_redpoint_day; any theme name other than "day" counts as night.
     */
    private int getMessageIconRes() {
        boolean hasMsg = Prefs.getBoolean2(getContext(), "message", false);
        boolean isDay = ThemeManager.getInstance().getCurrentTheme().equals("day");
        return hasMsg ? (isDay ? R.drawable.message_redpoint_day : R.drawable.message_redpoint_night)
                : (isDay ? R.drawable.message_day : R.drawable.message_night);
    }

    public final void applyBackIcon(NavigationBar nb) {
        int backIcon = ThemeManager.getInstance().getCurrentTheme().equals("day") ? R.drawable.ic_back_day : R.drawable.ic_back_night;
        nb.setHomeAsUpResource(backIcon);
    }

    /**
     * Any incoming message rebuilds the navigation bar through setupNavigationBar.
     */
    @Override
    public void onMessage(String message) {
        refreshNavigationBar();
    }

    /**
     * Called by the host activity from its onRestart.
     */
    public void onActivityRestart(BaseActivity activity) {

    }

    /**
     * Called by the host activity from its onStop.
     */
    public void onActivityStop(BaseActivity activity) {

    }

    public void onAttachContext(Context context) {

    }

    public void onDetachContext(Context context) {

    }

    /**
     * Runs once per isFirstLoad cycle; setFirstLoad(true) allows the next visible path to run it
     * again.
     */
    public void onLazyLoad() {

    }

    /**
     * When true, onVisible, onShow and onHide also attach or detach this fragment through
     * ComponentInitializer.
     */
    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Touches are discarded while another visible window covers this view.
        view.setFilterTouchesWhenObscured(true);

        unbinder = ButterKnife.bind(this, view);
        ThemeManager.getInstance().applyTheme(view);
        ThemeManager.getInstance().register(this);
        // Passes subclasses the current theme name once per view creation, before the navigation
        // bar is set up.
        onAccountChanged(ThemeManager.getInstance().getCurrentTheme());
        initNavigationBar();
        // Set last, so setUserVisibleHint starts the first load only once the views exist.
        isViewCreated = true;
        return view;
    }

    public void onAccountChanged(String theme) {

    }

    @Override
    public void onDestroy() {
        // Undoes the registrations made in onCreateView, onViewCreated and initMessageButton
        // before the presenter is told to destroy.
        MessageNotifier.getInstance().removeCallback(messageCallback);
        EventBus2.getInstance().unregister(this);
        SocketManager.getInstance().removeListener(this);
        ThemeManager.getInstance().unregister(this);
        ContextCleaner.clean(getActivity());
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @CallSuper
    //在控制器上可见时调用的方法
    public void onVisible() {
        isVisibleLoaded = true;
        if (isLazyLoadEnabled()) {
            ComponentInitializer.attach(this);
        }
    }

    @CallSuper
    public void onShow() {
        isVisibleLoaded = true;
        if (isLazyLoadEnabled()) {
            ComponentInitializer.attach(this);
        }
    }

    //控制器不可见的时候调用的方法
    @CallSuper
    public void onHide() {
        isVisibleLoaded = false;
        if (isLazyLoadEnabled()) {
            ComponentInitializer.detach(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mNavigationBar and the other bound views; a view created again gets a fresh
        // unbinder from onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show transactions use the same onShow/onHide pair as the visible hint.
        if (!hidden) {
            onShow();
        } else {
            onHide();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: the first time the fragment becomes visible with its view created, isFirstLoad
        // is true, so onShow is skipped and onLazyLoad and onVisible run, clearing the flag. Every
        // later visible hint runs only onShow. If no view exists yet, only isUserVisible is set,
        // and onActivityCreated starts the load.
        if (getUserVisibleHint()) {
            isUserVisible = true;//fragment可见
            if (!isFirstLoad) {//界面第一次加载不执行onShow方法
                onShow();
            }
            if (isViewCreated) {
                if (isFirstLoad) {
                    isFirstLoad = false;
                    onLazyLoad();
                    onVisible();
                }
            }
        } else {
            isUserVisible = false;//fragment不可见
            onHide();
        }
    }

    public void handleApiError(ApiError error) {
        switch (error.code) {
            //添加解析处理
        }
    }

    /**
     * Goes through handleApiError so that subclasses can override the handling in one place.
     */
    public void onApiError(ApiError error) {
        handleApiError(error);
    }

    @Override
    public void navigateTo(String page, int requestCode) {
        // Turns the page name into an intent through BaseActivity.createIntent and starts it, with
        // any result delivered to this fragment.
        Intent intent = BaseActivity.createIntent(getContext(), page);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startPage(String page) {
        // A negative request code makes startActivityForResult act as a plain start with no result
        // callback.
        navigateTo(page, -1);
    }

    public String getTitleText() {
        if (mNavigationBar != null) {
            return mNavigationBar.getCustomerTitle();
        }
        return "";
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onInitData(savedInstanceState);
        // Covers a visible hint that arrived before the view existed. Unlike the other first-load
        // paths, this one calls onLazyLoad without onVisible.
        if (isUserVisible && isFirstLoad) {
            isFirstLoad = false;
            onLazyLoad();
        }
    }

    public TextView getTitleView() {
        if (mNavigationBar != null) {
            return mNavigationBar.getCustomerTitleView();
        }
        return null;
    }

    public void setFirstLoad(boolean firstLoad) {
        isFirstLoad = firstLoad;
    }

    public void showToast(String error, CustomToast.ToastType type) {
        // Uses the application context, but getActivity() is dereferenced, so the fragment must
        // still be attached.
        CustomToast.make(getActivity().getApplicationContext(), error, Toast.LENGTH_SHORT, type).show();
    }


    @SuppressWarnings("unchecked")
    public void setPresenter(BaseContract.BasePresenter presenter) {
        // This cast is not checked at runtime, so a presenter of the wrong subtype fails only
        // where a subclass uses it as its own T.
        this.presenter = (T) presenter;
    }

    public void setResultCode(int result) {
        setResultWithIntent(result, null);
    }

    public void setResultWithIntent(int result, Intent intent) {
        getActivity().setResult(result, intent);
    }

    public void setTitleText(CharSequence text) {
        if (mNavigationBar != null) {
            mNavigationBar.setCustomerTitle(text);
        }
    }

    public void startActivityWithExtras(Bundle extras, String page) {
        Intent intent = BaseActivity.createIntent(getContext(), page);
        // The extras travel as one nested Bundle under EXTRAS_BUNDLE, not as top-level extras, and
        // the page is started without a request code.
        intent.putExtra(EXTRAS_BUNDLE, extras);
        super.startActivity(intent);
    }
	
	public void showLoadingDialog() {
        // Created lazily and then reused, so repeated calls show the same dialog instance.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    public interface OnFragmentInitializedListener<T> {
        void onInitialized(T fragment);
    }

    public OnFragmentInitializedListener onFragmentInitializedListener;

    public void setOnFragmentInitializedListener(OnFragmentInitializedListener listener) {
        this.onFragmentInitializedListener = listener;
    }
}
