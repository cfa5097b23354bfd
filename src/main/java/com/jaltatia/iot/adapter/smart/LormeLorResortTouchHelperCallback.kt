/*
 * Raises a row while it is dragged in a reorderable list, after the base callback has handled the
 * state change.
 */
package com.jaltatia.iot.adapter.smart

import android.graphics.Color
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.adapter.home.ItemTouchHelperCallback2
import itemtouch.ItemCallbackListener

class LormeLorResortTouchHelperCallback(itemCallbackListener: ItemCallbackListener) :
    ItemTouchHelperCallback2(itemCallbackListener) {

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Only the drag state touches the view; the white background and raised Z keep it drawn
        // above the rows it passes.
        viewHolder?.itemView.takeIf { actionState == ItemTouchHelper.ACTION_STATE_DRAG }?.apply {
            setBackgroundColor(Color.parseColor("#FFFFFF"))
            translationZ = 30f
        }
    }
}
