/*
 * Binds one color preset item to a small swatch in a multi-select picker. onDeviceUpdated keeps
 * the bound view model, picks a fill color from the preset's light state, paints the swatch and
 * sets the accessibility description to the color's name. Selection reads and writes the selected
 * flag of the bound view model. A separate fade-out animator hides the icon border.
 */
package com.jaltatia.hellotp.features.lorletec.overview.colorpreset

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import animation4.ViewAnimatorBuilder
import app.color2.ColorNames
import app.iot.device.IoTDevice
import app.lighting2.LightColorHelper
import app.resources4.ColorRes2
import app.resources4.ViewIds
import selection.MultiSelector
import com.jaltatia.hellotp.features.device.detail.light.preset.PresetImageLoader
import com.jaltatia.hellotp.ui.picker.list.AbstractPickerViewHolder
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

/**
 * View holder for each tiny color brick.
 */
class ColorPresetSectionViewHolder(itemView: View?, multiSelector: MultiSelector) :
    AbstractPickerViewHolder<ColorPresetItemViewModel>(itemView, multiSelector) {
    /**
     * MultiSelector for selecting multiple items and picking the selected items.
     */
    private val multiSelector: MultiSelector = multiSelector

    private val colorPresetHelper: PresetImageLoader = PresetImageLoader()

    private val iconBorderView: ImageView? = itemView?.findViewById(ViewIds.image_icon_border)
    private val colorView: ImageView? = itemView?.findViewById(ViewIds.color_view)

    /**
     * Selected color in RGB format.
     */
    @ColorInt
    private var selectedColor: Int = Color.TRANSPARENT

    /**
     * The bound view model.
     */
    private var viewModel: ColorPresetItemViewModel? = null

    /**
     * Before any item is bound there is no view model, so setting selection does nothing and
     * isSelected reports false.
     */
    override fun setSelected(selected: Boolean) {
        viewModel?.selected = selected
    }

    override fun isSelected(): Boolean = viewModel?.selected ?: false

    override fun onDeviceUpdated(item: IoTDevice?) {
        // Items that are not color preset view models are ignored and leave the previous binding
        // in place.
        val viewModel = item as? ColorPresetItemViewModel ?: return
        this.viewModel = viewModel

        val lightState = viewModel.colorPreset.lightState

        val color = when {
            // Hue 0 with saturation 0 shows as white: plain white for the model string compared
            // here, otherwise the algorithm white resource. Hue 0 with saturation 100 uses the
            // device white resource. Any other state, including a null light state, goes through
            // LightColorHelper.
            lightState?.hue == 0 && lightState?.saturation == 0 ->
                if ("KL420L5" == viewModel.deviceContext.model) Color.WHITE
                else ContextCompat.getColor(itemView.context, ColorRes2.preset_white_for_algorithm)
            lightState?.hue == 0 && lightState?.saturation == 100 ->
                ContextCompat.getColor(itemView.context, ColorRes2.preset_white_for_device)
            else -> LightColorHelper.getColorForState(viewModel.deviceContext, lightState)
        }

        selectedColor = color
        colorView?.let {
            colorPresetHelper.setFillColor(it, selectedColor)
        }
        // The description is rebuilt on each bind, so a recycled holder announces the current
        // preset's color name.
        announceColor(selectedColor)
    }

    private fun announceColor(@ColorInt color: Int) {
        itemView.defaultDelegate().description { describeColor(color) }
    }

    private fun describeColor(@ColorInt color: Int): String? {
        return ColorNames.getColorNameWithSaturation(color)
    }

    /**
     * Returns null when the layout has no border icon; otherwise the animator fades the border to
     * fully transparent over 1000 ms with deceleration.
     */
    fun createFadeOutAnimator(): Animator? {
        return iconBorderView?.let { imageView ->
            ViewAnimatorBuilder.create(imageView)
                .alpha(0F)
                .interpolator(DecelerateInterpolator())
                .duration(1000)
                .addListener(AlphaListener(imageView))
                .build()
        }
    }

    class AlphaListener(private val view: ImageView) : AnimatorListenerAdapter() {
        /**
         * Resetting alpha to 1 at the start makes each run fade from fully visible, even after an
         * earlier run left the border transparent.
         */
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            view.alpha = 1F
        }
    }
}
