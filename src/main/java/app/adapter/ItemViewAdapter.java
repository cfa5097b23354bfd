/*
 * Creates an untyped view holder for each item view type, then binds an item and its position into
 * it.
 */
package app.adapter;

import android.view.ViewGroup;

public interface ItemViewAdapter {

    Object createViewHolder(final ViewGroup parent, final int itemViewType);

    void bindViewHolder(final Object abstractViewHolder, final Object item, final int itemViewType, final int position);
}
