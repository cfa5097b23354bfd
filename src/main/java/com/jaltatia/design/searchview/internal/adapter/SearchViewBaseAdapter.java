/*
 * Adapts a generic item list to a RecyclerView: the list size gives the item count, every position
 * reports view type 0, and binding fetches the item and its view type by position.
 */
package com.jaltatia.design.searchview.internal.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SearchViewBaseAdapter<T> extends RecyclerView.Adapter<SearchViewBaseViewHolder> {

    /**
     * Indexed by adapter position and read by getItemCount and onBindViewHolder.
     */
    private List<T> items;

    @NonNull
    @Override
    public SearchViewBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        throw null;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewBaseViewHolder holder, int position) {
        T item = items.get(position);
        int viewType = getItemViewType(position);
        throw null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

}
