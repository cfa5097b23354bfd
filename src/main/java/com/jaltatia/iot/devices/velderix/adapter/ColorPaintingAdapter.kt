/*
 * Shows color-painting effects as ring swatches with titles, plus one trailing create-new cell
 * while the list is below EffectLimits.colorPaintingLimit(). Selection is stored on each item's
 * selected flag: setItemSelected writes it and bindItem reads it back. Clicks go to the base class
 * clickListener, as onItemClick for an effect or onCreateNewClick for the extra cell. Setting
 * inEdit clears the selection and rebinds every cell, so each ring and its accessibility text show
 * the edit state.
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
import app.lighting3.ColorPaintingItem
import app.lighting3.EffectLimits

class ColorPaintingAdapter(
    context: Context,
    items: List<ColorPaintingItem>,
    initSelectIdx: Int = -1
) : VeldeRixEffectsBaseAdapter<ColorPaintingItem>(context, items.toMutableList(), initSelectIdx) {

    /**
     * A change clears the selection before switching and then rebinds all cells. Assigning the
     * value it already holds does nothing, so the selection survives repeated sets.
     */
    var inEdit: Boolean = false
        set(value) {
            if (field != value) {
                clearSelection()
                field = value
                notifyDataSetChanged()
            }
        }

    override fun bindItem(holder: GeneralAdapter.GeneralVH, data: ColorPaintingItem, pos: Int) {
        // A recycled cell may last have held the create-new button, so that button is hidden and
        // the ring is shown.
        getCreateView(holder)?.visibility = View.GONE
        getRingView(holder)?.apply {
            visibility = View.VISIBLE
            setInEdit(inEdit, false)
            setColors(data.colors, data.parts)
            // Rebinding a cell whose ring already matches the item leaves the ring's selection
            // untouched.
            if (data.selected != isSelected) {
                setSelected(
                    selected = data.selected,
                    shouldAnimate = shouldAnimate()
                )
            }
            // pos is captured at bind time, so the click reports the position the cell had when it
            // was last bound.
            setOnClickListener { clickListener?.onItemClick(data, pos) }
        }
        getTextView(holder)?.text = data.title
        //Accessibility
        holder.itemView.markImportantForAccessibility()
        holder.itemView.defaultDelegate.builder()
            .description {
                // The description lambda reads inEdit and the label's text when it runs. Outside
                // edit mode its first part is an empty string.
                arrayOf(
                    if (inEdit) holder.itemView.context.getString(R.string.common_edit) else "",
                    arrayOf(getTextView(holder)).textsOf()
                ).joinWithSeparator(true)
            }
            .selected { data.selected }
    }

    override fun onBindItem(holder: GeneralAdapter.GeneralVH, pos: Int) {
        getRingView(holder)?.visibility = View.GONE
        getCreateView(holder)?.apply {
            visibility = View.VISIBLE
            setOnClickListener { clickListener?.onCreateNewClick() }
        }
        getTextView(holder)?.setText(R.string.create_new)

        //Accessibility
        holder.itemView.markImportantForAccessibility()
        holder.itemView.defaultDelegate.builder()
            .description { arrayOf(getTextView(holder)).textsOf() }
    }

    override fun getItemCount(): Int {
        // At or above the limit no create-new cell is added. With a limit of 10, ten items give 10
        // cells and three items give 4.
        return if (items.size >= EffectLimits.colorPaintingLimit()) {
            items.size
        } else {
            items.size + 1   // Add one more for the "Create New" button
        }
    }

    override fun setItemSelected(data: ColorPaintingItem, selected: Boolean) {
        data.selected = selected
    }

    override fun getItemKey(data: ColorPaintingItem): String = data.effectId
}
