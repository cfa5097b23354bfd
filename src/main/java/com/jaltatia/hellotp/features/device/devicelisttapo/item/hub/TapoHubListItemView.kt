/*
 * A device list row for a hub that shows whether its alarm is ringing and lets the user start or
 * stop it. bindViewModel first resets the power button and status line from the online state,
 * then, for an online hub, sets the status text, ringing animation, accessibility state
 * description and a custom accessibility action that clicks the button layout. A click while
 * online shows the spinner, calls selectGroup on the list delegate and sends startAlarm or
 * stopAlarm through the HubRepository found by the device's MD5 id. The spinner is cleared by
 * setPowerButtonView, which runs on every bind.
 */
package com.jaltatia.hellotp.features.device.devicelisttapo.item.hub

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.jaltatia.hellotp.features.device.devicelisttapo.TapoDeviceListItemViewModel
import com.jaltatia.hellotp.features.device.devicelisttapo.item.NoMvpTapoDeviceListItemView
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libtapoiotapi.repository.parent.HubRepository
import com.jaltatia.libtapoiotnetwork.bean.hub.IoTHubDevice
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import app.notify.Timeouts
import app.resources4.StringIds
import app.resources4.ViewIds

class TapoHubListItemView : NoMvpTapoDeviceListItemView<TapoDeviceListItemViewModel> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var statusLayout: View? = null

    private var statusText: TextView? = null
    private var powerButtonView: HubPowerButtonView? = null
    /**
     * Order matters: setPowerButtonView resets progress, visibility and enabled state first, then
     * setHubUI may override the status line visibility it set.
     */
    override fun bindViewModel(viewModel: TapoDeviceListItemViewModel?) {
        super.bindViewModel(viewModel)
        if (viewModel == null) {
            return
        }
        setPowerButtonView(viewModel.isOnline)
        // A local device that is not an IoTHubDevice gives null here and is handled like an
        // offline one.
        val hubDevice: IoTHubDevice? =
            viewModel.baseDevice.localIoTDevice as? IoTHubDevice
        if (!viewModel.isOnline || hubDevice == null) {
            powerButtonView?.setRinging(false)
        } else setHubUI(hubDevice)
    }

    /**
     * isInAlarm alone decides the status text, animation, state description and the label of the
     * custom action.
     */
    private fun setHubUI(hubDevice: IoTHubDevice) {
        val ringing: Boolean = hubDevice.isInAlarm
        if (ringing) {
            setStatusLayoutVisible(true)
            statusText?.setText(StringIds.guard_mode_hub_ringing)
            powerButtonView?.setRinging(true)
            accessibilityHelper.setStateDescription(resources.getString(StringIds.value_home_ringtone_is_ringing))
        } else {
            setStatusLayoutVisible(false)
            powerButtonView?.setRinging(false)
            accessibilityHelper.setStateDescription(resources.getString(StringIds.value_home_ringtone_is_topped))
        }
        // The action label names what a click would do now, such as stop when ringing, and
        // performing it clicks the button layout, which runs powerClickListener.
        defaultDelegate(this).addCustomAction(
            id,
            if (ringing) resources.getString(StringIds.custom_action_home_stop_ringtone) else resources.getString(
                StringIds.play_ringtone
            )
        ) { clickPowerButton() }
    }

    private fun clickPowerButton() {
        findViewById<View>(ViewIds.fl_button).performClick()
    }

    protected override fun onFinishInflate() {
        super.onFinishInflate()
        statusLayout = findViewById(ViewIds.ll_status)
        statusText = findViewById(ViewIds.tv_status)
        powerButtonView = findViewById(ViewIds.hub_power_button_view)
        // HubPowerButtonView forwards this listener to its inner button layout.
        powerButtonView?.setOnClickListener(powerClickListener)
    }

    // Stops the ringtone while the hub is ringing, otherwise starts it.
    private val powerClickListener = OnClickListener { v ->
        val viewModel = viewModel
        // When isOnline reports false, the click sends no request and instead hides and disables
        // the button.
        if (!isOnline(viewModel)) {
            setPowerButtonView(false)
            return@OnClickListener
        }
        val hubDevice: IoTHubDevice? = viewModel.baseDevice.localIoTDevice as? IoTHubDevice

        // Clicks on a row whose device is not an IoTHubDevice do nothing.
        hubDevice?.let { hubDevice ->
            deviceListDelegate?.selectGroup(Timeouts.EIGHT_SECONDS)
            // The spinner replaces the button before the request is sent.
            powerButtonView?.setProgressShown(true)
            val hubRepository: HubRepository =
                RepositoryLookup.forThingDeviceId(
                    viewModel.baseDevice.deviceIdMD5,
                    HubRepository::class.java
                )
            // The current alarm state picks the request, so a ringing hub gets stopAlarm and a
            // silent one gets startAlarm. subscribe() is given no handlers, so the result is not
            // observed here.
            if (hubDevice.isInAlarm) {
                hubRepository.stopAlarm().subscribe()
            } else {
                hubRepository.startAlarm().subscribe()
            }

        }
    }

    /**
     * For example, online with selectMode true gives a visible status line and an enabled but
     * invisible button. Offline gives both invisible, the button disabled and ringing stopped.
     */
    private fun setPowerButtonView(isOnline: Boolean) {
        setStatusLayoutVisible(isOnline)
        powerButtonView?.let {
            it.visibility = if (isOnline && !selectMode) VISIBLE else INVISIBLE
            it.setProgressShown(false)
            it.setEnabled(isOnline)
            if (!isOnline) {
                it.setRinging(false)
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the row's layout from shifting when the status appears.
     */
    private fun setStatusLayoutVisible(visible: Boolean) {
        statusLayout?.visibility = if (visible) VISIBLE else INVISIBLE
    }
}
