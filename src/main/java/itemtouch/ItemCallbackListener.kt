package itemtouch

import androidx.recyclerview.widget.RecyclerView

/** An adapter whose rows can be dragged into another order. */
interface ItemCallbackListener {
    /** The row at fromPosition was dragged to toPosition. */
    fun onItemMove(fromPosition: Int, toPosition: Int)

    /** A drag of the row starts. */
    fun onItemSelected(viewHolder: RecyclerView.ViewHolder)

    /** The drag of the row is over. */
    fun onItemClear(viewHolder: RecyclerView.ViewHolder)

    /** Whether a long press on a row starts dragging it; on unless the list turns it off. */
    fun isItemLongPressDragEnabled(): Boolean = true
}
