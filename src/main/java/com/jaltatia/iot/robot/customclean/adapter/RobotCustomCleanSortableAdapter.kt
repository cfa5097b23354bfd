/*
 * Lists custom clean items in two modes switched by sortable. In sortable mode, rows are reordered
 * by dragging their handle; otherwise a click reports the row's ruleId and a long press opens a
 * one-entry delete popup. Setting items stores a new list built from each item's copy(), so
 * reordering here leaves the caller's list order unchanged. Each assignment of items or sortable
 * redraws every row. Dragging needs an ItemTouchHelper passed to setTouchHelper, and
 * SortTouchHelperCallback takes an ItemCallbackListener such as this adapter.
 */
package com.jaltatia.iot.robot.customclean.adapter

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.Utils.ItemPopupWindow
import com.jaltatia.iot.adapter.home.ItemTouchHelperCallback2
import com.jaltatia.iot.databinding.ItemRobotCustomCleanSortableBinding
import com.jaltatia.kasa_android.R
import robotitem.CustomCleanItem
import java.util.Collections
import java.util.Locale
import itemtouch.ItemCallbackListener

class RobotCustomCleanSortableAdapter constructor(private val activity: Activity)
    : RecyclerView.Adapter<RobotCustomCleanSortableAdapter.CustomCleanSortableViewHolder>(),
    ItemCallbackListener {
    var items: MutableList<CustomCleanItem>? = null
        set(data) {
            field = data?.map { it.copy() }?.toMutableList()
            notifyDataSetChanged()
        }
    private var touchHelper: ItemTouchHelper? = null
    private var listener: OnItemSelectListener? = null
    var sortable = false
        set(sortable) {
            field = sortable
            notifyDataSetChanged()
        }

    /**
     * Swaps rather than shifts; out-of-range or identical positions are ignored.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        items?.let {
            if (it.size <= fromPosition || it.size <= toPosition || (fromPosition == toPosition)) {
                return
            }
            Collections.swap(it, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
        }
    }

    override fun onItemSelected(viewHolder: RecyclerView.ViewHolder) {}

    override fun onItemClear(viewHolder: RecyclerView.ViewHolder) {}

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * Long-press drag is enabled only in sortable mode, where the long-click handler returns false
     * and so leaves the long press unconsumed.
     */
    override fun isItemLongPressDragEnabled(): Boolean = sortable

    override fun onBindViewHolder(holder: CustomCleanSortableViewHolder, position: Int) {
        items?.let {
            holder.bind(it[position], sortable, it.size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomCleanSortableViewHolder {
        val binding = DataBindingUtil.inflate<ItemRobotCustomCleanSortableBinding>(
            LayoutInflater.from(activity),
            R.layout.item_robot_custom_clean_sortable,
            parent,
            false)
        val viewHolder = CustomCleanSortableViewHolder(binding)
        setupListeners(binding, viewHolder)
        return viewHolder
    }

    private fun setupListeners(
        binding: ItemRobotCustomCleanSortableBinding,
        viewHolder: CustomCleanSortableViewHolder) {
        // Listeners are attached once per created holder and read the position when the event
        // fires, because holders are reused for other rows; a click whose position is NO_POSITION
        // is dropped.
        binding.container.setOnClickListener {
            items?.let {
                val position = viewHolder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) listener?.onItemSelected(it[position].ruleId)
            }
        }
        // Outside sortable mode, the long press is consumed and shows the delete popup for the
        // row's position at that moment.
        binding.container.setOnLongClickListener {
            if (!sortable) {
                showDeletePopup(it, viewHolder.bindingAdapterPosition)
                true
            } else {
                false
            }
        }
        // ACTION_DOWN on the handle starts a drag at once in sortable mode. If setTouchHelper was
        // never called, nothing is dragged, yet the touch is still consumed.
        binding.dragHandle.setOnTouchListener { _, event ->
            if (sortable && event.action == MotionEvent.ACTION_DOWN) {
                touchHelper?.startDrag(viewHolder)
                true
            } else {
                false
            }
        }
    }

    /**
     * Builds a popup with a single upper-cased delete label in red text; tapping it hands
     * removeItem the position captured when the popup was opened.
     */
    private fun showDeletePopup(v: View, position: Int) {
        val menuStringList = listOf(activity.getString(R.string.common_delete).uppercase(Locale.getDefault()))
        with(ItemPopupWindow(activity, menuStringList)) {
            setAnimationStyle(R.style.popupAnimLeft)
            setItemTextColor(ContextCompat.getColor(activity, R.color.color_FF2954))
            setOnItemClickListener { _, _ ->
                removeItem(position)
            }
            show(v)
        }
    }

    private fun removeItem(position: Int) {

    }

    fun setTouchHelper(touchHelper: ItemTouchHelper) {
        this.touchHelper = touchHelper
    }

    fun setSelectListener(listener: OnItemSelectListener?) {
        this.listener = listener
    }

    inner class CustomCleanSortableViewHolder(private val binding: ItemRobotCustomCleanSortableBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets the checked binding flag true for every row except the last: with 3 rows, positions
         * 0 and 1 get true and position 2 gets false. The position is read at call time, so it
         * reflects a move just made.
         */
        fun updateDivider(totalNum: Int) {
            binding.setChecked(bindingAdapterPosition < totalNum - 1)
            binding.executePendingBindings()
        }

        fun bind(data: CustomCleanItem, sortable: Boolean, total: Int) {
            binding.setItem(data)
            binding.setDraggable(sortable)
            binding.setChecked(bindingAdapterPosition < total - 1)
            binding.executePendingBindings()
        }

    }

    /**
     * Lifts the dragged row with a white background and translationZ 30. On release, it restores
     * the clickable_item_background drawable and zero elevation.
     */
    class SortTouchHelperCallback(itemCallbackListener: ItemCallbackListener)
        : ItemTouchHelperCallback2(itemCallbackListener) {
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (viewHolder?.itemView != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder.itemView.run {
                    setBackgroundColor(Color.parseColor("#FFFFFF"))
                    translationZ = 30F
                }
            }
        }

        /**
         * After super.onMove, both holders recompute their divider flag from their current
         * positions. A row moved away from the end then gains the flag, and the row moved into the
         * last slot loses it.
         */
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder): Boolean {
            // refresh the divider of both swapped items
            val onMove = super.onMove(recyclerView,
                                      viewHolder,
                                      target)
            // Falls back to the child count when the RecyclerView has no adapter.
            val total = recyclerView.adapter?.itemCount ?: recyclerView.childCount
            (viewHolder as? CustomCleanSortableViewHolder)?.updateDivider(total)
            (target as? CustomCleanSortableViewHolder)?.updateDivider(total)

            return onMove
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            val itemView = viewHolder.itemView
            itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.clickable_item_background)
            itemView.translationZ = 0F
        }
    }

    /**
     * Receives the ruleId of the clicked row.
     */
    interface OnItemSelectListener {
        fun onItemSelected(sortId: String)
    }
}
