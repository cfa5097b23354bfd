/*
 * Shows rooms in cleaning order and lets the user reorder them by dragging. A touch on a row's
 * drag icon starts an ItemTouchHelper drag; that helper has to be supplied through setTouchHelper
 * first, or the touch starts nothing. The adapter implements ItemCallbackListener, so it can be
 * passed to SortTouchHelperCallback. Its onItemMove swaps two entries in the held list and passes
 * that same list to the RoomOrderListener. SortTouchHelperCallback raises the dragged row while it
 * moves, then lowers it and rebinds every row when the drag ends, so the displayed order numbers
 * follow the new positions.
 */
package com.jaltatia.iot.robot.detail.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.robotmap2.RobotRoomInfo
import com.jaltatia.iot.adapter.home.ItemTouchHelperCallback2
import com.jaltatia.iot.databinding.ItemRobotRoomCleanOrderBinding
import com.jaltatia.kasa_android.R
import itemtouch.ItemCallbackListener
import java.util.Collections

class RobotRoomCleanOrderAdapter(
    private val activity: Activity,
) : RecyclerView.Adapter<RobotRoomCleanOrderAdapter.RoomCleanOrderViewHolder>(),
    ItemCallbackListener {

    /**
     * This list is swapped in place by Collections.swap, so the list passed to setRoomCleanOrders
     * must be mutable at runtime despite its read-only type.
     */
    private var roomCleanOrders: List<RobotRoomInfo>? = null

    private var touchHelper: ItemTouchHelper? = null

    private var listener: RoomOrderListener? = null

    inner class RoomCleanOrderViewHolder(
        private val binding: ItemRobotRoomCleanOrderBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The position passed in is the 1-based order number shown on the row, not the adapter
         * index.
         */
        fun bind(data: RobotRoomInfo, position: Int) {
            binding.setCleanOrder(data)
            binding.setOrderIndex(position)
            binding.executePendingBindings()
        }
    }

    class SortTouchHelperCallback(itemCallbackListener: ItemCallbackListener) :
        ItemTouchHelperCallback2(itemCallbackListener) {

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            val item = viewHolder.itemView
            // Runs when the interaction ends: it restores the background and drops the elevation
            // to 0 after the drag.
            item.background = ContextCompat.getDrawable(item.context, R.drawable.bg_robot_common_radius_10)
            item.translationZ = 0F

            // notifyItemMoved only moves row views and does not rebind them, so every row is
            // refreshed here to update the order numbers.
            recyclerView.adapter?.notifyDataSetChanged()
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (viewHolder != null && viewHolder.itemView != null) {
                // Only a drag raises the row, to translationZ 30, so it draws above its
                // neighbours.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    val item = viewHolder.itemView
                    item.background = ContextCompat.getDrawable(item.context, R.drawable.bg_robot_common_radius_10)
                    item.translationZ = 30F
                }
            }
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
        ): Boolean {
            return super.onMove(recyclerView, viewHolder, target)
        }
    }

    private fun bindTouchListener(
        binding: ItemRobotRoomCleanOrderBinding,
        holder: RoomCleanOrderViewHolder,
    ) {
        // ACTION_DOWN on the icon starts the drag at once and consumes the touch; other events
        // return false and pass on.
        binding.dragIcon.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                touchHelper?.startDrag(holder)
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }
    }


    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        roomCleanOrders?.let {
            // The swap happens only when both positions are inside the list and differ. On [A, B,
            // C], a move from 1 to 2 gives [A, C, B].
            val newList = if (it.size > fromPosition && it.size > toPosition && fromPosition != toPosition) {
                it
            } else {
                null
            }
            newList?.let { list ->
                Collections.swap(list, fromPosition, toPosition)
                notifyItemMoved(fromPosition, toPosition)
                // The listener receives the adapter's own list instance after each swap, not a
                // copy.
                listener?.onOrderChanged(list)
            }

        }
    }

    override fun onItemSelected(viewHolder: RecyclerView.ViewHolder) {
    }

    override fun onItemClear(viewHolder: RecyclerView.ViewHolder) {
    }

    override fun getItemCount(): Int {
        return roomCleanOrders?.size ?: 0
    }

    fun isLongPressDragEnabled() = true

    override fun onBindViewHolder(holder: RoomCleanOrderViewHolder, position: Int) {
        roomCleanOrders?.getOrNull(position)?.let {
            // Adds 1 so the first room shows order number 1.
            holder.bind(it, position + 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomCleanOrderViewHolder {
        val binding = DataBindingUtil.inflate<ItemRobotRoomCleanOrderBinding>(
            LayoutInflater.from(activity),
            R.layout.item_robot_room_clean_order,
            parent,
            false
        )
        val holder = RoomCleanOrderViewHolder(binding)
        bindTouchListener(binding, holder)
        return holder
    }

    fun setRoomOrderListener(listener: RoomOrderListener?) {
        this.listener = listener
    }

    fun setTouchHelper(touchHelper: ItemTouchHelper) {
        this.touchHelper = touchHelper
    }

    fun setRoomCleanOrders(list: List<RobotRoomInfo>?) {
        // Passing null empties the list, because getItemCount then reports 0.
        this.roomCleanOrders = list
        notifyDataSetChanged()
    }


    interface RoomOrderListener {

        fun onOrderChanged(list: List<RobotRoomInfo>)
    }


}
