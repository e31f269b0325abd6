/*
 * Holds a view and a list of actions; dispatch applies each action to the view in list order and
 * does nothing when the view is null.
 */
package com.obverex.infinytrade.view;

import android.view.View;

import java.util.List;

public class ViewBinder {
    public View view;
    public List<ViewAction> callbacks;

    public ViewBinder(View v, List<ViewAction> cbs) {
        view = v;
        callbacks = cbs;
    }

    public void dispatch() {
        if(view == null)
            return;
        for(ViewAction cb : callbacks)
                cb.applyTo(view);
    }
}
