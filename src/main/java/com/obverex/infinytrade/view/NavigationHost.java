package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.widget.NavigationBar;

/**
 * A screen with a navigation bar that opens other pages by page name
 * (see BaseActivity.resolveActivityClass).
 */
public interface NavigationHost {

    void navigateTo(String page, int requestCode);

    void startPage(String page);

    void initNavigationBar();

    void refreshNavigationBar();

    /**
     * Activity hook: the bar is bound and set up, add the screen's menu items.
     */
    default void onNavigationBarReady(NavigationBar navigationBar) {
    }

    /**
     * Fragment hook: the bar is bound and set up, add the screen's menu items.
     */
    default void setupNavigationBar(NavigationBar navigationBar) {
    }
}
