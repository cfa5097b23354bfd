/*
 * Fixes the order in which a preconfigured-device list row is filled: bind calls bindTitle,
 * bindDetails, then bindActions, each with the same view model.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class AbstractPreconfiguredDeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bindTitle(viewModel: PreconfiguredDevicesViewModel)
    abstract fun bindDetails(viewModel: PreconfiguredDevicesViewModel)
    abstract fun bindActions(viewModel: PreconfiguredDevicesViewModel)

    /**
     * A subclass that overrides bind loses this order unless it calls super.
     */
    open fun bind(viewModel: PreconfiguredDevicesViewModel) {
        bindTitle(viewModel)
        bindDetails(viewModel)
        bindActions(viewModel)
    }

}
