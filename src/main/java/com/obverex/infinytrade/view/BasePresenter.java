package com.obverex.infinytrade.view;

import android.content.Context;

import org.json.JSONArray;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the screen presenters. The constructor registers the presenter on its view. Requests
 * run on the io scheduler, answer on the main thread, and are cancelled by reload and onDestroy.
 *
 * @param <V> the view this presenter drives
 */
public class BasePresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter {

    public V view;
    public V mView;
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * For a presenter without a screen; it only builds and runs requests.
     */
    public BasePresenter() {
    }

    public BasePresenter(V view) {
        this.view = view;
        this.mView = view;
        view.setPresenter(this);
    }

    public Context getContext() {
        return view.getContext();
    }

    public Context getApplicationContext() {
        return view.getContext().getApplicationContext();
    }

    /**
     * Subscribes observer to observable; the subscription lasts until reload or onDestroy.
     */
    public <R> void addSubscription(Observable<R> observable, final Observer<? super R> observer) {
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<R>() {
                    @Override
                    public void onStart() {
                        observer.onSubscribe(this);
                    }

                    @Override
                    public void onNext(R value) {
                        observer.onNext(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }
                }));
    }

    public <R> void executeResult(Observable<R> observable, Observer<? super R> observer) {
        addSubscription(observable, observer);
    }

    public <R> void subscribe(Observable<R> observable, Observer<? super R> observer) {
        addSubscription(observable, observer);
    }

    /**
     * The request parameter string of the front and market servers: a JSON array of the values in
     * order. A JSONArray value stays a nested array, anything else is sent as its text. For
     * example ("SHFE", "", "{\"pageNo\":1}") gives ["SHFE","","{\"pageNo\":1}"].
     */
    public String buildParams(Object... values) {
        JSONArray params = new JSONArray();
        for (Object value : values) {
            params.put(value instanceof JSONArray ? value : String.valueOf(value));
        }
        return params.toString();
    }

    public String buildJsonParams(String json) {
        return buildParams(json);
    }

    public String createRequestBody(String json) {
        return buildParams(json);
    }

    public String toRequestBody(String json) {
        return buildParams(json);
    }

    protected void initServices() {
    }

    public void initView() {
    }

    @Override
    public void start() {
    }

    public void onResume() {
    }

    public void onShow() {
    }

    public void onFirstShow() {
    }

    public void reloadCurrentPage() {
    }

    @Override
    public void onRefresh() {
        start();
    }

    @Override
    public void onReload() {
        reload();
    }

    /**
     * Cancels the requests in flight; subclasses then load again.
     */
    @Override
    public void reload() {
        disposables.clear();
    }

    @Override
    public void reLogin() {
        reload();
        start();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
    }
}
