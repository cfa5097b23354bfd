/*
 * Maps ItemTouchHelper's drag events onto ItemCallbackListener: a move is reported as a pair of
 * positions, a drag start as onItemSelected, and the drag's end as onItemClear. Whether a long
 * press starts a drag is left to the listener.
 */
package com.jaltatia.iot.adapter.home

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import itemtouch.ItemCallbackListener

/** Lets the rows of a list be dragged up and down (after a long press); rows are not swiped. */
open class ItemTouchHelperCallback2(private val listener: ItemCallbackListener) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        listener.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // Always accepting tells ItemTouchHelper the swap happened, so the listener must really
        // move the item in its adapter for the rows to match.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun isLongPressDragEnabled(): Boolean = listener.isItemLongPressDragEnabled()

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // When a drag ends, the holder is null and the state is idle, so only drag starts are
        // forwarded here; the end arrives through clearView.
        if (viewHolder != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            listener.onItemSelected(viewHolder)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        listener.onItemClear(viewHolder)
    }
}
