/*
 * RecyclerView adapter that wraps another adapter and shows header views before its items and
 * footer views after them. Positions fall into three ranges: headers, then wrapped items shifted
 * by headers.size(), then footers. Header and footer positions get view types offset from -1000
 * and -2000. onCreateViewHolder uses those offsets to wrap the stored View in a plain ViewHolder
 * and hands every other view type to the wrapped adapter.
 */
package com.tumblr.bookends;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Bookends<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_VIEW_TYPE_BOUNDS = -1000;
    private static final int FOOTER_VIEW_TYPE_BOUNDS = -2000;

    private RecyclerView.Adapter wrappedAdapter;
    private List headers;
    private List footers;

    // Footers and Headers have negative viewTypes, as to not conflict with the underlying viewTypes.
    private boolean isFooter(int position) {
        // Called with a view type, not a position: true from -2000 up to -2000 + footers.size() -
        // 1, so with two footers it accepts -2000 and -1999.
        return position >= FOOTER_VIEW_TYPE_BOUNDS && position < footers.size() + FOOTER_VIEW_TYPE_BOUNDS;
    }

    private boolean isHeader(int position) {
        // Header view types run from -1000 to -1000 + headers.size() - 1.
        return position >= HEADER_VIEW_TYPE_BOUNDS && position < headers.size() + HEADER_VIEW_TYPE_BOUNDS;
    }

    @Override
    public int getItemCount() {
        return headers.size() + wrappedAdapter.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return position + HEADER_VIEW_TYPE_BOUNDS;
        } else if (position < headers.size() + wrappedAdapter.getItemCount()) {
            // The wrapped adapter sees its own indices, so with two headers, position 2 becomes
            // its item 0.
            return wrappedAdapter.getItemViewType(position - headers.size());
        } else {
            // With 2 headers and 5 items, position 8 gives 8 - 2000 - 2 - 5 = -1999, which is
            // footer index 1.
            return position + FOOTER_VIEW_TYPE_BOUNDS - headers.size() - wrappedAdapter.getItemCount();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are shown as stored, so only wrapped positions are bound.
        if (position >= headers.size() && position < headers.size() + wrappedAdapter.getItemCount()) {
            wrappedAdapter.onBindViewHolder(holder, position - headers.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeader(viewType)) {
            // View type -998 gives abs(-998 + 1000) = 2, the third header.
            int headerIndex = Math.abs(viewType - HEADER_VIEW_TYPE_BOUNDS);
            final View v = (View) headers.get(headerIndex);
            return new RecyclerView.ViewHolder(v) {
            };
        }
        if (isFooter(viewType)) {
            int footerIndex = Math.abs(viewType - FOOTER_VIEW_TYPE_BOUNDS);
            final View v = (View) footers.get(footerIndex);
            return new RecyclerView.ViewHolder(v) {
            };
        }
        // Any type outside both ranges belongs to the wrapped adapter.
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }
}
