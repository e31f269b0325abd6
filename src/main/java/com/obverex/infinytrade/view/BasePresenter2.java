package com.obverex.infinytrade.view;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Base presenter of the login, market and order-entry screens: the common base under the names
 * these presenters use, plus the login and life-cycle hooks they override.
 */
public class BasePresenter2<V extends BaseContract.BaseView> extends BasePresenter<V> {

    public BasePresenter2(V view) {
        super(view);
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    public <R> void execute(Observable<R> observable, Observer<? super R> observer) {
        addSubscription(observable, observer);
    }

    public String BuildRequestBody(String json) {
        return buildParams(json);
    }

    public void initDependencies() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDetach() {
    }

    public void onLogin() {
    }

    public void onLogout() {
    }
}
