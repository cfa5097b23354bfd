/*
 * Binds one row of the preconfigured device list: a fixed icon, the device alias on the primary
 * line and the device address on the secondary line. The three views are looked up once, when the
 * holder is built, and every later bind reuses them.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources4.DrawableIds
import app.resources4.ViewIds

class PreconfiguredGSSDeviceViewHolder(itemView: View) : AbstractPreconfiguredDeviceViewHolder(itemView) {
    private val icon: ImageView = itemView.findViewById(ViewIds.iv_primary)
    private val primaryText: TextView = itemView.findViewById(ViewIds.tv_primary)
    private val secondaryText: TextView = itemView.findViewById(ViewIds.tv_secondary)

    /**
     * The icon is the same for every row, so the view model is not read here.
     */
    override fun bindTitle(viewModel: PreconfiguredDevicesViewModel) {
        icon.setImageResource(DrawableIds.ic_work_with_google_seamless)
    }

    /**
     * An empty alias clears the name, so a recycled row shows no previous name.
     */
    override fun bindDetails(viewModel: PreconfiguredDevicesViewModel) {
        val deviceContext = viewModel.deviceContext
        if (!TextUtils.isEmpty(deviceContext.deviceAlias)) {
            primaryText.setText(deviceContext.deviceAlias)
        } else {
            primaryText.setText("")
        }
    }

    /**
     * An empty address clears the secondary line, so no text from an earlier binding remains.
     */
    override fun bindActions(viewModel: PreconfiguredDevicesViewModel) {
        val deviceContext = viewModel.deviceContext
        if (!TextUtils.isEmpty(deviceContext.deviceAddress)) {
            secondaryText.setText(deviceContext.deviceAddress)
        } else {
            secondaryText.setText("")
        }
    }
}
