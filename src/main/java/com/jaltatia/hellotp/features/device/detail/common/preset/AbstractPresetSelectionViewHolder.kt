/*
 * Drives a selectable preset item's edit-mode animations: it scales the preset button to 1.25 or
 * back to 1.0, and grows or shrinks a state indicator while showing or hiding a background behind
 * it. Enabled state lives in a PresetButtonScaler view model, which onDeviceUpdated replaces with
 * the updated device. Each animate method first cancels its previous builder. If the views already
 * match the target, it returns at once with an unstarted builder; otherwise it returns a
 * configured builder that carries the caller's listener. cancelAnimations stops both builders and
 * any view property animations.
 */
package com.jaltatia.hellotp.features.device.detail.common.preset

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import animation4.ViewAnimatorBuilder
import app.iot.device.IoTDevice
import app.resources4.DimenRes2
import app.resources4.ViewIds
import selection.MultiSelector
import com.jaltatia.hellotp.ui.adapter.SimpleSwappingHolder

abstract class AbstractPresetSelectionViewHolder<VM : PresetButtonScaler>(
    itemView: View?,
    multiSelector: MultiSelector?
) : SimpleSwappingHolder(itemView, multiSelector), PresetAnimationController, View.OnClickListener {

    private var viewModel: PresetButtonScaler? = null

    private var presetBackground: ImageView? = null
    private var stateIndicator: ImageView? = null
    private var presetButton: ImageView? = null

    private var scaleAnimator: ViewAnimatorBuilder? = null
    private var indicatorAnimator: ViewAnimatorBuilder? = null

    /**
     * Each lookup is null when itemView is null or lacks the id, and each animate method returns
     * null when its view is missing.
     */
    init {
        presetButton = itemView?.findViewById(ViewIds.button_preset)
        presetBackground = itemView?.findViewById(ViewIds.button_preset_bgd)
        stateIndicator = itemView?.findViewById(ViewIds.image_preset_state_indicator)
    }

    open fun setViewModel(viewModel: PresetButtonScaler) {
        this.viewModel = viewModel
    }

    /**
     * Without a view model the holder reports itself disabled, and setEnabled below does nothing.
     */
    override fun isEnabled(): Boolean {
        return viewModel?.isEnabled ?: false
    }

    override fun setEnabled(b: Boolean) {
        viewModel?.isEnabled = b
    }

    override fun animateScalingPresetButton(
        isEdit: Boolean,
        endDuration: Long,
        onCompleteListener: Animator.AnimatorListener?
    ): ViewAnimatorBuilder? {

        val backgroundView = presetButton ?: return null

        // Cancels whatever the previous scale builder produced, so a new request does not run
        // alongside an older one.
        scaleAnimator?.build()?.cancel()

        // The comparison uses exact floats, so a button left mid-animation (for example at 1.1)
        // matches neither case and gets a fresh animation from that scale.
        val isAlreadyTransformed = isEdit && backgroundView.scaleX == 1.25f
        val isAlreadyUndone = !isEdit && backgroundView.scaleX == 1.0f
        if (isAlreadyTransformed || isAlreadyUndone) {
            // Already at the target scale: report completion right away
            val animator = ViewAnimatorBuilder.create(backgroundView)
            // The listener receives onAnimationEnd synchronously, with an animator that was never
            // started, so the caller's completion logic runs on this path too.
            onCompleteListener?.onAnimationEnd(animator.build())
            return animator
        }

        scaleAnimator = ViewAnimatorBuilder.create(backgroundView)
            .scaleX(if (isEdit) 1.25f else 1.0f)
            .scaleY(if (isEdit) 1.25f else 1.0f)
            .interpolator(DecelerateInterpolator())
            .duration(endDuration)
        scaleAnimator?.let {
            if (onCompleteListener != null) {
                it.addListener(onCompleteListener)
            }
        }

        // Nothing here starts the animation; the caller gets the configured builder, which the
        // next call or cancelAnimations cancels.
        return scaleAnimator
    }

    override fun animateStateIndicator(
        isEdit: Boolean,
        endDuration: Long,
        onCompleteListener: Animator.AnimatorListener?
    ): ViewAnimatorBuilder? {
        // Animates the state indicator's size, not the button's scale.
        val indicator = stateIndicator ?: return null

        indicatorAnimator?.build()?.cancel()
        // These checks match the end states set by the start and end actions below: VISIBLE after
        // entering edit mode and GONE after leaving it. An INVISIBLE indicator matches neither, so
        // it is animated.
        val isAlreadyTransformed = isEdit && indicator.visibility == View.VISIBLE
        val isAlreadyUndone = !isEdit && indicator.visibility == View.GONE
        if (isAlreadyTransformed || isAlreadyUndone) {
            // Indicator already shown or hidden as requested: report completion right away
            val animator = ViewAnimatorBuilder.create(indicator)
            onCompleteListener?.onAnimationEnd(animator.build())
            return animator
        }

        val resources = indicator.resources
        // This dimension is the indicator's full width and height in edit mode; leaving edit mode
        // animates both from there down to 0.
        val maxWidth = resources.getDimensionPixelSize(DimenRes2.min_width_preset_circle)

        // Entering edit mode, the start action shows the background and sets the indicator to 0x0
        // and visible, then both sizes grow to maxWidth. Leaving it, the start action sets width
        // to maxWidth and height to WRAP_CONTENT, both shrink to 0, and the end action hides the
        // indicator and background.
        indicatorAnimator = ViewAnimatorBuilder.create(indicator)
            .withStartAction(Runnable { applyPresetSize(isEdit, indicator, 0, maxWidth) })
            .setWidth(if (isEdit) maxWidth else 0).setHeight(if (isEdit) maxWidth else 0)
            .withEndAction(Runnable { applyHideState(isEdit, indicator) })
            .duration(endDuration)
            .interpolator(DecelerateInterpolator())
        indicatorAnimator?.let {
            if (onCompleteListener != null) {
                it.addListener(onCompleteListener)
            }
        }

        return indicatorAnimator
    }

    /**
     * When entering edit mode, initialHeight is used for both width and height; targetWidth is
     * used only when leaving. The indicator's layout params are changed in place.
     */
    private fun applyPresetSize(isEdit: Boolean, indicator: ImageView?, initialHeight: Int, targetWidth: Int) {
        if (isEdit) {
            presetBackground?.visibility = View.VISIBLE

            val layoutParams = indicator!!.layoutParams
            layoutParams.height = initialHeight
            layoutParams.width = initialHeight
        } else {
            val layoutParams = indicator!!.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = targetWidth
        }
        indicator!!.visibility = View.VISIBLE
    }

    /**
     * Only leaving edit mode needs cleanup: the indicator becomes GONE, which is what
     * animateStateIndicator checks, and the background becomes INVISIBLE, so it keeps its space.
     */
    private fun applyHideState(isEdit: Boolean, indicator: ImageView?) {
        if (!isEdit) {
            indicator!!.visibility = View.GONE
            presetBackground?.visibility = View.INVISIBLE
        }
    }

    /**
     * Stops both builders plus any ViewPropertyAnimator on the item view and its three child
     * views.
     */
    fun cancelAnimations() {
        scaleAnimator?.build()?.cancel()
        indicatorAnimator?.build()?.cancel()
        itemView?.animate()?.cancel()
        presetButton?.animate()?.cancel()
        presetBackground?.animate()?.cancel()
        stateIndicator?.animate()?.cancel()
    }

    /**
     * The cast throws ClassCastException for a device that does not implement PresetButtonScaler;
     * because setViewModel is open, subclasses see the update there.
     */
    override fun onDeviceUpdated(ioTDevice: IoTDevice) {
        setViewModel(ioTDevice as PresetButtonScaler)
    }

    companion object {

        private val TAG = AbstractPresetSelectionViewHolder::class.java.simpleName
    }
}
