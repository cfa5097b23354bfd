/*
 * Shows plain color items as colored points without labels, and holds the preset light states,
 * each paired with the ARGB color drawn for it. Each item's selected flag holds its selection, set
 * by setItemSelected and shown in bindItem. Clicks go to the base clickListener as onItemClick.
 * Toggling enabled clears the selection and rebinds every point with the new enabled state.
 */
package com.jaltatia.iot.devices.velderix.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.jaltatia.iot.devicecommon.adapter.GeneralAdapter
import com.jaltatia.iot.devices.velderix.adapter.base.VeldeRixEffectsBaseAdapter
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean
import app.lighting3.NormalColorItem

class NormalColorsAdapter(
    context: Context,
    colors: List<NormalColorItem>,
    initSelectIdx: Int = -1
) : VeldeRixEffectsBaseAdapter<NormalColorItem>(context, colors.toMutableList(), initSelectIdx) {

    companion object {
        // Preset light states, each paired with the color shown for it
        val colorPresets = arrayOf(
            Pair(LightStateBean(5, 80, 0, 100), 0xFFF93F32.toInt()),
            Pair(LightStateBean(348, 50, 0, 100), 0xFFFF7F99.toInt()),
            Pair(LightStateBean(39, 100, 0, 100), 0xFFFFA500.toInt()),
            Pair(LightStateBean(53, 65, 0, 100), 0xFFF7E457.toInt()),
            Pair(LightStateBean(90, 68, 0, 100), 0xFFA4F44E.toInt()),
            Pair(LightStateBean(331, 92, 0, 100), 0xFFFF1585.toInt()),
            Pair(LightStateBean(277, 86, 0, 100), 0xFFAB24FF.toInt()),
            Pair(LightStateBean(238, 68, 0, 100), 0xFF5058FF.toInt()),
            Pair(LightStateBean(194, 50, 0, 100), 0xFF7EE1FE.toInt()),
            Pair(LightStateBean(134, 67, 0, 100), 0xFF54FF7C.toInt())
        )
        val temperaturePresets = arrayOf(
            Pair(LightStateBean(0, 0, 2500, 100), 0xFFFED8A3.toInt()),
            Pair(LightStateBean(0, 0, 3000, 100), 0xFFFFE1B7.toInt()),
            Pair(LightStateBean(0, 0, 4000, 100), 0xFFFEF2DC.toInt()),
            Pair(LightStateBean(0, 0, 5000, 100), 0xFFFEFCF5.toInt()),
            Pair(LightStateBean(0, 0, 5500, 100), 0xFFFDFEFC.toInt())
        )
        /**
         * It has the same light state values and color as the second neutral preset, but it is a
         * separate object.
         */
        val defaultColor = Pair(LightStateBean(0, 0, 0, 100), 0xFFFFFFFF.toInt())
        val neutralPresets = arrayOf(
            Pair(LightStateBean(0, 100, 6500, 100), 0xFFFFFFFF.toInt()),
            Pair(LightStateBean(0, 0, 0, 100), 0xFFFFFFFF.toInt())
        )
        /**
         * This refers to the same array object as temperaturePresets, so replacing an element
         * through either name changes both.
         */
        val defaultTemperaturePresets = temperaturePresets
        /**
         * This holds a single entry, kept as an array like the other preset groups.
         */
        val coolPresets = arrayOf(Pair(LightStateBean(0, 0, 9000, 100), 0xFFFFFFFF.toInt()))
    }

    /**
     * Only a real change acts: it clears the selection, stores the flag and rebinds all points so
     * each gets the new isEnabled. Repeating the same value keeps the selection.
     */
    var enabled: Boolean = true
        set(value) {
            if (field != value) {
                clearSelection()
                field = value
                notifyDataSetChanged()
            }
        }

    override fun bindItem(holder: GeneralAdapter.GeneralVH, data: NormalColorItem, pos: Int) {
        getPointView(holder)?.run {
            isEnabled = enabled
            setColor(data.color)
            // The point's setSelected is called only when its state differs from the item's, so
            // rebinding an unchanged point leaves it as it is.
            if (data.selected != isSelected) {
                setSelected(
                    selected = data.selected,
                    shouldAnimate = shouldAnimate()
                )
            }
            setOnClickListener { clickListener?.onItemClick(data, pos) }
        }
    }

    override fun setItemSelected(data: NormalColorItem, selected: Boolean) {
        data.selected = selected
    }

    /**
     * These items carry no key; null is returned for every item.
     */
    override fun getItemKey(data: NormalColorItem): String? = null

    /**
     * Visibility is set once, when the holder is created, not on each bind. Every cell shows a
     * point and no label, and bindItem never changes these views' visibility.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeneralVH {
        return super.onCreateViewHolder(parent, viewType).also {
            getPointView(it)?.visibility = View.VISIBLE
            getTextView(it)?.visibility = View.GONE
        }
    }
}
