/*
 * Shows a mixed list of bottom-sheet menu items, headers and dividers as RecyclerView rows.
 * getItemViewType maps each entry's class to a type code, onCreateViewHolder picks a layout from
 * that code and the layout mode, and onBindViewHolder casts the holder and item back to fill the
 * row. The chained setters only store values and never call a notify method, so changes made after
 * the adapter is attached appear only when rows are rebound. Clicks on menu rows go to the adapter
 * listener first, then to the item's own callback.
 */
package com.jaltatia.design.bottomsheet.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.resource3.IdRes2
import app.resource3.LayoutRes2
import com.jaltatia.design.bottomsheet.BottomSheetDivider
import com.jaltatia.design.bottomsheet.BottomSheetHeader
import com.jaltatia.design.bottomsheet.BottomSheetItemListener
import com.jaltatia.design.bottomsheet.BottomSheetMenuItem

internal class BottomSheetItemAdapter :
    RecyclerView.Adapter<BottomSheetItemAdapter.ViewHolder>() {

    companion object

    /**
     * setItems stores the caller's list reference, so the adapter reads that same list in
     * getItemCount, binding and onClick.
     */
    private var items: List<Any> = mutableListOf()

    // 0 = list layout, 1 = grid layout
    private var layoutMode: Int = 0
    /**
     * Public to read, but assigned only through setBottomSheetItemListener.
     */
    var itemListener: BottomSheetItemListener? = null
        private set
    /**
     * Pixel width forced onto each grid row when it is created. It stays 0 unless setItemWidth
     * runs before grid rows are made.
     */
    private var itemWidth = 0

    fun setLayoutMode(mode: Int) =
        apply { this.layoutMode = mode }

    fun setBottomSheetItemListener(listener: BottomSheetItemListener) =
        apply { this.itemListener = listener }

    fun setItems(items: List<Any>) =
        apply { this.items = items }

    fun setItemWidth(width: Int) =
        apply { this.itemWidth = width }

    override fun getItemCount(): Int {
        return items.size
    }

    // View types: 0 = menu item, 1 = header, 2 = divider
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Any other class falls through to the base implementation, which returns 0, the menu-item
        // code.
        return when (item) {
            is BottomSheetMenuItem -> 0
            is BottomSheetHeader -> 1
            is BottomSheetDivider -> 2
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Grid mode ignores viewType and always builds a menu-item row, since onBindViewHolder
        // casts every grid entry to BottomSheetMenuItem.
        if (layoutMode == 1) {
            val v =
                LayoutInflater.from(parent.context)
                    .inflate(LayoutRes2.tpds_bottomsheetbuilder_grid_item, parent, false)
            // Inflating with the parent gives the root layout params, so only the width is
            // replaced and the rest of the grid layout's params are kept.
            val params = v.layoutParams
            params.width = itemWidth
            v.layoutParams = params
            return ItemViewHolder(v)
        } else if (layoutMode == 0) {
            when (viewType) {
                1 -> {
                    val v =
                        LayoutInflater.from(parent.context)
                            .inflate(LayoutRes2.tpds_bottomsheetbuilder_list_header, parent, false)
                    return HeaderViewHolder(v)
                }
                0 -> {
                    val v =
                        LayoutInflater.from(parent.context)
                            .inflate(LayoutRes2.tpds_bottomsheetbuilder_list_item, parent, false)
                    return ItemViewHolder(v)
                }
                2 -> {
                    val v =
                        LayoutInflater.from(parent.context)
                            .inflate(LayoutRes2.tpds_bottomsheetbuilder_list_divider, parent, false)
                    return DividerViewHolder(v)
                }
            }
        }

        // Reached only for a layoutMode other than 0 or 1, giving a plain holder with no bind
        // method.
        val v =
            LayoutInflater.from(parent.context)
                .inflate(LayoutRes2.tpds_bottomsheetbuilder_list_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // holder.itemViewType is the code getItemViewType returned when this holder was created,
        // so the holder cast matches the item cast.
        if (layoutMode == 0) {
            when (holder.itemViewType) {
                0 -> {
                    val itemViewHolder = holder as ItemViewHolder
                    itemViewHolder.k(item as BottomSheetMenuItem)
                }

                1 -> {
                    val headerViewHolder = holder as HeaderViewHolder
                    headerViewHolder.k(item as BottomSheetHeader)
                }

                2 -> {
                    val dividerViewHolder = holder as DividerViewHolder
                    dividerViewHolder.k(item as BottomSheetDivider)
                }
            }
        } else {
            val gridItemViewHolder = holder as ItemViewHolder
            gridItemViewHolder.k(item as BottomSheetMenuItem)
        }

    }

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    inner class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {
        private val titleView: TextView =
            itemView.findViewById(IdRes2.textView)

        fun k(item: BottomSheetHeader) {
            val title = item.title
            titleView.text = title
        }
    }

    inner class ItemViewHolder(itemView: View) : ViewHolder(itemView), View.OnClickListener {
        private val iconView: AppCompatImageView =
            itemView.findViewById(IdRes2.imageView)


        private val titleView: TextView =
            itemView.findViewById(IdRes2.textView)

        init {
            itemView.setOnClickListener(this)
        }

        fun k(item: BottomSheetMenuItem) {
            // Views are recycled, so each bind sets visibility and content again; setting a null
            // icon clears an image left by an earlier row.
            iconView.isVisible = item.icon != null
            titleView.isVisible = item.title != null
            iconView.setImageDrawable(item.icon)
            titleView.text = item.title
            // A disabled row does not deliver clicks to onClick.
            itemView.isEnabled = item.isEnable
        }

        override fun onClick(v: View) {
            // layoutPosition is read when the click happens, so it indexes the list as currently
            // laid out, not the position at bind time.
            val item = items[this.layoutPosition] as BottomSheetMenuItem
            // With no adapter listener set, the item's own callback still runs. If the listener
            // returns true, the click counts as handled and the item's callback is not called.
            if (itemListener?.onMenuItemClick(item) == true) {
                return
            }
            item.onMenuItemClick?.onMenuItemClick(item)
        }
    }

    inner class DividerViewHolder(divider: View) : ViewHolder(divider) {


        private val dividerView: View = divider
        fun k(item: BottomSheetDivider) {
            val shape = GradientDrawable()
            shape.shape = android.graphics.drawable.GradientDrawable.RECTANGLE
            // With no color the background is cleared, so a recycled divider does not keep an
            // earlier color; otherwise a new rectangle drawable is filled with it.
            if (item.color == null) {
                dividerView.background = null
            } else {
                shape.setColor(item.color)
                dividerView.background = shape
            }
            val params = dividerView.layoutParams
            // The item's height replaces the inflated divider height on every bind.
            params.height = item.height
            dividerView.layoutParams = params
            dividerView.isVisible = item.isVisible
        }
    }
}
