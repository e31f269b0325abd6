package com.obverex.infinytrade.view;

import android.content.Context;

import java.util.List;

/**
 * Developer page: lists the app's activities.
 */
public interface AppPageListContract {

    interface View extends ListContract.ListView {

        void showPages(List<Class> activitys);
    }

    interface Presenter extends ListContract.ListPresenter {

        /** Lists the activities packageName declares, without those in filterClasses. */
        void loadPages(Context context, String packageName, List<Class> filterClasses);
    }
}
