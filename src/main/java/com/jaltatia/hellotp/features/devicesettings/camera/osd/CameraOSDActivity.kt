/*
 * Lets the user switch a camera's on-screen timestamp and logo overlays on or off. The device
 * context arrives as JSON in an intent extra written by launch, and is parsed when the presenter
 * is created. Each resume shows spinners on both rows and asks the presenter for both states;
 * toggling a row shows its spinner and sends the new value. The presenter answers through the
 * CameraOSDView callbacks, where isTime true picks the timestamp row and false the logo row, and
 * failures end in an error tip.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.osd

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jaltatia.hellotp.ui.SilentSwitch
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.midetec.common.utils.Utils
import com.midetec.iot.context.DeviceContextImpl
import com.midetec.iot.devices.DeviceContext
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel
import com.jaltatia.libbaseui.base.utils.DialogUtils
import obrodor.CameraOSDPresenter
import obrodor.CameraOSDView
import obrodor.ObroDorPresenter
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds

/**
 * This activity is to provide On Screen Display settings of Smart Camera/ CAM
 */
class CameraOSDActivity : AbstractMvpActivity<CameraOSDView, CameraOSDPresenter>(), CameraOSDView {

    override fun createPresenter(): CameraOSDPresenter {
        // deviceContext has to be filled in before ObroDorPresenter is built from it.
        loadDeviceContext()
        return ObroDorPresenter(deviceContext)
    }

    private var timeStampRow: ControlRow? = null
    private var logoRow: ControlRow? = null
    private var deviceContext: DeviceContext? = null

    private fun loadDeviceContext() {
        // Reads the JSON that launch wrote under the same key and turns it back into a
        // DeviceContextImpl.
        deviceContext = Utils.fromJSON(intent.getStringExtra("EXTRA_DEVICE_CONTEXT"), DeviceContextImpl::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.layout_on_screen_display)
        init()
    }

    override fun onResume() {
        super.onResume()
        // Each spinner is cleared by setRowChecked, hideLoading, onUpdateFailed or revertToggle
        // for its row. This repeats every time the activity comes back to the foreground, so the
        // switches are reloaded from the camera.
        timeStampRow?.setProgressVisible(true)
        logoRow?.setProgressVisible(true)
        refreshStatus()
    }

    private fun refreshStatus() {
        presenter.loadLogoOsdEnabled()
        presenter.loadTimeOsdEnabled()
    }

    private fun init() {
        val timeOsdRow = findViewById<View>(ViewIds.view_display_time_stamp)
        // A row is bound only if its view exists in the layout; otherwise the field stays null and
        // every later use goes through safe calls.
        if (null != timeOsdRow) {
            timeStampRow = ControlRow(timeOsdRow)
            timeStampRow?.bind(
                ControlRowModel.Builder()
                    .setName(getString(StringIds.time_stamp_row_text))
                    .setSubtext("yyyy-MM-dd HH:mm:ss")
                    .setCheckedChangeListener { _, isChecked ->
                        timeStampRow?.setProgressVisible(true)
                        // isChecked is the switch's new state, and the spinner shown just above
                        // stays until the presenter answers.
                        presenter.setTimeOsdEnabled(isChecked)
                    }
                    .build()
            )
        }

        val logoOsdRow = findViewById<View>(ViewIds.view_display_logo)
        if (null != logoOsdRow) {
            logoRow = ControlRow(logoOsdRow)
            logoRow?.bind(
                ControlRowModel.Builder()
                    .setName(getString(StringIds.logo_row_text))
                    .setCheckedChangeListener { _, isChecked ->
                        logoRow?.setProgressVisible(true)
                        presenter.setLogoOsdEnabled(isChecked)
                    }
                    .build()
            )
        }

        // With TalkBack on, a tap anywhere on the row flips its switch and sends the new value, so
        // the whole row acts as one control.
        if (isTalkBackEnabled(this)) {
            timeOsdRow?.run {
                val switch = this.findViewById<SilentSwitch>(ViewIds.switch_view)
                this.setOnClickListener(
                    TimeStampClickListener(this@run, switch, this@CameraOSDActivity)
                )
            }

            logoOsdRow?.run {
                val switch = this.findViewById<SilentSwitch>(ViewIds.switch_view)
                this.setOnClickListener(
                    LogoClickListener(this@run, switch, this@CameraOSDActivity)
                )
            }
        }
    }

    /**
     * Hides the row's spinner and applies the reported state to its switch.
     */
    override fun setRowChecked(isTime: Boolean, enabled: Boolean) {
        if (isTime) {
            timeStampRow?.setProgressVisible(false)
            timeStampRow?.setSwitchEnableState(enabled, true)
        } else {
            logoRow?.setProgressVisible(false)
            logoRow?.setSwitchEnableState(enabled, true)
        }
    }

    override fun hideLoading(isTime: Boolean) {
        if (isTime) {
            timeStampRow?.setProgressVisible(false)
        } else {
            logoRow?.setProgressVisible(false)
        }
    }

    override fun onUpdateFailed(isTime: Boolean) {
        if (isTime) {
            timeStampRow?.setProgressVisible(false)
        } else {
            logoRow?.setProgressVisible(false)
        }
        showError()
    }

    /**
     * Undoes the user's change by flipping the switch's current state, then shows the error tip.
     */
    override fun revertToggle(isTime: Boolean) {
        if (isTime) {
            timeStampRow?.setProgressVisible(false)
            timeStampRow?.run { setSwitchEnableState(!isSwitchEnabled, true) }
        } else {
            logoRow?.setProgressVisible(false)
            logoRow?.run { setSwitchEnableState(!isSwitchEnabled, true) }
        }
        showError()
    }

    private fun showError() {
        DialogUtils.showTipMessage(this@CameraOSDActivity, getString(StringIds.text_something_went_wrong))
    }

    companion object Launcher {
        /**
         * Launch OnScreen Display for a device
         *
         * @param activity  From which activity this action must be launched
         * @param deviceContext  DeviceContext that holds all device data
         */
        fun launch(activity: Activity, deviceContext: DeviceContext) {
            val intent = Intent(activity, CameraOSDActivity::class.java)
            // Serializes the context to JSON under the key that loadDeviceContext reads back.
            intent.putExtra("EXTRA_DEVICE_CONTEXT", Utils.toJSON(deviceContext))
            activity.startActivity(intent)
        }
    }

    class TimeStampClickListener(
        private val rowView: View,
        private val switchView: SilentSwitch?,
        private val activity: CameraOSDActivity
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val context = rowView.context
            // TalkBack is checked again at click time, so if it has been turned off since init the
            // click does nothing.
            if (isTalkBackEnabled(context)) {
                switchView?.run {
                    toggle()
                    activity.timeStampRow?.setProgressVisible(true)
                    // toggle() has already flipped the switch, so isChecked is the new value to
                    // send.
                    activity.presenter.setTimeOsdEnabled(isChecked)
                }
            }
        }
    }

    class LogoClickListener(
        private val logoOsdView: View,
        private val switchView: SilentSwitch?,
        private val activity: CameraOSDActivity
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val context = logoOsdView.context
            if (isTalkBackEnabled(context)) {
                switchView?.run {
                    toggle()
                    activity.logoRow?.setProgressVisible(true)
                    // As in the timestamp listener, isChecked is read after toggle(), so it is the
                    // new logo state.
                    activity.presenter.setLogoOsdEnabled(isChecked)
                }
            }
        }
    }
}
