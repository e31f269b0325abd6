/*
 * Base for activities whose screen is a single pull-to-refresh list. onCreate gives the
 * PullRecyclerView a vertical layout and the subclass's ListAdapter, wrapped in a
 * HeaderFooterAdapter that carries the optional header and footer views. Item clicks, long clicks,
 * pull refresh, load-more, error retry and login taps are forwarded to overridable methods, and
 * the refresh, load-more and retry defaults call the presenter when one is set. The show* methods
 * switch the list between loading, empty, content and error states.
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
import com.obverex.infinytrade.view.HeaderFooterAdapter;
import com.obverex.infinytrade.view.ListAdapter;
import com.obverex.infinytrade.view.ListCallbacks;
import com.obverex.infinytrade.view.ListContract;
import com.obverex.infinytrade.view.OnItemClickListener;
import com.obverex.infinytrade.view.OnItemLongClickListener;
import com.obverex.infinytrade.view.OnLoadMoreListener;
import com.obverex.infinytrade.view.OnRefreshListener;

import java.util.List;

public abstract class BaseListActivity<T extends ListContract.ListPresenter> extends BaseActivity<T> implements ListCallbacks {

    @BindView(R.id.recyclerView)
    protected PullRecyclerView mRecyclerView;
    public ListAdapter dataHelper;

    /**
     * Returning null means no headers; returned views are added in list order before the adapter
     * is attached.
     */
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

    /**
     * These state switches and setNoMore use mRecyclerView without a null check, so they need the
     * bound views from onCreate.
     */
    public void showLoading() {
        mRecyclerView.setType(PullRecyclerView.ViewType.LOADING);
    }

    public void showEmpty() {
        mRecyclerView.setType(PullRecyclerView.ViewType.EMPTY);
    }

    public void showContent() {
        mRecyclerView.setType(PullRecyclerView.ViewType.DEFAULT);
    }

    public void showError() {
        mRecyclerView.setType(PullRecyclerView.ViewType.ERROR);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_base_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mRecyclerView is used right after this call, so the layout and bindings must already be
        // in place when super.onCreate returns.
        super.onCreate(savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // 设置adapter的设置的是ListAdapter，添加的是HeaderFooterAdapter
        dataHelper = createAdapter();
        // dataHelper keeps the subclass adapter for data calls, while the wrapper receives the
        // headers, footers and item click listeners.
        HeaderFooterAdapter mAdapter = new HeaderFooterAdapter(dataHelper);

        List<View> views = getHeaderViews();
        if (views != null) {
            for (int i = 0; i < views.size(); i++) {
                mAdapter.addHeaderView(views.get(i));
            }
        }
        views = getFooterViews();
        if (views != null) {
            for (int i = 0; i < views.size(); i++) {
                mAdapter.addFooterView(views.get(i));
            }
        }

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BaseListActivity.this.onItemClick(view, position);
            }
        });

        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                BaseListActivity.this.onItemLongClick(view, position);
            }
        });
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseListActivity.this.onRefresh();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                BaseListActivity.this.onLoadMore();
            }
        });

        mRecyclerView.setOnErrorViewClickListener(new ErrorView.OnErrorClickListener() {
            @Override
            public void onErrorClick() {
                BaseListActivity.this.onErrorRetry();
            }
        });

        mRecyclerView.setOnLoginViewClickListener(new UnLoginView.OnLoginClickListener() {
            @Override
            public void onLoginClick() {
                BaseListActivity.this.onLoginClick();
            }
        });

        // Attached last, once the headers, footers and listeners are in place.
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setNoMore(boolean hasNoMore) {
        mRecyclerView.setNoMore(hasNoMore);
    }

    /**
     * Does nothing before onCreate has created the adapter.
     */
    public void notifyDataChanged() {
        if (dataHelper != null) {
            dataHelper.refreshData();
        }
    }

    /**
     * Adds the same value num times through dataHelper; for example, num 3 adds it three times,
     * and num 0 or less adds nothing.
     */
    public <T> void addRepeated(int num, T value) {
        for (int i = 0; i < num; i++) {
            dataHelper.add(value);
        }
    }

    public void scrollToPosition(int index) {
        mRecyclerView.scrollToPosition(index);
    }

    @Override
    public void onErrorRetry() {
        if (presenter != null) {
            presenter.retry();
        }
    }

    /**
     * By default taps on the not-logged-in view do nothing here.
     */
    @Override
    public void onLoginClick() {

    }
}
