/*
 * Builds a vertical pull-to-refresh list from the subclass's createAdapter, wraps it in a
 * HeaderFooterAdapter with optional headers and footers, and routes item clicks, refresh,
 * load-more, error and login taps to overridable methods. Data changes go through dataHelper,
 * while header, footer, clear and notify calls go through listAdapter. Refresh, load-more and
 * retry reach the presenter only when one is set, and the state switches are ignored once the view
 * is gone.
 */
package com.obverex.infinytrade.view.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.pullrecyclerview.recyclerview.PullRecyclerView;
import com.obverex.commonlibrary.widget.pullrecyclerview.view.ErrorView;
import com.obverex.commonlibrary.widget.pullrecyclerview.view.UnLoginView;
import androidx.annotation.CallSuper;
import com.obverex.infinytrade.view.HeaderFooterAdapter;
import com.obverex.infinytrade.view.ListAdapter;
import com.obverex.infinytrade.view.ListCallbacks;
import com.obverex.infinytrade.view.ListContract;
import com.obverex.infinytrade.view.OnItemClickListener;
import com.obverex.infinytrade.view.OnItemLongClickListener;
import com.obverex.infinytrade.view.OnLoadMoreListener;
import com.obverex.infinytrade.view.OnRefreshListener;

import java.util.List;

/**
 * Fragment form of the list screen. The list is built in onViewCreated, after the views are bound.
 */
public abstract class BaseListFragment<T extends ListContract.ListPresenter> extends BaseFragment<T> implements ListCallbacks {

    @BindView(R.id.recyclerView)
    protected PullRecyclerView mRecyclerView;
    /**
     * The subclass adapter, used for data changes and addRepeated; it is null until the list is
     * built.
     */
    public ListAdapter dataHelper;
    public LinearLayoutManager layoutManager;

    /**
     * The wrapper actually attached to the recycler view; it holds the headers and footers and
     * receives the item click listeners.
     */
    public HeaderFooterAdapter listAdapter;

    @Override
    public List<View> getHeaderViews() {
        return null;
    }

    @Override
    public List<View> getFooterViews() {
        return null;
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onErrorRetry() {
        if (presenter != null) {
            presenter.retry();
        }
    }
    @Override
    public void onLoginClick() {
        // Taps on the not-logged-in view open the "logintrade" page.
        startPage("logintrade");
    }

    /**
     * Called once from onViewCreated before setAdapter. Calling it again adds duplicate headers.
     */
    @CallSuper
    public void addHeaderViews() {
        List<View> views = getHeaderViews();
        if (views != null) {
            for (int i = 0; i < views.size(); i++) {
                listAdapter.addHeaderView(views.get(i));
            }
        }
    }

    /**
     * Works the same way as addHeaderViews, but for footers; a null list adds none.
     */
    public void addFooterViews() {
        List<View> views = getFooterViews();
        if (views != null) {
            for (int i = 0; i < views.size(); i++) {
                listAdapter.addFooterView(views.get(i));
            }
        }
    }

    public void notifyDataChanged() {
        if (dataHelper != null) {
            dataHelper.refreshData();
        }
    }

    /**
     * Requires onViewCreated to have run, because listAdapter is null before that.
     */
    public void notifyAdapterChanged() {
        listAdapter.notifyChanged();
    }

    /**
     * Clears through the wrapper, so the list must already have been built.
     */
    @CallSuper
    public void clearAdapterData() {
        listAdapter.clear();
    }

    /**
     * Example: num 2 adds value to dataHelper twice; num 0 or a negative number adds nothing.
     */
    public <T> void addRepeated(int num, T value) {
        for (int i = 0; i < num; i++) {
            dataHelper.add(value);
        }
    }

    public void scrollToPosition(int index) {
        // mRecyclerView becomes null once onDestroyView unbinds, so calls after that are ignored.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(index);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (presenter != null) {
            presenter.loadMore();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    /**
     * Unlike the show* methods, this does not check mRecyclerView, so it needs the view to still
     * be bound.
     */
    public void setNoMore(boolean flag) {
        mRecyclerView.setNoMore(flag);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first, so BaseFragment registers with the bus and socket and calls
        // initListeners before listAdapter exists. The views are already bound by onCreateView.
        super.onViewCreated(view, savedInstanceState);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // 设置adapter的设置的是ListAdapter，添加的是HeaderFooterAdapter
        dataHelper = createAdapter();
        listAdapter = new HeaderFooterAdapter(dataHelper);
        // Headers and footers are added before setAdapter, so the first layout already includes
        // them.
        addHeaderViews();
        addFooterViews();
        mRecyclerView.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BaseListFragment.this.onItemClick(view, position);
            }
        });

        listAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                BaseListFragment.this.onItemLongClick(view, position);
            }
        });
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseListFragment.this.onRefresh();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                BaseListFragment.this.onLoadMore();
            }
        });

        mRecyclerView.setOnErrorViewClickListener(new ErrorView.OnErrorClickListener() {
            @Override
            public void onErrorClick() {
                BaseListFragment.this.onErrorRetry();
            }
        });

        mRecyclerView.setOnLoginViewClickListener(new UnLoginView.OnLoginClickListener() {
            @Override
            public void onLoginClick() {
                BaseListFragment.this.onLoginClick();
            }
        });
    }

    /**
     * Each state switch is null-checked, so calls that arrive after onDestroyView are ignored.
     */
    public void showLoading() {
        if (mRecyclerView != null) {
            mRecyclerView.setType(PullRecyclerView.ViewType.LOADING);
        }
    }

    public void showEmpty() {
        if (mRecyclerView != null) {
            mRecyclerView.setType(PullRecyclerView.ViewType.EMPTY);
        }
    }

    public void showContent() {
        if (mRecyclerView != null) {
            mRecyclerView.setType(PullRecyclerView.ViewType.DEFAULT);
        }
    }

    public void showError() {
        if (mRecyclerView != null) {
            mRecyclerView.setType(PullRecyclerView.ViewType.ERROR);
        }
    }
}
