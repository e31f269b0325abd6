package com.obverex.infinytrade.view;

import android.content.Context;

import com.obverex.infinytrade.widget.CustomToast;

/**
 * The two sides every screen contract builds on. A presenter registers itself on its view
 * through setPresenter when it is constructed, so the screens only write {@code new XPresenter(this)}.
 */
public interface BaseContract {

    interface BaseView {

        void setPresenter(BasePresenter presenter);

        Context getContext();

        void showToast(String message, CustomToast.ToastType type);

        void showLoadingDialog();

        void dismissLoadingDialog();

        void onApiError(ApiError error);

        default void showError(String message) {
            showToast(message, CustomToast.ToastType.ERROR);
        }

        default void showError(ApiError error) {
            showError(error.message);
        }

        default void showMessage(String message) {
            showToast(message, CustomToast.ToastType.TIP);
        }

        default void showLoading() {
            showLoadingDialog();
        }

        default void hideLoading() {
            dismissLoadingDialog();
        }

        default void handleError(ApiError error) {
            onApiError(error);
        }

        /**
         * A refresh the user pulled has started; the pulled list already shows its indicator.
         */
        default void onRefreshStarted() {
        }
    }

    /**
     * The screen calls start once its views are ready; the activity forwards refresh and reload,
     * the fragment reload and reLogin, and both onDestroy.
     */
    interface BasePresenter {

        void start();

        void onRefresh();

        void onReload();

        void reload();

        void reLogin();

        void onDestroy();
    }

    interface Presenter extends BasePresenter {
    }
}
