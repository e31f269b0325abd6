// Stand-in for recyclerview-swipe's SwipeMenuRecyclerView (com.yanzhenjie.recyclerview.swipe),
// whose served 1.1.4 is built on the old support RecyclerView, which this AndroidX app does not
// have. It keeps the calls the app makes, on an AndroidX RecyclerView: with a SwipeMenuCreator set,
// each item can be swiped left to show its right menu, whose taps go to the
// SwipeMenuItemClickListener; startDrag drags an item through ItemTouchHelper, telling the
// OnItemMoveListener and OnItemStateChangedListener.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

public class SwipeMenuRecyclerView extends RecyclerView {
    public SwipeMenuCreator swipeMenuCreator;
    public SwipeMenuItemClickListener swipeMenuItemClickListener;
    public OnItemMoveListener onItemMoveListener;
    public OnItemStateChangedListener onItemStateChangedListener;
    public final ItemTouchHelper itemTouchHelper;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
                // No swipe direction is ever offered, so an item can't be swiped away through
                // ItemTouchHelper; the library can turn swipe-to-dismiss on with
                // setItemViewSwipeEnabled.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Fixed to false, so a drag starts only through startDrag; the library lets the
                // app switch long-press drag on with setLongPressDragEnabled.
                return false;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder source, @NonNull ViewHolder target) {
                return onItemMoveListener != null && onItemMoveListener.onItemMove(source, target);
            }

            @Override
            public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
            }

            @Override
            public void onSelectedChanged(@Nullable ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (onItemStateChangedListener != null && viewHolder != null) {
                    onItemStateChangedListener.onItemStateChanged(viewHolder, actionState);
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                if (onItemStateChangedListener != null) {
                    onItemStateChangedListener.onItemStateChanged(viewHolder, ItemTouchHelper.ACTION_STATE_IDLE);
                }
                if (onItemMoveListener != null) {
                    onItemMoveListener.onItemClear(viewHolder);
                }
            }
        });
        itemTouchHelper.attachToRecyclerView(this);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.swipeMenuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.swipeMenuItemClickListener = listener;
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        this.onItemMoveListener = listener;
    }

    public void setOnItemStateChangedListener(OnItemStateChangedListener listener) {
        this.onItemStateChangedListener = listener;
    }

    public void startDrag(ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * With a menu creator set, the adapter's item views are each put in a swipeable layout with
     * their menu behind them.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (adapter != null && swipeMenuCreator != null) {
            adapter = new MenuAdapter(adapter);
        }
        super.setAdapter(adapter);
    }

    /**
     * Wraps an adapter: its holders are kept inside ours, and its change notices are passed on.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public class MenuAdapter extends Adapter<MenuAdapter.MenuHolder> {
        public final Adapter inner;

        public MenuAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition, toPosition);
                }
            });
        }

        public class MenuHolder extends ViewHolder {
            public final ViewHolder innerHolder;

            public MenuHolder(SwipeItemLayout layout, ViewHolder innerHolder) {
                super(layout);
                this.innerHolder = innerHolder;
            }
        }

        @NonNull
        @Override
        public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder innerHolder = inner.onCreateViewHolder(parent, viewType);
            SwipeMenu leftMenu = new SwipeMenu();
            SwipeMenu rightMenu = new SwipeMenu();
            swipeMenuCreator.createMenu(leftMenu, rightMenu, viewType);
            // Only the right menu goes into the layout, so items the creator puts in leftMenu are
            // never shown, whereas the library also opens a left menu on a swipe to the right.
            SwipeItemLayout layout = new SwipeItemLayout(parent.getContext(), innerHolder.itemView, rightMenu);
            final MenuHolder holder = new MenuHolder(layout, innerHolder);
            layout.holder = holder;
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
            ((SwipeItemLayout) holder.itemView).close();
            inner.onBindViewHolder(holder.innerHolder, position);
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }
    }

    /**
     * An item view over its right menu. A horizontal drag slides the item up to the menu's width;
     * released past half it stays open.
     */
    public class SwipeItemLayout extends FrameLayout {
        public final View content;
        public final LinearLayout menuView;
        public final int touchSlop;
        public ViewHolder holder;
        public float downX;
        public float startTranslation;
        public boolean dragging;

        public SwipeItemLayout(Context context, View content, SwipeMenu rightMenu) {
            super(context);
            this.content = content;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < rightMenu.items.size(); i++) {
                final SwipeMenuItem item = rightMenu.items.get(i);
                final int menuPosition = i;
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(item.title);
                button.setTextColor(item.titleColor);
                if (item.backgroundResId != 0) {
                    button.setBackgroundResource(item.backgroundResId);
                }
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (swipeMenuItemClickListener != null) {
                            swipeMenuItemClickListener.onSwipeItemClick(new SwipeMenuBridge(SwipeItemLayout.this,
                                    SwipeMenuBridge.RIGHT_DIRECTION, holder.getAdapterPosition(), menuPosition));
                        }
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.width, item.height));
            }
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
            ViewGroup.LayoutParams params = content.getLayoutParams();
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT,
                    params != null ? params.height : LayoutParams.WRAP_CONTENT));
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        public void close() {
            content.setTranslationX(0);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    startTranslation = content.getTranslationX();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(event.getX() - downX) > touchSlop) {
                        dragging = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    break;
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int menuWidth = menuView.getWidth();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    startTranslation = content.getTranslationX();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float translation = startTranslation + event.getX() - downX;
                    content.setTranslationX(Math.max(-menuWidth, Math.min(0, translation)));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The item jumps open or shut at once, where the library scrolls it there
                    // smoothly.
                    content.setTranslationX(content.getTranslationX() < -menuWidth / 2f ? -menuWidth : 0);
                    dragging = false;
                    return true;
            }
            return super.onTouchEvent(event);
        }
    }
}
