/*
 * Shows a fixed palette of five room colors as selectable swatches and reports the chosen
 * RobotRoomColor to a RoomColorListener. The selection is held in each RoomColorItem's selected
 * flag. selectIndex clears all the flags, sets one, notifies the listener and redraws the list. A
 * tap passes its position to selectIndex, while selectColor first turns a RobotRoomColor from
 * outside into its index.
 */
package com.jaltatia.iot.robot.mapmanage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.robot.mapmanage.widget.RobotPartitionColorSelectorView
import com.jaltatia.kasa_android.R
import com.jaltatia.libtprobotmapcommon.enumclass.RobotRoomColor
import app.robot.model2.RoomColorItem

class RobotRoomColorAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RobotRoomColorAdapter.RobotRoomColorItemViewHolder>() {
    private val colorItems = arrayListOf<RoomColorItem>()
    private var listener: RoomColorListener? = null

    inner class RobotRoomColorItemViewHolder(private val view: View) :
        RecyclerView.ViewHolder(view) {
        private val selectorView: RobotPartitionColorSelectorView =
            view.findViewById(R.id.view_partition_color_selector)

        val partitionColorView: RobotPartitionColorSelectorView
            get() = selectorView
    }

    init {
        // The order of these additions fixes each color's adapter position, and selectIndex and
        // selectColor depend on it.
        colorItems.add(RoomColorItem(RobotRoomColor.ROOM_COLOR_1))
        colorItems.add(RoomColorItem(RobotRoomColor.ROOM_COLOR_2))
        colorItems.add(RoomColorItem(RobotRoomColor.ROOM_COLOR_3))
        colorItems.add(RoomColorItem(RobotRoomColor.ROOM_COLOR_4))
        colorItems.add(RoomColorItem(RobotRoomColor.ROOM_COLOR_5))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RobotRoomColorItemViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_robot_partition_color, parent, false)
        val viewHolder = RobotRoomColorItemViewHolder(view)
        setOnClickListener(viewHolder)
        return viewHolder
    }

    override fun onBindViewHolder(holder: RobotRoomColorItemViewHolder, position: Int) {
        val exactColor = colorItems[position]
        // colorId is a color resource id, resolved here to a color int that is used for both the
        // inner fill and the outline.
        val roomColor = ContextCompat.getColor(mContext, exactColor.color.colorId)

        val selectorView = holder.partitionColorView
        selectorView.setColorSelected(exactColor.selected)
        selectorView.setInnerColor(roomColor)
        selectorView.setOutlineColor(roomColor)
    }

    override fun getItemCount(): Int {
        return colorItems.size
    }

    private fun setOnClickListener(holder: RobotRoomColorItemViewHolder) {
        holder.itemView.setOnClickListener {
            // A tap during a layout change gives NO_POSITION (-1), which selectIndex turns into a
            // selection of the first color.
            selectIndex(holder.bindingAdapterPosition)
        }
    }

    fun setListener(listener: RoomColorListener?) {
        this.listener = listener
    }

    // Falls back to the first color when the index is out of range
    private fun selectIndex(index: Int) {
        // Clearing every flag first keeps at most one swatch selected.
        for (colorItem in colorItems) {
            colorItem.selected = false
        }
        val item = colorItems.getOrNull(index) ?: colorItems.firstOrNull()
        if (item != null) {
            item.selected = true
            // The listener fires on the fallback path too, so it reports the first color rather
            // than nothing.
            listener?.onColorSelected(item.color)
        }
        notifyDataSetChanged()
    }

    fun selectColor(roomColor: RobotRoomColor?) {
        // A null color, or one that is not in the palette, gives index -1, so for example
        // selectColor(null) selects and reports ROOM_COLOR_1.
        selectIndex(colorItems.indexOfFirst { roomColor?.colorId == it.color.colorId })
    }

    interface RoomColorListener {
        fun onColorSelected(roomColor: RobotRoomColor)
    }
}
