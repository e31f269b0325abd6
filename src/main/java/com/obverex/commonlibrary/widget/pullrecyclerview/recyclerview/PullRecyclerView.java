/*
 * Stacks a pull-to-refresh list and its loading, error, empty and login-prompt views in one
 * FrameLayout, and switches which of them is shown. Each constructor inflates a layout into this
 * frame and then looks up the five children. The list-related methods forward to the inner list,
 * and setType hides and shows the children. The child fields are filled once, during construction,
 * and are public, so callers can also reach the children directly. Calls that touch a child assume
 * bindViews found it; only the two click-listener setters check for null.
 */
package com.obverex.commonlibrary.widget.pullrecyclerview.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.commonlibrary.app.R;
import com.obverex.commonlibrary.widget.pullrecyclerview.view.EmptyView;
import com.obverex.commonlibrary.widget.pullrecyclerview.view.ErrorView;
import com.obverex.commonlibrary.widget.pullrecyclerview.view.LoadingView;
import com.obverex.commonlibrary.widget.pullrecyclerview.view.UnLoginView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obverex.infinytrade.view.OnLoadMoreListener;
import com.obverex.infinytrade.view.OnRefreshListener;

public class PullRecyclerView extends FrameLayout {

    /**
     * Set by bindViews. The delegating methods below read it without a null check, so they throw
     * if the layout has no view with this id.
     */
    public PullRefreshRecyclerView recyclerView;
    public LoadingView loadingView;
    public ErrorView errorView;
    public EmptyView emptyView;
    public UnLoginView unLoginView;
    /**
     * One value for each child that setType can bring to front; DEFAULT selects the list itself.
     */
    public enum ViewType {
        EMPTY, ERROR, LOADING, DEFAULT,UNLOGIN
    }

    public PullRecyclerView(@NonNull Context context) {
        super(context);
        initView(context);
        bindViews();
    }

