/*
 * Builds the developer page's list. It asks the PackageManager for the activities a package
 * declares, loads each class by name, drops the ones in filterClasses and hands the result to the
 * view in one call.
 */
package com.obverex.infinytrade.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the activities of the app's manifest and hands the classes to the developer page.
 */
public class AppPageListPresenter extends BasePresenter<AppPageListContract.View> implements AppPageListContract.Presenter {

    public static final String TAG = "AppPageListPresenter";

    public AppPageListPresenter(AppPageListContract.View view) {
        super(view);
    }

    @Override
    public void loadPages(Context context, String packageName, List<Class> filterClasses) {
        List<Class> pages = new ArrayList<>();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            // activities is null when the package declares none, which leaves the list empty.
            if (packageInfo.activities != null) {
                for (ActivityInfo activityInfo : packageInfo.activities) {
                    try {
                        // A declared name with no loadable class is logged and skipped, so one bad
                        // entry does not drop the rest.
                        Class clazz = Class.forName(activityInfo.name);
                        if (!filterClasses.contains(clazz)) {
                            pages.add(clazz);
                        }
                    } catch (ClassNotFoundException e) {
                        Logger3.log(TAG, "no class " + activityInfo.name);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger3.log(TAG, "no package " + packageName);
        }
        // Reached on every path, so an unknown package still gives the view an empty list.
        view.showPages(pages);
    }

    /**
     * The list actions do nothing; the list is built only by loadPages.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void loadMore() {
    }

    @Override
    public void retry() {
    }
}
