/*
 * Shows predefined effects as image circles with titles, using its own item layout and no
 * create-new cell. Each item's selected flag carries its selection: setItemSelected updates it and
 * bindItem shows it. Taps go to the base clickListener as onItemClick with the item and its bound
 * position.
 */
package com.jaltatia.iot.devices.velderix.adapter

import android.content.Context
import android.view.ViewGroup
import com.jaltatia.iot.devicecommon.adapter.GeneralAdapter
import com.jaltatia.iot.devices.velderix.adapter.base.VeldeRixEffectsBaseAdapter
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libbaseui.utils.accessibility.textsOf
import app.lighting3.PredefinedEffectsItem

class HorizontalPredefinedEffectsAdapter(
    context: Context,
    items: List<PredefinedEffectsItem>,
    initSelectIdx: Int = -1
) : VeldeRixEffectsBaseAdapter<PredefinedEffectsItem>(context, items.toMutableList(), initSelectIdx) {

    private var enabled: Boolean = true

    override fun bindItem(holder: GeneralAdapter.GeneralVH, data: PredefinedEffectsItem, pos: Int) {
        getCircleView(holder)?.run {
            isEnabled = enabled
            setImageResource(data.imgId)
            // The circle's setSelected is called only when its state differs from the item's, so a
            // rebind with matching state changes nothing.
            if (data.selected != isSelected) {
                setSelected(
                    selected = data.selected,
                    shouldAnimate = shouldAnimate()
                )
            }
            setOnClickListener { clickListener?.onItemClick(data, pos) }
        }
        getTextView(holder)?.text = data.title

        //Accessibility
        holder.itemView.markImportantForAccessibility()
        // The description is the visible title. The selected and enabled states are read from
        // lambdas whenever the accessibility info is built.
        holder.itemView.defaultDelegate.builder()
            .description { arrayOf(getTextView(holder)).textsOf() }
            .selected { data.selected }
            .enabled { enabled }
    }

    override fun setItemSelected(data: PredefinedEffectsItem, selected: Boolean) {
        data.selected = selected
    }

    override fun getItemKey(data: PredefinedEffectsItem): String = data.effectId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeneralVH {
        // attachToRoot is false: the parent only supplies layout params, and the list attaches the
        // view itself.
        val view = inflater.inflate(R.layout.item_predefined_effects_holder, parent, false)
        return GeneralVH(view)
    }

}
