/*
 * Finds a power button, a temperature picker and a tips text view by walking a view tree, then
 * relays their clicks and temperature changes to one TrvControlListener. handleControl walks the
 * tree through scanChildren, binds each view it matches, and registers this object as the click,
 * temperature and talkback handler. Screen code then pushes state in through the update, show and
 * set methods, which act on whichever views were bound and do nothing for views that were not.
 * Float support and picker visibility are also kept in fields, so a picker bound after those
 * setters still receives them.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import android.view.View
import android.view.ViewGroup
import com.jaltatia.hellotp.features.device.DevicePowerButtonView2
import com.jaltatia.hellotp.ui.TextViewPlus
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.iot.widget.trv.TempCircleSlidePicker
import com.jaltatia.libbaseui.base.utils.ResourceUtils

/**
 * Binds the TRV power button and temperature picker found in a view tree and forwards their events to a listener.
 */
class TrvControlPanel : View.OnClickListener, TempCircleSlidePicker.TempChangeListener, DevicePowerButtonView2.TalkbackStrings {

    //region Control
    private var powerButton: DevicePowerButtonView2? = null
    /**
     * Set by handleControl; every method that touches it uses safe calls, so they do nothing until
     * a picker is bound.
     */
    private var tempPicker: TempCircleSlidePicker? = null
    private var smartControlTips: TextViewPlus? = null
    /**
     * Defaults to false and is copied into the picker by bindTempPicker and by
     * setSupportFloatTemperature2.
     */
    private var supportFloatTemperature: Boolean = false
    /**
     * Starts true, so a picker bound before showControlView is ever called stays visible.
     */
    private var tempControlShown: Boolean = true
    /**
     * While null, every event from the bound views is dropped.
     */
    private var listener: TrvControlListener? = null
    //endregion Control

    private fun scanChildren(parent: ViewGroup) {
        // Stops at the first child for which handleControl returns true, so siblings after a power
        // button or the tips view are not visited. For example, children [picker, powerButton,
        // tips] bind the picker and the button but not the tips view.
        for (i in 0 until parent.childCount) {
            val v = parent.getChildAt(i)
            if (handleControl(v)) break
        }
    }

    /**
     * Returns true only for the power button and for the tips view with id tv_smart_control_tips;
     * a picker or a group returns false, so the caller keeps scanning. The type checks come before
     * the ViewGroup branch, so a matched view is never descended into. An early stop inside a
     * nested group ends only that group's loop, because the group itself returns false to its
     * parent.
     */
    fun handleControl(v: View): Boolean {
        return when (v) {
            is DevicePowerButtonView2 -> {
                bindPowerButton(v)
                return true
            }
            is TempCircleSlidePicker -> {
                bindTempPicker(v)
                false
            }
            is TextViewPlus -> {
                if (v.id == com.jaltatia.kasa_android.R.id.tv_smart_control_tips) {
                    bindSmartControlTips(v)
                    return true
                } else {
                    return false
                }
            }
            is ViewGroup -> {
                scanChildren(v)
                false
            }
            else -> {
                false
            }
        }
    }

    /**
     * Registers this object as both the click listener and the talkback string source, so onClick
     * and the two status texts below are served from here.
     */
    private fun bindPowerButton(powerButton: DevicePowerButtonView2?) {
        this.powerButton = powerButton
        powerButton?.setOnClickListener(this)
        this.powerButton?.setTalkbackHelper(this)
    }

    private fun bindSmartControlTips(smartControlTips: TextViewPlus?) {
        this.smartControlTips = smartControlTips
    }

    /**
     * Replays the stored float support and visibility, so setter calls made before binding still
     * take effect.
     */
    private fun bindTempPicker(tempPicker: TempCircleSlidePicker?) {
        this.tempPicker = tempPicker
        this.tempPicker?.also {
            it.setTempChangeListener(this)
        }
        this.tempPicker?.setSupportFloatTemperature(supportFloatTemperature)
        this.tempPicker?.visibility = if (tempControlShown) View.VISIBLE else View.GONE
    }

    /**
     * Shows the temperature picker only for valves with temperature control. Stored like the
     * float flag, so a picker bound later gets it too.
     */
    fun showControlView(hasTempControl: Boolean) {
        tempControlShown = hasTempControl
        tempPicker?.visibility = if (hasTempControl) View.VISIBLE else View.GONE
    }

    /** The screen passes false while the valve can't be driven (error, summer mode, calibration). */
    fun readOnly(enabled: Boolean) {
        tempPicker?.setTempPickerEnabled(enabled)
    }

    fun setListener(listener: TrvControlListener?) {
        this.listener = listener
    }

    interface TrvControlListener {
        fun onPowerToggled(on: Boolean)
        fun onTipsTapped()
        fun onTempSettingChanged(temp: Float, isByUser: Boolean, isSet: Boolean)
        fun onInteractionEnd()
    }