    /**
     * Each constructor inflates the layout and binds the child views. Every method below that
     * reaches a child view depends on that binding.
     */
    public PullRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        bindViews();
    }

    public PullRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        bindViews();
    }

    public final void initView(Context context) {
        // Passing this as the root attaches the inflated children to this frame. That must happen
        // before bindViews, because findViewById searches only children that are already added.
        View.inflate(context, R.layout.view_pull_recycler_view,this);
    }

    public final void bindViews() {
        // findViewById returns null when no descendant has the id, so each field below depends on
        // the layout containing its view.
        recyclerView = findViewById(R.id.pull_refresh_recycler_view);
        // A null item animator turns off RecyclerView's item animations, so updated rows redraw in
        // place instead of animating.
        recyclerView.setItemAnimator(null);
        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.error_view);
        emptyView = findViewById(R.id.empty_view);
        unLoginView = findViewById(R.id.unlogin_view);
    }


    /**
     * Reports state held by the inner list; this frame keeps no refresh state of its own.
     */
    public boolean isRefreshing() {
        return recyclerView.isRefreshing();
    }

    public boolean isHeaderHidden() {
        return recyclerView.isHeaderHidden();
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToItem(position);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        recyclerView.setLoadMoreEnabled(enabled);
    }

    public void setNoMore(boolean noMore) {
        recyclerView.setNoMore(noMore);
    }

    public void setOnErrorViewClickListener(ErrorView.OnErrorClickListener listener) {
        // With the null check, a layout lacking the error view drops the listener quietly instead
        // of throwing.
        if (errorView != null) {
            errorView.setOnErrorClickListener(listener);
        }
    }

    public void setOnLoginViewClickListener(UnLoginView.OnLoginClickListener listener) {
        // Same guard as above, applied to the login-prompt view.
        if (unLoginView != null) {
            unLoginView.setOnLoginClickListener(listener);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        recyclerView.setOnLoadMoreListener(listener);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        recyclerView.setOnRefreshListener(listener);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        recyclerView.setPullRefreshEnabled(enabled);
    }

    // Shows the view for the given state and hides the others
    public void setType(ViewType type) {
        // Switching on a null type throws NullPointerException. Each branch acts only when its
        // target view is not already VISIBLE; otherwise nothing changes, including the other
        // views, so a repeated setType(EMPTY) does nothing. Each hide is also skipped for a view
        // that is already GONE, while an INVISIBLE view is set to GONE. Example: after
        // setType(LOADING) and then setType(DEFAULT), the list becomes VISIBLE and the loading
        // view becomes GONE. The error, login and empty views are left untouched because they are
        // already GONE.
        switch (type) {
            case EMPTY:
                if (emptyView.getVisibility() != VISIBLE) {
                    emptyView.setVisibility(VISIBLE);
                    if (loadingView.getVisibility() != GONE) {
                        loadingView.setVisibility(GONE);
                    }
                    if (errorView.getVisibility() != GONE) {
                        errorView.setVisibility(GONE);
                    }
                    if (unLoginView.getVisibility() != GONE) {
                        unLoginView.setVisibility(GONE);
                    }
                    if (recyclerView.getVisibility() != GONE) {
                        recyclerView.setVisibility(GONE);
                    }
                }
                break;
            case ERROR:
                if (errorView.getVisibility() != VISIBLE) {
                    errorView.setVisibility(VISIBLE);
                    if (loadingView.getVisibility() != GONE) {
                        loadingView.setVisibility(GONE);
                    }
                    if (unLoginView.getVisibility() != GONE) {
                        unLoginView.setVisibility(GONE);
                    }
                    if (emptyView.getVisibility() != GONE) {
                        emptyView.setVisibility(GONE);
                    }
                    if (recyclerView.getVisibility() != GONE) {
                        recyclerView.setVisibility(GONE);
                    }
                }
                break;
            case LOADING:
                if (loadingView.getVisibility() != VISIBLE) {
                    loadingView.setVisibility(VISIBLE);
                    if (errorView.getVisibility() != GONE) {
                        errorView.setVisibility(GONE);
                    }
                    if (unLoginView.getVisibility() != GONE) {
                        unLoginView.setVisibility(GONE);
                    }
                    if (emptyView.getVisibility() != GONE) {
                        emptyView.setVisibility(GONE);
                    }
                    if (recyclerView.getVisibility() != GONE) {
                        recyclerView.setVisibility(GONE);
                    }
                }
                break;
            case UNLOGIN:
                if (unLoginView.getVisibility() != VISIBLE) {
                    unLoginView.setVisibility(VISIBLE);
                    if (errorView.getVisibility() != GONE) {
                        errorView.setVisibility(GONE);
                    }
                    if (loadingView.getVisibility() != GONE) {
                        loadingView.setVisibility(GONE);
                    }
                    if (emptyView.getVisibility() != GONE) {
                        emptyView.setVisibility(GONE);
                    }
                    if (recyclerView.getVisibility() != GONE) {
                        recyclerView.setVisibility(GONE);
                    }
                }
                break;
            // Reached by DEFAULT, the only constant without its own case; it makes the list the
            // visible child.
            default:
                if (recyclerView.getVisibility() != VISIBLE) {
                    recyclerView.setVisibility(VISIBLE);
                    if (errorView.getVisibility() != GONE) {
                        errorView.setVisibility(GONE);
                    }
                    if (unLoginView.getVisibility() != GONE) {
                        unLoginView.setVisibility(GONE);
                    }
                    if (emptyView.getVisibility() != GONE) {
                        emptyView.setVisibility(GONE);
                    }
                    if (loadingView.getVisibility() != GONE) {
                        loadingView.setVisibility(GONE);
                    }
                }
                break;
        }
    }

    /**
     * Returns the same instance held in the public emptyView field, as set by bindViews.
     */
    public EmptyView getEmptyView() {
        return emptyView;
    }
}
