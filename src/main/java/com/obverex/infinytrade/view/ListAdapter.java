/*
 * Adapts a mutable list to a RecyclerView. The base class inflates and binds rows through three
 * subclass hooks. Most of the many aliases end in one of setData, add, addAll, setItem, remove or
 * clear. Only setItem notifies a single position; the others redraw the whole list.
 */
package com.obverex.infinytrade.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. A subclass inflates the row view
 * (onCreateItemView), wraps it in its holder (createViewHolder) and fills it (bindViewHolder).
 * Every change to the list notifies the adapter.
 *
 * @param <T>  item type
 * @param <VH> holder type
 */
public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * setData stores the caller's list itself, not a copy, so later edits by the caller show only
     * after a notify. It must not be null, because getItemCount calls size() on it.
     */
    public List<T> data = new ArrayList<>();

    protected abstract View onCreateItemView(LayoutInflater inflater, ViewGroup parent, int viewType);

    protected abstract VH createViewHolder(View itemView, int viewType);

    protected abstract void bindViewHolder(VH holder, T item, int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating from the parent's context keeps the row in the screen's theme.
        View itemView = onCreateItemView(LayoutInflater.from(parent.getContext()), parent, viewType);
        return createViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindViewHolder(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getItems() {
        return data;
    }

    public void setData(List<T> items) {
        data = items;
        notifyDataSetChanged();
    }

    /**
     * With notify false, the caller must call refreshData before the list is next laid out, or the
     * RecyclerView reads a count it was never told about.
     */
    public void setData(List<T> items, boolean notify) {
        data = items;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void setItems(List<T> items) {
        setData(items);
    }

    public void loadData(List<T> items, boolean notify) {
        setData(items, notify);
    }

    public void replaceData(List<T> items, boolean notify) {
        setData(items, notify);
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    public void add(T item) {
        // A full notifyDataSetChanged instead of notifyItemInserted redraws every row, with no
        // insert animation.
        data.add(item);
        notifyDataSetChanged();
    }

    public void add(int index, T item) {
        data.add(index, item);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        add(item);
    }

    public void addItem(int index, T item) {
        add(index, item);
    }

    public void insertItem(int index, T item) {
        add(index, item);
    }

    public void addAll(List<? extends T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List<? extends T> items) {
        addAll(items);
    }

    public void appendItems(List<? extends T> items) {
        addAll(items);
    }

    public void setItem(int index, T item) {
        // List.set throws IndexOutOfBoundsException unless 0 <= index < size. Only this path
        // narrows the notification to one position.
        data.set(index, item);
        notifyItemChanged(index);
    }

    public void replaceItem(int index, T item) {
        setItem(index, item);
    }

    public void refreshItem(int index, T item) {
        setItem(index, item);
    }

    /**
     * Replaces the equal item already in the list; nothing happens when there is none.
     */
    public void update(T item) {
        // indexOf matches by equals and finds the first match. With two equal items at 2 and 5,
        // only position 2 is replaced.
        int index = data.indexOf(item);
        if (index >= 0) {
            setItem(index, item);
        }
    }

    public void updateItem(T item) {
        update(item);
    }

    public void remove(T item) {
        // Removes the first equal item only. The adapter is notified even when nothing matched.
        data.remove(item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        remove(item);
    }

    public void clear() {
        // Empties the held list in place, so a list passed to setData by a caller is emptied too.
        data.clear();
        notifyDataSetChanged();
    }

    public void clearItems() {
        clear();
    }
}
