/*
 * Shows a mixed list of light effects in one item layout holding four views: a point for plain
 * colors, a ring for color paintings, a plate for customized effects and a circle for predefined
 * effects. Each bind hides all four and then shows only the view for the item's type, because a
 * cell can be recycled across types. Selected items can also be highlighted, depending on
 * highlightSelected. The point's color is mapped from the light state with the current deviceId.
 */
package com.jaltatia.iot.devices.velderix.adapter

import android.content.Context
import android.view.View
import com.jaltatia.iot.devicecommon.adapter.GeneralAdapter
import com.jaltatia.iot.devices.velderix.adapter.base.VeldeRixEffectsBaseAdapter
import com.jaltatia.kasa_android.R
import app.lighting3.ColorPaintingItem
import app.lighting3.CustomizedEffectsItem
import app.lighting3.NormalColorItem
import app.lighting3.PredefinedEffectsItem
import velderix.effect.convert.LightingEffectMapper
import lighteffect.LightEffect
import lighteffect.LightEffectTextUtils

class LightingEffectPresetAdapter(
    context: Context,
    effects: List<LightEffect>,
    deviceIdMD5: String?
) : VeldeRixEffectsBaseAdapter<LightEffect>(context, effects.toMutableList(), -1) {

    /**
     * When false, selected items still show as selected but get no highlight. A change appears
     * only when cells are next bound.
     */
    var highlightSelected: Boolean = true
    private var deviceId: String? = deviceIdMD5

    override fun bindItem(holder: GeneralAdapter.GeneralVH, data: LightEffect, pos: Int) {
        hideAllViews(holder)
        // An item of none of these four types leaves all views hidden, while the cell still takes
        // clicks.
        when (data) {
            is NormalColorItem -> {
                getPointView(holder)?.apply {
                    visibility = View.VISIBLE
                    setColor(LightingEffectMapper.toColor(data.lightState, deviceId))
                    // Here setSelected runs on every bind, whatever state the view already has.
                    setSelected(data.selected, shouldAnimate())
                    setHighlighted(data.selected && highlightSelected)
                }
            }
            is ColorPaintingItem -> {
                getRingView(holder)?.apply {
                    visibility = View.VISIBLE
                    setColors(data.colors, data.parts)
                    setSelected(data.selected, shouldAnimate())
                    setHighlighted(data.selected && highlightSelected)
                }
            }
            is CustomizedEffectsItem -> {
                getPlateView(holder)?.apply {
                    visibility = View.VISIBLE
                    setColors(data.colors)
                    setSelected(data.selected, shouldAnimate())
                    setHighlighted(data.selected && highlightSelected)
                }
            }
            is PredefinedEffectsItem -> {
                getCircleView(holder)?.apply {
                    visibility = View.VISIBLE
                    // An imgId of 0 is not a valid resource id, so the generic effect icon is
                    // shown instead.
                    setImageResource(if (data.imgId != 0) data.imgId else R.mipmap.icon_lighting_effect_scene)
                    setSelected(data.selected, shouldAnimate())
                    setHighlighted(data.selected && highlightSelected)
                }
            }
        }
        holder.itemView.run {
            // The listener is on the whole cell, so a tap anywhere in it reports this item,
            // whichever view is visible.
            setOnClickListener { clickListener?.onItemClick(data, pos) }
        }
    }

    override fun setItemSelected(data: LightEffect, selected: Boolean) {
        data.selected = selected
    }

    private fun hideAllViews(holder: GeneralAdapter.GeneralVH) {
        getPointView(holder)?.visibility = View.GONE
        getRingView(holder)?.visibility = View.GONE
        getPlateView(holder)?.visibility = View.GONE
        getCircleView(holder)?.visibility = View.GONE
    }

    override fun getItemKey(data: LightEffect): String = LightEffectTextUtils.keyOf(data)

    /**
     * No rebind is requested, so cells already shown keep colors mapped with the old id until they
     * are bound again.
     */
    fun updateDeviceId(deviceIdMD5: String) {
        deviceId = deviceIdMD5
    }

    /**
     * Every view type uses this one layout, which holds all four effect views.
     */
    override fun getLayoutResId(viewType: Int): Int = R.layout.item_light_strip_detail_effects_holder
}
