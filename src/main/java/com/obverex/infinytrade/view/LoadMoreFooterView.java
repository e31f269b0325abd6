/*
 * Footer view for a swipe-menu RecyclerView that shows load-more state. While loading it shows a
 * spinner plus a message; for end of data, empty data, errors and click-to-load it shows the
 * message alone. Clicking the footer forwards to the listener stored by d, so clicks do nothing
 * until d has run.
 */
package com.obverex.infinytrade.view;

import androidx.annotation.Nullable;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yanzhenjie.loading.LoadingView;
import com.yanzhenjie.recyclerview.swipe.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class LoadMoreFooterView extends LinearLayout implements SwipeMenuRecyclerView.f, View.OnClickListener {
    public LoadingView loadingView;
    public TextView messageView;

    public SwipeMenuRecyclerView.e loadMoreListener;
    public LoadMoreFooterView(Context context) {
        this(context, null);
    }
    public LoadMoreFooterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        // Starts hidden; the state methods below make it visible or invisible.
        setVisibility(GONE);

        // Converts 60dp to pixels with rounding: at density 2.0 this gives 120.5, truncated to
        // 120, and at density 1.5 it gives 90.5, truncated to 90.
        int pixel = (int) (60 * getResources().getDisplayMetrics().density + 0.5);
        setMinimumHeight(pixel);

        View.inflate(getContext(), R.layout.recycler_swipe_view_load_more, this);

        loadingView = (LoadingView) findViewById(R.id.loading_view);
        messageView = (TextView) findViewById(R.id.tv_load_more_message);

        //Init Loading.
        int color1 = ColorUtils.getColor(getContext(), R.color.recycler_swipe_color_loading_color1);
        int color2 = ColorUtils.getColor(getContext(), R.color.recycler_swipe_color_loading_color2);
        int color3 = ColorUtils.getColor(getContext(), R.color.recycler_swipe_color_loading_color3);
        // Passes the three loading colors read from resources to the loading view, in this order.
        this.loadingView.a(color1, color2, color3);
        this.setOnClickListener(this);
    }
    @Override
    public void a(boolean dataEmpty, boolean enabled) {
        // When loading more is not enabled, the footer stays visible with the message alone, and
        // its text depends on whether the data is empty.
        if (!enabled) {
            setVisibility(VISIBLE);
            if (dataEmpty) {
                loadingView.setVisibility(GONE);
                messageView.setVisibility(VISIBLE);
                messageView.setText(R.string.recycler_swipe_data_empty);
            } else {
                loadingView.setVisibility(GONE);
                messageView.setVisibility(VISIBLE);
                messageView.setText(R.string.recycler_swipe_more_not);
            }
        } else {
            // INVISIBLE rather than GONE keeps the footer's space in the layout.
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void b() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        messageView.setVisibility(VISIBLE);
        messageView.setText(R.string.recycler_swipe_load_more_message);
    }

    @Override
    public void c(int errorCode, String errorMessage) {
        setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        messageView.setVisibility(VISIBLE);
        // A null or empty error message falls back to the generic load-error string.
        if (TextUtils.isEmpty(errorMessage))
            errorMessage = getContext().getString(R.string.recycler_swipe_load_error);
        messageView.setText(errorMessage);
    }

    @Override
    public void d(SwipeMenuRecyclerView.e listener) {
        loadMoreListener = listener;
        setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        messageView.setVisibility(VISIBLE);
        messageView.setText(R.string.recycler_swipe_click_load_more);
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until a listener has been stored.
        if (loadMoreListener != null)
            loadMoreListener.a();
    }

}
