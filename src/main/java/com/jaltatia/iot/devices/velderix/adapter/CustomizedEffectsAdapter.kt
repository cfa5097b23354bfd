/*
 * Lists customized effects as color plate swatches with titles, followed by a create-new cell
 * until EffectLimits.customizedLimit() is reached. Each item's selected flag holds its selection:
 * setItemSelected sets the flag and bindItem mirrors it onto the plate. Taps reach the base
 * clickListener, as onItemClick for an effect or onCreateNewClick for the extra cell. Toggling
 * inEdit clears the selection and rebinds every cell, so the plates and their accessibility
 * descriptions reflect edit mode.
 */
package com.jaltatia.iot.devices.velderix.adapter

import android.content.Context
import android.view.View
import com.jaltatia.iot.devicecommon.adapter.GeneralAdapter
import com.jaltatia.iot.devices.velderix.adapter.base.VeldeRixEffectsBaseAdapter
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinWithSeparator
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libbaseui.utils.accessibility.textsOf
import app.lighting3.CustomizedEffectsItem
import app.lighting3.EffectLimits

class CustomizedEffectsAdapter(
    context: Context,
    items: List<CustomizedEffectsItem>,
    initSelectIdx: Int = -1
) : VeldeRixEffectsBaseAdapter<CustomizedEffectsItem>(
    context, items.toMutableList(), initSelectIdx
) {

    /**
     * Only a real change acts: it clears the selection, stores the flag and rebinds every cell.
     * Setting the same value twice keeps the current selection.
     */
    var inEdit: Boolean = false
        set(value) {
            if (field != value) {
                clearSelection()
                field = value
                notifyDataSetChanged()
            }
        }

    override fun bindItem(holder: GeneralAdapter.GeneralVH, data: CustomizedEffectsItem, pos: Int) {
        // A recycled cell may have shown the create-new button before, so that button is hidden
        // and the plate is made visible.
        getCreateView(holder)?.visibility = View.GONE
        getPlateView(holder)?.apply {
            visibility = View.VISIBLE
            setInEdit(inEdit, false)
            setColors(data.colors)
            // setSelected runs only when the plate's state differs from the item's, so unchanged
            // cells are left alone on rebind.
            if (data.selected != isSelected) {
                setSelected(
                    selected = data.selected,
                    shouldAnimate = shouldAnimate()
                )
            }
            // The listener captures pos from this bind, so a tap reports the position the cell had
            // when last bound.
            setOnClickListener { clickListener?.onItemClick(data, pos) }
        }
        getTextView(holder)?.text = data.title

        //Accessibility
        holder.itemView.markImportantForAccessibility()
        holder.itemView.defaultDelegate.builder()
            .description {
                // The description is built in a lambda, so it uses inEdit and the label text as
                // they are when it is evaluated. When not editing, the first element is an empty
                // string.
                arrayOf(
                    if (inEdit) holder.itemView.context.getString(R.string.common_edit) else "",
                    arrayOf(getTextView(holder)).textsOf()
                ).joinWithSeparator(true)
            }
            .selected { data.selected }
    }

    override fun onBindItem(holder: GeneralAdapter.GeneralVH, pos: Int) {
        getPlateView(holder)?.visibility = View.GONE
        getCreateView(holder)?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                clickListener?.onCreateNewClick()
            }
        }
        // This cell has no item, so its label is the fixed create-new string.
        getTextView(holder)?.setText(R.string.create_new)

        //Accessibility
        holder.itemView.markImportantForAccessibility()
        holder.itemView.defaultDelegate.builder()
            .description { arrayOf(getTextView(holder)).textsOf() }
    }

    override fun getItemCount(): Int {
        // Once the count reaches the limit, the create-new cell disappears. With a limit of 5,
        // five items give 5 cells and two items give 3.
        return if (items.size >= EffectLimits.customizedLimit()) {
            items.size
        } else {
            items.size + 1
        }
    }

    override fun setItemSelected(data: CustomizedEffectsItem, selected: Boolean) {
        // Selection lives on the item, so bindItem reads it back from data.selected.
        data.selected = selected
    }

    override fun getItemKey(data: CustomizedEffectsItem): String = data.effectId

}
