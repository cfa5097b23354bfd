/*
 * Shows a row of map shortcuts, each bound to a TextSource, and keeps at most one of them flagged
 * as selected. A tap on a row reads the holder's current position and calls selectItem. selectItem
 * tells the ShortcutSelectListener the tapped map's mapId, clears every selected flag, sets the
 * flag on the tapped item and redraws every row. setShortcutList stores the caller's list without
 * copying it, so these flag changes land on the caller's objects.
 */
package com.jaltatia.iot.robot.detail.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.robot.model3.TextSource
import com.jaltatia.iot.databinding.ItemRobotMapShortcutBinding
import com.jaltatia.kasa_android.R

class RobotMapShortcutAdapter(private val context: Context) :
    RecyclerView.Adapter<RobotMapShortcutAdapter.RobotMapShortcutViewHolder>() {

    private var shortcutList: List<TextSource>? = null

    private var listener: ShortcutSelectListener? = null

    inner class RobotMapShortcutViewHolder(
        private val binding: ItemRobotMapShortcutBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: TextSource) {
            binding.mapItem = data
            binding.executePendingBindings()
        }
    }

    private fun bindClickListener(
        binding: ItemRobotMapShortcutBinding,
        holder: RobotMapShortcutViewHolder,
    ) {
        binding.rootLayout.setOnClickListener {
            // The position is read when the tap happens, not when the holder is created, because
            // holders are reused for other rows; it is NO_POSITION while the holder is not bound
            // to a row.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) selectItem(position)
        }
    }

    private fun selectItem(position: Int) {
        shortcutList?.let {
            // The listener is told only when the position is inside the list; the clamp below
            // still marks an item, so position 5 in a three-item list marks index 2 without a
            // callback.
            if (position < it.size) listener?.onShortcutSelected(it[position].mapId)

            // Clearing every flag first keeps a single selected item, even if the list arrived
            // with several.
            for (i in it.indices) {
                it[i].selected = false
            }
            // Clamp the position into the list's range before marking it selected
            val newPosition = Math.max(0, Math.min(it.size - 1, position))
            it[newPosition].selected = true
            // A full refresh is used because the previously selected row can be anywhere in the
            // list.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return shortcutList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RobotMapShortcutViewHolder, position: Int) {
        // A null list binds nothing and getItemCount reports 0.
        shortcutList?.get(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RobotMapShortcutViewHolder {
        val binding = DataBindingUtil.inflate<ItemRobotMapShortcutBinding>(
            LayoutInflater.from(context),
            R.layout.item_robot_map_shortcut,
            parent,
            false
        )
        val holder = RobotMapShortcutViewHolder(binding)
        bindClickListener(binding, holder)
        return holder
    }

    /**
     * Returns the index of the first item already flagged as selected, or -1 if there is none, so
     * the caller can scroll to or restore that selection.
     */
    fun setShortcutList(mapShortcutList: List<TextSource>): Int {
        shortcutList = mapShortcutList
        notifyDataSetChanged()

        for (i in mapShortcutList.indices) {
            if (mapShortcutList[i].selected) {
                return i
            }
        }
        return -1
    }

    fun setSelectListener(listener: ShortcutSelectListener) {
        this.listener = listener
    }


    interface ShortcutSelectListener {

        fun onShortcutSelected(mapId: String)
    }

    class RobotMapShortcutItemDecoration(private val spacing: Int) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val position = parent.getChildAdapterPosition(view)
            // Only the first item gets a left gap and every item gets a right gap, so a spacing of
            // 8 gives 8 before the first item and 8 after every item, including the last.
            if (position == 0) {
                outRect.left = spacing
            }

            outRect.right = spacing
        }
    }
}
