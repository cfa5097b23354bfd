/*
 * Binds one lighting-effect cell in a picker list: name, icon, edit indicator and accessibility
 * description, all refreshed from the item passed to onDeviceUpdated. The icon comes from one of
 * three sources: a fixed create-new drawable, a transparent base image recolored by
 * ColorWheelTransformation with the effect's colors for customized effects, or the item's image
 * URL loaded with Glide. Selection state lives in the bound view model's isEnabled flag, not in
 * the view. createSelectionAnimator combines a one-second fade of the border icon with a text
 * color animation from the selected to the normal color.
 */
package com.jaltatia.hellotp.features.lorletec.overview.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import animation4.ViewAnimatorBuilder
import com.bumptech.glide.Glide
import com.jaltatia.hellotp.domain.lorletec.LightingEffectConverter
import com.jaltatia.hellotp.ui.picker.list.AbstractPickerViewHolder
import com.jaltatia.libbaseui.utils.accessibility.*
import com.midetec.lorletec.model.CustomizedEffect
import app.iot.device.IoTDevice
import app.lorletec.LightingEffectItemViewModel
import app.resources4.ColorRes2
import app.resources4.DrawableIds
import app.resources4.StringIds
import app.resources4.ViewIds
import selection.MultiSelector
import app.light.preset.ColorWheelTransformation

