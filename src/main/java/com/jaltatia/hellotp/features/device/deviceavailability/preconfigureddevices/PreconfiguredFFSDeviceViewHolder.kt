package com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources4.DrawableIds
import app.resources4.ViewIds

/**
 * Row for Amazon-onboarded devices: a fixed Alexa icon instead of a per-device image.
 */
class PreconfiguredFFSDeviceViewHolder(itemView: View) : AbstractPreconfiguredDeviceViewHolder(itemView) {
    private val icon: ImageView = itemView.findViewById(ViewIds.iv_primary)
    private val primaryText: TextView = itemView.findViewById(ViewIds.tv_primary)
    private val secondaryText: TextView = itemView.findViewById(ViewIds.tv_secondary)

    override fun bindTitle(viewModel: PreconfiguredDevicesViewModel) {
        icon.setImageResource(DrawableIds.ic_work_with_kasa_alexa)
    }

    /**
     * An empty alias clears the previous text, so a recycled row does not show a stale name.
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
     * Address goes in the secondary line; an empty address likewise clears the old text.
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
