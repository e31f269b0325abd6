/*
 * A small state machine lives in fields shared by touch, scroll, draw and the adapter observer.
 * headerHeight is the open header in pixels and becomes extra top padding; refreshing holds the
 * header at triggerHeight; loadingMore and noMore gate load-more. Moves open and close the header,
 * a release chooses between refresh and collapse, and an idle scroll may start load-more. The
 * adapter must be set through this setAdapter so that data changes reach onDataArrived.
 */
package com.obverex.commonlibrary.widget.pullrecyclerview.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obverex.infinytrade.view.OnLoadMoreListener;
import com.obverex.infinytrade.view.OnRefreshListener;

/**
 * RecyclerView with pull-to-refresh and load-more. Pulling down at the top opens a header area
 * (top padding) with a turning arc; released past the trigger height it stays open and the refresh
 * listener runs. Scrolling to the last item runs the load-more listener. Both end when the adapter
 * reports changed data, or through setNoMore.
 */
public class PullRefreshRecyclerView extends RecyclerView {
    /**
     * The header opens by half the finger travel: a 40px drag adds 20px.
     */
    public static final float DRAG_RATE = 2f;

    public boolean pullRefreshEnabled = true;
    public boolean loadMoreEnabled = true;
    public boolean refreshing;
    public boolean loadingMore;
    public boolean noMore;
    public OnRefreshListener refreshListener;
    public OnLoadMoreListener loadMoreListener;
    public LScrollListener lScrollListener;

    /**
     * -1 means the view's own top padding has not been read yet; setHeaderHeight reads it once and
     * adds the header on top of it.
     */
    public int basePaddingTop = -1;
    public int headerHeight;
    public int triggerHeight;
    /**
     * -1 means there is no reference point; the next touch event takes its position, so the first
     * move after that gives a zero delta.
     */
    public float lastY = -1;
    public Paint headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Adapter observedAdapter;

