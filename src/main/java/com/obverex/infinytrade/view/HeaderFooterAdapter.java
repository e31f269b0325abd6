/*
 * Presents one list made of header views, then the wrapped ListAdapter's rows, then footer views,
 * shifting positions by the header count both ways. Headers and footers get view types from two
 * fixed offset ranges and are shown as they are in FixedViewHolders. Every other type is created
 * and bound by the wrapped adapter, with click listeners added that translate back to its data
 * positions. An observer on the wrapped adapter forwards its change events with the same shift.
 */
package com.obverex.infinytrade.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a ListAdapter and shows header views above and footer views below its rows. Item clicks
 * report the position within the wrapped adapter's data.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header i gets type 100000 + i and footer j gets 200000 + j, so the wrapped adapter's own
     * view types must stay outside these ranges or its rows are taken for headers or footers.
     */
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    public final ListAdapter adapter;
    public final List<View> headerViews = new ArrayList<>();
    public final List<View> footerViews = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;

    public HeaderFooterAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // The wrapped adapter is not attached to the list itself, so its changes are passed on.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Wrapped positions move down by the header count: with 2 headers, a change at
                // wrapped position 3 is reported at list position 5.
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is passed on as a full change rather than as a shifted move.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    /**
     * Empties the wrapped adapter's data; headers and footers stay.
     */
    public void clear() {
        adapter.clear();
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + adapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = headerViews.size();
        if (position < headers) {
            // Take 2 headers, 5 rows and 1 footer. Positions 0 and 1 give 100000 and 100001,
            // positions 2 to 6 ask the wrapped adapter for its rows 0 to 4, and position 7 gives
            // 200000.
            return TYPE_HEADER + position;
        }
        int items = adapter.getItemCount();
        if (position < headers + items) {
            return adapter.getItemViewType(position - headers);
        }
        return TYPE_FOOTER + position - headers - items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer range is checked before the header range; any type outside both is handed to
        // the wrapped adapter.
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footerViews.size()) {
            return new FixedViewHolder(footerViews.get(viewType - TYPE_FOOTER));
        }
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
            return new FixedViewHolder(headerViews.get(viewType - TYPE_HEADER));
        }
        final RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays right after rows are inserted or
                // removed above. A holder without a position yields a negative value, and the
                // click is ignored.
                int position = holder.getAdapterPosition() - headerViews.size();
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition() - headerViews.size();
                if (onItemLongClickListener != null && position >= 0) {
                    onItemLongClickListener.onItemLongClick(v, position);
                    // The long click is consumed only when a listener handled it.
                    return true;
                }
                return false;
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        // Row holders are bound by the wrapped adapter at the position shifted back by the header
        // count.
        adapter.onBindViewHolder(holder, position - headerViews.size());
    }

    public static class FixedViewHolder extends RecyclerView.ViewHolder {
        public FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
