/*
 * Runs a collapsible paint tools panel made of a colour spectrum picker, an off button and a
 * collapse button. Clicks and picker selections become PaintToolEvent values, which go to every
 * registered listener. renderViewState takes PaintToolViewState values back in and uses them to
 * toggle the off button, set the picker's cursor and activation, or expand the panel. Expanding
 * and collapsing resize the content panel and the picker together with 300 ms animations. The
 * picker is deactivated while it resizes, and a requested colour is only applied once the resize
 * ends.
 */
package paint

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import app.cursor.ColorCursor
import app.event.EventHandler
import app.event.EventSink
import app.resources4.DimenRes2
import app.resources4.StringIds
import app.resources4.ViewIds

import animation4.ViewAnimatorBuilder
import animation2.ViewResizeAnimator

import com.jaltatia.hellotp.features.device.detail.light.picker.circle.ColorSpectrumPickerView
import com.jaltatia.hellotp.ui.Size
import com.jaltatia.libbaseui.utils.accessibility.bindContentDescription
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.midetec.common.color.ColorUtils
import com.midetec.iot.devices.common.LightState

import screen.BaseScreen
import screen.ViewLifecycle

class PaintToolsView constructor(
        private val container: ViewGroup
) : BaseScreen<EventHandler>(), ViewLifecycle, EventSink<EventHandler>, View.OnClickListener, ColorSpectrumPickerView.SpectrumSelectionListener {

    override val rootView: View = container

    /**
     * Every view lookup may be null, and each later use goes through a safe call, so a layout
     * without one of these views just skips its part.
     */
    private val paintToolsContent: View? = findView<View>(ViewIds.view_paint_tools_content)
    private val colorSpectrumPicker: ColorSpectrumPickerView? = findView<ColorSpectrumPickerView>(ViewIds.view_color_picker)
    private val offButton: View? = findView<View>(ViewIds.button_off)
    private val collapseButton: View? = findView<View>(ViewIds.button_collapse)

    /**
     * Runs after the lookups above, so the panel starts animating toward its collapsed sizes with
     * both buttons hidden and palette mode on.
     */
    init {
        // Set default state to collapsed
        hidePaintTools()
        // The picker reports both drags and taps: a selection becomes RgbColorSelected and a tap
        // becomes ColorPickerTapped.
        colorSpectrumPicker?.setSpectrumSelectionListener(this)
        colorSpectrumPicker?.setOnClickListener(this)
        offButton?.setOnClickListener(this)
        collapseButton?.setOnClickListener(this)
        setupAccessibility()
    }

    private fun setupAccessibility() {
        colorSpectrumPicker?.setIsColorPalette(true)

        offButton?.let { offButton ->
            offButton.bindContentDescription { getStringById(StringIds.common_off) }
            // The checked state is given as a lambda over isActivated, not as a fixed value, so it
            // can follow later setOffActivated calls.
            offButton.defaultDelegate
                    .checkable()
                    .checked { offButton.isActivated }
                    .label { getStringById(StringIds.common_off) }
        }

        collapseButton?.defaultDelegate
                ?.label { getStringById(StringIds.talkback_label_card_controller) }
                ?.actionDescription { getStringById(StringIds.desc_activate_to_collapse_the_sheet) }
    }

    /**
     * Views are told apart by id, so a click from any other registered view is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.view_color_picker -> {
                // Disable palette mode once the picker is tapped
                colorSpectrumPicker?.setIsColorPalette(false)

                listeners.forEach { it.onEvent(PaintToolEvent.ColorPickerTapped) }
            }
            ViewIds.button_collapse -> {
                // Collapsing hides the buttons and shrinks both panels before palette mode is
                // restored and listeners hear of it.
                hidePaintTools()
                // Enable palette mode when color picker is collapsed
                colorSpectrumPicker?.setIsColorPalette(true)
                listeners.forEach { it.onEvent(PaintToolEvent.PaintToolCollapsed) }
            }
            ViewIds.button_off -> {
                // The event carries the opposite of the button's current activation, and a missing
                // button counts as inactive, giving true. The button itself is not changed here;
                // it only changes when an OffPaintToolSelectedState comes back through
                // renderViewState.
                val isActivated = !(offButton?.isActivated ?: false)
                emitOffColorSelected(isActivated)
            }
        }
    }

    /**
     * INVISIBLE keeps the buttons' layout space while they are hidden.
     */
    private fun hidePaintTools() {
        collapseButton?.visibility = View.INVISIBLE
        offButton?.visibility = View.INVISIBLE
        animateRgbPanel(isExpand = false)
        animatePanelHeight(isExpand = false)
    }

    /**
     * lightState is passed on to animateRgbPanel, which applies it only when the picker's expand
     * animation ends.
     */
    private fun showPaintTools(lightState: LightState? = null, animate: Boolean) {
        collapseButton?.visibility = View.VISIBLE
        offButton?.visibility = View.VISIBLE

        animateRgbPanel(true, lightState, animate)
        animatePanelHeight(true)
    }

    /**
     * Null selections are dropped, and lastFromUser is passed through unchanged.
     */
    override fun onSelectionChanged(values: FloatArray?, lastFromUser: Boolean, cursor: ColorCursor?) {
        if (values != null)
            emitRgbColorSelected(values, lastFromUser)
    }

    private fun emitOffColorSelected(active: Boolean) {
        // The off event carries the picker's current hue and saturation, so the colour can be
        // restored later. Brightness is not set on the builder.
        val hsv = ColorUtils.toHueSaturation(colorSpectrumPicker?.selectedValue)
        val paintValue = LightState.builder().
                hue(hsv[0]).
                saturation(hsv[1]).
                build()
        val event = PaintToolEvent.OffColorSelected(active, paintValue)
        listeners.forEach { it.onEvent(event) }
    }

    private fun emitRgbColorSelected(values: FloatArray, lastFromUser: Boolean) {
        // Only the first two converted values are used, as hue and saturation.
        val hsv = ColorUtils.hsvToIntArray(values)
        val paintValue = LightState.builder().
                hue(hsv[0]).
                saturation(hsv[1]).
                build()
        val event = PaintToolEvent.RgbColorSelected(paintValue, lastFromUser)
        listeners.forEach { it.onEvent(event) }
    }

    /**
     * RgbPaintToolActiveState passes no light state, so the picker's activation is the only thing
     * it changes.
     */
    fun renderViewState(viewState: PaintToolViewState) {
        when (viewState) {
            is PaintToolViewState.OffPaintToolSelectedState -> setOffActivated(viewState.active)
            is PaintToolViewState.RgbPaintToolActiveState -> applyLightState(animate = viewState.active)
            is PaintToolViewState.RgbPaintToolSelectedState -> handleRgbSelected(viewState.lightState)
        }
    }

    /**
     * If off is active while the picker is at full size, the panel re-expands, off is cleared, and
     * the picker's current colour is sent again as a user choice. In every other case the panel
     * expands with the given colour. When off is active, the picker ends up deactivated after its
     * animation, because animate is false.
     */
    private fun handleRgbSelected(lightState: LightState) {
        val offIsActivated = offButton?.isActivated == true
        // This compares the picker's measured height, so a picker still mid-animation, or not yet
        // laid out (height 0), counts as not expanded.
        val rgbIsExpanded = isRgbExpanded()

        // Off is activated and rgb is expanded
        if (offIsActivated && rgbIsExpanded) {
            showPaintTools(animate = true)
            setOffActivated(false)
            colorSpectrumPicker?.selectedValue?.let {
                emitRgbColorSelected(it, lastFromUser = true)
            }
        } else {
            // Otherwise expand the rgb panel and apply the given state
            showPaintTools(lightState, animate = !offIsActivated)
        }
    }

    private fun setOffActivated(isActivated: Boolean) {
        offButton?.isActivated = isActivated
    }

    private fun applyLightState(newLightState: LightState? = null, animate: Boolean) {
        newLightState?.let {
            // Hue in 0–360 and saturation in 0–100 are scaled to 0–1, and the value is fixed at 1.
            // For example, hue 180 and saturation 50 give [0.5, 0.5, 1].
            val hsv = floatArrayOf(it.hue.toInt() / 360f, it.saturation.toInt() / 100f, 1f)
            colorSpectrumPicker?.setSelectedCursor(hsv)
        }
        // Activation is set even when no light state is given.
        colorSpectrumPicker?.isActivated = animate
    }

    private fun animatePanelHeight(isExpand: Boolean) {
        val height = if (isExpand) {
            requireContext().resources.getDimensionPixelSize(DimenRes2.color_painting_paint_tools_expanded_height)
        } else {
            requireContext().resources.getDimensionPixelSize(DimenRes2.color_painting_paint_tools_collapsed_height)
        }

        // Only the height changes; the width stays MATCH_PARENT.
        val newDimension = Size(width = MATCH_PARENT, height = height)

        paintToolsContent?.let { animateView(view = it, toSize = newDimension).start() }
    }

    private fun animateRgbPanel(isExpand: Boolean, lightState: LightState? = null, animate: Boolean = true) {
        val size = if (isExpand) {
            requireContext().resources.getDimensionPixelSize(DimenRes2.color_painting_paint_tools_rgb_expanded_size)
        } else {
            requireContext().resources.getDimensionPixelSize(DimenRes2.color_painting_paint_tools_rgb_collapsed_size)
        }

        val newDimension = Size(width = size, height = size)

        colorSpectrumPicker?.let {

            with(animateView(view = it, toSize = newDimension)){
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // The picker stays deactivated for the whole resize.
                        it.isActivated = false
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // After an expand, applyLightState may override this activation with its
                        // animate flag. After a collapse, only a relayout is requested.
                        it.isActivated = isExpand
                        if (isExpand) {
                            applyLightState(lightState, animate)
                        } else {
                            it.requestLayout()
                        }
                    }
                })
                start()
            }
        }
    }

    // A missing picker counts as expanded
    private fun isRgbExpanded() : Boolean {
        // The picker's expanded edge size serves as the height threshold.
        val rgbExpandedHeight = requireContext().resources.getDimensionPixelSize(DimenRes2.color_painting_paint_tools_rgb_expanded_size)
        return if (colorSpectrumPicker?.height != null) {
            colorSpectrumPicker?.height!! >= rgbExpandedHeight
        } else {
            true
        }
    }

    /**
     * No caller overrides the defaults, so every resize starts from the view's current size and
     * lasts 300 ms.
     */
    private fun animateView(view: View, fromSize: Size? = null, toSize: Size, duration: Long = 300L) : ViewAnimatorBuilder{
        return ViewResizeAnimator
                .animateSize(view, fromSize, toSize, duration)
    }

    /**
     * Lets outside code switch palette mode on the picker without going through a click.
     */
    fun setPaletteMode(active: Boolean) {
        colorSpectrumPicker?.setIsColorPalette(active)
    }
}
