/*
 * A linear-layout row for hub network info. It shows the parent device's alias and a
 * signal-quality icon derived from the reported RSSI, and a tap toggles the raw dBm value.
 * loadNetworkInfo binds the row and asks a DeviceContextPresenter to show the context. setStatus
 * later receives the RSSI, and each click flips showDbm and redraws the text.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.deviceinfo.hubnetworkinfo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.config.AppConfig
import app.device5.DeviceContextPresenter
import app.device5.DeviceContextView
import app.device5.DeviceSettingView
import app.resources4.ViewIds
import app.timefield.ui.ControlRow
import app.timefield.ui.ControlRowModel
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.network.SignalStrength
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout
import com.midetec.iot.devices.DeviceContext

class DorviDorNetworkInfoComponentView : AbstractMvpLinearLayout<DeviceSettingView, DeviceContextView>,
    DeviceSettingView {

    /**
     * Stays null until setStatus is called, so until then both update methods do nothing.
     */
    private var rssi: Int? = null
    /**
     * Starts false, so the dBm value stays hidden until the first tap.
     */
    private var showDbm: Boolean = false
    var networkInfoDelegate: ControlRow? = null

    private val clickListener = View.OnClickListener { view ->
        onRowClicked(this@DorviDorNetworkInfoComponentView, view)
    }

    private fun onRowClicked(view: DorviDorNetworkInfoComponentView, clickedView: View) {
        view.toggleRssiDisplay()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun updateSignalLevel() {
        rssi?.let {
            val qualityIcon = SignalStrength.getQualityIcon(it)
            // A result of 0 means no icon, in which case any previously shown icon is left in
            // place.
            if (qualityIcon != 0) {
                networkInfoDelegate?.setEndImageResource(qualityIcon)
                networkInfoDelegate?.setEndImageVisible(true)
            }
        }
    }

    private fun updateRssiText(visible: Boolean) {
        rssi?.let {
            if (visible) {
                // For example, an rssi of -60 displays as "-60 dBm".
                val rssiText = "$it dBm"
                networkInfoDelegate?.setValueText(rssiText)
            } else {
                networkInfoDelegate?.setValueText("")
            }
        }
    }

    private fun toggleRssiDisplay() {
        showDbm = !showDbm
        updateRssiText(showDbm)
    }

    /**
     * Redraws the icon and the text using the current toggle, so a tapped-on dBm value stays
     * visible across later updates.
     */
    override fun setStatus(rssi: Int) {
        this.rssi = rssi
        updateSignalLevel()
        updateRssiText(showDbm)
    }

    override fun showMessage(error: String) {
        Snackbar.make(this@DorviDorNetworkInfoComponentView, error, Snackbar.LENGTH_SHORT)
            .show()
    }

    override fun createPresenter(): DeviceContextView {
        // The !! throws if no AppConfig instance can be obtained.
        return DeviceContextPresenter(AppConfig.getOrCreateInstance(context)!!)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // networkInfoDelegate is null until this runs. A loadNetworkInfo call made earlier binds
        // nothing but still reaches the presenter.
        networkInfoDelegate = ControlRow(findViewById(ViewIds.component_hub_network_info))

    }

    fun loadNetworkInfo(deviceContext: DeviceContext) {
        // The row name comes from the parent device context's alias, not from this device.
        val builder = ControlRowModel.Builder()
            .setName(deviceContext.parentDeviceContext.deviceAlias)
            .setClickListener(clickListener)

        networkInfoDelegate?.bind(builder.build())
        presenter?.showContext(deviceContext)
    }
}
