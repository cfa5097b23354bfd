/*
 * Holder type for the adapter; its protected constructor passes null as the item view.
 */
package com.jaltatia.design.searchview.internal.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class SearchViewBaseViewHolder extends RecyclerView.ViewHolder {

    protected SearchViewBaseViewHolder() {
        super(null);
    }

}
