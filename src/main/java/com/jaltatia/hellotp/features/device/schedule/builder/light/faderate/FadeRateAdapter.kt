/*
 * Shows fade-rate choices as picker rows, each with a title and a checkable image, with the
 * single- or multi-selection rule passed on to AbstractPickerListAdapter. Each row holder gets its
 * data through bindViewModel, either directly or through onDeviceUpdated. From one SelectableItem
 * it sets the title, the check state, a spoken description and an accessibility delegate.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.light.faderate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jaltatia.hellotp.ui.CheckableImageView
import com.jaltatia.hellotp.ui.adapter.SimpleSwappingHolder
import com.jaltatia.hellotp.ui.picker.list.AbstractPickerListAdapter
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import app.iot.device.DeviceStateListener
import app.iot.device.IoTDevice
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import app.selection.SelectableItem

class FadeRateAdapter
/**
 * Create a new [FadeRateAdapter] instance for displaying a list of
 * [SelectableItem]s.
 *
 * @param isSingleSelectionMode if `true`, only one item in the list can be selected at a time
 */
(private val context: Context?, private val isSingleSelectionMode: Boolean) : AbstractPickerListAdapter<SelectableItem, FadeRateAdapter.FadeRateViewHolder>(context, isSingleSelectionMode) {

    // Every row uses the same cell with a radio-style check image; attachToRoot is false because
    // RecyclerView adds the view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FadeRateViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(LayoutRes2.view_settings_cell_with_radio_button, parent, false)

        return FadeRateViewHolder(view)
    }

    inner class FadeRateViewHolder(itemView: View) : SimpleSwappingHolder(itemView), DeviceStateListener {

        private val title: TextView
        private val checkbox: CheckableImageView

        init {
            title = itemView.findViewById(ViewIds.item_title)
            checkbox = itemView.findViewById(ViewIds.checkbox)
        }

        /**
         * The holder's enabled flag is shown as the checked state of the check image.
         */
        override fun setEnabled(enabled: Boolean) {
            checkbox.isChecked = enabled
        }

        override fun isEnabled(): Boolean {
            return checkbox.isSelected
        }

        /**
         * Device updates go through the same binding path as direct binds, with the object treated
         * as a SelectableItem.
         */
        override fun onDeviceUpdated(viewModel: IoTDevice?) {
            bindViewModel(viewModel as SelectableItem?)
        }

        fun bindViewModel(item: SelectableItem?) {
            title.text = item?.name
            checkbox.isChecked = item?.isEnabled ?: false
            // The spoken state text is built only when both the item and its name are present; the
            // selected or unselected template gets the name as its format argument.
            if (item != null) {
                if(item.name != null) {
                    itemView.contentDescription = itemView.context.getString(
                            if (item.isEnabled)
                                StringIds.talkback_state_selected
                            else
                                StringIds.talkback_state_unselected,
                            item.name)
                }
            }
            // The delegate reads the name and selection through the helpers below. A null item
            // therefore gives an empty description and an unselected state instead of failing.
            itemView.defaultDelegate()
                    .description { nameOf(item) }
                    .selected { isSelectedIn(item) }
                    .withClickActionLabel(itemView.context.getString(StringIds.hint_selected))
        }

        private fun nameOf(c: SelectableItem?): String = c?.name ?: ""
        private fun isSelectedIn(c: SelectableItem?): Boolean = c?.isEnabled ?: false
    }
}
