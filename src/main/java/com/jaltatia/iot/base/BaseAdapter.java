/*
 * Base RecyclerView adapter over a single list. Subclasses supply the layout for each view type
 * and bind each item to a generic holder. When fill width is on, each cell's width is set to the
 * parent's width divided by the column count. The VH holder looks up child views by id, caches
 * them, and can attach click listeners that report the holder's current layout position.
 */
package com.jaltatia.iot.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.VH> {
    private List<T> items;
    private boolean fillWidth = false;
    /**
     * Computed once and reused for every later holder. Changing the column count afterwards does
     * not change it.
     */
    private int itemWidth;
    private int columnCount;

    public BaseAdapter(List<T> items) {
        this.items = items;
    }

    public T getItem(int position) {
        if (items == null) {
            // Replaces a null list with a new empty list before reading from it.
            items = new ArrayList<>();
        }
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public VH createItemViewHolder(ViewGroup parent, int layoutId, boolean allSpaceAll, int columnCount) {
        View root = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        if (allSpaceAll) {
            if (itemWidth == 0) {
                // For example, a parent 1080 pixels wide with 4 columns gives 270 per cell. The
                // column count must not be zero when fill width is on, or this division throws. If
                // the parent has not been laid out, its width is 0, and the calculation runs again
                // for the next holder.
                itemWidth = parent.getWidth() / columnCount;
            }

            // The layout params are present because the view was inflated with a parent while not
            // attached to it.
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            layoutParams.width = itemWidth;
        }

        return new VH(root);
    }


    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindItem(holder, items.get(position), position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, getLayoutId(viewType), fillWidth, columnCount);
    }

    public abstract void bindItem(VH h, T t, int position);

    public abstract int getLayoutId(int viewType);

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setFillWidth(boolean fillWidth) {
        this.fillWidth = fillWidth;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface OnViewClickListener {
        void onViewClick(int position, View view);
    }

    public static class VH extends RecyclerView.ViewHolder {
        private View rootView;
        /**
         * Maps view ids to views that have already been found, so each findViewById runs only once
         * per holder.
         */
        private SparseArray views;

        private VH(View itemView) {
            super(itemView);
            this.rootView = itemView;
            views = new SparseArray();
        }

        private void dispatchClick(OnViewClickListener listener, View view) {
            // Reads the position when the click happens, so it reflects the current layout rather
            // than the position at bind time.
            listener.onViewClick(getLayoutPosition(), view);
        }

        private void dispatchItemClick(OnViewClickListener listener, View view) {
            listener.onViewClick(getLayoutPosition(), view);
        }

        public View findView(@IdRes int viewId, OnViewClickListener listener) {
            View view = (View) views.get(viewId);
            if (view == null) {
                view = rootView.findViewById(viewId);
                // A listener is attached only on the first lookup of an id. Later calls with a
                // different listener return the cached view and leave the first listener in place.
                if (listener != null) {
                    view.setOnClickListener(v -> dispatchClick(listener, v));
                }
                views.put(viewId, view);
            }
            return view;
        }

        public void setItemClickListener(OnViewClickListener listener) {
            // Replaces any earlier item click listener on the root view.
            rootView.setOnClickListener(v -> dispatchItemClick(listener, v));
        }
    }
}
