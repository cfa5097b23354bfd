/*
 * A hub power button that swaps between a circular progress spinner and a clickable button layout,
 * and plays a PAG ringing animation over a checkable switch image while the hub rings. Child views
 * are looked up in onFinishInflate, and a click listener set before that is stored and attached to
 * the button layout then. setRinging drives the switch's checked state together with the
 * animation, while setProgressShown hides the button during a pending request and stops the
 * animation.
 */
package com.jaltatia.hellotp.features.device.devicelisttapo.item.hub

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.github.rahatarmanahmed.cpv.CircularProgressView
import com.jaltatia.hellotp.ui.CheckableImageView
import org.libpag.PAGFile
import org.libpag.PAGView
import app.resources4.ViewIds

class HubPowerButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var progressView: CircularProgressView? = null

    private var buttonLayout: FrameLayout? = null

    private var deviceSwitch: CheckableImageView? = null
    private var ringingView: PAGView? = null
    private var clickListener: View.OnClickListener? = null
    /**
     * Set before the asset is read, so the PAG file is loaded at most once for the life of this
     * view.
     */
    private var loaded = false

    // The ringing animation is only loaded the first time it is needed.
    private fun loadRingAnimation() {
        if (!loaded) {
            loaded = true
            val composition: PAGFile = PAGFile.Load(context.assets, "hub/kasa_hub_ring_on.pag")
            ringingView?.composition = composition
        }
    }

    private fun hideRinging() {
        // Unchecks the switch and both hides and stops the animation, so nothing keeps rendering
        // while GONE.
        deviceSwitch?.setChecked(false)
        ringingView?.let {
            it.visibility = GONE
            it.stop()
        }
    }

    private fun showRinging() {
        loadRingAnimation()
        deviceSwitch?.setChecked(true)
        ringingView?.let {
            it.visibility = VISIBLE
            it.setRepeatCount(0)
            it.play()
        }
    }

    /**
     * Progress and button layout always take opposite visibilities, using INVISIBLE so the frame
     * keeps its size while they swap.
     */
    fun setProgressShown(showProgress: Boolean) {
        progressView?.let {
            it.visibility = if (showProgress) VISIBLE else INVISIBLE
        }
        buttonLayout?.let {
            it.visibility = if (showProgress) INVISIBLE else VISIBLE
        }
           // Showing progress only stops the animation; it stays visible and the switch stays
           // checked, and hiding progress does not restart it, so setRinging must be called again.
           if (showProgress) {
            ringingView?.let {
                it.stop()
            }
        }
    }

    fun setRinging(ringing: Boolean) {
        if (ringing) {
            showRinging()
        } else {
            hideRinging()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The frame and its button layout are kept out of accessibility focus; the list row offers
        // the start or stop action instead.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
        progressView = findViewById(ViewIds.switch_progress)
        buttonLayout = findViewById(ViewIds.fl_button)
        deviceSwitch = findViewById(ViewIds.device_switch)
        ringingView = findViewById(ViewIds.pag_ringing)
        // Covers a listener passed to setOnClickListener before inflation finished, when
        // buttonLayout was still null.
        clickListener?.let {
            buttonLayout?.setOnClickListener(it)
        }
        buttonLayout?.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
    }

    /**
     * Only the switch image mirrors the enabled state among the children.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        deviceSwitch?.setEnabled(enabled)
    }

    /**
     * Clicks are routed to the button layout, not this frame; the listener is also kept for
     * onFinishInflate.
     */
    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        clickListener = onClickListener
        buttonLayout?.setOnClickListener(onClickListener)
    }
}
