/*
 * Paints a preset button ImageView from a LightState, choosing one of three paths in
 * bindPresetImage. A predefined lighting effect loads its image URL through Glide. Any other
 * active effect loads a transparent base image that ColorWheelTransformation recolors with the
 * effect's color list. With no effect, the shape_fill layer of the view's current drawable is
 * tinted with the state's color. Both Glide paths use the optional RequestManager, or Glide.with
 * when it is null, and an optional Size for the override dimensions.
 */
package com.jaltatia.hellotp.features.device.detail.light.preset

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.Log
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.light.createLayerDrawable
import app.light.describeLightStatePercent
import app.light.preset.ColorWheelTransformation
import app.lighting2.LightColorHelper
import app.lighting2.isLightingEffectActive
import app.lighting2.isPredefinedEffect
import app.lighting2.isStaticEffect
import app.lighting2.lightingEffectImageUrl
import app.resources4.DrawableIds
import app.resources4.DrawableIds2
import app.resources4.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jaltatia.hellotp.ui.Size
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.ScreenUtils
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightState

class PresetImageLoader {

    companion object {
        private val TAG = PresetImageLoader::class.java.simpleName
    }

    /**
     * Reuses whatever the view shows now, so a failed load leaves the previous picture in place;
     * only an empty view falls back to the scene icon.
     */
    private fun getPlaceholderDrawable(view: ImageView): Drawable? {
        val placeholderDrawable = view.drawable
        return if (placeholderDrawable == null) {
            ContextCompat.getDrawable(view.context, DrawableIds2.icon_lighting_effect_scene)
        } else {
            placeholderDrawable
        }
    }

    private fun getPresetColor(context: DeviceContext?, state: LightState): Int = LightColorHelper.getColorForState(context, state)

    /**
     * Only the colors come from the state: the loaded resource is always the transparent image,
     * and a null color list is passed as an empty one. The error drawable is taken from the view
     * when the request is built, before the placeholder replaces it.
     */
    private fun loadLightingEffect(view: ImageView?, list: List<Int>?, isStatic: Boolean, requestManager: RequestManager?, size: Size?) {
        view?.let { imageView ->
            (requestManager ?: Glide.with(imageView.context))
                .load(DrawableIds.lighting_effect_transparent_image)
                .apply {
                    size?.let {
                        // Unit 0 converts width and height with ScreenUtils.dpIntToPxSystem; any
                        // other unit passes them to override unchanged.
                        if (it.unit == 0) {
                            override(ScreenUtils.dpIntToPxSystem(it.width), ScreenUtils.dpIntToPxSystem(it.height))
                        } else {
                            override(it.width, it.height)
                        }
                    }
                }
                .placeholder(DrawableIds2.icon_lighting_effect_scene)
                .error(getPlaceholderDrawable(imageView))
                .transform(ColorWheelTransformation(imageView.context, list ?: emptyList(), isStatic))
                .into(imageView)
        }
    }

    /**
     * Tints in place rather than loading anything. The drawable, its current state and the fill
     * layer are each mutated so that setColor does not change other drawables that share the same
     * state. A drawable that is not a LayerDrawable, or a fill that is not a GradientDrawable, is
     * skipped silently, and a ClassCastException is only logged.
     */
    private fun applyFillColor(view: ImageView?, color: Int) {
        return try {
            if (view == null) return
            val drawable = view.drawable ?: return
            // For a state-list drawable, current is the drawable of the active state, which is
            // where the fill layer is searched.
            val background = drawable.mutate()?.current ?: return
            val defaultShapFill = (background as? LayerDrawable)?.findDrawableByLayerId(ViewIds.shape_fill)
            defaultShapFill?.let {
                it.mutate()
                val fill = it.current
                fill.mutate()
                (fill as? GradientDrawable)?.apply {
                    setColor(color)
                }
            }
            // Runs even when no fill layer was found, so a view that had a drawable is always
            // re-set with the wrapped version.
            view.setImageDrawable(
                createLayerDrawable(view.context, drawable = drawable)
            )
        } catch (e: ClassCastException) {
            AppLog.w(TAG, Log.getStackTraceString(e))
        }
    }

    /**
     * A null URL is passed on as an empty string; placeholder and error both show
     * camera_preset_placeholder.
     */
    private fun loadImage(view: ImageView?, url: String?, requestManager: RequestManager?, size: Size?) {
        view?.let {
            it.load(url ?: "", requestManager, it.context, size)
        }
    }

    /**
     * Applies the same Size rule as loadLightingEffect: unit 0 is converted through
     * dpIntToPxSystem, any other unit goes to override as given.
     */
    private fun ImageView.load(url: String, requestManager: RequestManager?, context: Context, size: Size?) {
        (requestManager ?: Glide.with(context)).load(url)
            .apply {
                size?.let {
                    if (it.unit == 0) {
                        override(ScreenUtils.dpIntToPxSystem(it.width), ScreenUtils.dpIntToPxSystem(it.height))
                    } else {
                        override(it.width, it.height)
                    }
                }
                placeholder(DrawableIds.camera_preset_placeholder)
                    .error(DrawableIds.camera_preset_placeholder)
            }
            .into(this)
    }

    fun setFillColor(imageView: ImageView, color: Int) {
        applyFillColor(imageView, color)
    }

    /**
     * Same as bindPresetImage with no size, so Glide picks the dimensions.
     */
    fun bindPreset(imageView: ImageView, context: DeviceContext?, lightState: LightState, requestManager: RequestManager? = null) {
        bindPresetImage(imageView, context, lightState, requestManager, null)
    }

    fun bindPresetImage(imageView: ImageView, context: DeviceContext?, lightState: LightState, requestManager: RequestManager? = null, size: Size? = null) {
        if (lightState.isLightingEffectActive) {
            if (lightState.isPredefinedEffect) {
                loadImage(imageView, lightState.lightingEffectImageUrl, requestManager, size)
            } else {
                loadLightingEffect(imageView, lightState.lightingEffectState?.colorList, lightState.isStaticEffect, requestManager, size)
            }
        } else {
            applyFillColor(imageView, getPresetColor(context, lightState))
        }

        // Set on every path, right after the request or tint, from the state rather than from the
        // image that is shown.
        imageView.contentDescription = describeLightStatePercent(lightState, imageView.context, true)
    }
}
