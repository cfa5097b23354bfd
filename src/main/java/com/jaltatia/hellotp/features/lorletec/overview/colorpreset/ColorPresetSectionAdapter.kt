/*
 * Supplies list items for the color preset picker. Every item is built from the same layout and
 * gets the adapter's shared selection manager, so single or multiple selection applies across
 * rows.
 */
package com.jaltatia.hellotp.features.lorletec.overview.colorpreset

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jaltatia.hellotp.ui.picker.list.AbstractPickerListAdapter
import app.resources4.LayoutRes2

/**
 * Color preset section adapter class
 */
class ColorPresetSectionAdapter(context: Context, isSingleSelectionMode: Boolean = true)
    : AbstractPickerListAdapter<ColorPresetItemViewModel, ColorPresetSectionViewHolder>(context, isSingleSelectionMode) {

    override fun getItemViewType(position: Int): Int {
        // The layout id doubles as the view type, which onCreateViewHolder inflates directly.
        return LayoutRes2.view_color_preset_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorPresetSectionViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ColorPresetSectionViewHolder(itemView, selectionManager)
    }
}
