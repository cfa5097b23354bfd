/*
 * Shows robot clean items in a list that can be reordered by dragging in four directions, and
 * styles the row being dragged. The adapter serves as the ItemCallbackListener handed to
 * CleanOrderTouchHelperCallback, and onItemMove swaps two entries in the list given to setItems
 * and notifies the move. That list is kept by reference, so drags reorder the caller's own list.
 * setItems sends no change notification, so the caller refreshes the view after setting it.
 */
package com.jaltatia.iot.robot.customclean.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.adapter.home.ItemTouchHelperCallback2
import com.jaltatia.iot.databinding.ItemRobotCleanOrderBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanItemParams
import java.util.Collections
import itemtouch.ItemCallbackListener

class RobotCleanOrderAdapter(private val context: Context): RecyclerView.Adapter<RobotCleanOrderAdapter.CleanOrderViewHolder>(), ItemCallbackListener {
    private var items: MutableList<RobotCleanItemParams>? = null

    /**
     * Ignores positions outside the list and moves onto the same slot; otherwise it swaps, so [A,
     * B, C] moved from 0 to 1 becomes [B, A, C].
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        items?.let {
            if (it.size <= fromPosition || it.size <= toPosition || fromPosition == toPosition
            ) {
                return
            }
            Collections.swap(it, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
        }
    }

    override fun onItemSelected(viewHolder: RecyclerView.ViewHolder) {}

    override fun onItemClear(viewHolder: RecyclerView.ViewHolder) {}

    override fun getItemCount() = items?.size ?: 0

    /**
     * Long-press drag is reported as always enabled, whatever the item state.
     */
    override fun isItemLongPressDragEnabled() = true

    override fun onBindViewHolder(holder: CleanOrderViewHolder, position: Int) {
        items?.let { holder.bind(it[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CleanOrderViewHolder {
        val binding = DataBindingUtil.inflate<ItemRobotCleanOrderBinding>(
            LayoutInflater.from(context), R.layout.item_robot_clean_order, parent, false)
        return CleanOrderViewHolder(binding)
    }

    fun setItems(items: MutableList<RobotCleanItemParams>?) {
        this.items = items
    }

    inner class CleanOrderViewHolder(val binding: ItemRobotCleanOrderBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: RobotCleanItemParams) {
            binding.setItemParams(data)
            binding.executePendingBindings()
        }
    }

    /**
     * Allows up, down, left and right drags, as for a grid, and passes 0 as swipe flags so rows
     * cannot be swiped away.
     */
    class CleanOrderTouchHelperCallback constructor(
        private val context: Context,
        itemCallbackListener: ItemCallbackListener): ItemTouchHelperCallback2(itemCallbackListener) {

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int
            = makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or
                                        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)

        /**
         * While a row is dragged, its background goes transparent, its icon is raised to
         * translationZ 10 and its order number turns blue; clearView undoes the icon lift and the
         * text color.
         */
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                val orderViewHolder = viewHolder as? CleanOrderViewHolder
                orderViewHolder?.binding.let {
                    it?.root?.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                    it?.iconView?.translationZ = 10F
                    it?.orderIdView?.setTextColor(ContextCompat.getColor(context, R.color.common_iot_main_blue))
                }
            }
        }

        /**
         * Runs once the drag interaction is over, restoring icon elevation 0 and black
         * order-number text.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            val orderViewHolder = viewHolder as? CleanOrderViewHolder
            orderViewHolder?.binding.let {
                it?.root?.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                it?.iconView?.translationZ = 0F
                it?.orderIdView?.setTextColor(ContextCompat.getColor(context, R.color.text_black))
            }
        }
    }
}
