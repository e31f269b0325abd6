/*
 * Loading placeholder that inflates view_loading, finds the SimpleViewSwitcher with id loading and
 * puts a newly inflated AVLoadingIndicatorView into it. The constructor must run initView before
 * setupSwitcher, because the switcher lookup needs the inflated layout.
 */
package com.obverex.commonlibrary.widget.pullrecyclerview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.commonlibrary.app.R;
import com.obverex.commonlibrary.widget.pullrecyclerview.progressindicator.AVLoadingIndicatorView;
import androidx.annotation.Nullable;

/**
 * @Description: loading视图
 */
public class LoadingView extends LinearLayout {
    public SimpleViewSwitcher viewSwitcher;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        setupSwitcher();
    }

    public final void initView(Context context) {
        View.inflate(context, R.layout.view_loading, this);
    }


    public final View createIndicator(int indicatorId) {
        // Inflated with a null parent, so the indicator is not attached here and is handed to the
        // switcher afterwards; the indicator id is passed through as given and the colour is
        // fixed.
        AVLoadingIndicatorView loadingIndicatorView = (AVLoadingIndicatorView) LayoutInflater
                .from(getContext()).inflate(R.layout.layout_indicator_view, null);
        loadingIndicatorView.setIndicatorId(indicatorId);
        loadingIndicatorView.setIndicatorColor(Color.parseColor("#B9B9B9"));
        return loadingIndicatorView;
    }

    public final void setupSwitcher() {
        viewSwitcher = (SimpleViewSwitcher) findViewById(R.id.loading);
        // The indicator id is fixed, so every LoadingView shows the same indicator.
        viewSwitcher.setView(createIndicator(22));
    }
}
