package com.obverex.infinytrade.view;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * A seconds countdown on the main thread: create(60) emits 60 at once, then 59, ... down to 1,
 * one a second, and completes a second after the last.
 */
public class Countdown {

    public static Observable<Integer> create(final int seconds) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long elapsed) {
                        return seconds - elapsed.intValue();
                    }
                })
                .takeWhile(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer remaining) {
                        return remaining > 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Integer> from(int seconds) {
        return create(seconds);
    }
}