    /**
     * Only whole changes, inserts and removals end a refresh or load-more. notifyItemChanged and
     * moves do not, because onItemRangeChanged and onItemRangeMoved keep their empty defaults.
     */
    public AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataArrived();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataArrived();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataArrived();
        }
    };

    public interface LScrollListener {
        void onScrollUp();

        void onScrollDown();

        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }

    public PullRefreshRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PullRefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // At density 3 the header must be pulled to 180px before a release refreshes.
        triggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        headerPaint.setStyle(Paint.Style.STROKE);
        headerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        headerPaint.setColor(0xFFB9B9B9);
        // Lets rows draw into the padded area, so they are not cut off at the open header's edge
        // as they scroll.
        setClipToPadding(false);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Moves the observer from the old adapter to the new one, so only the shown adapter's
        // changes end a refresh.
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        this.lScrollListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
        // Collapses an open header at once; the refreshing flag is left unchanged.
        if (!enabled) {
            setHeaderHeight(0);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /**
     * Ends a running load-more; with true no further load-more is asked for until set back.
     */
    public void setNoMore(boolean noMore) {
        // Clears loadingMore whether or not more data remains, so this call alone ends a
        // load-more.
        this.loadingMore = false;
        this.noMore = noMore;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * The refresh header is hidden while the list is neither pulled nor refreshing.
     */
    public boolean isHeaderHidden() {
        return headerHeight == 0;
    }

    public void scrollToItem(int position) {
        scrollToPosition(position);
    }

    public int getItemCount() {
        return getAdapter() == null ? 0 : getAdapter().getItemCount();
    }

    public int getFirstVisibleItemPosition() {
        LayoutManager manager = getLayoutManager();
        // Gives NO_POSITION (-1) for layout managers that are neither LinearLayoutManager nor a
        // subclass of it, such as GridLayoutManager.
        return manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).findFirstVisibleItemPosition() : NO_POSITION;
    }

    public int getLastVisibleItemPosition() {
        LayoutManager manager = getLayoutManager();
        // With -1 here the load-more check in onScrollStateChanged never passes, because it also
        // requires a non-zero item count.
        return manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).findLastVisibleItemPosition() : NO_POSITION;
    }

    /**
     * New data from the adapter ends a refresh or a load-more.
     */
    public void onDataArrived() {
        // loadingMore is cleared even when no load-more was running; the header collapses only if
        // a refresh was on.
        loadingMore = false;
        if (refreshing) {
            refreshing = false;
            setHeaderHeight(0);
        }
    }

    public void setHeaderHeight(int height) {
        if (basePaddingTop < 0) {
            basePaddingTop = getPaddingTop();
        }
        // Negative heights clamp to 0: a header of 10 with a 40px upward drag gives 10 - 20, which
        // is stored as 0.
        headerHeight = Math.max(height, 0);
        setPadding(getPaddingLeft(), basePaddingTop + headerHeight, getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Sets a reference point when ACTION_DOWN went elsewhere, such as to a child, so the first
        // move is not measured from -1.
        if (lastY == -1) {
            lastY = event.getRawY();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is in raw screen pixels and is positive when the finger moves down; it
                // is halved and truncated, so a 3px move adds 1px.
                float deltaY = event.getRawY() - lastY;
                lastY = event.getRawY();
                // Pulls open the header only while the list is at its top.
                if (pullRefreshEnabled && !refreshing && !canScrollVertically(-1)
                        && (deltaY > 0 || headerHeight > 0)) {
                    setHeaderHeight(headerHeight + (int) (deltaY / DRAG_RATE));
                    // The move is consumed while the header is open, so the list does not scroll
                    // at the same time; once the header is pushed back to 0, moves reach the list
                    // again.
                    if (headerHeight > 0) {
                        return true;
                    }
                }
                break;
            // Every action other than DOWN and MOVE counts as a release, including UP, CANCEL and
            // pointer actions, since getAction keeps the pointer index bits.
            default:
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && headerHeight > 0) {
                    // Past the trigger the header snaps to triggerHeight and stays open while
                    // refreshing; below the trigger it closes.
                    if (headerHeight >= triggerHeight) {
                        refreshing = true;
                        setHeaderHeight(triggerHeight);
                        // A refresh clears noMore, so load-more can run again on the new data.
                        noMore = false;
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (lScrollListener != null) {
            lScrollListener.onScrolled(dx, dy);
            // dy > 0 means the content moved up; a dy of 0 calls neither method.
            if (dy > 0) {
                lScrollListener.onScrollUp();
            } else if (dy < 0) {
                lScrollListener.onScrollDown();
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (lScrollListener != null) {
            lScrollListener.onScrollStateChanged(state);
        }
        // Asks for more once the list comes to rest on its last item.
        if (state == SCROLL_STATE_IDLE && loadMoreEnabled && !noMore && !loadingMore && !refreshing
                && loadMoreListener != null && getItemCount() > 0
                && getLastVisibleItemPosition() >= getItemCount() - 1) {
            // Set before the listener runs, so a later idle state does not ask again until
            // onDataArrived or setNoMore clears it; with 20 items and item 19 visible, load-more
            // fires once.
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (headerHeight > 0) {
            // An arc in the header area: it grows with the pull, and turns while refreshing.
            float size = Math.min(headerHeight, triggerHeight) / 2f;
            float cx = getWidth() / 2f;
            float cy = basePaddingTop + headerHeight / 2f;
            RectF oval = new RectF(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
            // With a trigger of 180 and a header of 90, the arc box is 45px and the arc sweeps 180
            // degrees from the top (-90); while refreshing it is a fixed 270 degrees.
            float sweep = refreshing ? 270 : 360f * Math.min(headerHeight, triggerHeight) / triggerHeight;
            // (uptime % 1000) * 360 / 1000 turns the arc once per second: at 250ms the arc starts
            // at 90 degrees.
            float start = refreshing ? SystemClock.uptimeMillis() % 1000 * 360 / 1000f : -90;
            canvas.drawArc(oval, start, sweep, false, headerPaint);
            if (refreshing) {
                // Keeps the arc turning; frames stop once the refresh ends and the header closes.
                postInvalidateOnAnimation();
            }
        }
    }
}
