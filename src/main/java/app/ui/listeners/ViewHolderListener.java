/*
 * Callback fired with the RecyclerView view holder that was swiped.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderListener {
    void onViewHolderSwiped(RecyclerView.ViewHolder viewHolder);
}