    /**
     * Applies the flag to the picker if one is bound and stores it for a picker that
     * bindTempPicker binds later.
     */
    fun setSupportFloatTemperature2(supportFloatTemperature: Boolean) {
        tempPicker?.setSupportFloatTemperature(supportFloatTemperature)
        this.supportFloatTemperature = supportFloatTemperature
    }

    /**
     * Updates the power button's state, enabled flag and loading indicator.
     */
    fun updatePowerState(isOn: Boolean, isLoading: Boolean, isSupportPower: Boolean) {
        // Without power support the button is forced off and disabled, whatever isOn says; the
        // loading indicator is applied in both cases.
        if (!isSupportPower) {
            powerButton?.setPowerState(false)
            powerButton?.isEnabled = false
        } else {
            powerButton?.setPowerState(isOn)
            powerButton?.isEnabled = true
        }
        powerButton?.setLoadingState(isLoading)
    }

    fun updateTemperature(current: Float, target: Float, offset: Float, safety: Float) {
        powerButton?.isPowerOn()
        // Passes the four readings to the picker unchanged, and does nothing if no picker is
        // bound.
        tempPicker?.setTemp(current, target, offset, safety)
    }

    fun setChildProtection(enabled: Boolean) {
        tempPicker?.setChildProtectionEnabled(enabled)
    }

    override fun onClick(v: View?) {
        AppLog.fatal(TAG, "onClick")
        // Only the view with id button_power is handled; other ids and a null view match nothing.
        // The listener receives the button's isPowerOn value read at click time.
        when (v?.id) {
            com.jaltatia.kasa_android.R.id.button_power -> {
                listener?.onPowerToggled(powerButton?.isPowerOn() == true)
            }
        }
    }

    override fun onWindowOpenClick() {
        listener?.onTipsTapped()
    }

    /**
     * A child-protection click reaches the listener as onInteractionEnd, not as a separate event.
     */
    override fun onChildProtectionClick() {
        listener?.onInteractionEnd()
    }

    override fun onTempSet(temp: Float, byUser: Boolean) {
        AppLog.fatal(TAG, "onTempClickChanged")
        // The picker's byUser value is passed as isByUser and true as isSet.
        notifyTempChange(temp, byUser, true)
    }

    override fun onTempDragged(temp: Float, byUser: Boolean) {
        AppLog.fatal(TAG, "onTempChanged")
        // Same mapping as onTempSet, with false as isSet for drag updates.
        notifyTempChange(temp, byUser, false)
    }

    /**
     * Supplies the talkback status text the power button uses when on; getStatusOffText gives the
     * off text.
     */
    override fun getStatusOnText(): String {
        return ResourceUtils.getString(com.jaltatia.kasa_android.R.string.trv_heating)
    }

    override fun getStatusOffText(): String {
        return ResourceUtils.getString(com.jaltatia.kasa_android.R.string.no_heating)
    }

    /**
     * Works the opposite way to showWindowOpenState: an animatable state hides the text container,
     * while a static one shows it, hides the window-open row and sets both text lines.
     */
    fun updateTextState(isAnimatable: Boolean, firstLineText: String, secondLineText: String) {
        val containerText = powerButton?.findViewById<View>(com.jaltatia.kasa_android.R.id.container_text)
        if (isAnimatable) {
            containerText?.visibility = View.GONE
        } else {
            containerText?.visibility = View.VISIBLE
            powerButton?.findViewById<View>(com.jaltatia.kasa_android.R.id.ll_window_open)?.visibility =
                View.GONE
            powerButton?.setButtonTextView(firstLineText, secondLineText)
        }
    }

    fun showWindowOpenState(
        hasAnimation: Boolean,
        firstLineText: String,
        secondLineText: String
    ) {
        val containerText =
            powerButton?.findViewById<View>(com.jaltatia.kasa_android.R.id.container_text)
        // With animation, the container and the window-open row are both shown with the given
        // text; without it, only the container is hidden and the row keeps its visibility.
        if (hasAnimation) {
            containerText?.visibility = View.VISIBLE
            powerButton?.findViewById<View>(com.jaltatia.kasa_android.R.id.ll_window_open)?.visibility =
                View.VISIBLE
            powerButton?.setButtonTextView(firstLineText, secondLineText)
        } else {
            containerText?.visibility = View.GONE
        }
    }

    fun setWindowOpenEnabled2(enabled: Boolean) {
        tempPicker?.setWindowOpenEnabled(enabled)
    }

    fun setContainerTextVisible(visible: Boolean) {
        // Looked up inside the power button on each call, so nothing happens if the button or the
        // view is missing.
        val containerText = powerButton?.findViewById<View>(com.jaltatia.kasa_android.R.id.container_text)
        containerText?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun notifyTempChange(newTemp: Float, isByUser: Boolean, isSet: Boolean) {
        // The single path from onTempSet and onTempDragged into the listener; isSet separates a
        // committed value from a drag update.
        listener?.onTempSettingChanged(newTemp, isByUser, isSet)
    }

    companion object {
        /**
         * The tag used by the AppLog calls in the click and temperature callbacks.
         */
        private val TAG: String = TrvControlPanel::class.java.simpleName
    }
}
