/*
 * Binds one row of the preconfigured device list, taking the icon for each device from
 * DeviceImageResolver instead of a fixed drawable. The alias goes on the primary line and the
 * address on the secondary line. All three views are looked up once, when the holder is built.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices

import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.device.DeviceImageResolver

class PreconfiguredTPDeviceViewHolder(itemView: View, private var deviceImageResolver: DeviceImageResolver) : AbstractPreconfiguredDeviceViewHolder(itemView) {

    private val icon: ImageView = itemView.findViewById(ViewIds.iv_primary)
    private val primaryText: TextView = itemView.findViewById(ViewIds.tv_primary)
    private val secondaryText: TextView = itemView.findViewById(ViewIds.tv_secondary)

    override fun bindTitle(viewModel: PreconfiguredDevicesViewModel) {
        // Marks the icon activated, so the StateListDrawable from the resolver shows the item that
        // matches the activated state.
        icon.isActivated = true

        val deviceContext = viewModel.deviceContext
        // The resolver's result is typed as StateListDrawable here, so that it has the
        // activated-state item that the flag above selects.
        val drawable: StateListDrawable = deviceImageResolver.getIcon(deviceContext)

        icon.setImageDrawable(drawable)
    }

    /**
     * Empty alias or address clears whatever a recycled row showed before.
     */
    override fun bindDetails(viewModel: PreconfiguredDevicesViewModel) {
        val deviceContext = viewModel.deviceContext
        if (!TextUtils.isEmpty(deviceContext.deviceAlias)) {
            primaryText.text = deviceContext.deviceAlias
        } else {
            primaryText.text = ""
        }
    }

    /**
     * Sets the property directly, as bindDetails does, and an empty address also clears the line.
     */
    override fun bindActions(viewModel: PreconfiguredDevicesViewModel) {
        val deviceContext = viewModel.deviceContext
        if (!TextUtils.isEmpty(deviceContext.deviceAddress)) {
            secondaryText.text = deviceContext.deviceAddress
        } else {
            secondaryText.text = ""
        }
    }
}