class LightingEffectSectionViewHolder(
    itemView: View?,
    private val multiSelector: MultiSelector?
) : AbstractPickerViewHolder<LightingEffectItemViewModel>(itemView, multiSelector) {

    /**
     * Set only in onDeviceUpdated; until then isSelected returns false and setSelected does
     * nothing.
     */
    private var currentViewModel: LightingEffectItemViewModel? = null

    /**
     * These stay null when itemView is null or lacks the id.
     */
    private var borderIcon: ImageView? = itemView?.findViewById(ViewIds.image_icon_border)

    private var icon: ImageView? = itemView?.findViewById(ViewIds.image_icon)

    private var selectedIndicator: ImageView? =
        itemView?.findViewById(ViewIds.image_icon_selected_indicator)

    private var nameText: TextView? = itemView?.findViewById(ViewIds.text_name)

    /**
     * Create-new takes priority over the effect type; only a CustomizedEffect goes through the
     * color wheel, and any other effect loads imageUrl.
     */
    private fun bindIcon(viewModel: LightingEffectItemViewModel) {
        if (viewModel.isCreateNewItem()) {
            // A safe call skips evaluating its arguments when the receiver is null, so icon!! here
            // is only reached with a non-null icon; the same holds for nameText!! in bindName.
            icon?.setImageDrawable(
                ContextCompat.getDrawable(
                    icon!!.context,
                    DrawableIds.ic_create_new
                )
            )
        } else if (viewModel.lightingEffect is CustomizedEffect) {
            // The converter supplies the colors the wheel is drawn with, and isStatic of the
            // converted device effect is passed as the third transformation argument.
            val colors = LightingEffectConverter.getColorList(viewModel.lightingEffect as CustomizedEffect)
            icon?.let {
                Glide.with(it.context)
                    .load(DrawableIds.lighting_effect_transparent_image)
                    .error(DrawableIds.camera_preset_placeholder)
                    .placeholder(DrawableIds.camera_preset_placeholder)
                    .transform(
                        ColorWheelTransformation(
                            it.context,
                            colors,
                            LightingEffectConverter.isStatic(LightingEffectConverter.toDeviceEffect(viewModel.lightingEffect))
                        )
                    )
                    .into(it)
            }
        } else {
            icon?.let {
                Glide.with(it.context)
                    .load(viewModel.imageUrl)
                    .error(DrawableIds.camera_preset_placeholder)
                    .placeholder(DrawableIds.camera_preset_placeholder)
                    .into(it)
            }
        }
    }

    /**
     * The indicator shows only when the selector allows selection, the item is online and it has a
     * nonzero indicator resource; with no selector the visibility is left as the previous binding
     * set it.
     */
    private fun bindSelectedIndicator(viewModel: LightingEffectItemViewModel) {
        multiSelector?.let { selector ->
            selectedIndicator?.visibility = if (selector.isSelectable() &&
                viewModel.isOnline() &&
                viewModel.indicatorImageRes != 0
            ) View.VISIBLE else View.GONE
        }

        // 0 means no resource, so the previous image is kept; activated then mirrors the item's
        // isEnabled flag.
        if (viewModel.indicatorImageRes != 0) {
            selectedIndicator?.setImageResource(viewModel.indicatorImageRes)
        }
        selectedIndicator?.isActivated = viewModel.isEnabled
    }

    private fun bindName(viewModel: LightingEffectItemViewModel) {
        if (viewModel.isCreateNewItem()) {
            nameText?.text = nameText!!.context.resources.getString(StringIds.text_create_new)
        } else {
            nameText?.text = viewModel.name
        }
    }

    /**
     * Called on every bind; the description lambda reads currentViewModel and the indicator
     * visibility through buildAccessibilityDescription.
     */
    private fun setupAccessibility() {
        itemView.defaultDelegate().description { buildAccessibilityDescription(this) }
    }

    /**
     * Selection is stored on the view model itself, so anything else holding the same model sees
     * the change.
     */
    override fun setSelected(selected: Boolean) {
        currentViewModel?.isEnabled = selected
    }

    override fun isSelected(): Boolean {
        return currentViewModel?.isEnabled ?: false
    }

    /**
     * Items that are not a LightingEffectItemViewModel are ignored and the previous binding stays.
     */
    override fun onDeviceUpdated(item: IoTDevice?) {
        val viewModel = item as? LightingEffectItemViewModel ?: return
        currentViewModel = viewModel
        bindName(viewModel)
        bindIcon(viewModel)
        bindSelectedIndicator(viewModel)
        setupAccessibility()
    }

    fun getViewModel(): LightingEffectItemViewModel? {
        return currentViewModel
    }

    /**
     * Returns null when the border icon or the name view is missing. The text animator gets no
     * duration, so it runs for the ValueAnimator default of 300 ms while the border fades over
     * 1000 ms; ArgbEvaluator interpolates the two colors per channel instead of as one plain
     * integer.
     */
    fun createSelectionAnimator(): Animator? {
        if (borderIcon != null && nameText != null) {
            // The casts are needed because the fields are mutable vars, which Kotlin cannot
            // smart-cast after the null check.
            val imageAnimator = ViewAnimatorBuilder.create(borderIcon as ImageView)
                .alpha(0f)
                .interpolator(DecelerateInterpolator())
                .duration(1000L)
                .addListener(ImageAlphaAnimatorListener(borderIcon as ImageView))

            val textAnimator = ObjectAnimator.ofInt(
                nameText,
                "textColor",
                ContextCompat.getColor(
                    nameText!!.context,
                    ColorRes2.lighting_effect_icon_text_selected
                ),
                ContextCompat.getColor(
                    nameText!!.context,
                    ColorRes2.lighting_effect_icon_text
                )
            ).apply {
                addListener(TextColorAnimatorListener(nameText as TextView))
                setEvaluator(ArgbEvaluator())
            }

            return AnimatorSet().apply {
                playTogether(imageAnimator.build(), textAnimator)
            }
        }
        return null
    }


    /**
     * Forces full opacity when the fade starts, so a border left at alpha 0 by an earlier run
     * fades from visible again.
     */
    class ImageAlphaAnimatorListener(private val view: ImageView) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            view.alpha = 1f
        }
    }

    /**
     * Restores the selector color list at end, after the animator has set plain colors while it
     * runs.
     */
    class TextColorAnimatorListener(private val view: TextView) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.setTextColor(
                ContextCompat.getColorStateList(
                    view.context,
                    ColorRes2.selector_lighting_effect_icon_text_color
                )
            )
        }
    }

    companion object {

        /**
         * Returns an empty string when no item is bound or a regular item has no name. For a named
         * item, the edit label is put before the name only while the indicator is visible, and the
         * two are joined with joinWithOptionalSpace.
         */
        private fun buildAccessibilityDescription(viewHolder: LightingEffectSectionViewHolder): String =
            viewHolder.run {
                currentViewModel?.let {
                    if (it.isCreateNewItem()) {
                        itemView.context.getString(StringIds.create_new)
                    } else {
                        it.name?.let { name ->
                            joinWithOptionalSpace(
                                *arrayOf(
                                    if (selectedIndicator?.visibility == View.VISIBLE) {
                                        itemView.context.getString(StringIds.common_edit)
                                    } else {
                                        ""
                                    },
                                    name
                                ), needsSpace = true
                            )
                        }
                    }
                }
            } ?: ""
    }
}
