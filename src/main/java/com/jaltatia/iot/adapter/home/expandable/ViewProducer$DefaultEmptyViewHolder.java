package com.jaltatia.iot.adapter.home.expandable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Default ViewHolder that serves as an empty view.
 */
public class ViewProducer$DefaultEmptyViewHolder extends RecyclerView.ViewHolder {
    protected ViewProducer$DefaultEmptyViewHolder() {
        // Passes a null item view, which RecyclerView.ViewHolder rejects at construction, so this
        // holder is not meant to be bound to a real list.
        super(null);
    }
}
