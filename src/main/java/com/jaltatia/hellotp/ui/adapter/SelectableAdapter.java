/*
 * Holds the item list of a RecyclerView adapter. Subclasses decide through isSelected which items
 * are picked and report pick changes to one listener through notifySelectionChanged.
 */
package com.jaltatia.hellotp.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose items can be picked; the listener hears of every change of the picks.
 */
public abstract class SelectableAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Told when an item was picked or unpicked.
     */
    public interface SceneControlsListener {

        void onSelectionChanged();
    }

    protected final List<T> items = new ArrayList<>();
    private SceneControlsListener listener;

    protected abstract boolean isSelected(T item);

    /**
     * Copies the given items into the adapter's own list, or leaves it empty when given null, then
     * redraws every row.
     */
    public void setItems(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /**
     * The returned list is the adapter's own, so changes made to it are not announced to the
     * RecyclerView.
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * Scans in order and stops at the first picked item; an empty list gives false.
     */
    public boolean hasSelectedItem() {
        for (T item : items) {
            if (isSelected(item)) {
                return true;
            }
        }
        return false;
    }

    public void setListener(SceneControlsListener listener) {
        this.listener = listener;
    }

    /**
     * Subclasses call this after changing a pick; it does nothing while no listener is set.
     */
    protected void notifySelectionChanged() {
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
