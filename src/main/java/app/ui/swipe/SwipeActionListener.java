/*
 * Callbacks that report whether swiping is enabled, give per-row swipe flags and handle moves.
 */
package app.ui.swipe;

import androidx.recyclerview.widget.RecyclerView;

public interface SwipeActionListener {

    boolean isSwipeEnabled();

    int getSwipeFlags(int position, RecyclerView.ViewHolder viewHolder);

    boolean onMove(int position, RecyclerView.ViewHolder viewHolder);
}
